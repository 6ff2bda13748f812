/*
 * Binds each view field of RecordMonthFragment by its layout id and clears those fields again when
 * unbinding. The constructor must receive the inflated layout that contains all ten ids. unbind
 * may be called only once per binding.
 */
package com.valriren.talnotia.ui.main.fragment.tjfx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.valriren.talnotia.R;
import com.valriren.talnotia.widget.SACircleProgressBar1;
import com.valriren.talnotia.widget.SACircleProgressBar2;
import com.valriren.talnotia.widget.SACircleProgressBar3;

/**
 * Holds the fragment between bind and unbind; a null target marks the binding as already cleared.
 */
public class RecordMonthFragment_ViewBinding implements Unbinder {
  public RecordMonthFragment target;

  @UiThread
  public RecordMonthFragment_ViewBinding(RecordMonthFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of the wrong type fails at bind time, naming
    // the field in the message.
    target.recordMonthLineChart = Utils.findRequiredViewAsType(source, R.id.recordMonthLineChart, "field 'recordMonthLineChart'", LineChart.class);
    target.record_month_quality_result = Utils.findRequiredViewAsType(source, R.id.record_month_quality_result, "field 'record_month_quality_result'", TextView.class);
    target.record_month_circle_progress_3 = Utils.findRequiredViewAsType(source, R.id.record_month_circle_progress_3, "field 'record_month_circle_progress_3'", SACircleProgressBar3.class);
    target.record_month_score_3 = Utils.findRequiredViewAsType(source, R.id.record_month_score_3, "field 'record_month_score_3'", TextView.class);
    target.record_month_circle_progress_2 = Utils.findRequiredViewAsType(source, R.id.record_month_circle_progress_2, "field 'record_month_circle_progress_2'", SACircleProgressBar2.class);
    target.tv_record_month_sleep_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_record_month_sleep_time_2, "field 'tv_record_month_sleep_time_2'", TextView.class);
    target.record_month_circle_progress_1 = Utils.findRequiredViewAsType(source, R.id.record_month_circle_progress_1, "field 'record_month_circle_progress_1'", SACircleProgressBar1.class);
    target.tv_record_month_sleep_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_record_month_sleep_time_1, "field 'tv_record_month_sleep_time_1'", TextView.class);
    target.tv_record_month_sleep_percent_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_record_month_sleep_percent_time_1, "field 'tv_record_month_sleep_percent_time_1'", TextView.class);
    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.recordMonthNoData, "field 'noDataTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RecordMonthFragment target = this.target;
    // A second unbind throws IllegalStateException instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the views so the fragment does not hold a destroyed layout.
    target.recordMonthLineChart = null;
    target.record_month_quality_result = null;
    target.record_month_circle_progress_3 = null;
    target.record_month_score_3 = null;
    target.record_month_circle_progress_2 = null;
    target.tv_record_month_sleep_time_2 = null;
    target.record_month_circle_progress_1 = null;
    target.tv_record_month_sleep_time_1 = null;
    target.tv_record_month_sleep_percent_time_1 = null;
    target.noDataTv = null;
  }
}
