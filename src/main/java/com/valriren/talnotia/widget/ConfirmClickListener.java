package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced confirm click. It passes the view on so OnViewClicked can switch on its id.
 * Serves CESFinishDialog and EEGCheckDialog; only the dialog given to the constructor is set.
 */
public final class ConfirmClickListener extends DebouncingOnClickListener {
    private final CESFinishDialog dialog;
    public final EEGCheckDialog eegCheckDialog;

    public ConfirmClickListener(CESFinishDialog target) {
        this.dialog = target;
        this.eegCheckDialog = null;
    }

    public ConfirmClickListener(EEGCheckDialog dialog) {
        this.dialog = null;
        this.eegCheckDialog = dialog;
    }

    @Override
    public void doClick(View p0) {
        if (dialog != null) {
            dialog.OnViewClicked(p0);
        } else {
            eegCheckDialog.OnViewClicked(p0);
        }
    }
}
