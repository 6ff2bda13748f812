/*
 * Debounced listener for SelectedPopup's confirm button; it forwards the clicked view to the same
 * popup onClick that the cancel listener uses.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SelectedConfirmClickListener extends DebouncingOnClickListener {
    public final SelectedPopup binding;

    public SelectedConfirmClickListener(SelectedPopup popup) {
        this.binding = popup;
    }

    @Override
    public final void doClick(View view) {
        this.binding.onClick(view);
    }
}
