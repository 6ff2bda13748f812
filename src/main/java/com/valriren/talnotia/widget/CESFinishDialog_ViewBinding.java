/*
 * Wires a CESFinishDialog to its layout. Both buttons route debounced clicks into OnViewClicked
 * through CancelClickListener and ConfirmClickListener, and the title and content views are
 * assigned to the dialog. The button views are kept here only so unbind can detach their
 * listeners.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class CESFinishDialog_ViewBinding implements Unbinder {
    public CESFinishDialog target;

    public View cancelView;
    public View confirmView;

    @UiThread
    public CESFinishDialog_ViewBinding(CESFinishDialog target) {
        this(target, target);
    }

    @UiThread
    public CESFinishDialog_ViewBinding(CESFinishDialog target, View source) {
        this.target = target;

        View view;
        // Throws with this description if the layout lacks the view.
        view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'OnViewClicked'");
        // 只做类型检查，按钮本身不保存到对话框
        Utils.castView(view, R.id.btn_cancel, "field 'btn_cancel'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new CancelClickListener(target));

        view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btn_confirm' and method 'OnViewClicked'");
        Utils.castView(view, R.id.btn_confirm, "field 'btn_confirm'", TextView.class);
        confirmView = view;
        view.setOnClickListener(new ConfirmClickListener(target));

        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CESFinishDialog target = this.target;
        // Throws on a second unbind instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_title = null;
        target.tv_content = null;

        // Detaching the listeners drops their reference to the dialog.
        cancelView.setOnClickListener(null);
        cancelView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
