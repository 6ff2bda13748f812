/*
 * Passes clicks on the approximate address text to UserInfoActivity.OnViewClicked along with the
 * clicked view, after the butterknife base class has filtered out rapid repeat clicks.
 */
package com.valriren.talnotia.ui.usrinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AddressApproximateClickListener extends DebouncingOnClickListener {
  public final UserInfoActivity target;

  public AddressApproximateClickListener(UserInfoActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.OnViewClicked(view);
  }
}
