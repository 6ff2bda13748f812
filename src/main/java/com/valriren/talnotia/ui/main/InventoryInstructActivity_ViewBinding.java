/*
 * Binds InventoryInstructActivity's three text views and connects its title bar and start button
 * to OnViewClicked, then clears them all in unbind. Each clickable view gets its own debounced
 * listener that passes the clicked view along, so the activity tells the two apart by id. Binding
 * throws if any required id is missing from the layout, and unbind may run only once.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class InventoryInstructActivity_ViewBinding implements Unbinder {
    public InventoryInstructActivity target;

    public View titleBarView;
    /**
     * Kept so unbind can detach the listener; the activity itself holds no field for this view.
     */
    public View startView;

    @UiThread
    public InventoryInstructActivity_ViewBinding(InventoryInstructActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InventoryInstructActivity_ViewBinding(final InventoryInstructActivity target, View source) {
        this.target = target;

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_inventory_instruct_tv_title, "field 'tv_title'", TextView.class);
        target.tv_instruct = Utils.findRequiredViewAsType(source, R.id.activity_inventory_instruct_tv_instruct, "field 'tv_instruct'", TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.activity_inventory_instruct_tv_description, "field 'tv_description'", TextView.class);
        titleBarView = Utils.findRequiredView(source, R.id.activity_inventory_instruct_fl_title_bar, "method 'OnViewClicked'");
        titleBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
        startView = Utils.findRequiredView(source, R.id.activity_inventory_instruct_tv_start, "method 'OnViewClicked'");
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InventoryInstructActivity target = this.target;
        // A null target marks bindings already cleared, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_instruct = null;
        target.tv_description = null;

        // Detaching the listeners drops their references to the activity.
        titleBarView.setOnClickListener(null);
        titleBarView = null;
        startView.setOnClickListener(null);
        startView = null;
    }
}
