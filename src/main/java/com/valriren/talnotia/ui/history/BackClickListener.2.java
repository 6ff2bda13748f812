package com.valriren.talnotia.ui.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Debounced click handler that forwards back-control taps to the activity.
 */
public final class BackClickListener extends DebouncingOnClickListener {
    public final HistoryDetailActivity activity;

    public BackClickListener(HistoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void doClick(View view) {
        // view is the back control.
        activity.onClick(view);
    }
}
