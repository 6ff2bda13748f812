/*
 * Forwards debounced clicks on the answer image to FeedbackDetailsActivity.OnViewClicked, which
 * previews the first answer picture full-screen.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class AnswerImageClickListener extends DebouncingOnClickListener {
  public final FeedbackDetailsActivity activity;

  public AnswerImageClickListener(FeedbackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
