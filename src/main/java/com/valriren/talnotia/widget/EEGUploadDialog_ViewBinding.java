/*
 * Wires the cancel and confirm buttons found under a source view to EEGUploadDialog.OnViewClicked,
 * and undoes that wiring on unbind. The constructor must run after the dialog's layout is
 * inflated, because both lookups throw when a button is absent. unbind may run only once.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class EEGUploadDialog_ViewBinding implements Unbinder {
  public EEGUploadDialog target;

  public View cancelView;

  public View confirmView;

  @UiThread
  public EEGUploadDialog_ViewBinding(EEGUploadDialog target) {
    // The dialog itself is the root that gets searched, so its own inflated content must hold both
    // buttons.
    this(target, target);
  }

  @UiThread
  public EEGUploadDialog_ViewBinding(final EEGUploadDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'OnViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "method 'OnViewClicked'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
