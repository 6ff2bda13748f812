/*
 * Click listener set on the submit button; after ButterKnife's debouncing it passes the clicked
 * view to OnViewClicked, which branches on the view's id.
 */
package com.valriren.talnotia.ui.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class CancelAccountActivity_ViewBinding$c extends DebouncingOnClickListener {
  public CancelAccountActivity_ViewBinding$c(CancelAccountActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }

  public final CancelAccountActivity activity;
}
