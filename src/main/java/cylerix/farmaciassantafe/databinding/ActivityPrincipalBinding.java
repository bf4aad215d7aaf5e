/*
 * Binds the activity_principal layout: a RelativeLayout root with an ad banner, an included
 * empty-state view, a title label, an FERecyclerView and an included toolbar. The two included
 * layouts are exposed as their own bindings, ViewRvEmptyBinding and LayoutToolbarBinding, built
 * from the views found by id. Any lookup that returns null stops the sequence and throws, naming
 * that id.
 */
package cylerix.farmaciassantafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;

import cylerix.farmaciassantafe.R;
import cylerix.farmaciassantafe.views.FERecyclerView;

public final class ActivityPrincipalBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  @NonNull
  public final ViewRvEmptyBinding empty;

  @NonNull
  public final MaterialTextView lblTitulo;

  @NonNull
  public final FERecyclerView rvFarmacias;

  /**
   * The toolbar comes from an included layout, so its child views are reached through this nested
   * binding.
   */
  @NonNull
  public final LayoutToolbarBinding toolbar;

  private ActivityPrincipalBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView,
      @NonNull ViewRvEmptyBinding empty, @NonNull MaterialTextView lblTitulo,
      @NonNull FERecyclerView rvFarmacias, @NonNull LayoutToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adView = adView;
    this.empty = empty;
    this.lblTitulo = lblTitulo;
    this.rvFarmacias = rvFarmacias;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrincipalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; the caller's attachToParent choice is applied by the explicit
    // addView below.
    View root = inflater.inflate(R.layout.activity_principal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrincipalBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so a break leaves id pointing at the first view not
    // found, and the exception then reports that view's resource name.
    missingId: {
      id = R.id.adView;
      AdView adView = rootView.findViewById(id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.empty;
      View empty = rootView.findViewById(id);
      if (empty == null) {
        break missingId;
      }
      ViewRvEmptyBinding binding_empty = ViewRvEmptyBinding.bind(empty);

      id = R.id.lblTitulo;
      MaterialTextView lblTitulo = rootView.findViewById(id);
      if (lblTitulo == null) {
        break missingId;
      }

      id = R.id.rvFarmacias;
      FERecyclerView rvFarmacias = rootView.findViewById(id);
      if (rvFarmacias == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar view found here is handed to LayoutToolbarBinding.bind, which builds the
      // nested binding exposed as toolbar.
      LayoutToolbarBinding binding_toolbar = LayoutToolbarBinding.bind(toolbar);

      return new ActivityPrincipalBinding((RelativeLayout) rootView, adView, binding_empty,
          lblTitulo, rvFarmacias, binding_toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
