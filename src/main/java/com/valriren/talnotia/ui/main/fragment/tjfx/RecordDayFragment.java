/*
 * Shows one recorded night as a report screen, filling bound text views and five charts from a
 * single DayByStagesRecord fetched by DayAnalysisPresenter. lazyLoad reads a token from
 * SharedPreferences and asks the presenter for the record, and the result comes back through
 * onGetDayRecordSucess, or onGetDayRecordError on failure. The success path first passes four
 * report times to the hosting SleepReportActivity, captured in onAttach. It then maps remark codes
 * to coloured status labels, copies formatted values, and hands comma-separated 30-second series
 * to chart helper classes. initView gives every chart a placeholder text for the time before data
 * arrives. An event-bus message of type "SMJC_NOTIFICATION" repeats the whole load.
 */
package com.valriren.talnotia.ui.main.fragment.tjfx;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.ui.main.SleepReportActivity;

import presenter.DayAnalysisPresenter;

import app.contract.DayRecordView;

import app.chart.BloodOxygenChartHelper;
import app.chart.BodyTempChart;
import app.chart.HeartRateChart;
import app.chart.PostureChartHelper;
import app.chart.SleepStageChartHelper;

/**
 * 日监测
 */
public class RecordDayFragment extends BaseMVPFragment<DayAnalysisPresenter> implements DayRecordView {

    /*睡眠评分概述*/
    @BindView(R.id.tv_sleep_start_time)//入睡时间
    public TextView tvSleepStartTime;
    /**
     * Each "_status" view in this card gets its text and background in onGetDayRecordSucess from a
     * remark code: "0", "1", "2", or anything else including null or empty.
     */
    @BindView(R.id.tv_sleep_start_time_status)//入睡时间状态
    public TextView tv_sleep_start_time_status;

    @BindView(R.id.tv_get_up_sleep_time)//睡醒时间
    public TextView tv_get_up_sleep_time;
    @BindView(R.id.tv_get_up_sleep_time_status)//睡醒时间状态
    public TextView tv_get_up_sleep_time_status;

    @BindView(R.id.tv_sleep_scores)//睡眠评分
    public TextView tv_sleep_scores;
    /**
     * Unlike the other status views, this one shows a green background for both code "0" and code
     * "2", and orange only for "1" and unknown codes.
     */
    @BindView(R.id.tv_sleep_scores_status)
    public TextView tv_sleep_scores_status;//睡眠评分状态

    /**
     * The value views in this card are only overwritten when their source string is non-empty, so
     * an empty field leaves whatever text the view already held.
     */
    @BindView(R.id.tv_sleep_maintenance_rate)//睡眠维持率
    public TextView tv_sleep_maintenance_rate;
    @BindView(R.id.tv_sleep_maintenance_rate_status)//睡眠维持率状态
    public TextView tv_sleep_maintenance_rate_status;

    @BindView(R.id.tv_sleep_efficiency)//睡眠效率
    public TextView tv_sleep_efficiency;
    @BindView(R.id.tv_sleep_efficiency_status)//睡眠效率状态
    public TextView tv_sleep_efficiency_status;

    @BindView(R.id.tv_awaken_num)//醒来次数
    public TextView tv_awaken_num;
    @BindView(R.id.tv_awaken_num_status)//醒来次数状态
    public TextView tv_awaken_num_status;

    /*睡眠时长分析*/
    @BindView(R.id.tv_total_sleep_time)//总睡眠时间
    public TextView tv_total_sleep_time;
    /**
     * Filled from the formatted total-sleep string, while the check before it tests the raw
     * total-sleep value.
     */
    @BindView(R.id.tv_total_sleep_time_status)
    public TextView tv_total_sleep_time_status;//总睡眠时间状态

    /**
     * The stage duration views in this card show the server's preformatted "_format" strings
     * unchanged, with no unit appended here.
     */
    @BindView(R.id.tv_w_period_time)//清醒时长时间
    public TextView tv_w_period_time;
    @BindView(R.id.tv_w_period_time_status)
    public TextView tv_w_period_time_status;//清醒时长时间状态

    @BindView(R.id.tv_n1_period_time)//浅睡眠N1时间
    public TextView tv_n1_period_time;
    @BindView(R.id.tv_n1_period_time_status)
    public TextView tv_n1_period_time_status;//浅睡眠N1时间状态

    @BindView(R.id.tv_n2_period_time)//浅睡眠N2时间
    public TextView tv_n2_period_time;
    @BindView(R.id.tv_n2_period_time_status)
    public TextView tv_n2_period_time_status;//浅睡眠N2时间状态

    /**
     * The status beside this view uses the label "偏长" for code "2", as does the N2 status, where
     * the W, N1, REM and total-sleep statuses use "偏多".
     */
    @BindView(R.id.tv_n3_period_time)//中睡眠N3时间
    public TextView tv_n3_period_time;
    @BindView(R.id.tv_n3_period_time_status)
    public TextView tv_n3_period_time_status;//中睡眠N3时间状态

    @BindView(R.id.tv_rem_period_time)//快速眼动REM时间
    public TextView tv_rem_period_time;
    @BindView(R.id.tv_rem_period_time_status)
    public TextView tv_rem_period_time_status;//快速眼动REM时间状态

    /*睡眠质量结构分布*/
    @BindView(R.id.smfqBarChart)
    public BarChart smfqBarChart;

    /*心率分析*/
    @BindView(R.id.tv_xlfq_hr_max)//睡眠时最高心率
    public TextView tv_xlfq_hr_max;
    /**
     * The max and min views get a full-width colon and a space in front of the value, and they are
     * set only as a pair, when both values are non-empty.
     */
    @BindView(R.id.tv_xlfq_hr_min)//睡眠时最低心率
    public TextView tv_xlfq_hr_min;
    /**
     * Drawn by HeartRateChart from the global 30-second heart-rate series. It shows the "暂无数据"
     * placeholder until that series arrives.
     */
    @BindView(R.id.xlfqLineChart)
    public LineChart xlfqLineChart;

