/*
 * Forwards a debounced click on option D's row to MjcsContentActivity.OnViewClicked, which records
 * answer D and may schedule auto-advance.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MjcsContentClickListenerD extends DebouncingOnClickListener {
  public final MjcsContentActivity activity;

  public MjcsContentClickListenerD(MjcsContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
