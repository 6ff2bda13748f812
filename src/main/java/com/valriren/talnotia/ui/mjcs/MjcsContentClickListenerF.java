/*
 * Forwards a debounced click on the next-question button to MjcsContentActivity.OnViewClicked,
 * which advances after a selection or submits on the last question.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MjcsContentClickListenerF extends DebouncingOnClickListener {
  public final MjcsContentActivity activity;

  public MjcsContentClickListenerF(MjcsContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
