/*
 * Debounced listener on the logout dialog's confirm button; it forwards the view to
 * UserLogoutDialog.onClick, where this id starts the logout request.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class UserLogoutConfirmClickListener extends DebouncingOnClickListener {
    public final UserLogoutDialog dialog;

    public UserLogoutConfirmClickListener(UserLogoutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void doClick(View view) {
        this.dialog.onClick(view);
    }
}
