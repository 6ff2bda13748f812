/*
 * Binds CancelAccountActivity's views from its layout and wires the SMS, back and submit buttons
 * to OnViewClicked through three debounced listeners. The constructor fills the activity's view
 * fields and keeps the three clickable views. unbind reverses this by clearing those fields and
 * detaching the listeners, and it may run only once.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.valriren.talnotia.widget.TimingButton;

public class CancelAccountActivity_ViewBinding implements Unbinder {
    public CancelAccountActivity target;

    @UiThread
    public CancelAccountActivity_ViewBinding(CancelAccountActivity target) {
        // Given only the activity, views are looked up from its window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
        this.target = target;

        // Each required lookup fails at bind time if the id is missing or the view has the wrong
        // type.
        target.tv_tips = Utils.findRequiredViewAsType(source, R.id.activity_cancel_account_tv_tips, "field 'tv_tips'", TextView.class);
        target.et_phone = Utils.findRequiredViewAsType(source, R.id.activity_cancel_account_et_phone, "field 'et_phone'", TextView.class);
        target.et_verify = Utils.findRequiredViewAsType(source, R.id.activity_cancel_account_et_verify, "field 'et_verify'", TextView.class);
        // The SMS button is kept as a plain View so unbind can remove its listener, and it is also
        // cast to TimingButton for the activity's field.
        verifyView = Utils.findRequiredView(source, R.id.activity_cancel_account_tb_verify, "field 'tb_verify' and method 'OnViewClicked'");
        target.tb_verify = Utils.castView(verifyView, R.id.activity_cancel_account_tb_verify, "field 'tb_verify'", TimingButton.class);
        verifyView.setOnClickListener(new CancelAccountActivity_ViewBinding$a(target));
        backView = Utils.findRequiredView(source, R.id.activity_cancel_account_fl_back, "method 'OnViewClicked'");
        backView.setOnClickListener(new CancelAccountActivity_ViewBinding$b(target));
        submitView = Utils.findRequiredView(source, R.id.activity_cancel_account_tv_submit, "method 'OnViewClicked'");
        submitView.setOnClickListener(new CancelAccountActivity_ViewBinding$c(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        CancelAccountActivity target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_tips = null;
        target.et_phone = null;
        target.et_verify = null;
        target.tb_verify = null;

        // Listeners are detached before the references are dropped, so the views no longer call
        // back into the activity.
        verifyView.setOnClickListener(null);
        verifyView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    /**
     * Views that carry this binding's click listeners; they are set in the constructor and are
     * null after unbind.
     */
    public View verifyView;
    public View backView;
    public View submitView;
}
