/*
 * Connects RecordWeekFragment's view fields to the views in its inflated layout, and later
 * detaches them. The constructor looks up each id in the source view, checks its type and assigns
 * it to the matching field. unbind sets those fields and the stored target to null, so each
 * binding can be unbound once.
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

public class RecordWeekFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; null after unbind, which is how a second unbind is detected.
   */
  public RecordWeekFragment target;

  @UiThread
  public RecordWeekFragment_ViewBinding(RecordWeekFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the field if the id is missing from the
    // layout or the view has another type, so layout mismatches show up at bind time.
    target.recordWeekLineChart = Utils.findRequiredViewAsType(source, R.id.recordWeekLineChart, "field 'recordWeekLineChart'", LineChart.class);

    target.record_week_quality_result = Utils.findRequiredViewAsType(source, R.id.record_week_quality_result, "field 'record_week_quality_result'", TextView.class);
    target.record_week_circle_progress_1 = Utils.findRequiredViewAsType(source, R.id.record_week_circle_progress_1, "field 'record_week_circle_progress_1'", SACircleProgressBar1.class);
    target.record_week_circle_progress_2 = Utils.findRequiredViewAsType(source, R.id.record_week_circle_progress_2, "field 'record_week_circle_progress_2'", SACircleProgressBar2.class);
    target.record_week_circle_progress_3 = Utils.findRequiredViewAsType(source, R.id.record_week_circle_progress_3, "field 'record_week_circle_progress_3'", SACircleProgressBar3.class);
    target.record_week_score_3 = Utils.findRequiredViewAsType(source, R.id.record_week_score_3, "field 'record_week_score_3'", TextView.class);
    target.tv_record_week_sleep_time_2 = Utils.findRequiredViewAsType(source, R.id.tv_record_week_sleep_time_2, "field 'tv_record_week_sleep_time_2'", TextView.class);
    target.tv_record_week_sleep_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_record_week_sleep_time_1, "field 'tv_record_week_sleep_time_1'", TextView.class);
    target.tv_record_week_sleep_percent_time_1 = Utils.findRequiredViewAsType(source, R.id.tv_record_week_sleep_percent_time_1, "field 'tv_record_week_sleep_percent_time_1'", TextView.class);

    target.noDataTv = Utils.findRequiredViewAsType(source, R.id.recordWeekNoData, "field 'noDataTv'", TextView.class);

  }

  @Override
  @CallSuper
  public void unbind() {
    RecordWeekFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated call hits the check above and throws
    // instead of clearing again.
    this.target = null;

    // Dropping every view reference lets the old views be garbage-collected even while the
    // fragment object stays alive.
    target.recordWeekLineChart = null;

    target.record_week_quality_result = null;
    target.record_week_circle_progress_1 = null;
    target.record_week_circle_progress_2 = null;
    target.record_week_circle_progress_3 = null;
    target.record_week_score_3 = null;
    target.tv_record_week_sleep_time_2 = null;
    target.tv_record_week_sleep_time_1 = null;
    target.tv_record_week_sleep_percent_time_1 = null;

    target.noDataTv = null;


  }
}
