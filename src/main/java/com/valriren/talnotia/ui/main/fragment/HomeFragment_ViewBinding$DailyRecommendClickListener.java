/*
 * Passes a click on the fragment_home_fl_daily_recommend view to HomeFragment.OnViewClicked with
 * that view, after the ButterKnife DebouncingOnClickListener base has filtered rapid repeat
 * clicks.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class HomeFragment_ViewBinding$DailyRecommendClickListener extends DebouncingOnClickListener {
  public final HomeFragment fragment;

  public HomeFragment_ViewBinding$DailyRecommendClickListener(HomeFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void doClick(View p0) {
    fragment.OnViewClicked(p0);
  }
}
