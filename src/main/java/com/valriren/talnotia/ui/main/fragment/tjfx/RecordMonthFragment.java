/*
 * Shows one month of sleep analysis: a line chart of stage data, three circular gauges for average
 * score, average sleep time and total sleep time with its rate, and a coloured quality label. The
 * presenter is queried with the stored token and queryMonth, either from lazyLoad or from a
 * month-selection event. It answers through onGetMonthAnalysisResult or
 * onGetMonthAnalysisResultFailed. A result without chart data is handled as a failure, which hides
 * the chart, shows the no-data text and resets every gauge and label to asterisk placeholders. A
 * month selection updates queryMonth and selectedMonthDate together and passes the display form to
 * the hosting report activity.
 */
package com.valriren.talnotia.ui.main.fragment.tjfx;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.talnotia.R;
import com.valriren.talnotia.bean.MonthByStagesRecord;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.widget.SACircleProgressBar1;
import com.valriren.talnotia.widget.SACircleProgressBar2;
import com.valriren.talnotia.widget.SACircleProgressBar3;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import app.chart.MonthStageChart;
import app.contract.MonthAnalysisView;
import presenter.MonthAnalysisPresenter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The annotated view fields are public because the generated binding class assigns them directly.
 */
public class RecordMonthFragment extends BaseMVPFragment<MonthAnalysisPresenter> implements MonthAnalysisView {

    @BindView(R.id.recordMonthLineChart)
    public LineChart recordMonthLineChart;
    /**
     * 睡眠质量评估
     * 进度条3（一个月内的评分）
     */
    @BindView(R.id.record_month_quality_result)
    public TextView record_month_quality_result;
    @BindView(R.id.record_month_circle_progress_3)
    public SACircleProgressBar3 record_month_circle_progress_3;
    @BindView(R.id.record_month_score_3)
    public TextView record_month_score_3;
    /**
     * 进度条2（月平均睡眠时长）
     */
    @BindView(R.id.record_month_circle_progress_2)
    public SACircleProgressBar2 record_month_circle_progress_2;
    @BindView(R.id.tv_record_month_sleep_time_2)
    public TextView tv_record_month_sleep_time_2;
    /**
     * 进度条1（月睡眠时长及占比）
     */
    @BindView(R.id.record_month_circle_progress_1)
    public SACircleProgressBar1 record_month_circle_progress_1;
    @BindView(R.id.tv_record_month_sleep_time_1)
    public TextView tv_record_month_sleep_time_1;
    @BindView(R.id.tv_record_month_sleep_percent_time_1)
    public TextView tv_record_month_sleep_percent_time_1;


    /**
     * These two fields hold the same month in two forms and start at the current month:
     * selectedMonthDate is the display text sent to the activity, and queryMonth, in
     * year-dash-month form, is the request parameter.
     */
    public String selectedMonthDate = new SimpleDateFormat("yyyy年MM月").format(new Date()); // 选择的日期
    public String queryMonth = new SimpleDateFormat("yyyy-MM").format(new Date()); // 查询的日期

    public SleepReportActivity reportActivity;

    @BindView(R.id.recordMonthNoData)
    public TextView noDataTv;

