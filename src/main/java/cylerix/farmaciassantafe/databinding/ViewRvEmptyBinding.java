/*
 * Binds the view_rv_empty layout, an empty-state block with a description label and an icon inside
 * a LinearLayout root. bind checks the two children by id and throws with the missing id's name.
 * The root itself is also exposed as rvEmpty. The other bindings call bind on an included view to
 * build this as their empty field.
 */
package cylerix.farmaciassantafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textview.MaterialTextView;

import cylerix.farmaciassantafe.R;

public final class ViewRvEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialTextView lblDescripcion;

  @NonNull
  public final ImageView picIcono;

  /**
   * Refers to the same object as rootView, since bind casts the root view into both.
   */
  @NonNull
  public final LinearLayout rvEmpty;

  private ViewRvEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialTextView lblDescripcion, @NonNull ImageView picIcono,
      @NonNull LinearLayout rvEmpty) {
    this.rootView = rootView;
    this.lblDescripcion = lblDescripcion;
    this.picIcono = picIcono;
    this.rvEmpty = rvEmpty;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRvEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRvEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_rv_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRvEmptyBinding bind(@NonNull View rootView) {
    int id;
    // Only lblDescripcion and picIcono are looked up; rvEmpty needs no lookup because it is the
    // root itself.
    missingId: {
      id = R.id.lblDescripcion;
      MaterialTextView lblDescripcion = rootView.findViewById(id);
      if (lblDescripcion == null) {
        break missingId;
      }

      id = R.id.picIcono;
      ImageView picIcono = rootView.findViewById(id);
      if (picIcono == null) {
        break missingId;
      }

      LinearLayout rvEmpty = (LinearLayout) rootView;

      return new ViewRvEmptyBinding((LinearLayout) rootView, lblDescripcion, picIcono, rvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
