/*
 * Connects a RecordDayFragment to the views of its inflated layout, and later disconnects it,
 * under ButterKnife's Unbinder contract. The constructor takes the fragment and a root view, looks
 * up each view by its resource id, checks its type and writes it into the matching fragment field.
 * unbind() reverses this by setting those same fields to null. The target field is the only state
 * kept here and doubles as the bound flag: it is non-null from construction until the first
 * unbind(). The order must be construct first, then unbind at most once, because a second unbind()
 * throws.
 */
package com.valriren.talnotia.ui.main.fragment.tjfx;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.valriren.talnotia.R;

/**
 * Holds 85 view bindings: 80 TextViews and five charts (two BarChart, three LineChart). Each field
 * assigned in the constructor has a matching null assignment in unbind(), so adding or removing a
 * view means editing both lists.
 */
public class RecordDayFragment_ViewBinding implements Unbinder {
  /**
   * Public and mutable. It is set in the constructor before any lookup and cleared at the start of
   * unbind(), so a null value means the bindings are already gone.
   */
  public RecordDayFragment target;

  @UiThread
  public RecordDayFragment_ViewBinding(RecordDayFragment target, View source) {
    // Stored first, so the fragment reference is kept even if a later lookup throws. In that case
    // the constructor never returns, no Unbinder exists, and nothing clears the fragment fields
    // already written.
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. A
    // missing id, or a view of another type, raises IllegalStateException with a message naming
    // the quoted description. Example: if the layout lacked tv_sleep_scores, this line and the
    // next would succeed, the third would throw citing field 'tv_sleep_scores', and no field from
    // that point on would be assigned.
    target.tvSleepStartTime = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_time, "field 'tvSleepStartTime'", TextView.class);
    target.tv_get_up_sleep_time = Utils.findRequiredViewAsType(source, R.id.tv_get_up_sleep_time, "field 'tv_get_up_sleep_time'", TextView.class);
    target.tv_sleep_scores = Utils.findRequiredViewAsType(source, R.id.tv_sleep_scores, "field 'tv_sleep_scores'", TextView.class);
    target.tv_sleep_maintenance_rate = Utils.findRequiredViewAsType(source, R.id.tv_sleep_maintenance_rate, "field 'tv_sleep_maintenance_rate'", TextView.class);
    target.tv_sleep_efficiency = Utils.findRequiredViewAsType(source, R.id.tv_sleep_efficiency, "field 'tv_sleep_efficiency'", TextView.class);
    target.tv_awaken_num = Utils.findRequiredViewAsType(source, R.id.tv_awaken_num, "field 'tv_awaken_num'", TextView.class);
    target.tv_total_sleep_time = Utils.findRequiredViewAsType(source, R.id.tv_total_sleep_time, "field 'tv_total_sleep_time'", TextView.class);
    target.tv_w_period_time = Utils.findRequiredViewAsType(source, R.id.tv_w_period_time, "field 'tv_w_period_time'", TextView.class);
    target.tv_n1_period_time = Utils.findRequiredViewAsType(source, R.id.tv_n1_period_time, "field 'tv_n1_period_time'", TextView.class);
    target.tv_n2_period_time = Utils.findRequiredViewAsType(source, R.id.tv_n2_period_time, "field 'tv_n2_period_time'", TextView.class);
    target.tv_n3_period_time = Utils.findRequiredViewAsType(source, R.id.tv_n3_period_time, "field 'tv_n3_period_time'", TextView.class);
    target.tv_rem_period_time = Utils.findRequiredViewAsType(source, R.id.tv_rem_period_time, "field 'tv_rem_period_time'", TextView.class);
    // The twelve *_status views pair one-for-one, in the same order, with the twelve value views
    // bound just above, from tvSleepStartTime to tv_rem_period_time.
    target.tv_sleep_start_time_status = Utils.findRequiredViewAsType(source, R.id.tv_sleep_start_time_status, "field 'tv_sleep_start_time_status'", TextView.class);
    target.tv_get_up_sleep_time_status = Utils.findRequiredViewAsType(source, R.id.tv_get_up_sleep_time_status, "field 'tv_get_up_sleep_time_status'", TextView.class);
    target.tv_sleep_scores_status = Utils.findRequiredViewAsType(source, R.id.tv_sleep_scores_status, "field 'tv_sleep_scores_status'", TextView.class);
    target.tv_sleep_maintenance_rate_status = Utils.findRequiredViewAsType(source, R.id.tv_sleep_maintenance_rate_status, "field 'tv_sleep_maintenance_rate_status'", TextView.class);
    target.tv_sleep_efficiency_status = Utils.findRequiredViewAsType(source, R.id.tv_sleep_efficiency_status, "field 'tv_sleep_efficiency_status'", TextView.class);
    target.tv_awaken_num_status = Utils.findRequiredViewAsType(source, R.id.tv_awaken_num_status, "field 'tv_awaken_num_status'", TextView.class);
    target.tv_total_sleep_time_status = Utils.findRequiredViewAsType(source, R.id.tv_total_sleep_time_status, "field 'tv_total_sleep_time_status'", TextView.class);
    target.tv_w_period_time_status = Utils.findRequiredViewAsType(source, R.id.tv_w_period_time_status, "field 'tv_w_period_time_status'", TextView.class);
    target.tv_n1_period_time_status = Utils.findRequiredViewAsType(source, R.id.tv_n1_period_time_status, "field 'tv_n1_period_time_status'", TextView.class);
    target.tv_n2_period_time_status = Utils.findRequiredViewAsType(source, R.id.tv_n2_period_time_status, "field 'tv_n2_period_time_status'", TextView.class);
    target.tv_n3_period_time_status = Utils.findRequiredViewAsType(source, R.id.tv_n3_period_time_status, "field 'tv_n3_period_time_status'", TextView.class);
    target.tv_rem_period_time_status = Utils.findRequiredViewAsType(source, R.id.tv_rem_period_time_status, "field 'tv_rem_period_time_status'", TextView.class);
    // The xlfq group binds only an hr max and min, with no per-key or avg views, unlike the groups
    // that follow.
    target.tv_xlfq_hr_max = Utils.findRequiredViewAsType(source, R.id.tv_xlfq_hr_max, "field 'tv_xlfq_hr_max'", TextView.class);
    target.tv_xlfq_hr_min = Utils.findRequiredViewAsType(source, R.id.tv_xlfq_hr_min, "field 'tv_xlfq_hr_min'", TextView.class);
    // The slfq, xyfq and ewfq groups each bind max, min and avg for the same five keys in the same
    // order: w, n1, n2, n3, rem. That gives fifteen views per group.
    target.tv_slfq_w_max = Utils.findRequiredViewAsType(source, R.id.tv_slfq_w_max, "field 'tv_slfq_w_max'", TextView.class);
    target.tv_slfq_w_min = Utils.findRequiredViewAsType(source, R.id.tv_slfq_w_min, "field 'tv_slfq_w_min'", TextView.class);
    target.tv_slfq_w_avg = Utils.findRequiredViewAsType(source, R.id.tv_slfq_w_avg, "field 'tv_slfq_w_avg'", TextView.class);
    target.tv_slfq_n1_max = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n1_max, "field 'tv_slfq_n1_max'", TextView.class);
    target.tv_slfq_n1_min = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n1_min, "field 'tv_slfq_n1_min'", TextView.class);
    target.tv_slfq_n1_avg = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n1_avg, "field 'tv_slfq_n1_avg'", TextView.class);
    target.tv_slfq_n2_max = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n2_max, "field 'tv_slfq_n2_max'", TextView.class);
    target.tv_slfq_n2_min = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n2_min, "field 'tv_slfq_n2_min'", TextView.class);
    target.tv_slfq_n2_avg = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n2_avg, "field 'tv_slfq_n2_avg'", TextView.class);
    target.tv_slfq_n3_max = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n3_max, "field 'tv_slfq_n3_max'", TextView.class);
    target.tv_slfq_n3_min = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n3_min, "field 'tv_slfq_n3_min'", TextView.class);
    target.tv_slfq_n3_avg = Utils.findRequiredViewAsType(source, R.id.tv_slfq_n3_avg, "field 'tv_slfq_n3_avg'", TextView.class);
    target.tv_slfq_rem_max = Utils.findRequiredViewAsType(source, R.id.tv_slfq_rem_max, "field 'tv_slfq_rem_max'", TextView.class);
    target.tv_slfq_rem_min = Utils.findRequiredViewAsType(source, R.id.tv_slfq_rem_min, "field 'tv_slfq_rem_min'", TextView.class);
    target.tv_slfq_rem_avg = Utils.findRequiredViewAsType(source, R.id.tv_slfq_rem_avg, "field 'tv_slfq_rem_avg'", TextView.class);
    // xyfq repeats the slfq pattern of fifteen views exactly.
    target.tv_xyfq_w_max = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_w_max, "field 'tv_xyfq_w_max'", TextView.class);
    target.tv_xyfq_w_min = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_w_min, "field 'tv_xyfq_w_min'", TextView.class);
    target.tv_xyfq_w_avg = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_w_avg, "field 'tv_xyfq_w_avg'", TextView.class);
    target.tv_xyfq_n1_max = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n1_max, "field 'tv_xyfq_n1_max'", TextView.class);
    target.tv_xyfq_n1_min = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n1_min, "field 'tv_xyfq_n1_min'", TextView.class);
    target.tv_xyfq_n1_avg = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n1_avg, "field 'tv_xyfq_n1_avg'", TextView.class);
    target.tv_xyfq_n2_max = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n2_max, "field 'tv_xyfq_n2_max'", TextView.class);
    target.tv_xyfq_n2_min = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n2_min, "field 'tv_xyfq_n2_min'", TextView.class);
    target.tv_xyfq_n2_avg = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n2_avg, "field 'tv_xyfq_n2_avg'", TextView.class);
    target.tv_xyfq_n3_max = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n3_max, "field 'tv_xyfq_n3_max'", TextView.class);
    target.tv_xyfq_n3_min = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n3_min, "field 'tv_xyfq_n3_min'", TextView.class);
    target.tv_xyfq_n3_avg = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_n3_avg, "field 'tv_xyfq_n3_avg'", TextView.class);
    target.tv_xyfq_rem_max = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_rem_max, "field 'tv_xyfq_rem_max'", TextView.class);
    target.tv_xyfq_rem_min = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_rem_min, "field 'tv_xyfq_rem_min'", TextView.class);
    target.tv_xyfq_rem_avg = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_rem_avg, "field 'tv_xyfq_rem_avg'", TextView.class);
    // The ox max/min pair is the only xyfq binding outside the five keys. It sits after
    // tv_xyfq_rem_avg in both the constructor and unbind().
    target.tv_xyfq_ox_max = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_ox_max, "field 'tv_xyfq_ox_max'", TextView.class);
    target.tv_xyfq_ox_min = Utils.findRequiredViewAsType(source, R.id.tv_xyfq_ox_min, "field 'tv_xyfq_ox_min'", TextView.class);
    // Five standalone text views keyed by body position. None has a status, max, min or avg
    // companion.
    target.tv_supine_time = Utils.findRequiredViewAsType(source, R.id.tv_supine_time, "field 'tv_supine_time'", TextView.class);
    target.tv_left_recumbent_time = Utils.findRequiredViewAsType(source, R.id.tv_left_recumbent_time, "field 'tv_left_recumbent_time'", TextView.class);
    target.tv_right_recumbent_time = Utils.findRequiredViewAsType(source, R.id.tv_right_recumbent_time, "field 'tv_right_recumbent_time'", TextView.class);
    target.tv_prostrate_time = Utils.findRequiredViewAsType(source, R.id.tv_prostrate_time, "field 'tv_prostrate_time'", TextView.class);
    target.tv_straight_time = Utils.findRequiredViewAsType(source, R.id.tv_straight_time, "field 'tv_straight_time'", TextView.class);
    // The ewfq names carry a _temp suffix but otherwise follow the same key-by-key max/min/avg
    // order as slfq.
    target.tv_ewfq_w_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_w_max_temp, "field 'tv_ewfq_w_max_temp'", TextView.class);
    target.tv_ewfq_w_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_w_min_temp, "field 'tv_ewfq_w_min_temp'", TextView.class);
    target.tv_ewfq_w_avg_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_w_avg_temp, "field 'tv_ewfq_w_avg_temp'", TextView.class);
    target.tv_ewfq_n1_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n1_max_temp, "field 'tv_ewfq_n1_max_temp'", TextView.class);
    target.tv_ewfq_n1_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n1_min_temp, "field 'tv_ewfq_n1_min_temp'", TextView.class);
    target.tv_ewfq_n1_avg_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n1_avg_temp, "field 'tv_ewfq_n1_avg_temp'", TextView.class);
    target.tv_ewfq_n2_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n2_max_temp, "field 'tv_ewfq_n2_max_temp'", TextView.class);
    target.tv_ewfq_n2_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n2_min_temp, "field 'tv_ewfq_n2_min_temp'", TextView.class);
    target.tv_ewfq_n2_avg_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n2_avg_temp, "field 'tv_ewfq_n2_avg_temp'", TextView.class);
    target.tv_ewfq_n3_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n3_max_temp, "field 'tv_ewfq_n3_max_temp'", TextView.class);
    target.tv_ewfq_n3_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n3_min_temp, "field 'tv_ewfq_n3_min_temp'", TextView.class);
    target.tv_ewfq_n3_avg_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_n3_avg_temp, "field 'tv_ewfq_n3_avg_temp'", TextView.class);
    target.tv_ewfq_rem_max_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_rem_max_temp, "field 'tv_ewfq_rem_max_temp'", TextView.class);
    target.tv_ewfq_rem_min_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_rem_min_temp, "field 'tv_ewfq_rem_min_temp'", TextView.class);
    target.tv_ewfq_rem_avg_temp = Utils.findRequiredViewAsType(source, R.id.tv_ewfq_rem_avg_temp, "field 'tv_ewfq_rem_avg_temp'", TextView.class);
    // A single max/min pair not tied to any of the five keys.
    target.tv_global_temp_max = Utils.findRequiredViewAsType(source, R.id.tv_global_temp_max, "field 'tv_global_temp_max'", TextView.class);
    target.tv_global_temp_min = Utils.findRequiredViewAsType(source, R.id.tv_global_temp_min, "field 'tv_global_temp_min'", TextView.class);
    // Charts are bound with their concrete MPAndroidChart types, so these ids must point at
    // BarChart or LineChart elements in the layout. A plain View, or the other chart type under
    // the same id, fails the type check and throws.
    target.smfqBarChart = Utils.findRequiredViewAsType(source, R.id.smfqBarChart, "field 'smfqBarChart'", BarChart.class);
    target.xyLineChart = Utils.findRequiredViewAsType(source, R.id.xyLineChart, "field 'xyLineChart'", LineChart.class);
    target.xlfqLineChart = Utils.findRequiredViewAsType(source, R.id.xlfqLineChart, "field 'xlfqLineChart'", LineChart.class);
    target.twfqBarChart = Utils.findRequiredViewAsType(source, R.id.twfqBarChart, "field 'twfqBarChart'", BarChart.class);
    target.ewfqLineChart = Utils.findRequiredViewAsType(source, R.id.ewfqLineChart, "field 'ewfqLineChart'", LineChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment's fields are reset through
    // this reference.
    RecordDayFragment target = this.target;
    // Guards against a second unbind(). After the first call target is null, so calling again
    // fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are reset, which marks the binding as spent and drops this
    // object's own reference to the fragment.
    this.target = null;

    // Each field set in the constructor is reset here in the same order. After this the fragment
    // must not use these fields: reading one yields null, and calling a method on it throws
    // NullPointerException.
    target.tvSleepStartTime = null;
    target.tv_get_up_sleep_time = null;
    target.tv_sleep_scores = null;
    target.tv_sleep_maintenance_rate = null;
    target.tv_sleep_efficiency = null;
    target.tv_awaken_num = null;
    target.tv_total_sleep_time = null;
    target.tv_w_period_time = null;
    target.tv_n1_period_time = null;
    target.tv_n2_period_time = null;
    target.tv_n3_period_time = null;
    target.tv_rem_period_time = null;
    target.tv_sleep_start_time_status = null;
    target.tv_get_up_sleep_time_status = null;
    target.tv_sleep_scores_status = null;
    target.tv_sleep_maintenance_rate_status = null;
    target.tv_sleep_efficiency_status = null;
    target.tv_awaken_num_status = null;
    target.tv_total_sleep_time_status = null;
    target.tv_w_period_time_status = null;
    target.tv_n1_period_time_status = null;
    target.tv_n2_period_time_status = null;
    target.tv_n3_period_time_status = null;
    target.tv_rem_period_time_status = null;
    // The range groups are cleared in the same grouping as they were bound: xlfq, slfq, xyfq with
    // its ox pair, the position views, ewfq, then the global pair.
    target.tv_xlfq_hr_max = null;
    target.tv_xlfq_hr_min = null;
    target.tv_slfq_w_max = null;
    target.tv_slfq_w_min = null;
    target.tv_slfq_w_avg = null;
    target.tv_slfq_n1_max = null;
    target.tv_slfq_n1_min = null;
    target.tv_slfq_n1_avg = null;
    target.tv_slfq_n2_max = null;
    target.tv_slfq_n2_min = null;
    target.tv_slfq_n2_avg = null;
    target.tv_slfq_n3_max = null;
    target.tv_slfq_n3_min = null;
    target.tv_slfq_n3_avg = null;
    target.tv_slfq_rem_max = null;
    target.tv_slfq_rem_min = null;
    target.tv_slfq_rem_avg = null;
    target.tv_xyfq_w_max = null;
    target.tv_xyfq_w_min = null;
    target.tv_xyfq_w_avg = null;
    target.tv_xyfq_n1_max = null;
    target.tv_xyfq_n1_min = null;
    target.tv_xyfq_n1_avg = null;
    target.tv_xyfq_n2_max = null;
    target.tv_xyfq_n2_min = null;
    target.tv_xyfq_n2_avg = null;
    target.tv_xyfq_n3_max = null;
    target.tv_xyfq_n3_min = null;
    target.tv_xyfq_n3_avg = null;
    target.tv_xyfq_rem_max = null;
    target.tv_xyfq_rem_min = null;
    target.tv_xyfq_rem_avg = null;
    target.tv_xyfq_ox_max = null;
    target.tv_xyfq_ox_min = null;
    target.tv_supine_time = null;
    target.tv_left_recumbent_time = null;
    target.tv_right_recumbent_time = null;
    target.tv_prostrate_time = null;
    target.tv_straight_time = null;
    target.tv_ewfq_w_max_temp = null;
    target.tv_ewfq_w_min_temp = null;
    target.tv_ewfq_w_avg_temp = null;
    target.tv_ewfq_n1_max_temp = null;
    target.tv_ewfq_n1_min_temp = null;
    target.tv_ewfq_n1_avg_temp = null;
    target.tv_ewfq_n2_max_temp = null;
    target.tv_ewfq_n2_min_temp = null;
    target.tv_ewfq_n2_avg_temp = null;
    target.tv_ewfq_n3_max_temp = null;
    target.tv_ewfq_n3_min_temp = null;
    target.tv_ewfq_n3_avg_temp = null;
    target.tv_ewfq_rem_max_temp = null;
    target.tv_ewfq_rem_min_temp = null;
    target.tv_ewfq_rem_avg_temp = null;
    target.tv_global_temp_max = null;
    target.tv_global_temp_min = null;
    // The five chart fields are cleared last, matching their place in the constructor, so the
    // fragment no longer holds any of the chart views.
    target.smfqBarChart = null;
    target.xyLineChart = null;
    target.xlfqLineChart = null;
    target.twfqBarChart = null;
    target.ewfqLineChart = null;
  }
}
