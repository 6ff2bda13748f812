/*
 * Binds MainActivity's title bar, home and other title sections, user details, message count, view
 * pager and tab layout into its public fields, and wires three clickable views to its
 * OnViewClicked. Each view is looked up by id under the given root, so a missing id or a wrong
 * view type fails binding with an exception naming the field. The avatar, message icon and back
 * button are kept in this object's own fields so unbind can remove their listeners. unbind nulls
 * every field it set and may be called only once.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.valriren.talnotia.R;

public class MainActivity_ViewBinding implements Unbinder {
    public MainActivity target;

    public View avatarView;
    public View msgView;
    public View backView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Without an explicit root, the window's decor view is searched, which covers the whole
        // activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        target.title_bar = Utils.findRequiredViewAsType(source, R.id.activity_main_fl_title_bar, "field 'title_bar'", FrameLayout.class);
        target.cl_wrapper = Utils.findRequiredViewAsType(source, R.id.activity_main_cl_wrapper, "field 'cl_wrapper'", ConstraintLayout.class);
        target.cl_home_title = Utils.findRequiredViewAsType(source, R.id.activity_main_cl_home_title, "field 'cl_home_title'", ConstraintLayout.class);
        // The avatar is both a field and a click target, so it is found once as a plain View, cast
        // for the field, and the same view is reused for the listener.
        avatarView = Utils.findRequiredView(source, R.id.activity_main_iv_user_avatar, "field 'iv_user_avatar' and method 'OnViewClicked'");
        target.iv_user_avatar = Utils.castView(avatarView, R.id.activity_main_iv_user_avatar, "field 'iv_user_avatar'", ImageView.class);
        // The listener is debounced, so quick repeat taps are collapsed. All three click targets
        // share the one OnViewClicked, which tells them apart by view id.
        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
        // Plain fields are found and type-checked in a single call.
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.activity_main_tv_user_name, "field 'tv_user_name'", TextView.class);
        target.tv_user_phone = Utils.findRequiredViewAsType(source, R.id.activity_main_tv_user_phone, "field 'tv_user_phone'", TextView.class);
        msgView = Utils.findRequiredView(source, R.id.activity_main_iv_msg, "field 'iv_msg' and method 'OnViewClicked'");
        // only checks the view type; the activity keeps no field for it
        Utils.castView(msgView, R.id.activity_main_iv_msg, "field 'iv_msg'", ImageView.class);
        msgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
        target.tv_msg_num = Utils.findRequiredViewAsType(source, R.id.activity_main_tv_msg_num, "field 'tv_msg_num'", TextView.class);
        target.cl_other_title = Utils.findRequiredViewAsType(source, R.id.activity_main_cl_other_title, "field 'cl_other_title'", ConstraintLayout.class);
        backView = Utils.findRequiredView(source, R.id.activity_main_fl_back, "field 'fl_back' and method 'OnViewClicked'");
        // only checks the view type; the activity keeps no field for it
        Utils.castView(backView, R.id.activity_main_fl_back, "field 'fl_back'", FrameLayout.class);
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnViewClicked(view);
            }
        });
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.activity_main_tv_title, "field 'tv_title'", TextView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.activity_main_view_pager, "field 'view_pager'", ViewPager2.class);
        target.tab_layout = Utils.findRequiredViewAsType(source, R.id.activity_main_tab_layout, "field 'tab_layout'", TabLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first means a repeated unbind hits the check above and throws.
        this.target = null;

        target.title_bar = null;
        target.cl_wrapper = null;
        target.cl_home_title = null;
        target.iv_user_avatar = null;
        target.tv_user_name = null;
        target.tv_user_phone = null;
        target.tv_msg_num = null;
        target.cl_other_title = null;
        target.tv_title = null;
        target.view_pager = null;
        target.tab_layout = null;

        // Only the three views given listeners need this step; the rest are just nulled on the
        // activity.
        avatarView.setOnClickListener(null);
        avatarView = null;
        msgView.setOnClickListener(null);
        msgView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
