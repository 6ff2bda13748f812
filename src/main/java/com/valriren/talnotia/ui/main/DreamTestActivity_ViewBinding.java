/*
 * Routes clicks on the dream-test back and start views to DreamTestActivity.OnViewClicked. No
 * activity fields are bound, so unbind only detaches the two listeners, after making sure a second
 * call throws.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

/**
 * 类描述：	梦境测试
 */

public class DreamTestActivity_ViewBinding implements Unbinder {
  public DreamTestActivity target;
  public View backView;
  public View startView;

  @UiThread
  public DreamTestActivity_ViewBinding(DreamTestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DreamTestActivity_ViewBinding(final DreamTestActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, naming the method that needed it.
    view = Utils.findRequiredView(source, R.id.activity_dream_test_fl_back, "method 'OnViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mjcs_start_start, "method 'OnViewClicked'");
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Only target is reset here, since the activity holds no views from this class.
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;


    backView.setOnClickListener(null);
    backView = null;
    startView.setOnClickListener(null);
    startView = null;
  }
}
