/*
 * Forwards clicks on the back control to MusicPrescriptActivity.OnViewClicked with the clicked
 * view, after the ButterKnife base class has dropped rapid repeat clicks.
 */
package com.valriren.talnotia.ui.main;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MusicPrescriptActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  public final MusicPrescriptActivity activity;

  public MusicPrescriptActivity_ViewBinding$BackClickListener(final MusicPrescriptActivity activity) {
    super();
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
