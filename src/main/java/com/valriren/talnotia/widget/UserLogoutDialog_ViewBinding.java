/*
 * Connects a UserLogoutDialog to its layout. It checks that the info view exists and attaches
 * debounced listeners that send both buttons' clicks to the dialog's onClick. It keeps the buttons
 * so unbind can detach those listeners. unbind can run once; a second call throws.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class UserLogoutDialog_ViewBinding implements Unbinder {
    public UserLogoutDialog dialog;
    public View cancelView;
    public View confirmView;

    @UiThread
    public UserLogoutDialog_ViewBinding(UserLogoutDialog userLogoutDialog) {
        // The dialog doubles as the view to search, so all ids must be in its own hierarchy.
        this(userLogoutDialog, userLogoutDialog);
    }

    @UiThread
    public UserLogoutDialog_ViewBinding(final UserLogoutDialog userLogoutDialog, View source) {
        this.dialog = userLogoutDialog;
        // The info view is only required to exist; the dialog keeps no field for it
        Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tv_info'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new UserLogoutCancelClickListener(userLogoutDialog));
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new UserLogoutConfirmClickListener(userLogoutDialog));
    }

    @Override
    @CallSuper
    public void unbind() {
        UserLogoutDialog binding = this.dialog;
        if (binding == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference first is what makes a repeated unbind fail at the check above.
        this.dialog = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