    /*心率区间分布*/
    @BindView(R.id.tv_slfq_w_max)//W期间最高心率
    public TextView tv_slfq_w_max;
    /**
     * In every per-stage triple in this file, index 0 goes to the max view, index 1 to the min
     * view and index 2 to the avg view. A stage string that does not split into exactly three
     * parts leaves all three views unchanged.
     */
    @BindView(R.id.tv_slfq_w_min)//W期间最低心率
    public TextView tv_slfq_w_min;
    /**
     * The per-stage heart-rate views are only filled inside the heart-chart block, so they stay
     * unchanged whenever the global 30-second heart series or the start and end times are empty.
     */
    @BindView(R.id.tv_slfq_w_avg)//W期间平均心率
    public TextView tv_slfq_w_avg;

    @BindView(R.id.tv_slfq_n1_max)//N1期间最高心率
    public TextView tv_slfq_n1_max;
    @BindView(R.id.tv_slfq_n1_min)//N1期间最低心率
    public TextView tv_slfq_n1_min;
    @BindView(R.id.tv_slfq_n1_avg)//N1期间平均心率
    public TextView tv_slfq_n1_avg;

    @BindView(R.id.tv_slfq_n2_max)//N2期间最高心率
    public TextView tv_slfq_n2_max;
    @BindView(R.id.tv_slfq_n2_min)//N2期间最低心率
    public TextView tv_slfq_n2_min;
    @BindView(R.id.tv_slfq_n2_avg)//N2期间平均心率
    public TextView tv_slfq_n2_avg;

    @BindView(R.id.tv_slfq_n3_max)//N3期间最高心率
    public TextView tv_slfq_n3_max;
    @BindView(R.id.tv_slfq_n3_min)//N3期间最低心率
    public TextView tv_slfq_n3_min;
    @BindView(R.id.tv_slfq_n3_avg)//N3期间平均心率
    public TextView tv_slfq_n3_avg;

    @BindView(R.id.tv_slfq_rem_max)//REM期间最高心率
    public TextView tv_slfq_rem_max;
    @BindView(R.id.tv_slfq_rem_min)//REM期间最低心率
    public TextView tv_slfq_rem_min;
    @BindView(R.id.tv_slfq_rem_avg)//REM期间平均心率
    public TextView tv_slfq_rem_avg;

    /*血氧分析*/
    @BindView(R.id.tv_xyfq_ox_max)//睡眠时最高血氧
    public TextView tv_xyfq_ox_max;
    /**
     * Unlike the max view above, the minimum oxygen value is shown as received, with no upper
     * limit applied.
     */
    @BindView(R.id.tv_xyfq_ox_min)//睡眠时最低血氧
    public TextView tv_xyfq_ox_min;
    /**
     * Drawn by BloodOxygenChartHelper from the global 30-second oxygen series, taking the start
     * and end times as its range.
     */
    @BindView(R.id.xyLineChart)
    public LineChart xyLineChart;

    /*血氧区间分布*/
    @BindView(R.id.tv_xyfq_w_max)//W期间最高血氧
    public TextView tv_xyfq_w_max;
    @BindView(R.id.tv_xyfq_w_min)//W期间最低血氧
    public TextView tv_xyfq_w_min;
    /**
     * The per-stage oxygen views are only filled inside the oxygen-chart block, so they also
     * depend on the global 30-second oxygen series being non-empty.
     */
    @BindView(R.id.tv_xyfq_w_avg)//W期间平均血氧
    public TextView tv_xyfq_w_avg;

    @BindView(R.id.tv_xyfq_n1_max)//N1期间最高血氧
    public TextView tv_xyfq_n1_max;
    @BindView(R.id.tv_xyfq_n1_min)//N1期间最低血氧
    public TextView tv_xyfq_n1_min;
    @BindView(R.id.tv_xyfq_n1_avg)//N1期间平均血氧
    public TextView tv_xyfq_n1_avg;

    @BindView(R.id.tv_xyfq_n2_max)//N2期间最高血氧
    public TextView tv_xyfq_n2_max;
    @BindView(R.id.tv_xyfq_n2_min)//N2期间最低血氧
    public TextView tv_xyfq_n2_min;
    @BindView(R.id.tv_xyfq_n2_avg)//N2期间平均血氧
    public TextView tv_xyfq_n2_avg;

    @BindView(R.id.tv_xyfq_n3_max)//N3期间最高血氧
    public TextView tv_xyfq_n3_max;
    @BindView(R.id.tv_xyfq_n3_min)//N3期间最低血氧
    public TextView tv_xyfq_n3_min;
    @BindView(R.id.tv_xyfq_n3_avg)//N3期间平均血氧
    public TextView tv_xyfq_n3_avg;

    @BindView(R.id.tv_xyfq_rem_max)//REM期间最高血氧
    public TextView tv_xyfq_rem_max;
    @BindView(R.id.tv_xyfq_rem_min)//REM期间最低血氧
    public TextView tv_xyfq_rem_min;
    @BindView(R.id.tv_xyfq_rem_avg)//REM期间平均血氧
    public TextView tv_xyfq_rem_avg;

    /*体位分析*/
    @BindView(R.id.twfqBarChart)
    public BarChart twfqBarChart;

    /**
     * The five posture duration views are filled only inside the posture-chart block, each from
     * its own preformatted string, and only when that string is non-empty.
     */
    @BindView(R.id.tv_supine_time)//仰卧
    public TextView tv_supine_time;
    @BindView(R.id.tv_left_recumbent_time)//左侧卧
    public TextView tv_left_recumbent_time;
    @BindView(R.id.tv_right_recumbent_time)//右侧卧
    public TextView tv_right_recumbent_time;
    @BindView(R.id.tv_prostrate_time)//俯卧
    public TextView tv_prostrate_time;
    @BindView(R.id.tv_straight_time)//直立
    public TextView tv_straight_time;

    /*额温分析*/
    @BindView(R.id.ewfqLineChart)
    public LineChart ewfqLineChart;

    /**
     * Like the heart and oxygen summaries, the two temperature values are set together only when
     * both are non-empty, with a full-width colon and space prefix.
     */
    @BindView(R.id.tv_global_temp_max)//睡眠期间最高体温
    public TextView tv_global_temp_max;
    @BindView(R.id.tv_global_temp_min)//睡眠期间最低体温
    public TextView tv_global_temp_min;

