/*
 * Handles a tap on one gear cell. If a listener is set, it passes the position fixed at bind time
 * and then redraws every cell of the adapter; with no listener, it does nothing.
 */
package app.ui.gear;

import android.view.View;

public final class GearItemClickListener implements View.OnClickListener {
    public final BoostGearAdapter adapter;
    public final int position;

    public GearItemClickListener(BoostGearAdapter boostGearAdapter, int i) {
        this.adapter = boostGearAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        BoostGearAdapter.ItemClickListener listener = adapter.itemClickListener;
        if (listener != null) {
            listener.onItemClick(position);
            adapter.notifyDataSetChanged();
        }
    }
}
