/*
 * Forwards a debounced click on the result screen's restart button to the activity's shared
 * OnViewClicked handler, which tells views apart by id.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MjcsResultActivity_ViewBinding$RestartClickListener extends DebouncingOnClickListener {
  public final MjcsResultActivity activity;

  public MjcsResultActivity_ViewBinding$RestartClickListener(MjcsResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
