/*
 * Holds typed references to the views of the activity_acerca_de layout: a LinearLayout root, a
 * logo image and two text labels. inflate builds the layout and hands the root to bind. bind looks
 * up each child by id and, if any is absent, throws with that id's resource name, so a returned
 * binding has every field set.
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

public final class ActivityAcercaDeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final MaterialTextView lblEmail;

  @NonNull
  public final MaterialTextView lblVersion;

  private ActivityAcercaDeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivLogo,
      @NonNull MaterialTextView lblEmail, @NonNull MaterialTextView lblVersion) {
    this.rootView = rootView;
    this.ivLogo = ivLogo;
    this.lblEmail = lblEmail;
    this.lblVersion = lblVersion;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAcercaDeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAcercaDeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and adds the view itself afterwards, so the parent only
    // supplies layout params unless attaching is asked for.
    View root = inflater.inflate(R.layout.activity_acerca_de, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAcercaDeBinding bind(@NonNull View rootView) {
    // Holds the id of the view being looked up; after a break it still names the lookup that came
    // back null, which the exception message reports.
    int id;
    missingId: {
      id = R.id.ivLogo;
      ImageView ivLogo = rootView.findViewById(id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.lblEmail;
      MaterialTextView lblEmail = rootView.findViewById(id);
      if (lblEmail == null) {
        break missingId;
      }

      id = R.id.lblVersion;
      MaterialTextView lblVersion = rootView.findViewById(id);
      if (lblVersion == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root view of any other type throws
      // ClassCastException here instead of the missing-view message.
      return new ActivityAcercaDeBinding((LinearLayout) rootView, ivLogo, lblEmail, lblVersion);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
