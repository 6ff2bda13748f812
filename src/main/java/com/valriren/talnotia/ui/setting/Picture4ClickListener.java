/*
 * Forwards debounced clicks on the fourth picture frame to FeedbackDetailsActivity.OnViewClicked,
 * which previews problem picture 4 if it exists.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class Picture4ClickListener extends DebouncingOnClickListener {
  public final FeedbackDetailsActivity activity;

  public Picture4ClickListener(FeedbackDetailsActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
