/*
 * Forwards clicks on the music prescription row to RecentMsgActivity.OnViewClicked with the
 * clicked view, after the debouncing base class drops rapid repeats.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class RecentMsgActivity_ViewBinding$MusicPrescriptionClickListener extends DebouncingOnClickListener {
  public final RecentMsgActivity activity;

  public RecentMsgActivity_ViewBinding$MusicPrescriptionClickListener(final RecentMsgActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
