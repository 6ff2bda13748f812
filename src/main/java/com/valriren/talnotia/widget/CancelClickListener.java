package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced cancel click. It passes the view on so OnViewClicked can switch on its id.
 * Serves CESFinishDialog and DatePickerDialog; only the dialog given to the constructor is set.
 */
public final class CancelClickListener extends DebouncingOnClickListener {
    private final CESFinishDialog dialog;
    public final DatePickerDialog datePickerDialog;

    public CancelClickListener(CESFinishDialog target) {
        this.dialog = target;
        this.datePickerDialog = null;
    }

    public CancelClickListener(DatePickerDialog dialog) {
        this.dialog = null;
        this.datePickerDialog = dialog;
    }

    @Override
    public void doClick(View p0) {
        if (dialog != null) {
            dialog.OnViewClicked(p0);
        } else {
            datePickerDialog.OnViewClicked(p0);
        }
    }
}
