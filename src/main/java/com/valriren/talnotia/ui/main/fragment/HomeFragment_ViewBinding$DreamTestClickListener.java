/*
 * Passes a click on the fragment_home_fl_dream_test view to HomeFragment.OnViewClicked with that
 * view, after the ButterKnife DebouncingOnClickListener base has filtered rapid repeat clicks.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HomeFragment_ViewBinding$DreamTestClickListener extends DebouncingOnClickListener {
  public final HomeFragment fragment;

  public HomeFragment_ViewBinding$DreamTestClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.OnViewClicked(p0);
  }
}