    /**
     * The per-stage temperature views depend on the global 30-second temperature series, because
     * they are filled only inside the temperature-chart block.
     */
    @BindView(R.id.tv_ewfq_w_max_temp)//W期间最高体温
    public TextView tv_ewfq_w_max_temp;
    @BindView(R.id.tv_ewfq_w_min_temp)//W期间最低体温
    public TextView tv_ewfq_w_min_temp;
    @BindView(R.id.tv_ewfq_w_avg_temp)//W期间平均体温
    public TextView tv_ewfq_w_avg_temp;

    @BindView(R.id.tv_ewfq_n1_max_temp)//N1期间最高体温
    public TextView tv_ewfq_n1_max_temp;
    @BindView(R.id.tv_ewfq_n1_min_temp)//N1期间最低体温
    public TextView tv_ewfq_n1_min_temp;
    @BindView(R.id.tv_ewfq_n1_avg_temp)//N1期间平均体温
    public TextView tv_ewfq_n1_avg_temp;

    @BindView(R.id.tv_ewfq_n2_max_temp)//N2期间最高体温
    public TextView tv_ewfq_n2_max_temp;
    @BindView(R.id.tv_ewfq_n2_min_temp)//N2期间最低体温
    public TextView tv_ewfq_n2_min_temp;
    @BindView(R.id.tv_ewfq_n2_avg_temp)//N2期间平均体温
    public TextView tv_ewfq_n2_avg_temp;

    @BindView(R.id.tv_ewfq_n3_max_temp)//N3期间最高体温
    public TextView tv_ewfq_n3_max_temp;
    @BindView(R.id.tv_ewfq_n3_min_temp)//N3期间最低体温
    public TextView tv_ewfq_n3_min_temp;
    @BindView(R.id.tv_ewfq_n3_avg_temp)//N3期间平均体温
    public TextView tv_ewfq_n3_avg_temp;

    @BindView(R.id.tv_ewfq_rem_max_temp)//REM期间最高体温
    public TextView tv_ewfq_rem_max_temp;
    @BindView(R.id.tv_ewfq_rem_min_temp)//REM期间最低体温
    public TextView tv_ewfq_rem_min_temp;
    @BindView(R.id.tv_ewfq_rem_avg_temp)//REM期间平均体温
    public TextView tv_ewfq_rem_avg_temp;



