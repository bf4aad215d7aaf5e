/*
 * Binds the activity_farmacias layout: a CoordinatorLayout root holding an ad banner, an included
 * empty-state view, an information label, an FERecyclerView and a search field. bind finds each
 * child by id in a fixed order, and the included empty view is wrapped in its own
 * ViewRvEmptyBinding. A missing id ends the lookups and throws with that id's resource name.
 */
package cylerix.farmaciassantafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.gms.ads.AdView;
import com.google.android.material.textview.MaterialTextView;

import cylerix.farmaciassantafe.R;
import cylerix.farmaciassantafe.views.FERecyclerView;

public final class ActivityFarmaciasBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Nested binding for the included empty-state layout rather than a plain view, so its label and
   * icon are reached through it.
   */
  @NonNull
  public final ViewRvEmptyBinding empty;

  @NonNull
  public final MaterialTextView lblInformacion;

  @NonNull
  public final FERecyclerView rvFarmacias;

  @NonNull
  public final AppCompatEditText txtBusqueda;

  private ActivityFarmaciasBinding(@NonNull CoordinatorLayout rootView, @NonNull AdView adView,
      @NonNull ViewRvEmptyBinding empty, @NonNull MaterialTextView lblInformacion,
      @NonNull FERecyclerView rvFarmacias, @NonNull AppCompatEditText txtBusqueda) {
    this.rootView = rootView;
    this.adView = adView;
    this.empty = empty;
    this.lblInformacion = lblInformacion;
    this.rvFarmacias = rvFarmacias;
    this.txtBusqueda = txtBusqueda;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFarmaciasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the layout params of the root are not resolved against any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFarmaciasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_farmacias, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFarmaciasBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order and stop at the first null, and id keeps the failing one for the
    // message below. For example, if rvFarmacias is absent, adView, empty and lblInformacion are
    // found first, and the break leaves id equal to R.id.rvFarmacias.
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
      // Binding the included layout checks its own children, so a child missing there throws from
      // ViewRvEmptyBinding.bind before the later views here are looked up.
      ViewRvEmptyBinding binding_empty = ViewRvEmptyBinding.bind(empty);

      id = R.id.lblInformacion;
      MaterialTextView lblInformacion = rootView.findViewById(id);
      if (lblInformacion == null) {
        break missingId;
      }

      id = R.id.rvFarmacias;
      FERecyclerView rvFarmacias = rootView.findViewById(id);
      if (rvFarmacias == null) {
        break missingId;
      }

      id = R.id.txtBusqueda;
      AppCompatEditText txtBusqueda = rootView.findViewById(id);
      if (txtBusqueda == null) {
        break missingId;
      }

      return new ActivityFarmaciasBinding((CoordinatorLayout) rootView, adView, binding_empty,
          lblInformacion, rvFarmacias, txtBusqueda);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
