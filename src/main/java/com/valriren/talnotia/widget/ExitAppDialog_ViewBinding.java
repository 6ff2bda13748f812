/*
 * Connects ExitAppDialog's cancel and confirm buttons to its onClick method through debouncing
 * listeners, and removes those listeners on unbind.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class ExitAppDialog_ViewBinding implements Unbinder {
  public ExitAppDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public ExitAppDialog_ViewBinding(ExitAppDialog target) {
    // Because the dialog itself is searched, both buttons must be inside its inflated layout or
    // construction throws.
    this(target, target);
  }

  @UiThread
  public ExitAppDialog_ViewBinding(final ExitAppDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    cancelView = view;
    // Both buttons share one handler, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Unbinding is allowed once. The cleared target acts as the flag, so a repeat call throws
    // instead of reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
