/*
 * Binds the item_farmacia row layout that FarmaciasItem inflates: a MaterialCardView root holding
 * the tvNombre label and three IconicsTextView rows, tvDireccion, tvDistancia and tvTelefono.
 * inflate creates the view and passes it to bind. bind resolves the four children by id and throws
 * if any is absent, so each field of a built binding refers to a real view.
 */
package cylerix.farmaciassantafe.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;
import com.mikepenz.iconics.view.IconicsTextView;

import cylerix.farmaciassantafe.R;

public final class ItemFarmaciaBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final IconicsTextView tvDireccion;

  /**
   * FarmaciasItem sets this row to GONE when there is no distance text; the binding itself never
   * changes visibility.
   */
  @NonNull
  public final IconicsTextView tvDistancia;

  @NonNull
  public final MaterialTextView tvNombre;

  @NonNull
  public final IconicsTextView tvTelefono;

  private ItemFarmaciaBinding(@NonNull MaterialCardView rootView,
      @NonNull IconicsTextView tvDireccion, @NonNull IconicsTextView tvDistancia,
      @NonNull MaterialTextView tvNombre, @NonNull IconicsTextView tvTelefono) {
    this.rootView = rootView;
    this.tvDireccion = tvDireccion;
    this.tvDistancia = tvDistancia;
    this.tvNombre = tvNombre;
    this.tvTelefono = tvTelefono;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFarmaciaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFarmaciaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent may be null, as in the one-argument inflate; here it only supplies layout params.
    View root = inflater.inflate(R.layout.item_farmacia, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFarmaciaBinding bind(@NonNull View rootView) {
    int id;
    // Children are looked up in alphabetical id order. The first null breaks out with id still set
    // to that child, for example R.id.tvNombre when only the name label is missing.
    missingId: {
      id = R.id.tvDireccion;
      IconicsTextView tvDireccion = rootView.findViewById(id);
      if (tvDireccion == null) {
        break missingId;
      }

      id = R.id.tvDistancia;
      IconicsTextView tvDistancia = rootView.findViewById(id);
      if (tvDistancia == null) {
        break missingId;
      }

      id = R.id.tvNombre;
      MaterialTextView tvNombre = rootView.findViewById(id);
      if (tvNombre == null) {
        break missingId;
      }

      id = R.id.tvTelefono;
      IconicsTextView tvTelefono = rootView.findViewById(id);
      if (tvTelefono == null) {
        break missingId;
      }

      // A root that is not a MaterialCardView fails this cast with ClassCastException rather than
      // the missing-view message.
      return new ItemFarmaciaBinding((MaterialCardView) rootView, tvDireccion, tvDistancia,
          tvNombre, tvTelefono);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
