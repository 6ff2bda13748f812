/*
 * Forwards clicks on the weight text, once past the base class's debounce, to the activity's
 * shared OnViewClicked handler along with the clicked view.
 */
package com.valriren.talnotia.ui.usrinfo;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class WeightClickListener extends DebouncingOnClickListener {
  public final UserInfoActivity target;

  public WeightClickListener(UserInfoActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.OnViewClicked(view);
  }
}
