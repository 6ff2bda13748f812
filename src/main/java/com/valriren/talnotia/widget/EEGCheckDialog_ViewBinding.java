/*
 * Wires the confirm view of an EEGCheckDialog to a ConfirmClickListener built for the dialog, and
 * detaches it on unbind, which can run only once.
 */
package com.valriren.talnotia.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;

public class EEGCheckDialog_ViewBinding implements Unbinder {
  public EEGCheckDialog target;

  public View confirmView;

  @UiThread
  public EEGCheckDialog_ViewBinding(EEGCheckDialog target) {
    this(target, target);
  }

  @UiThread
  public EEGCheckDialog_ViewBinding(final EEGCheckDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_eeg_check_tv_confirm, "method 'OnViewClicked'");
    confirmView = view;
    view.setOnClickListener(new ConfirmClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    EEGCheckDialog target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
