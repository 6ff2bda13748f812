/*
 * Forwards clicks on the marital status text, once past the base class's debounce, to the
 * activity's shared OnViewClicked handler along with the clicked view.
 */
package com.valriren.talnotia.ui.usrinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class MaritalStatusClickListener extends DebouncingOnClickListener {
  public final UserInfoActivity target;

  public MaritalStatusClickListener(UserInfoActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.OnViewClicked(view);
  }
}
