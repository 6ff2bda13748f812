package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced cancel click. It passes the view on so OnViewClicked can switch on its id.
 */
public final class CancelClickListener extends DebouncingOnClickListener {
    private final CESFinishDialog dialog;

    public CancelClickListener(CESFinishDialog target) {
        this.dialog = target;
    }

    @Override
    public void doClick(View p0) {
        dialog.OnViewClicked(p0);
    }
}
