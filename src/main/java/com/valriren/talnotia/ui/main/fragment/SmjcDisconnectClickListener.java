/*
 * Forwards each debounced click to NavigateSmjcFragment.onViewClicked together with the clicked
 * view, and shares that handler with the other listeners.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class SmjcDisconnectClickListener extends DebouncingOnClickListener {
  public final NavigateSmjcFragment fragment;

  public SmjcDisconnectClickListener(NavigateSmjcFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View view) {
    fragment.onViewClicked(view);
  }
}
