/*
 * Describes one pharmacy as a FastAdapter list row. The four public strings hold the values shown,
 * and the item names its layout and view type. Its ViewHolder writes those strings into an
 * item_farmacia binding when bound: address, phone and distance get a leading space, and the
 * distance row is hidden when it has no text.
 */
package cylerix.farmaciassantafe.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mikepenz.fastadapter.FastAdapter;
import com.mikepenz.fastadapter.items.AbstractItem;

import java.util.List;

import cylerix.farmaciassantafe.R;
import cylerix.farmaciassantafe.databinding.ItemFarmaciaBinding;

public class FarmaciasItem extends AbstractItem<FarmaciasItem, FarmaciasItem.ViewHolder> {
    public String mNombre;
    public String mDireccion;
    public String mTelefono;
    public String mDistancia;

    @Override
    public ViewHolder getViewHolder(View v) {
        // Builds the holder from a fresh binding made with the context of v; v only serves as the
        // layout parent, and the row is not attached to it.
        return new ViewHolder(ItemFarmaciaBinding.inflate(LayoutInflater.from(v.getContext()),
                (ViewGroup) v,
                false));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_farmacia;
    }

    @Override
    public int getType() {
        // Acts as the view type id, so rows of this item share recycled holders with each other.
        return R.id.fastadapter_farmacia_item_id;
    }

    protected static class ViewHolder extends FastAdapter.ViewHolder<FarmaciasItem> {
        private final ItemFarmaciaBinding itemBinding;

        public ViewHolder(ItemFarmaciaBinding itemBinding) {
            super(itemBinding.getRoot());
            this.itemBinding = itemBinding;
        }

        @Override
        public void bindView(FarmaciasItem item, List<Object> payloads) {
            itemBinding.tvNombre.setText(item.mNombre);
            itemBinding.tvDireccion.setText(String.format(" %s", item.mDireccion));
            itemBinding.tvTelefono.setText(String.format(" %s", item.mTelefono));

            // A null or empty distance hides the row with GONE so it takes no space. Any other
            // value shows it again, because a recycled holder may have hidden it for an earlier
            // item.
            if (item.mDistancia == null || item.mDistancia.length() == 0)
                itemBinding.tvDistancia.setVisibility(View.GONE);
            else {
                itemBinding.tvDistancia.setVisibility(View.VISIBLE);
                itemBinding.tvDistancia.setText(String.format(" %s", item.mDistancia));
            }
        }

        @Override
        public void unbindView(FarmaciasItem item) {
            itemBinding.tvNombre.setText(null);
        }
    }
}
