/*
 * Forwards clicks on the age text, once past the base class's debounce, to the activity's shared
 * OnViewClicked handler along with the clicked view.
 */
package com.valriren.talnotia.ui.usrinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AgeClickListener extends DebouncingOnClickListener {
  public final UserInfoActivity target;

  public AgeClickListener(UserInfoActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.OnViewClicked(view);
  }
}
