/*
 * Binds the app-version screen. It puts the version TextView into the activity's field and sends
 * clicks on the submit and back views to OnViewClicked. It keeps those two views so that unbind
 * can detach their listeners. unbind clears the field, removes both listeners, and throws if it is
 * called twice.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

/**
 * 类描述：	应用版本
 */

public class AppVersionActivity_ViewBinding implements Unbinder {
  public AppVersionActivity target;
  public View submitView;
  public View backView;

  @UiThread
  public AppVersionActivity_ViewBinding(AppVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppVersionActivity_ViewBinding(final AppVersionActivity target, View source) {
    this.target = target;

    View view;
    target.tv_version = Utils.findRequiredViewAsType(source, R.id.activity_app_version_tv_version, "field 'tv_version'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_app_version_tv_submit, "field 'tv_submit' and method 'OnViewClicked'");
    // The submit view is only type-checked; the activity holds no field for it.
    Utils.castView(view, R.id.activity_app_version_tv_submit, "field 'tv_submit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    // The back view gets no type check, since only its click handler is bound.
    view = Utils.findRequiredView(source, R.id.activity_app_version_fl_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppVersionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version = null;

    // Removing the listeners drops their captured reference to the activity before the views
    // themselves are released.
    submitView.setOnClickListener(null);
    submitView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
