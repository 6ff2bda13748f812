/*
 * Binds the refresh icon of a BLEConDialog and clears it again on unbind; the one-argument
 * constructor looks the view up inside the dialog itself.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class BLEConDialog_ViewBinding implements Unbinder {
    public BLEConDialog target;

    @UiThread
    public BLEConDialog_ViewBinding(BLEConDialog target) {
        this(target, target);
    }

    @UiThread
    public BLEConDialog_ViewBinding(BLEConDialog target, View source) {
        this.target = target;

        target.iv_refresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'iv_refresh'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        BLEConDialog target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_refresh = null;
    }
}
