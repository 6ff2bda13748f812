/*
 * Click listener for the next view; it forwards each debounced click to
 * InventoryContentActivity.OnViewClicked, where the view id chooses the action taken.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InventoryContentActivity_ViewBinding$NextClickListener extends DebouncingOnClickListener {
  public final InventoryContentActivity activity;

  public InventoryContentActivity_ViewBinding$NextClickListener(InventoryContentActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
