/*
 * Forwards each debounced click, with its view, to NavigateSzcfFragment.OnViewClicked, the handler
 * shared by all six listeners of that fragment.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SzcfConnectedClickListener extends DebouncingOnClickListener {
  public final NavigateSzcfFragment fragment;

  public SzcfConnectedClickListener(NavigateSzcfFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.OnViewClicked(view);
  }
}
