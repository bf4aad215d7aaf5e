/*
 * Shows a separate empty-state view in place of this list whenever the adapter holds no items.
 * Each adapter passed to setAdapter gets a shared observer, and setEmptyView, setAdapter and every
 * insert, remove or full change re-run initEmptyView. That method fills the empty view's icon and
 * text from the stored fields and toggles both views' visibility. setDescripcion and setIcono only
 * store values, so they take effect at the next check.
 */
package cylerix.farmaciassantafe.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;
import com.mikepenz.iconics.IconicsDrawable;

import cylerix.farmaciassantafe.R;

public class FERecyclerView extends RecyclerView {

    private View mEmptyView;
    private String mDescripcion;
    private IconicsDrawable mIcono;

    public FERecyclerView(Context context) {
        super(context);
    }

    public FERecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FERecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private void initEmptyView() {
        // Does nothing until both an empty view and an adapter are set; whichever is set last
        // triggers the first check.
        if (null != mEmptyView && null != getAdapter()) {
            final boolean emptyViewVisible =
                    getAdapter().getItemCount() == 0;

            if (emptyViewVisible) {
                // The empty view is expected to contain views with ids picIcono and
                // lblDescripcion.
                ImageView picIcono = mEmptyView.findViewById(R.id.picIcono);
                MaterialTextView lblDescripcion = mEmptyView.findViewById(R.id.lblDescripcion);

                picIcono.setImageDrawable(mIcono);
                lblDescripcion.setText(mDescripcion);
            }

            // With 0 items the empty view is VISIBLE and the list GONE; with 3 items it is the
            // reverse.
            mEmptyView.setVisibility(emptyViewVisible ? VISIBLE : GONE);
            setVisibility(emptyViewVisible ? GONE : VISIBLE);
        }

    }

    /**
     * Only callbacks that can change the item count re-check emptiness.
     */
    final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            initEmptyView();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            super.onItemRangeInserted(positionStart, itemCount);
            initEmptyView();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            super.onItemRangeRemoved(positionStart, itemCount);
            initEmptyView();
        }
    };

    @Override
    public void setAdapter(Adapter adapter) {
        final Adapter oldAdapter = getAdapter();
        // Calling super first makes getAdapter return the new adapter when initEmptyView runs
        // below.
        super.setAdapter(adapter);

        if (null != oldAdapter) {
            // Unregistering keeps changes in a replaced adapter from toggling visibility.
            oldAdapter.unregisterAdapterDataObserver(observer);
        }
        if (null != adapter) {
            adapter.registerAdapterDataObserver(observer);
        }
        initEmptyView();
    }

    public void setEmptyView(View pView) {
        mEmptyView = pView;
        initEmptyView();
    }

    public void setDescripcion(String pDescripcion) {
        mDescripcion = pDescripcion;
    }

    public void setIcono(IconicsDrawable pIcono) {
        mIcono = pIcono;
    }
}
