/*
 * Forwards a debounced click on the no-more button to CESSuggestDialog.OnViewClicked, which picks
 * its branch from the view's id.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class NoMoreClickListener extends DebouncingOnClickListener {

    private final CESSuggestDialog dialog;

    public NoMoreClickListener(CESSuggestDialog target) {
        this.dialog = target;
    }

    @Override
    public void doClick(View p0) {
        dialog.OnViewClicked(p0);
    }
}
