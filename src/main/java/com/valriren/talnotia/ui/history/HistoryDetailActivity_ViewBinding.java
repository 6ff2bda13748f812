/*
 * Looks up the views of the history detail screen under one root view, casts each to its expected
 * widget or chart type, and assigns it straight into a field of HistoryDetailActivity. The
 * constructor does all the binding in one pass and also attaches a click listener to the back
 * view; unbind reverses this by nulling the same fields and detaching that listener. The two
 * methods must stay in step: each field set in the constructor is cleared again in unbind. The
 * expected order is one construction after the activity's layout is in place, then one unbind,
 * since a second unbind throws.
 */
package com.valriren.talnotia.ui.history;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.valriren.talnotia.R;

/**
 * Implements Butterknife's Unbinder, so callers can hold it as a plain Unbinder and release the
 * views without knowing the activity type.
 */
public class HistoryDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; unbind treats a null value here as the sign
     * that the bindings were already cleared.
     */
    public HistoryDetailActivity activity;
    /**
     * Apart from the activity, this is the only view this object keeps a reference to, because
     * unbind needs it to detach the click listener.
     */
    public View backView;

    /**
     * Uses the window's decor view as the root, so every lookup searches the whole window. The
     * activity's content view must therefore be set before this runs; otherwise the first required
     * lookup finds nothing and throws IllegalStateException.
     */
    @UiThread
    public HistoryDetailActivity_ViewBinding(HistoryDetailActivity activity) {
        this(activity, activity.getWindow().getDecorView());
    }

    /**
     * Each findRequiredViewAsType call throws IllegalStateException if the id is absent under the
     * root or the view has another type, and the quoted field text is used in that message.
     * Binding stops at the first failure, so no binding object is returned and any fields assigned
     * before that point stay set on the activity.
     */
    @UiThread
    public HistoryDetailActivity_ViewBinding(HistoryDetailActivity activity, View view) {
        this.activity = activity;
        // 标题
        activity.mHistoryDetailTitle = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_title, "field 'mHistoryDetailTitle'", TextView.class);
        activity.mHistoryDetailSubtitle = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_subtitle, "field 'mHistoryDetailSubtitle'", TextView.class);
        // 基本信息
        activity.mHistoryDetailNikename = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_nikename, "field 'mHistoryDetailNikename'", TextView.class);
        activity.mHistoryDetailSex = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_sex, "field 'mHistoryDetailSex'", TextView.class);
        activity.mHistoryDetailAge = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_age, "field 'mHistoryDetailAge'", TextView.class);
        activity.mHistoryDetailHeight = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_height, "field 'mHistoryDetailHeight'", TextView.class);
        activity.mHistoryDetailWeight = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_weight, "field 'mHistoryDetailWeight'", TextView.class);
        activity.mHistoryDetailAddress = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_address, "field 'mHistoryDetailAddress'", TextView.class);
        // These ids mix camel case and underscores, as in
        // R.id.tv_history_detail_content_sheepIndex, so a new id must match the layout's spelling
        // exactly, including case.
        activity.mHistoryDetailContentSheepIndex = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_content_sheepIndex, "field 'mHistoryDetailContentSheepIndex'", TextView.class);
        activity.mHistoryDetailContentSuggestion = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_content_suggestion, "field 'mHistoryDetailContentSuggestion'", TextView.class);
        // 睡眠分析
        activity.tv_total_sleep_time = Utils.findRequiredViewAsType(view, R.id.tv_total_sleep_time, "field 'tv_total_sleep_time'", TextView.class);
        activity.tv_total_status = Utils.findRequiredViewAsType(view, R.id.tv_total_status, "field 'tv_total_status'", TextView.class);
        activity.mHistoryDetailTime = Utils.findRequiredViewAsType(view, R.id.tv_history_detail_time, "field 'mHistoryDetailTime'", TextView.class);
        // 睡眠数据
        activity.iv_sleep_remark = Utils.findRequiredViewAsType(view, R.id.iv_sleep_remark, "field 'iv_sleep_remark'", ImageView.class);
        activity.tvSleepStartTime = Utils.findRequiredViewAsType(view, R.id.tv_sleep_start_time, "field 'tvSleepStartTime'", TextView.class);
        activity.tv_get_up_sleep_time = Utils.findRequiredViewAsType(view, R.id.tv_get_up_sleep_time, "field 'tv_get_up_sleep_time'", TextView.class);
        activity.tv_sleep_scores = Utils.findRequiredViewAsType(view, R.id.tv_sleep_scores, "field 'tv_sleep_scores'", TextView.class);
        activity.tv_sleep_maintenance_rate = Utils.findRequiredViewAsType(view, R.id.tv_sleep_maintenance_rate, "field 'tv_sleep_maintenance_rate'", TextView.class);
        activity.tv_sleep_efficiency = Utils.findRequiredViewAsType(view, R.id.tv_sleep_efficiency, "field 'tv_sleep_efficiency'", TextView.class);
        activity.tv_awaken_num = Utils.findRequiredViewAsType(view, R.id.tv_awaken_num, "field 'tv_awaken_num'", TextView.class);
        // tv_total_sleep_time2 uses its own id, separate from tv_total_sleep_time above, so the
        // layout must contain both views for binding to succeed.
        activity.tv_total_sleep_time2 = Utils.findRequiredViewAsType(view, R.id.tv_total_sleep_time2, "field 'tv_total_sleep_time2'", TextView.class);
        activity.tv_w_period_time = Utils.findRequiredViewAsType(view, R.id.tv_w_period_time, "field 'tv_w_period_time'", TextView.class);
        activity.tv_n1_period_time = Utils.findRequiredViewAsType(view, R.id.tv_n1_period_time, "field 'tv_n1_period_time'", TextView.class);
        activity.tv_n2_period_time = Utils.findRequiredViewAsType(view, R.id.tv_n2_period_time, "field 'tv_n2_period_time'", TextView.class);
        activity.tv_n3_period_time = Utils.findRequiredViewAsType(view, R.id.tv_n3_period_time, "field 'tv_n3_period_time'", TextView.class);
        activity.tv_rem_period_time = Utils.findRequiredViewAsType(view, R.id.tv_rem_period_time, "field 'tv_rem_period_time'", TextView.class);
        // 睡眠数据状态
        activity.tv_sleep_start_time_status = Utils.findRequiredViewAsType(view, R.id.tv_sleep_start_time_status, "field 'tv_sleep_start_time_status'", TextView.class);
        activity.tv_get_up_sleep_time_status = Utils.findRequiredViewAsType(view, R.id.tv_get_up_sleep_time_status, "field 'tv_get_up_sleep_time_status'", TextView.class);
        activity.tv_sleep_scores_status = Utils.findRequiredViewAsType(view, R.id.tv_sleep_scores_status, "field 'tv_sleep_scores_status'", TextView.class);
        activity.tv_sleep_maintenance_rate_status = Utils.findRequiredViewAsType(view, R.id.tv_sleep_maintenance_rate_status, "field 'tv_sleep_maintenance_rate_status'", TextView.class);
        activity.tv_sleep_efficiency_status = Utils.findRequiredViewAsType(view, R.id.tv_sleep_efficiency_status, "field 'tv_sleep_efficiency_status'", TextView.class);
        activity.tv_awaken_num_status = Utils.findRequiredViewAsType(view, R.id.tv_awaken_num_status, "field 'tv_awaken_num_status'", TextView.class);
        activity.tv_total_sleep_time_status = Utils.findRequiredViewAsType(view, R.id.tv_total_sleep_time_status, "field 'tv_total_sleep_time_status'", TextView.class);
        activity.tv_w_period_time_status = Utils.findRequiredViewAsType(view, R.id.tv_w_period_time_status, "field 'tv_w_period_time_status'", TextView.class);
        activity.tv_n1_period_time_status = Utils.findRequiredViewAsType(view, R.id.tv_n1_period_time_status, "field 'tv_n1_period_time_status'", TextView.class);
        activity.tv_n2_period_time_status = Utils.findRequiredViewAsType(view, R.id.tv_n2_period_time_status, "field 'tv_n2_period_time_status'", TextView.class);
        activity.tv_n3_period_time_status = Utils.findRequiredViewAsType(view, R.id.tv_n3_period_time_status, "field 'tv_n3_period_time_status'", TextView.class);
        activity.tv_rem_period_time_status = Utils.findRequiredViewAsType(view, R.id.tv_rem_period_time_status, "field 'tv_rem_period_time_status'", TextView.class);
        // 心率
        activity.tv_xlfq_hr_max = Utils.findRequiredViewAsType(view, R.id.tv_xlfq_hr_max, "field 'tv_xlfq_hr_max'", TextView.class);
        activity.tv_xlfq_hr_min = Utils.findRequiredViewAsType(view, R.id.tv_xlfq_hr_min, "field 'tv_xlfq_hr_min'", TextView.class);
        activity.tv_slfq_w_max = Utils.findRequiredViewAsType(view, R.id.tv_slfq_w_max, "field 'tv_slfq_w_max'", TextView.class);
        activity.tv_slfq_w_min = Utils.findRequiredViewAsType(view, R.id.tv_slfq_w_min, "field 'tv_slfq_w_min'", TextView.class);
        activity.tv_slfq_w_avg = Utils.findRequiredViewAsType(view, R.id.tv_slfq_w_avg, "field 'tv_slfq_w_avg'", TextView.class);
        activity.tv_slfq_n1_max = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n1_max, "field 'tv_slfq_n1_max'", TextView.class);
        activity.tv_slfq_n1_min = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n1_min, "field 'tv_slfq_n1_min'", TextView.class);
        activity.tv_slfq_n1_avg = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n1_avg, "field 'tv_slfq_n1_avg'", TextView.class);
        activity.tv_slfq_n2_max = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n2_max, "field 'tv_slfq_n2_max'", TextView.class);
        activity.tv_slfq_n2_min = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n2_min, "field 'tv_slfq_n2_min'", TextView.class);
        activity.tv_slfq_n2_avg = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n2_avg, "field 'tv_slfq_n2_avg'", TextView.class);
        activity.tv_slfq_n3_max = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n3_max, "field 'tv_slfq_n3_max'", TextView.class);
        activity.tv_slfq_n3_min = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n3_min, "field 'tv_slfq_n3_min'", TextView.class);
        activity.tv_slfq_n3_avg = Utils.findRequiredViewAsType(view, R.id.tv_slfq_n3_avg, "field 'tv_slfq_n3_avg'", TextView.class);
        activity.tv_slfq_rem_max = Utils.findRequiredViewAsType(view, R.id.tv_slfq_rem_max, "field 'tv_slfq_rem_max'", TextView.class);
        activity.tv_slfq_rem_min = Utils.findRequiredViewAsType(view, R.id.tv_slfq_rem_min, "field 'tv_slfq_rem_min'", TextView.class);
        activity.tv_slfq_rem_avg = Utils.findRequiredViewAsType(view, R.id.tv_slfq_rem_avg, "field 'tv_slfq_rem_avg'", TextView.class);
        activity.tv_xyfq_w_max = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_w_max, "field 'tv_xyfq_w_max'", TextView.class);
        activity.tv_xyfq_w_min = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_w_min, "field 'tv_xyfq_w_min'", TextView.class);
        activity.tv_xyfq_w_avg = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_w_avg, "field 'tv_xyfq_w_avg'", TextView.class);
        activity.tv_xyfq_n1_max = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n1_max, "field 'tv_xyfq_n1_max'", TextView.class);
        activity.tv_xyfq_n1_min = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n1_min, "field 'tv_xyfq_n1_min'", TextView.class);
        activity.tv_xyfq_n1_avg = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n1_avg, "field 'tv_xyfq_n1_avg'", TextView.class);
        activity.tv_xyfq_n2_max = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n2_max, "field 'tv_xyfq_n2_max'", TextView.class);
        activity.tv_xyfq_n2_min = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n2_min, "field 'tv_xyfq_n2_min'", TextView.class);
        activity.tv_xyfq_n2_avg = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n2_avg, "field 'tv_xyfq_n2_avg'", TextView.class);
        activity.tv_xyfq_n3_max = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n3_max, "field 'tv_xyfq_n3_max'", TextView.class);
        activity.tv_xyfq_n3_min = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n3_min, "field 'tv_xyfq_n3_min'", TextView.class);
        activity.tv_xyfq_n3_avg = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_n3_avg, "field 'tv_xyfq_n3_avg'", TextView.class);
        activity.tv_xyfq_rem_max = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_rem_max, "field 'tv_xyfq_rem_max'", TextView.class);
        activity.tv_xyfq_rem_min = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_rem_min, "field 'tv_xyfq_rem_min'", TextView.class);
        activity.tv_xyfq_rem_avg = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_rem_avg, "field 'tv_xyfq_rem_avg'", TextView.class);
        activity.tv_xyfq_ox_max = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_ox_max, "field 'tv_xyfq_ox_max'", TextView.class);
        activity.tv_xyfq_ox_min = Utils.findRequiredViewAsType(view, R.id.tv_xyfq_ox_min, "field 'tv_xyfq_ox_min'", TextView.class);
        // 体位分析
        activity.tv_supine_time = Utils.findRequiredViewAsType(view, R.id.tv_supine_time, "field 'tv_supine_time'", TextView.class);
        activity.tv_left_recumbent_time = Utils.findRequiredViewAsType(view, R.id.tv_left_recumbent_time, "field 'tv_left_recumbent_time'", TextView.class);
        activity.tv_right_recumbent_time = Utils.findRequiredViewAsType(view, R.id.tv_right_recumbent_time, "field 'tv_right_recumbent_time'", TextView.class);
        activity.tv_prostrate_time = Utils.findRequiredViewAsType(view, R.id.tv_prostrate_time, "field 'tv_prostrate_time'", TextView.class);
        activity.tv_straight_time = Utils.findRequiredViewAsType(view, R.id.tv_straight_time, "field 'tv_straight_time'", TextView.class);
        // The ewfq group repeats the five-stage max, min and avg pattern, with a _temp suffix on
        // every id. That gives fifteen fields here, each cleared again in unbind.
        activity.tv_ewfq_w_max_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_w_max_temp, "field 'tv_ewfq_w_max_temp'", TextView.class);
        activity.tv_ewfq_w_min_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_w_min_temp, "field 'tv_ewfq_w_min_temp'", TextView.class);
        activity.tv_ewfq_w_avg_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_w_avg_temp, "field 'tv_ewfq_w_avg_temp'", TextView.class);
        activity.tv_ewfq_n1_max_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n1_max_temp, "field 'tv_ewfq_n1_max_temp'", TextView.class);
        activity.tv_ewfq_n1_min_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n1_min_temp, "field 'tv_ewfq_n1_min_temp'", TextView.class);
        activity.tv_ewfq_n1_avg_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n1_avg_temp, "field 'tv_ewfq_n1_avg_temp'", TextView.class);
        activity.tv_ewfq_n2_max_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n2_max_temp, "field 'tv_ewfq_n2_max_temp'", TextView.class);
        activity.tv_ewfq_n2_min_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n2_min_temp, "field 'tv_ewfq_n2_min_temp'", TextView.class);
        activity.tv_ewfq_n2_avg_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n2_avg_temp, "field 'tv_ewfq_n2_avg_temp'", TextView.class);
        activity.tv_ewfq_n3_max_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n3_max_temp, "field 'tv_ewfq_n3_max_temp'", TextView.class);
        activity.tv_ewfq_n3_min_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n3_min_temp, "field 'tv_ewfq_n3_min_temp'", TextView.class);
        activity.tv_ewfq_n3_avg_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_n3_avg_temp, "field 'tv_ewfq_n3_avg_temp'", TextView.class);
        activity.tv_ewfq_rem_max_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_rem_max_temp, "field 'tv_ewfq_rem_max_temp'", TextView.class);
        activity.tv_ewfq_rem_min_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_rem_min_temp, "field 'tv_ewfq_rem_min_temp'", TextView.class);
        activity.tv_ewfq_rem_avg_temp = Utils.findRequiredViewAsType(view, R.id.tv_ewfq_rem_avg_temp, "field 'tv_ewfq_rem_avg_temp'", TextView.class);
        // 体温
        activity.tv_global_temp_max = Utils.findRequiredViewAsType(view, R.id.tv_global_temp_max, "field 'tv_global_temp_max'", TextView.class);
        activity.tv_global_temp_min = Utils.findRequiredViewAsType(view, R.id.tv_global_temp_min, "field 'tv_global_temp_min'", TextView.class);
        // 图表
        activity.smfqBarChart = Utils.findRequiredViewAsType(view, R.id.smfqBarChart, "field 'smfqBarChart'", BarChart.class);
        activity.xyLineChart = Utils.findRequiredViewAsType(view, R.id.xyLineChart, "field 'xyLineChart'", LineChart.class);
        activity.xlfqLineChart = Utils.findRequiredViewAsType(view, R.id.xlfqLineChart, "field 'xlfqLineChart'", LineChart.class);
        activity.twfqBarChart = Utils.findRequiredViewAsType(view, R.id.twfqBarChart, "field 'twfqBarChart'", BarChart.class);
        activity.ewfqLineChart = Utils.findRequiredViewAsType(view, R.id.ewfqLineChart, "field 'ewfqLineChart'", LineChart.class);
        // 返回上一页
        view = Utils.findRequiredView(view, R.id.activity_history_detail_fl_back, "method 'onClick'");
        // Kept so that unbind can remove the listener set on the next line.
        backView = view;
        // The listener is built with the activity, so this view holds a path to the activity until
        // unbind clears the listener.
        view.setOnClickListener(new BackClickListener(activity));
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the method keep clearing the activity's fields after the object's
        // own reference has been nulled just below.
        HistoryDetailActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the reference before clearing anything means a repeated call fails at the check
        // above instead of nulling fields twice.
        this.activity = null;
        // 标题
        activity.mHistoryDetailTitle = null;
        activity.mHistoryDetailSubtitle = null;
        // 基本信息
        activity.mHistoryDetailNikename = null;
        activity.mHistoryDetailSex = null;
        activity.mHistoryDetailAge = null;
        activity.mHistoryDetailHeight = null;
        activity.mHistoryDetailWeight = null;
        activity.mHistoryDetailAddress = null;
        activity.mHistoryDetailContentSheepIndex = null;
        activity.mHistoryDetailContentSuggestion = null;
        // 睡眠分析
        activity.tv_total_sleep_time = null;
        activity.tv_total_status = null;
        activity.mHistoryDetailTime = null;
        // 睡眠数据
        activity.iv_sleep_remark = null;
        activity.tvSleepStartTime = null;
        activity.tv_get_up_sleep_time = null;
        activity.tv_sleep_scores = null;
        activity.tv_sleep_maintenance_rate = null;
        activity.tv_sleep_efficiency = null;
        activity.tv_awaken_num = null;
        activity.tv_total_sleep_time2 = null;
        activity.tv_w_period_time = null;
        activity.tv_n1_period_time = null;
        activity.tv_n2_period_time = null;
        activity.tv_n3_period_time = null;
        activity.tv_rem_period_time = null;
        // 睡眠数据状态
        activity.tv_sleep_start_time_status = null;
        activity.tv_get_up_sleep_time_status = null;
        activity.tv_sleep_scores_status = null;
        activity.tv_sleep_maintenance_rate_status = null;
        activity.tv_sleep_efficiency_status = null;
        activity.tv_awaken_num_status = null;
        activity.tv_total_sleep_time_status = null;
        activity.tv_w_period_time_status = null;
        activity.tv_n1_period_time_status = null;
        activity.tv_n2_period_time_status = null;
        activity.tv_n3_period_time_status = null;
        activity.tv_rem_period_time_status = null;
        // 心率
        activity.tv_xlfq_hr_max = null;
        activity.tv_xlfq_hr_min = null;
        activity.tv_slfq_w_max = null;
        activity.tv_slfq_w_min = null;
        activity.tv_slfq_w_avg = null;
        activity.tv_slfq_n1_max = null;
        activity.tv_slfq_n1_min = null;
        activity.tv_slfq_n1_avg = null;
        activity.tv_slfq_n2_max = null;
        activity.tv_slfq_n2_min = null;
        activity.tv_slfq_n2_avg = null;
        activity.tv_slfq_n3_max = null;
        activity.tv_slfq_n3_min = null;
        activity.tv_slfq_n3_avg = null;
        activity.tv_slfq_rem_max = null;
        activity.tv_slfq_rem_min = null;
        activity.tv_slfq_rem_avg = null;
        activity.tv_xyfq_w_max = null;
        activity.tv_xyfq_w_min = null;
        activity.tv_xyfq_w_avg = null;
        activity.tv_xyfq_n1_max = null;
        activity.tv_xyfq_n1_min = null;
        activity.tv_xyfq_n1_avg = null;
        activity.tv_xyfq_n2_max = null;
        activity.tv_xyfq_n2_min = null;
        activity.tv_xyfq_n2_avg = null;
        activity.tv_xyfq_n3_max = null;
        activity.tv_xyfq_n3_min = null;
        activity.tv_xyfq_n3_avg = null;
        activity.tv_xyfq_rem_max = null;
        activity.tv_xyfq_rem_min = null;
        activity.tv_xyfq_rem_avg = null;
        activity.tv_xyfq_ox_max = null;
        activity.tv_xyfq_ox_min = null;
        // 体位分析
        activity.tv_supine_time = null;
        activity.tv_left_recumbent_time = null;
        activity.tv_right_recumbent_time = null;
        activity.tv_prostrate_time = null;
        activity.tv_straight_time = null;
        activity.tv_ewfq_w_max_temp = null;
        activity.tv_ewfq_w_min_temp = null;
        activity.tv_ewfq_w_avg_temp = null;
        activity.tv_ewfq_n1_max_temp = null;
        activity.tv_ewfq_n1_min_temp = null;
        activity.tv_ewfq_n1_avg_temp = null;
        activity.tv_ewfq_n2_max_temp = null;
        activity.tv_ewfq_n2_min_temp = null;
        activity.tv_ewfq_n2_avg_temp = null;
        activity.tv_ewfq_n3_max_temp = null;
        activity.tv_ewfq_n3_min_temp = null;
        activity.tv_ewfq_n3_avg_temp = null;
        activity.tv_ewfq_rem_max_temp = null;
        activity.tv_ewfq_rem_min_temp = null;
        activity.tv_ewfq_rem_avg_temp = null;
        // 体温
        activity.tv_global_temp_max = null;
        activity.tv_global_temp_min = null;
        // 图表
        activity.smfqBarChart = null;
        activity.xyLineChart = null;
        activity.xlfqLineChart = null;
        activity.twfqBarChart = null;
        activity.ewfqLineChart = null;
        // 返回上一页
        backView.setOnClickListener(null);
        // Once this is null, the binding holds no view references at all, and the object cannot be
        // reused.
        backView = null;
    }
}
