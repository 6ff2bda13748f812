/*
 * Debounced click listener that SelectedPopup's view binding sets on the cancel button; each
 * accepted click goes to the popup's shared onClick with the clicked view.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectedCancelClickListener extends DebouncingOnClickListener {
    public final SelectedPopup popup;

    public SelectedCancelClickListener(SelectedPopup popup) {
        this.popup = popup;
    }

    @Override
    public final void doClick(View view) {
        this.popup.onClick(view);
    }
}
