/*
 * Forwards a debounced click on the password screen's back view to the activity's OnViewClicked,
 * which handles it by the view's id.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class ChangePassWordActivity_ViewBinding$BackClickListener extends DebouncingOnClickListener {
  public final ChangePassWordActivity activity;

  public ChangePassWordActivity_ViewBinding$BackClickListener(ChangePassWordActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
