/*
 * Gives typed access to the toolbar layout, whose root view is the Toolbar itself. inflate builds
 * the tree from the layout_toolbar resource and can add it to a parent, then calls bind. bind only
 * casts the root, so getRoot and the toolbar field hold the same object.
 */
package cylerix.farmaciassantafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import cylerix.farmaciassantafe.R;

public final class LayoutToolbarBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final Toolbar toolbar;

  private LayoutToolbarBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar_) {
    this.rootView = rootView;
    this.toolbar = toolbar_;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutToolbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate overloads, the inflater does not attach the view; addView does, so
    // parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_toolbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutToolbarBinding bind(@NonNull View rootView) {
    // The check makes a null argument fail with a NullPointerException named rootView rather than
    // failing at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done here: the root itself is the toolbar, and a root of any other type
    // throws ClassCastException.
    Toolbar toolbar_ = (Toolbar) rootView;

    return new LayoutToolbarBinding((Toolbar) rootView, toolbar_);
  }
}
