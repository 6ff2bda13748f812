/*
 * Forwards a debounced click on the previous-question button to MjcsContentActivity.OnViewClicked,
 * which moves back one question or exits on the first.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MjcsContentClickListenerE extends DebouncingOnClickListener {
  public final MjcsContentActivity activity;

  public MjcsContentClickListenerE(MjcsContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
