/*
 * Connects a SelectedPopup to its views. The constructor looks up the wheel and title views into
 * the popup's fields and attaches debounced listeners to the cancel and confirm buttons. It keeps
 * those two buttons so that unbind can detach their listeners. unbind clears the fields and
 * listeners and may run only once.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;
import com.valriren.talnotia.R;

public class SelectedPopup_ViewBinding implements Unbinder {
    public SelectedPopup popup;
    public View cancelView;
    public View confirmView;

    @UiThread
    public SelectedPopup_ViewBinding(SelectedPopup popup) {
        // Uses the popup itself as the view to search, so the ids must be inside the popup's own
        // hierarchy.
        this(popup, popup);
    }

    @UiThread
    public SelectedPopup_ViewBinding(final SelectedPopup popup, View source) {
        this.popup = popup;
        popup.wheelview = Utils.findRequiredViewAsType(source, R.id.wheelview, "field 'wheelview'", WheelView.class);
        popup.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
        cancelView = view;
        view.setOnClickListener(new SelectedCancelClickListener(popup));
        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
        confirmView = view;
        view.setOnClickListener(new SelectedConfirmClickListener(popup));
    }

    @Override
    @CallSuper
    public void unbind() {
        SelectedPopup binding = this.popup;
        if (binding == null) {
            // A second unbind lands here because the first one nulled the popup reference.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.popup = null;

        binding.wheelview = null;
        binding.title = null;

        this.cancelView.setOnClickListener(null);
        this.cancelView = null;
        this.confirmView.setOnClickListener(null);
        this.confirmView = null;
    }
}
