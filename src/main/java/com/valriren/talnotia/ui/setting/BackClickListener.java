/*
 * Forwards debounced clicks on the back view to FeedbackDetailsActivity.OnViewClicked, which
 * matches the back id and finishes the activity.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class BackClickListener extends DebouncingOnClickListener {
  public final FeedbackDetailsActivity activity;

  public BackClickListener(FeedbackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
