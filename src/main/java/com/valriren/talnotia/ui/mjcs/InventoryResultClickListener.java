/*
 * Forwards a debounced click on the inventory result back view to
 * InventoryResultActivity.OnViewClicked, passing the clicked view along.
 */
package com.valriren.talnotia.ui.mjcs;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public final class InventoryResultClickListener extends DebouncingOnClickListener {
  public final InventoryResultActivity activity;

  public InventoryResultClickListener(InventoryResultActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void doClick(View view) {
    activity.OnViewClicked(view);
  }
}
