/*
 * Forwards debounced clicks on its view to LoginActivity.OnViewClicked, which chooses what to do
 * by view id; the activity is fixed.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SubmitClickListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public SubmitClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnViewClicked(p0);
  }
}
