/*
 * Forwards a debounced click on the back view to MjcsContentActivity.OnViewClicked, whose back
 * case finishes the quiz screen.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MjcsContentClickListenerG extends DebouncingOnClickListener {
  public final MjcsContentActivity activity;

  public MjcsContentClickListenerG(MjcsContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
