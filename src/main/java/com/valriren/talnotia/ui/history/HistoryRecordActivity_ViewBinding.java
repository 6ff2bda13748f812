package com.valriren.talnotia.ui.history;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valriren.talnotia.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Binds HistoryRecordActivity's four views and its two click targets, and releases them again. The
 * constructor finds each view by id with required lookups, writes them into the activity's fields,
 * and attaches debounced listeners that route back and date-select clicks to the activity's
 * onClick. unbind clears those fields and listeners and may run only once per binding.
 */
public class HistoryRecordActivity_ViewBinding implements Unbinder {
  public HistoryRecordActivity target;

  public View backView;

  public View dateSelectView;

  @UiThread
  public HistoryRecordActivity_ViewBinding(HistoryRecordActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up in the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HistoryRecordActivity_ViewBinding(final HistoryRecordActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing or has another type; the quoted text names the
    // field in that error.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSelectDate = Utils.findRequiredViewAsType(source, R.id.tv_date_select, "field 'mTvSelectDate'", TextView.class);
    target.mRecordTotalNum = Utils.findRequiredViewAsType(source, R.id.tv_record_total_num, "field 'mRecordTotalNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_history_report_fl_back, "method 'onClick'");
    backView = view;
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.ll_btn_date_select, "method 'onClick'");
    dateSelectView = view;
    view.setOnClickListener(new DateSelectClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryRecordActivity target = this.target;
    // target is cleared first, so a second unbind fails here instead of touching already-cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvSelectDate = null;
    target.mRecordTotalNum = null;

    // Detaching the listeners stops the views from keeping references to the activity through
    // them.
    backView.setOnClickListener(null);
    backView = null;
    dateSelectView.setOnClickListener(null);
    dateSelectView = null;
  }
}
