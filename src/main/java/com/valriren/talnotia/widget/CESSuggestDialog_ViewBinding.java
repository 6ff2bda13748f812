/*
 * Wires a CESSuggestDialog to its layout. It assigns the two recommendation rows and their text
 * views to the dialog, and it sends debounced clicks from the no-more and confirm buttons into
 * OnViewClicked through NoMoreClickListener and SuggestConfirmClickListener. The button views are
 * held only so unbind can detach them.
 */
package com.valriren.talnotia.widget;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class CESSuggestDialog_ViewBinding implements Unbinder {
    public CESSuggestDialog target;

    public View noMoreView;
    public View confirmView;

    @UiThread
    public CESSuggestDialog_ViewBinding(CESSuggestDialog target) {
        this(target, target);
    }

    @UiThread
    public CESSuggestDialog_ViewBinding(CESSuggestDialog target, View source) {
        this.target = target;

        target.ll_recommend_time = Utils.findRequiredViewAsType(source, R.id.ll_recommend_time, "field 'll_recommend_time'", LinearLayout.class);
        target.tv_time_info = Utils.findRequiredViewAsType(source, R.id.tv_time_info, "field 'tv_time_info'", TextView.class);
        target.ll_recommend_strength = Utils.findRequiredViewAsType(source, R.id.ll_recommend_strength, "field 'll_recommend_strength'", LinearLayout.class);
        target.tv_strength_info = Utils.findRequiredViewAsType(source, R.id.tv_strength_info, "field 'tv_strength_info'", TextView.class);

        View view;
        // The buttons are looked up as plain views with no type check, since the dialog keeps no
        // field for them.
        view = Utils.findRequiredView(source, R.id.btn_no_more, "method 'OnViewClicked'");
        noMoreView = view;
        view.setOnClickListener(new NoMoreClickListener(target));

        view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnViewClicked'");
        confirmView = view;
        view.setOnClickListener(new SuggestConfirmClickListener(target));
    }

    @CallSuper
    @Override
    public void unbind() {
        CESSuggestDialog target = this.target;
        // A second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_recommend_time = null;
        target.tv_time_info = null;

        target.ll_recommend_strength = null;
        target.tv_strength_info = null;

        // Removing the listeners drops their reference to the dialog, as clearing the target
        // fields above does for the views.
        noMoreView.setOnClickListener(null);
        noMoreView = null;
        confirmView.setOnClickListener(null);
        confirmView = null;
    }
}
