/*
 * Binds InventoryActivity's inventory list and title bar to the views in its layout, and releases
 * them again. The constructor writes each view straight into the activity's public field and
 * forwards title bar clicks to the activity's OnViewClicked. unbind undoes both and may run only
 * once, because it leaves target null.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class InventoryActivity_ViewBinding implements Unbinder {
    public InventoryActivity target;

    public View titleBarView;

    @UiThread
    public InventoryActivity_ViewBinding(InventoryActivity target) {
        // With no explicit root, each lookup searches the whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryActivity_ViewBinding(final InventoryActivity target, View source) {
        this.target = target;

        target.rv_inventories = Utils.findRequiredViewAsType(source, R.id.activity_inventory_rv_inventories, "field 'rv_inventories'", RecyclerView.class);
        titleBarView = Utils.findRequiredView(source, R.id.activity_inventory_fl_title_bar, "method 'OnViewClicked'");
        titleBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryActivity target = this.target;
        // A second unbind throws here instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rv_inventories = null;

        titleBarView.setOnClickListener(null);
        titleBarView = null;
    }
}
