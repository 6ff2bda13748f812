/*
 * Relays debounced clicks on its view to LoginActivity.OnViewClicked, which acts according to the
 * view id; the activity reference is final.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class VerifyClickListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public VerifyClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnViewClicked(p0);
  }
}