    /**
     * Sets the number runs in a duration or score string to size1 and the unit characters to
     * size2, both in dp; the text must contain 分, and any 时 must come before it.
     */
    public final void setTextWithSizedSpans(TextView textView, String str,int size1 , int size2) {
        int hourIndex = str.indexOf("时");
        int minuteIndex = str.indexOf("分");
        int[][] ranges;
        // Without 时 there are two ranges: for "85分", minuteIndex is 2, so "85" gets size1 and "分"
        // gets size2.
        if (hourIndex == -1) {
            ranges = new int[][]{{0, minuteIndex}, {minuteIndex, minuteIndex + 1}};
        } else {
            // For "7时30分", hourIndex is 1 and minuteIndex is 4, giving ranges 0-1, 1-2, 2-4 and
            // 4-5.
            ranges = new int[][]{{0, hourIndex}, {hourIndex, hourIndex + 1}, {hourIndex + 1, minuteIndex}, {minuteIndex, minuteIndex + 1}};
        }

        SpannableString spannableString = new SpannableString(str);
        for (int i = 0; i < ranges.length; i++) {
            // Even-indexed ranges are the digits and odd-indexed ranges are the unit characters.
            if (i % 2 == 0) {
                spannableString.setSpan(new AbsoluteSizeSpan(size1, true), ranges[i][0], ranges[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                spannableString.setSpan(new AbsoluteSizeSpan(size2, true), ranges[i][0], ranges[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        textView.setText(spannableString);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_record_month;
    }

    @Override
    public void createPresenter() {
        mPresenter = new MonthAnalysisPresenter();
    }

    public String getSelectedMonthDate() {
        return selectedMonthDate;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void initView() {
        recordMonthLineChart.setNoDataText("暂无数据");
        // Both month fields are reset here, so a rebuilt view starts again at the current month
        // rather than an earlier selection.
        queryMonth = new SimpleDateFormat("yyyy-MM").format(new Date());
        selectedMonthDate = new SimpleDateFormat("yyyy年MM月").format(new Date());
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void lazyLoad() {
        // The token is read from shared preferences on every load, so a changed login takes effect
        // on the next reload.
        mPresenter.getMonthAnalysisResult(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), queryMonth);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The hosting activity must be a SleepReportActivity; any other host makes this cast throw
        // ClassCastException.
        reportActivity = (SleepReportActivity) requireActivity();
    }

    @Override
    public void onGetMonthAnalysisResult(MonthByStagesRecord obj) {
        // Chart data decides whether the whole result counts; without it, the failure path runs
        // with an empty message.
        if (obj.getChartData() != null) {
            recordMonthLineChart.setVisibility(View.VISIBLE);
            noDataTv.setVisibility(View.GONE);
            MonthStageChart weekStageChart = new MonthStageChart(mContext, recordMonthLineChart);
            weekStageChart.initXY(obj.getChartData());

            String quality = obj.getSleepQualityValuation();
            if (!TextUtils.isEmpty(quality)) {
                record_month_quality_result.setText(quality);
                // Each known quality label gets its own colour; an unknown non-empty label is
                // shown but keeps whatever colour the view last had.
                if (quality.equals("极好")) {
                    record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_jih));
                } else if (quality.equals("良好")) {
                    record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_lh));
                } else if (quality.equals("较好")) {
                    record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_jiaoh));
                } else if (quality.equals("一般")) {
                    record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_yiban));
                } else if (quality.equals("较差")) {
                    record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_jiaoc));
                }
            } else {
                record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.colorSecondary));
                record_month_quality_result.setText("**");
            }

            float process;
            int process2;
            // The score must parse as a number; "85" sets the gauge to 85 and the label to "85分".
            if (!TextUtils.isEmpty(obj.getMonthAverageScores())) {
                process = Float.parseFloat(obj.getMonthAverageScores());
                int process3 = (int) (process / 100 * 100);
                record_month_circle_progress_3.setProgress(process3);
                setTextWithSizedSpans(record_month_score_3, obj.getMonthAverageScores() + "分", 20, 10);
            } else {
                record_month_circle_progress_3.setProgress(0);
                record_month_score_3.setText("**分");
            }

            // The raw sleep time drives the gauge and the formatted string feeds the sized-span
            // label, so both must be present.
            if (!TextUtils.isEmpty(obj.getMonthAverageSleepTime()) && !TextUtils.isEmpty(obj.getMonthAverageSleepTime_format())) {
                process = Float.parseFloat(obj.getMonthAverageSleepTime());
                process2 = (int) (process / 100 * 100);
                record_month_circle_progress_2.setProgress(process2);
                setTextWithSizedSpans(tv_record_month_sleep_time_2, obj.getMonthAverageSleepTime_format(), 17, 10);
            } else {
                record_month_circle_progress_2.setProgress(0);
                tv_record_month_sleep_time_2.setText("**分");
            }
            if (!TextUtils.isEmpty(obj.getMonthSleepTime_format()) && !TextUtils.isEmpty(obj.getRate())) {
                if (obj.getRate().contains("%")) {
                    // The percent sign is stripped before parsing, so "87.5%" gives 87.5 and a
                    // gauge value of 87 after the int cast.
                    process = Float.parseFloat(obj.getRate().replace("%", ""));
                    process2 = (int) (process / 100 * 100);
                    record_month_circle_progress_1.setProgress(process2);
                    String rate = obj.getRate();
                    if (rate != null && rate.endsWith("%")) {
                        try {
                            // The rate is shown again with exactly one decimal in the default
                            // locale, so "90%" becomes "90.0%"; if parsing fails, the original
                            // text stays.
                            double value = Double.parseDouble(rate.substring(0, rate.length() - 1));
                            NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.getDefault());
                            percentFormat.setMaximumFractionDigits(1);
                            percentFormat.setMinimumFractionDigits(1);
                            rate = percentFormat.format(value / 100.0);
                        } catch (Exception e) {
                            // 格式化失败时保留原始文本
                        }
                    }
                    tv_record_month_sleep_percent_time_1.setText(rate);
                } else {
                    // A rate without a percent sign is shown as received, and its gauge stays at
                    // zero.
                    record_month_circle_progress_1.setProgress(0);
                    tv_record_month_sleep_percent_time_1.setText(obj.getRate());
                }
                setTextWithSizedSpans(tv_record_month_sleep_time_1, obj.getMonthSleepTime_format(), 14, 9);
            } else {
                record_month_circle_progress_1.setProgress(0);
                tv_record_month_sleep_time_1.setText("**分");
                tv_record_month_sleep_percent_time_1.setText("**%");
            }
        } else {
            onGetMonthAnalysisResultFailed("");
        }
    }

    @Override
    public void onGetMonthAnalysisResultFailed(String msg) {
        // Every widget that the success path fills is reset here, so no data from an earlier month
        // stays on screen.
        recordMonthLineChart.setVisibility(View.GONE);
        noDataTv.setVisibility(View.VISIBLE);
        record_month_circle_progress_3.setProgress(0);
        record_month_score_3.setText("**分");
        record_month_circle_progress_2.setProgress(0);
        tv_record_month_sleep_time_2.setText("**分");
        record_month_circle_progress_1.setProgress(0);
        tv_record_month_sleep_time_1.setText("**分");
        tv_record_month_sleep_percent_time_1.setText("**%");
        record_month_quality_result.setTextColor(mContext.getResources().getColor(R.color.colorSecondary));
        record_month_quality_result.setText("**");
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        String eventType = messageEvent.getEventType();
        switch (eventType) {
            // A notification reloads the current queryMonth; a month selection replaces it first.
            case "SMJC_NOTIFICATION":
                // 收到通知后重新加载
                lazyLoad();
                break;
            case "EVENT_KEY_MONTH_DATE_SELECTED":
                // 月份日期选择的监听
                Date date = (Date) messageEvent.getEventData();
                queryMonth = new SimpleDateFormat("yyyy-MM").format(date);
                selectedMonthDate = new SimpleDateFormat("yyyy年MM月").format(date);
                // The activity is only updated while it is still alive, so a late event after
                // teardown does not touch it.
                if (reportActivity != null && !reportActivity.isDestroyed() && !reportActivity.isFinishing()) {
                    reportActivity.updateReportDuration(selectedMonthDate);
                }
                mPresenter.getMonthAnalysisResult(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), queryMonth);
                break;
        }
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The loading dialog is hidden on pause so it does not stay up when the fragment leaves
        // the screen.
        hideLoadingDialog();
    }
}
