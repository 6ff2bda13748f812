/*
 * Forwards debounced clicks on its view to LoginActivity.OnViewClicked; the activity reference is
 * set once in the constructor.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class LoginClickListener extends DebouncingOnClickListener {
  public final LoginActivity activity;

  public LoginClickListener(LoginActivity activity) {
    this.activity = activity;
  }

  @Override
  public void doClick(View p0) {
    activity.OnViewClicked(p0);
  }
}