    /**
     * Sets a two-size label: the first character is drawn at 7dp and the second at 12dp, and any
     * later characters keep the view's own size. For example "偏早" shows "偏" small and "早" large.
     * The string needs at least two characters, because setSpan with an end beyond the text length
     * throws IndexOutOfBoundsException. The first parameter is simply the target view, whatever
     * its name. Only the code "1" and "2" labels go through here, so "正常" and "未知" keep uniform
     * size.
     */
    public final void setStyledText(TextView tv_awaken_num_status, String s) {
        SpannableString ssHint = new SpannableString(s);
        AbsoluteSizeSpan aZero = new AbsoluteSizeSpan(7, true);//设置字体大小 true表示单位是dp
        // The range 0 to 1 covers only the first character. With the exclusive-exclusive flag,
        // text inserted exactly at either edge does not take on this size.
        ssHint.setSpan(aZero, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan aNonzero = new AbsoluteSizeSpan(12, true);
        // The range 1 to 2 covers exactly the second character, so the two spans never overlap.
        ssHint.setSpan(aNonzero, 1,2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The SpannableString is set directly so the sizes survive. A later plain setText on the
        // same view, as the "正常" and "未知" branches do, replaces the text and drops these sizes.
        tv_awaken_num_status.setText(ssHint);
    }

    /**
     * Set in onAttach and read in onGetDayRecordSucess to push report times up. It stays null if
     * this fragment has not been attached.
     */
    public SleepReportActivity sleepReportActivity;

    @Override
    public void createPresenter() {
        // Each call replaces mPresenter with a new DayAnalysisPresenter. lazyLoad calls
        // getDayRecord on this field, so it must already be assigned when lazyLoad runs.
        mPresenter = new DayAnalysisPresenter();
    }

    @Override
    public void initView() {
        // Each chart shows "暂无数据" until a helper gives it data. A chart whose input stays empty
        // keeps showing this text after a load.
        smfqBarChart.setNoDataText("暂无数据");
        xyLineChart.setNoDataText("暂无数据");
        xlfqLineChart.setNoDataText("暂无数据");
        twfqBarChart.setNoDataText("暂无数据");
        ewfqLineChart.setNoDataText("暂无数据");
    }

    @Override
    public void lazyLoad() {
        // Requests the record with the token stored under "SP_KEY_TOKEN". The answer comes back
        // asynchronously or synchronously through onGetDayRecordSucess or onGetDayRecordError,
        // depending on the presenter. onMessageEvent calls this too, so every refresh takes the
        // same path.
        mPresenter.getDayRecord(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
    }

    @Override
    public int getLayoutResID() {
        // The layout returned here must contain every id used by the @BindView fields above.
        return R.layout.fragment_record_day;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // The cast throws ClassCastException unless the host is a SleepReportActivity, so this
        // fragment can only live in that activity. requireActivity succeeds here because
        // super.onAttach has already run.
        sleepReportActivity = (SleepReportActivity) requireActivity();
    }


    @Override
    public void onGetDayRecordSucess(DayByStagesRecord dayByStagesRecord) {
        // Logs the whole record object at error level under the tag "record" before any checks.
        LogUtils.e("record",dayByStagesRecord);
        // A null record changes nothing on screen, and views keep their earlier contents.
        if (dayByStagesRecord != null) {

            //更新报告基本信息
            if (dayByStagesRecord.getBasicInfo() != null) {

                // Skips the header update while the host activity is finishing or destroyed, so
                // updateReportTimes is only called on a live activity.
                if (sleepReportActivity != null && !sleepReportActivity.isDestroyed() && !sleepReportActivity.isFinishing()) {
                    DayByStagesRecord.BasicInfo basicInfo = dayByStagesRecord.getBasicInfo();

                    String recordTime = basicInfo.getRecordTime();
                    String startTime = basicInfo.getStartTime();
                    String totalRecordTime = basicInfo.getTotalRecordTime();
                    String endTime = basicInfo.getEndTime();

                    // A null or empty value becomes "--", so the activity always receives four
                    // non-empty strings. For example, an absent end time reaches it as "--".
                    if (recordTime == null || TextUtils.isEmpty(recordTime)) {
                        recordTime = "--";
                    }
                    if (startTime == null || TextUtils.isEmpty(startTime)) {
                        startTime = "--";
                    }
                    if (totalRecordTime == null || TextUtils.isEmpty(totalRecordTime)) {
                        totalRecordTime = "--";
                    }
                    if (endTime == null || TextUtils.isEmpty(endTime)) {
                        endTime = "--";
                    }
                    // The arguments go in this order: record time, start time, total record time,
                    // end time. Swapping them would misplace the header fields in the activity.
                    sleepReportActivity.updateReportTimes(recordTime, startTime, totalRecordTime, endTime);
                }

            }

            //更新各图表基本数据
            if (dayByStagesRecord.getOriginalData() != null) {

                // Six sections are read once from the original data here and reused below. Any of
                // them may be null, and the blocks below guard some of them before use.
                DayByStagesRecord.OriginalData.Basic_info mDayBasicInfo = dayByStagesRecord.getOriginalData().getBasic_info();
                DayByStagesRecord.OriginalData.SleepStageInfo mDaySleepStageInfo = dayByStagesRecord.getOriginalData().getSleep_stage_info();
                DayByStagesRecord.OriginalData.Heart_rate mDayHeartRate = dayByStagesRecord.getOriginalData().getHeart_rate();
                DayByStagesRecord.OriginalData.Blood_oxygen mDayBloodOxygen = dayByStagesRecord.getOriginalData().getBlood_oxygen();
                DayByStagesRecord.OriginalData.Position mDayPosition = dayByStagesRecord.getOriginalData().getPosition();
                DayByStagesRecord.OriginalData.Frontal_Temperature mDayFrontalTemperature = dayByStagesRecord.getOriginalData().getFrontal_temperature();

                // The sleep-stage chart is drawn only when basic info exists, both start and end
                // times are non-empty, and the global stage series is non-empty. Short-circuit
                // evaluation means the stage series is only read after the basic-info checks pass.
                if (!ObjectUtils.isEmpty(mDayBasicInfo)
                        && !TextUtils.isEmpty(mDayBasicInfo.getStart_time())
                        && !TextUtils.isEmpty(mDayBasicInfo.getEnd_time())
                        && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_sleep_stage())) {
                    String stage = mDaySleepStageInfo.getGlobal_sleep_stage();
                    // String.split drops trailing empty parts, so "0,1,1," gives three entries,
                    // while "0,,1" keeps an empty middle entry.
                    String[] array = stage.split(",");
                    String start_time = mDayBasicInfo.getStart_time();
                    String end_time = mDayBasicInfo.getEnd_time();
                    // The helper receives only the first and last time as a two-element range, not
                    // one timestamp per sample.
                    String[] timeArray = new String[]{start_time, end_time};
                    //睡眠质量结构分布
                    SleepStageChartHelper sleepStageChartHelper = new SleepStageChartHelper(mContext,smfqBarChart);
                    // initXY must run before addEntry on the same helper, because the axes are
                    // prepared from the same array before the entries are added.
                    sleepStageChartHelper.initXY(array);
                    sleepStageChartHelper.addEntry(array, timeArray);
                }

                // Sleep onset time is copied only when it is non-empty, so a missing value leaves
                // the view's earlier text.
                if (!ObjectUtils.isEmpty(mDayBasicInfo) && !TextUtils.isEmpty(mDayBasicInfo.getFall_asleep_time())) {
                    //入睡时间
                    tvSleepStartTime.setText(mDayBasicInfo.getFall_asleep_time());
                }
                // Everything from here to the matching brace reads mDayBasicInfo without further
                // null checks, because this single check covers the status labels and the numeric
                // values.
                if (mDayBasicInfo != null) {
                // Each remark block follows the same mapping: null, empty or an unlisted code
                // gives "未知" on orange, "0" gives "正常" on green, and "1" or "2" gives a two-size
                // label from setStyledText on orange.
                String sleep_start_time_status = mDayBasicInfo.getFallAsleepTime_remark();
                if (sleep_start_time_status == null || TextUtils.isEmpty(sleep_start_time_status)) {
                    tv_sleep_start_time_status.setText("未知");
                    tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    // Switching on a String compares with equals, so only the exact strings "0",
                    // "1" and "2" match. Values such as " 0" or "00" fall to default and show
                    // "未知".
                    switch (sleep_start_time_status) {
                        case "0"://正常
                            tv_sleep_start_time_status.setText("正常");
                            tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏早
                            setStyledText(tv_sleep_start_time_status, "偏早");
                            tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏晚
                            setStyledText(tv_sleep_start_time_status, "偏晚");
                            tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_sleep_start_time_status.setText("未知");
                            tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // Wake-up time remark: "1" shows "偏早" and "2" shows "偏晚", with the same colours as
                // the sleep onset status.
                String get_up_sleep_time_status = mDayBasicInfo.getGetUpSleepTime_remark();
                if (get_up_sleep_time_status == null || TextUtils.isEmpty(get_up_sleep_time_status)) {
                    tv_get_up_sleep_time_status.setText("未知");
                    tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (get_up_sleep_time_status) {
                        case "0"://正常
                            tv_get_up_sleep_time_status.setText("正常");
                            tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏早
                            setStyledText(tv_get_up_sleep_time_status, "偏早");
                            tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏晚
                            setStyledText(tv_get_up_sleep_time_status, "偏晚");
                            tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_get_up_sleep_time_status.setText("未知");
                            tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // The score remark inverts the colour rule: code "2" shows "优秀" on green, and code
                // "1" shows "较差" on orange.
                String sleep_scores_status = mDayBasicInfo.getSleepScores_remark();
                if (sleep_scores_status == null || TextUtils.isEmpty(sleep_scores_status)) {
                    tv_sleep_scores_status.setText("未知");
                    tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (sleep_scores_status) {
                        case "0"://正常
                            tv_sleep_scores_status.setText("正常");
                            tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://较差
                            setStyledText(tv_sleep_scores_status, "较差");
                            tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://优秀
                            setStyledText(tv_sleep_scores_status, "优秀");
                            tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        default:
                            tv_sleep_scores_status.setText("未知");
                            tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // Maintenance rate remark: "1" shows "偏低" and "2" shows "偏高", both on orange.
                String sleep_maintenance_rate_status = mDayBasicInfo.getSleepMaintenanceRate_remark();
                if (sleep_maintenance_rate_status == null || TextUtils.isEmpty(sleep_maintenance_rate_status)) {
                    tv_sleep_maintenance_rate_status.setText("未知");
                    tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (sleep_maintenance_rate_status) {
                        case "0"://正常
                            tv_sleep_maintenance_rate_status.setText("正常");
                            tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏低
                            setStyledText(tv_sleep_maintenance_rate_status, "偏低");
                            tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏高
                            setStyledText(tv_sleep_maintenance_rate_status, "偏高");
                            tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_sleep_maintenance_rate_status.setText("未知");
                            tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // Sleep efficiency remark uses the same low and high labels and colours as the
                // maintenance rate above.
                String sleep_efficiency_status = mDayBasicInfo.getSleepEfficiency_remark();
                if (sleep_efficiency_status == null || TextUtils.isEmpty(sleep_efficiency_status)) {
                    tv_sleep_efficiency_status.setText("未知");
                    tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (sleep_efficiency_status) {
                        case "0"://正常
                            tv_sleep_efficiency_status.setText("正常");
                            tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏低
                            setStyledText(tv_sleep_efficiency_status, "偏低");
                            tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏高
                            setStyledText(tv_sleep_efficiency_status, "偏高");
                            tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_sleep_efficiency_status.setText("未知");
                            tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // Awakening count remark: "1" shows "偏少" and "2" shows "偏多", both on orange.
                String awaken_num_status = mDayBasicInfo.getAwakenNum_remark();
                if (awaken_num_status == null || TextUtils.isEmpty(awaken_num_status)) {
                    tv_awaken_num_status.setText("未知");
                    tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (awaken_num_status) {
                        case "0"://正常
                            tv_awaken_num_status.setText("正常");
                            tv_awaken_num_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_awaken_num_status, "偏少");
                            tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏多
                            setStyledText(tv_awaken_num_status, "偏多");
                            tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_awaken_num_status.setText("未知");
                            tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // The wake-period remark uses the fewer and more labels, because these stage-time
                // remarks share one code scheme.
                String w_period_time_status = mDayBasicInfo.getW_period_time_remark();
                if (w_period_time_status == null || TextUtils.isEmpty(w_period_time_status)) {
                    tv_w_period_time_status.setText("未知");
                    tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (w_period_time_status) {
                        case "0"://正常
                            tv_w_period_time_status.setText("正常");
                            tv_w_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_w_period_time_status, "偏少");
                            tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏多
                            setStyledText(tv_w_period_time_status, "偏多");
                            tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_w_period_time_status.setText("未知");
                            tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // Total sleep time remark: "1" shows "偏少" and "2" shows "偏多".
                String total_sleep_time_status = mDayBasicInfo.getTotal_sleep_time_remark();
                if (total_sleep_time_status == null || TextUtils.isEmpty(total_sleep_time_status)) {
                    tv_total_sleep_time_status.setText("未知");
                    tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (total_sleep_time_status) {
                        case "0"://正常
                            tv_total_sleep_time_status.setText("正常");
                            tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_total_sleep_time_status, "偏少");
                            tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏多
                            setStyledText(tv_total_sleep_time_status, "偏多");
                            tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_total_sleep_time_status.setText("未知");
                            tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // N1 duration remark follows the same fewer and more labels as the total.
                String n1_period_time_status = mDayBasicInfo.getN1_period_time_remark();
                if (n1_period_time_status == null || TextUtils.isEmpty(n1_period_time_status)) {
                    tv_n1_period_time_status.setText("未知");
                    tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (n1_period_time_status) {
                        case "0"://正常
                            tv_n1_period_time_status.setText("正常");
                            tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_n1_period_time_status, "偏少");
                            tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏多
                            setStyledText(tv_n1_period_time_status, "偏多");
                            tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_n1_period_time_status.setText("未知");
                            tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // For N2, code "2" shows "偏长" rather than "偏多".
                String n2_period_time_status = mDayBasicInfo.getN2_period_time_remark();
                if (n2_period_time_status == null || TextUtils.isEmpty(n2_period_time_status)) {
                    tv_n2_period_time_status.setText("未知");
                    tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (n2_period_time_status) {
                        case "0"://正常
                            tv_n2_period_time_status.setText("正常");
                            tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_n2_period_time_status, "偏少");
                            tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏长
                            setStyledText(tv_n2_period_time_status, "偏长");
                            tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_n2_period_time_status.setText("未知");
                            tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // N3 matches N2: code "2" shows "偏长".
                String n3_period_time_status = mDayBasicInfo.getN3_period_time_remark();
                if (n3_period_time_status == null || TextUtils.isEmpty(n3_period_time_status)) {
                    tv_n3_period_time_status.setText("未知");
                    tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (n3_period_time_status) {
                        case "0"://正常
                            tv_n3_period_time_status.setText("正常");
                            tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_n3_period_time_status, "偏少");
                            tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏长
                            setStyledText(tv_n3_period_time_status, "偏长");
                            tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_n3_period_time_status.setText("未知");
                            tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }
                // REM goes back to "偏多" for code "2", like the W, N1 and total-sleep remarks.
                String rem_period_time_status = mDayBasicInfo.getRem_period_time_remark();
                if (rem_period_time_status == null || TextUtils.isEmpty(rem_period_time_status)) {
                    tv_rem_period_time_status.setText("未知");
                    tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                } else {
                    switch (rem_period_time_status) {
                        case "0"://正常
                            tv_rem_period_time_status.setText("正常");
                            tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                            break;
                        case "1"://偏少
                            setStyledText(tv_rem_period_time_status, "偏少");
                            tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        case "2"://偏多
                            setStyledText(tv_rem_period_time_status, "偏多");
                            tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                        default:
                            tv_rem_period_time_status.setText("未知");
                            tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                            break;
                    }
                }

                //醒来时间
                if (!TextUtils.isEmpty(mDayBasicInfo.getGet_up_sleep_time())) {
                    // Wake-up time is copied as received, with no unit or formatting added.
                    tv_get_up_sleep_time.setText(mDayBasicInfo.getGet_up_sleep_time());
                }
                //睡眠评分

                if (!TextUtils.isEmpty(mDayBasicInfo.getSleep_scores())) {
                    // Appends the score unit, so "85" is shown as "85分".
                    tv_sleep_scores.setText(mDayBasicInfo.getSleep_scores() + "分");
                }
                //睡眠维持率
                if (!TextUtils.isEmpty(mDayBasicInfo.getSleep_maintenance_rate())) {
                    // Appends a percent sign, so "92.5" is shown as "92.5%". The value is not
                    // parsed or rounded.
                    tv_sleep_maintenance_rate.setText(mDayBasicInfo.getSleep_maintenance_rate() + "%");
                }
                //睡眠效率
                if (!TextUtils.isEmpty(mDayBasicInfo.getSleep_efficiency())) {
                    tv_sleep_efficiency.setText(mDayBasicInfo.getSleep_efficiency() + "%");
                }
                //醒来次数
                if (!TextUtils.isEmpty(mDayBasicInfo.getAwaken_num())) {
                    // Appends the count unit, so "3" is shown as "3次".
                    tv_awaken_num.setText(mDayBasicInfo.getAwaken_num() + "次");
                }
                //总睡眠时间
                if (!TextUtils.isEmpty(mDayBasicInfo.getTotal_sleep_time())) {
                    // The check tests the raw total sleep time while the view shows the formatted
                    // one, so a non-empty raw value with an empty formatted value writes an empty
                    // text.
                    tv_total_sleep_time.setText(mDayBasicInfo.getTotal_sleep_time_format());
                }
                //清醒时长
                if (!TextUtils.isEmpty(mDayBasicInfo.getW_period_time_format())) {
                    // The stage durations from here on check and show the same formatted getter.
                    tv_w_period_time.setText(mDayBasicInfo.getW_period_time_format());
                }
                //浅睡N1时长
                if (!TextUtils.isEmpty(mDayBasicInfo.getN1_period_time_format())) {
                    tv_n1_period_time.setText(mDayBasicInfo.getN1_period_time_format());
                }
                //浅睡N2时长
                if (!TextUtils.isEmpty(mDayBasicInfo.getN2_period_time_format())) {
                    tv_n2_period_time.setText(mDayBasicInfo.getN2_period_time_format());
                }
                //中睡N3时长
                if (!TextUtils.isEmpty(mDayBasicInfo.getN3_period_time_format())) {
                    tv_n3_period_time.setText(mDayBasicInfo.getN3_period_time_format());
                }
                //快速眼动REM时长
                if (!TextUtils.isEmpty(mDayBasicInfo.getRem_period_time_format())) {
                    tv_rem_period_time.setText(mDayBasicInfo.getRem_period_time_format());
                }
                }

                //心率分析->心率曲线
                //睡眠时最大心率
                //睡眠时最小心率
                if (!TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_heart_max()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_heart_min())) {
                    // Both global heart values are read from the sleep-stage section, not from the
                    // heart-rate section used for the per-stage triples.
                    tv_xlfq_hr_max.setText("： "+mDaySleepStageInfo.getGlobal_heart_max());
                    tv_xlfq_hr_min.setText("： "+mDaySleepStageInfo.getGlobal_heart_min());
                }
                // The heart chart and the per-stage heart triples run only when basic info has
                // start and end times and the global 30-second heart series is non-empty.
                if (mDayBasicInfo != null && !TextUtils.isEmpty(mDayBasicInfo.getStart_time()) && !TextUtils.isEmpty(mDayBasicInfo.getEnd_time()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_heart_30s())) {
                    String heart_30s = mDaySleepStageInfo.getGlobal_heart_30s();
                    // Each comma-separated entry is one sample. For example "60,62,,61" gives four
                    // strings including an empty one, and parsing is left to HeartRateChart.
                    String[] heart_30s_array = heart_30s.split(",");
                    String start_time = mDayBasicInfo.getStart_time();
                    String end_time = mDayBasicInfo.getEnd_time();
                    String[] time_array = new String[]{start_time, end_time};

                    //心率曲线
                    HeartRateChart heartRateChart = new HeartRateChart(mContext,xlfqLineChart);
                    // The line-chart helpers take the time range and the samples in a single
                    // initXY call, unlike the bar-chart helpers, which need a separate addEntry.
                    heartRateChart.initXY(time_array, heart_30s_array);

                    if (!TextUtils.isEmpty(mDayHeartRate.getW_heartvalues())) {
                        String w_heartvalues = mDayHeartRate.getW_heartvalues();
                        String[] w_heartvalues_array = w_heartvalues.split(",");
                        // Exactly three parts are required. "72,55,63" fills max 72, min 55 and
                        // avg 63. "72,55" and "72,55," both give length 2 and are skipped, and
                        // "72,55,63,1" is skipped as well.
                        if (w_heartvalues_array.length == 3) {
                            tv_slfq_w_max.setText(w_heartvalues_array[0]);
                            tv_slfq_w_min.setText(w_heartvalues_array[1]);
                            tv_slfq_w_avg.setText(w_heartvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayHeartRate.getN1_heartvalues())) {
                        String n1_heartvalues = mDayHeartRate.getN1_heartvalues();
                        String[] n1_heartvalues_array = n1_heartvalues.split(",");
                        if (n1_heartvalues_array.length == 3) {
                            tv_slfq_n1_max.setText(n1_heartvalues_array[0]);
                            tv_slfq_n1_min.setText(n1_heartvalues_array[1]);
                            tv_slfq_n1_avg.setText(n1_heartvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayHeartRate.getN2_heartvalues())) {
                        String n2_heartvalues = mDayHeartRate.getN2_heartvalues();
                        String[] n2_heartvalues_array = n2_heartvalues.split(",");
                        if (n2_heartvalues_array.length == 3) {
                            tv_slfq_n2_max.setText(n2_heartvalues_array[0]);
                            tv_slfq_n2_min.setText(n2_heartvalues_array[1]);
                            tv_slfq_n2_avg.setText(n2_heartvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayHeartRate.getN3_heartvalues())) {
                        String n3_heartvalues = mDayHeartRate.getN3_heartvalues();
                        String[] n3_heartvalues_array = n3_heartvalues.split(",");
                        if (n3_heartvalues_array.length == 3) {
                            tv_slfq_n3_max.setText(n3_heartvalues_array[0]);
                            tv_slfq_n3_min.setText(n3_heartvalues_array[1]);
                            tv_slfq_n3_avg.setText(n3_heartvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayHeartRate.getRem_heartvalues())) {
                        String rem_heartvalues = mDayHeartRate.getRem_heartvalues();
                        String[] rem_heartvalues_array = rem_heartvalues.split(",");
                        if (rem_heartvalues_array.length == 3) {
                            tv_slfq_rem_max.setText(rem_heartvalues_array[0]);
                            tv_slfq_rem_min.setText(rem_heartvalues_array[1]);
                            tv_slfq_rem_avg.setText(rem_heartvalues_array[2]);
                        }
                    }
                }
                //血氧分析->血氧曲线===血氧
                //血氧最大值
                //血氧最小值
                if (!TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_oxygen_max()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_oxygen_min())) {
                    // Integer.parseInt needs a plain integer string here, and a value such as
                    // "97.5" throws NumberFormatException. Values above 100 are shown as 100, so
                    // "102" becomes "： 100", while "98" passes through unchanged.
                    if (Integer.parseInt(mDaySleepStageInfo.getGlobal_oxygen_max()) > 100) {
                        tv_xyfq_ox_max.setText("： 100");
                    } else {
                        tv_xyfq_ox_max.setText("： " + mDaySleepStageInfo.getGlobal_oxygen_max());
                    }
                    tv_xyfq_ox_min.setText("： "+mDaySleepStageInfo.getGlobal_oxygen_min());
                }
                // The oxygen chart and the per-stage oxygen triples need the same start and end
                // times as the heart chart, plus a non-empty global 30-second oxygen series.
                if (mDayBasicInfo != null && !TextUtils.isEmpty(mDayBasicInfo.getStart_time()) && !TextUtils.isEmpty(mDayBasicInfo.getEnd_time()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_oxygen_30s())) {
                    String oxygen_30s = mDaySleepStageInfo.getGlobal_oxygen_30s();
                    String[] oxygen_30s_array = oxygen_30s.split(",");
                    String start_time = mDayBasicInfo.getStart_time();
                    String end_time = mDayBasicInfo.getEnd_time();
                    String[] time_array = new String[]{start_time, end_time};

                    //血氧曲线
                    BloodOxygenChartHelper heartRateChart = new BloodOxygenChartHelper(mContext,xyLineChart);
                    // BloodOxygenChartHelper receives the same two-element time range as the other
                    // line charts, with the oxygen samples split on commas.
                    heartRateChart.initXY(time_array, oxygen_30s_array);

                    if (!TextUtils.isEmpty(mDayBloodOxygen.getW_oxygenvalues())) {
                        String w_oxygenvalues = mDayBloodOxygen.getW_oxygenvalues();
                        String[] w_oxygenvalues_array = w_oxygenvalues.split(",");
                        // The same three-part rule as the heart triples applies: max, then min,
                        // then average. Any other count leaves the stage's oxygen views unchanged.
                        if (w_oxygenvalues_array.length == 3) {
                            tv_xyfq_w_max.setText(w_oxygenvalues_array[0]);
                            tv_xyfq_w_min.setText(w_oxygenvalues_array[1]);
                            tv_xyfq_w_avg.setText(w_oxygenvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayBloodOxygen.getN1_oxygenvalues())) {
                        String n1_oxygenvalues = mDayBloodOxygen.getN1_oxygenvalues();
                        String[] n1_oxygenvalues_array = n1_oxygenvalues.split(",");
                        if (n1_oxygenvalues_array.length == 3) {
                            tv_xyfq_n1_max.setText(n1_oxygenvalues_array[0]);
                            tv_xyfq_n1_min.setText(n1_oxygenvalues_array[1]);
                            tv_xyfq_n1_avg.setText(n1_oxygenvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayBloodOxygen.getN2_oxygenvalues())) {
                        String n2_oxygenvalues = mDayBloodOxygen.getN2_oxygenvalues();
                        String[] n2_oxygenvalues_array = n2_oxygenvalues.split(",");
                        if (n2_oxygenvalues_array.length == 3) {
                            tv_xyfq_n2_max.setText(n2_oxygenvalues_array[0]);
                            tv_xyfq_n2_min.setText(n2_oxygenvalues_array[1]);
                            tv_xyfq_n2_avg.setText(n2_oxygenvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayBloodOxygen.getN3_oxygenvalues())) {
                        String n3_oxygenvalues = mDayBloodOxygen.getN3_oxygenvalues();
                        String[] n3_oxygenvalues_array = n3_oxygenvalues.split(",");
                        if (n3_oxygenvalues_array.length == 3) {
                            tv_xyfq_n3_max.setText(n3_oxygenvalues_array[0]);
                            tv_xyfq_n3_min.setText(n3_oxygenvalues_array[1]);
                            tv_xyfq_n3_avg.setText(n3_oxygenvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayBloodOxygen.getRem_oxygenvalues())) {
                        String rem_oxygenvalues = mDayBloodOxygen.getRem_oxygenvalues();
                        String[] rem_oxygenvalues_array = rem_oxygenvalues.split(",");
                        if (rem_oxygenvalues_array.length == 3) {
                            tv_xyfq_rem_max.setText(rem_oxygenvalues_array[0]);
                            tv_xyfq_rem_min.setText(rem_oxygenvalues_array[1]);
                            tv_xyfq_rem_avg.setText(rem_oxygenvalues_array[2]);
                        }
                    }

                }

                //睡眠体位
                //仰卧、左侧卧、右侧卧、俯卧、直立
                if (mDayBasicInfo != null && !TextUtils.isEmpty(mDayBasicInfo.getStart_time()) && !TextUtils.isEmpty(mDayBasicInfo.getEnd_time()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_position_30s())) {
                    String position_30s = mDaySleepStageInfo.getGlobal_position_30s();
                    String[] position_30s_array = position_30s.split(",");
                    String start_time = mDayBasicInfo.getStart_time();
                    String end_time = mDayBasicInfo.getEnd_time();
                    String[] time_array = new String[]{start_time, end_time};

                    //体位分布
                    PostureChartHelper postureChartHelper = new PostureChartHelper(mContext,twfqBarChart);
                    // Like the sleep-stage chart, the posture helper needs initXY before addEntry,
                    // with the same samples passed to both calls.
                    postureChartHelper.initXY(position_30s_array);
                    postureChartHelper.addEntry(position_30s_array, time_array);

                    // Supine time is written only when its formatted string is non-empty. The four
                    // postures below follow the same rule independently of each other.
                    if (!TextUtils.isEmpty(mDayPosition.getSupine_time_format())) {
                        tv_supine_time.setText(mDayPosition.getSupine_time_format());
                    }

                    //左侧卧
                    if (!TextUtils.isEmpty(mDayPosition.getLeft_recumbent_time_format())) {
                        tv_left_recumbent_time.setText(mDayPosition.getLeft_recumbent_time_format());
                    }
                    //右侧卧
                    if (!TextUtils.isEmpty(mDayPosition.getRight_recumbent_time_format())) {
                        tv_right_recumbent_time.setText(mDayPosition.getRight_recumbent_time_format());
                    }
                    //俯卧
                    if (!TextUtils.isEmpty(mDayPosition.getProstrate_time_format())) {
                        tv_prostrate_time.setText(mDayPosition.getProstrate_time_format());
                    }
                    //直立
                    if (!TextUtils.isEmpty(mDayPosition.getStraight_time_format())) {
                        tv_straight_time.setText(mDayPosition.getStraight_time_format());
                    }
                }

                //额温分析->额温曲线
                if (!TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_temp_max()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_temp_min())) {
                    // Temperatures are shown as received after the colon prefix, with no clamping,
                    // unlike the oxygen maximum.
                    tv_global_temp_max.setText("： " + mDaySleepStageInfo.getGlobal_temp_max());
                    tv_global_temp_min.setText("： " + mDaySleepStageInfo.getGlobal_temp_min());
                }
                // The temperature chart and the per-stage temperature triples need a non-empty
                // global 30-second temperature series plus the start and end times.
                if (mDayBasicInfo != null && !TextUtils.isEmpty(mDayBasicInfo.getStart_time()) && !TextUtils.isEmpty(mDayBasicInfo.getEnd_time()) && !TextUtils.isEmpty(mDaySleepStageInfo.getGlobal_temp_30s())) {
                    String temp_30s = mDaySleepStageInfo.getGlobal_temp_30s();
                    String[] global_temp_30s_array = temp_30s.split(",");
                    String start_time = mDayBasicInfo.getStart_time();
                    String end_time = mDayBasicInfo.getEnd_time();
                    String[] time_array = new String[]{start_time, end_time};

                    //额温曲线
                    BodyTempChart bodyTempChart = new BodyTempChart(mContext,ewfqLineChart);
                    // BodyTempChart takes the range and the samples in one call, like the heart
                    // and oxygen line charts.
                    bodyTempChart.initXY(time_array, global_temp_30s_array);

                    if (!TextUtils.isEmpty(mDayFrontalTemperature.getW_tempvalues())) {
                        String w_tempvalues = mDayFrontalTemperature.getW_tempvalues();
                        String[] w_tempvalues_array = w_tempvalues.split(",");
                        // A stage temperature string must split into exactly three parts, filled
                        // in the order max, min, avg, or that stage's three views are skipped.
                        if (w_tempvalues_array.length == 3) {
                            tv_ewfq_w_max_temp.setText(w_tempvalues_array[0]);
                            tv_ewfq_w_min_temp.setText(w_tempvalues_array[1]);
                            tv_ewfq_w_avg_temp.setText(w_tempvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayFrontalTemperature.getN1_tempvalues())) {
                        String n1_tempvalues = mDayFrontalTemperature.getN1_tempvalues();
                        String[] n1_tempvalues_array = n1_tempvalues.split(",");
                        if (n1_tempvalues_array.length == 3) {
                            tv_ewfq_n1_max_temp.setText(n1_tempvalues_array[0]);
                            tv_ewfq_n1_min_temp.setText(n1_tempvalues_array[1]);
                            tv_ewfq_n1_avg_temp.setText(n1_tempvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayFrontalTemperature.getN2_tempvalues())) {
                        String n2_tempvalues = mDayFrontalTemperature.getN2_tempvalues();
                        String[] n2_tempvalues_array = n2_tempvalues.split(",");
                        if (n2_tempvalues_array.length == 3) {
                            tv_ewfq_n2_max_temp.setText(n2_tempvalues_array[0]);
                            tv_ewfq_n2_min_temp.setText(n2_tempvalues_array[1]);
                            tv_ewfq_n2_avg_temp.setText(n2_tempvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayFrontalTemperature.getN3_tempvalues())) {
                        String n3_tempvalues = mDayFrontalTemperature.getN3_tempvalues();
                        String[] n3_tempvalues_array = n3_tempvalues.split(",");
                        if (n3_tempvalues_array.length == 3) {
                            tv_ewfq_n3_max_temp.setText(n3_tempvalues_array[0]);
                            tv_ewfq_n3_min_temp.setText(n3_tempvalues_array[1]);
                            tv_ewfq_n3_avg_temp.setText(n3_tempvalues_array[2]);
                        }
                    }
                    if (!TextUtils.isEmpty(mDayFrontalTemperature.getRem_tempvalues())) {
                        String rem_tempvalues = mDayFrontalTemperature.getRem_tempvalues();
                        String[] rem_tempvalues_array = rem_tempvalues.split(",");
                        if (rem_tempvalues_array.length == 3) {
                            tv_ewfq_rem_max_temp.setText(rem_tempvalues_array[0]);
                            tv_ewfq_rem_min_temp.setText(rem_tempvalues_array[1]);
                            tv_ewfq_rem_avg_temp.setText(rem_tempvalues_array[2]);
                        }
                    }
                }
            }


        }

    }

    /**
     * A failed request changes nothing on screen. The message is not shown, and views keep any
     * earlier data or the chart placeholders.
     */
    @Override
    public void onGetDayRecordError(String message) {
    }

    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into the base class's event-bus handling, so
        // onMessageEvent receives events.
        return true;
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        // The base handling runs first, then this fragment adds its own reaction.
        super.onMessageEvent(messageEvent);

        // Only the exact type "SMJC_NOTIFICATION" triggers a reload. The reload repeats the full
        // request and rebuilds every chart through onGetDayRecordSucess.
        if (messageEvent.getEventType().equals("SMJC_NOTIFICATION")) {
            lazyLoad();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Hides the base class's loading dialog whenever the fragment pauses, so a request still
        // in flight does not leave the dialog showing over another screen.
        hideLoadingDialog();
    }
}
