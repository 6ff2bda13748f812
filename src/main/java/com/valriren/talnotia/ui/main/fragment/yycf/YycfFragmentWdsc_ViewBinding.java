/*
 * Binds YycfFragmentWdsc's refreshLayout and mRecyclerView from the inflated view by id, and
 * clears them on unbind. findRequiredViewAsType throws if a view is missing or of the wrong type.
 */
package com.valriren.talnotia.ui.main.fragment.yycf;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class YycfFragmentWdsc_ViewBinding implements Unbinder {
  public YycfFragmentWdsc target;

  @UiThread
  public YycfFragmentWdsc_ViewBinding(YycfFragmentWdsc target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YycfFragmentWdsc target = this.target;
    // target is cleared before the fields, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
