/*
 * Shows the full report for one sleep record: a header with score and profile, five charts,
 * per-stage tables for heart rate, blood oxygen and frontal temperature, posture durations, and
 * status badges for each sleep metric. initData reads the record id from the launching intent,
 * sets the no-data text on every chart, and asks DayRecordPresenter for two payloads using the
 * same stored token: the summary report and the day record. Replies come back through the
 * SleepReportView callbacks. onGetSleepRecordReportSuccess fills only the header views and
 * onGetDayRecordSuccess fills all the rest, so the two sets of views never overlap and either
 * reply may arrive first. Each badge turns a remark code string of 0, 1 or 2 into a label with a
 * green or orange background, and setTextWithDifferentSizes draws the non-normal labels with a
 * small first character and a larger second one.
 */
package com.valriren.talnotia.ui.history;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.HistoryDetailBean;

import app.talnotia.presenter.DayRecordPresenter;

import app.contract.SleepReportView;

import app.chart.SleepStageChartHelper;
import app.chart.BodyTempChart;
import app.chart.HeartRateChart;
import app.chart.BloodOxygenChartHelper;
import app.chart.PostureChartHelper;

/**
 * @Description: 历史数据详情页面
 */
public class HistoryDetailActivity extends BaseMvpActivity<DayRecordPresenter> implements SleepReportView {
    /**
     * Intent extra key for the record id. The launcher must store an int under this key, because
     * initData reads it with getIntExtra and falls back to -1. That -1 is then sent unchanged to
     * both presenter requests.
     */
    public static final String INTENT_VALUE_ID = "INTENT_VALUE_ID";
    //详情头信息
    @BindView(R.id.tv_history_detail_title)
    public TextView mHistoryDetailTitle;//睡眠得分
    /**
     * Gets a score band label only when the report carries a non-empty score. Otherwise it keeps
     * whatever text the layout gives it.
     */
    @BindView(R.id.tv_history_detail_subtitle)
    public TextView mHistoryDetailSubtitle;//睡眠状况
    @BindView(R.id.tv_history_detail_nikename)
    public TextView mHistoryDetailNikename;// 昵称
    @BindView(R.id.tv_history_detail_sex)
    public TextView mHistoryDetailSex;// 性别
    @BindView(R.id.tv_history_detail_age)
    public TextView mHistoryDetailAge;// 年龄
    @BindView(R.id.tv_history_detail_height)
    public TextView mHistoryDetailHeight;// 身高
    @BindView(R.id.tv_history_detail_weight)
    public TextView mHistoryDetailWeight;// 体重
    @BindView(R.id.tv_history_detail_address)
    public TextView mHistoryDetailAddress;// 地址
    @BindView(R.id.tv_history_detail_time)
    public TextView mHistoryDetailTime;// 时间
    @BindView(R.id.tv_history_detail_content_sheepIndex)
    public TextView mHistoryDetailContentSheepIndex;// 绵羊指数
    @BindView(R.id.tv_history_detail_content_suggestion)
    public TextView mHistoryDetailContentSuggestion;// 建议
    /**
     * Filled from the summary report's total sleep time string. tv_total_sleep_time2 is a separate
     * view that shows the day record's formatted total instead.
     */
    @BindView(R.id.tv_total_sleep_time)
    public TextView tv_total_sleep_time;
    /**
     * Switches between the normal and warning drawables, together with the text colour of
     * tv_total_status. Both are driven by the report's sleep remark.
     */
    @BindView(R.id.iv_sleep_remark)
    public ImageView iv_sleep_remark;//睡眠状态图标
    @BindView(R.id.tv_total_status)
    public TextView tv_total_status;
    @BindView(R.id.twfqBarChart)//体位分期图表
    public BarChart twfqBarChart;
    @BindView(R.id.smfqBarChart)//睡眠分期图表
    public BarChart smfqBarChart;
    /**
     * The global temperature min and max views get a full-width colon prefix. They are written
     * only when both values are non-empty.
     */
    @BindView(R.id.tv_global_temp_min)
    public TextView tv_global_temp_min;//全局体温最小值
    @BindView(R.id.tv_global_temp_max)
    public TextView tv_global_temp_max;//全局体温最大值
    /**
     * The posture duration views are written only inside the posture chart branch. They keep their
     * layout defaults when the posture series or the start and end times are missing.
     */
    @BindView(R.id.tv_left_recumbent_time)
    public TextView tv_left_recumbent_time;
    @BindView(R.id.tv_supine_time)
    public TextView tv_supine_time;
    @BindView(R.id.tv_prostrate_time)
    public TextView tv_prostrate_time;
    @BindView(R.id.tv_right_recumbent_time)
    public TextView tv_right_recumbent_time;
    @BindView(R.id.tv_straight_time)
    public TextView tv_straight_time;
    @BindView(R.id.xlfqLineChart)//心率分期图表
    public LineChart xlfqLineChart;
    @BindView(R.id.xyLineChart)//血氧分期图表
    public LineChart xyLineChart;
    @BindView(R.id.ewfqLineChart)//额温分期图表
    public LineChart ewfqLineChart;
    /**
     * The global heart rate extremes are written together, each prefixed with a full-width colon.
     * Neither changes unless both strings are non-empty.
     */
    @BindView(R.id.tv_xlfq_hr_max)
    public TextView tv_xlfq_hr_max;
    @BindView(R.id.tv_xlfq_hr_min)
    public TextView tv_xlfq_hr_min;
    /**
     * Blood oxygen extremes. The max view never shows more than 100, because a parsed value above
     * 100 is replaced by 100 before display; the min view is shown as received.
     */
    @BindView(R.id.tv_xyfq_ox_max)
    public TextView tv_xyfq_ox_max;
    @BindView(R.id.tv_xyfq_ox_min)
    public TextView tv_xyfq_ox_min;
    /**
     * Fall-asleep time from the day record's basic info. The get-up time, the metric values and
     * the stage duration views below are all filled inside the same basic info block.
     */
    @BindView(R.id.tv_sleep_start_time)
    public TextView tvSleepStartTime;
    @BindView(R.id.tv_get_up_sleep_time)
    public TextView tv_get_up_sleep_time;
    @BindView(R.id.tv_sleep_scores)
    public TextView tv_sleep_scores;
    @BindView(R.id.tv_sleep_maintenance_rate)
    public TextView tv_sleep_maintenance_rate;
    @BindView(R.id.tv_sleep_efficiency)
    public TextView tv_sleep_efficiency;
    @BindView(R.id.tv_awaken_num)
    public TextView tv_awaken_num;
    @BindView(R.id.tv_total_sleep_time2)
    public TextView tv_total_sleep_time2;
    /**
     * The stage duration views show preformatted strings from basic info. Each one is guarded by
     * its own empty check, so a missing stage leaves only its own view untouched.
     */
    @BindView(R.id.tv_w_period_time)
    public TextView tv_w_period_time;
    @BindView(R.id.tv_n1_period_time)
    public TextView tv_n1_period_time;
    @BindView(R.id.tv_n2_period_time)
    public TextView tv_n2_period_time;
    @BindView(R.id.tv_n3_period_time)
    public TextView tv_n3_period_time;
    @BindView(R.id.tv_rem_period_time)
    public TextView tv_rem_period_time;
    // 心率分期
    @BindView(R.id.tv_slfq_w_max)
    public TextView tv_slfq_w_max;
    /**
     * Per-stage rows filled from the heart_rate section. Each row comes from a comma-separated
     * triple read in the order max, min, avg, and it is written only when the split yields exactly
     * three parts.
     */
    @BindView(R.id.tv_slfq_w_min)
    public TextView tv_slfq_w_min;
    @BindView(R.id.tv_slfq_w_avg)
    public TextView tv_slfq_w_avg;
    @BindView(R.id.tv_slfq_n1_max)
    public TextView tv_slfq_n1_max;
    @BindView(R.id.tv_slfq_n1_min)
    public TextView tv_slfq_n1_min;
    @BindView(R.id.tv_slfq_n1_avg)
    public TextView tv_slfq_n1_avg;
    @BindView(R.id.tv_slfq_n2_max)
    public TextView tv_slfq_n2_max;
    @BindView(R.id.tv_slfq_n2_min)
    public TextView tv_slfq_n2_min;
    @BindView(R.id.tv_slfq_n2_avg)
    public TextView tv_slfq_n2_avg;
    @BindView(R.id.tv_slfq_n3_max)
    public TextView tv_slfq_n3_max;
    @BindView(R.id.tv_slfq_n3_min)
    public TextView tv_slfq_n3_min;
    @BindView(R.id.tv_slfq_n3_avg)
    public TextView tv_slfq_n3_avg;
    @BindView(R.id.tv_slfq_rem_max)
    public TextView tv_slfq_rem_max;
    @BindView(R.id.tv_slfq_rem_min)
    public TextView tv_slfq_rem_min;
    @BindView(R.id.tv_slfq_rem_avg)
    public TextView tv_slfq_rem_avg;
    // 血氧分期统计
    @BindView(R.id.tv_xyfq_w_max)
    public TextView tv_xyfq_w_max;
    /**
     * Blood oxygen per-stage rows, filled from blood_oxygen triples by the same three-part rule.
     * This happens only inside the blood oxygen chart branch.
     */
    @BindView(R.id.tv_xyfq_w_min)
    public TextView tv_xyfq_w_min;
    @BindView(R.id.tv_xyfq_w_avg)
    public TextView tv_xyfq_w_avg;
    @BindView(R.id.tv_xyfq_n1_max)
    public TextView tv_xyfq_n1_max;
    @BindView(R.id.tv_xyfq_n1_min)
    public TextView tv_xyfq_n1_min;
    @BindView(R.id.tv_xyfq_n1_avg)
    public TextView tv_xyfq_n1_avg;
    @BindView(R.id.tv_xyfq_n2_max)
    public TextView tv_xyfq_n2_max;
    @BindView(R.id.tv_xyfq_n2_min)
    public TextView tv_xyfq_n2_min;
    @BindView(R.id.tv_xyfq_n2_avg)
    public TextView tv_xyfq_n2_avg;
    @BindView(R.id.tv_xyfq_n3_max)
    public TextView tv_xyfq_n3_max;
    @BindView(R.id.tv_xyfq_n3_min)
    public TextView tv_xyfq_n3_min;
    @BindView(R.id.tv_xyfq_n3_avg)
    public TextView tv_xyfq_n3_avg;
    @BindView(R.id.tv_xyfq_rem_max)
    public TextView tv_xyfq_rem_max;
    @BindView(R.id.tv_xyfq_rem_min)
    public TextView tv_xyfq_rem_min;
    @BindView(R.id.tv_xyfq_rem_avg)
    public TextView tv_xyfq_rem_avg;
    // 额温分期统计
    @BindView(R.id.tv_ewfq_w_max_temp)
    public TextView tv_ewfq_w_max_temp;
    /**
     * Frontal temperature per-stage rows, filled from frontal_temperature triples inside the
     * temperature chart branch. The position of each part decides which view gets it: first max,
     * second min, third avg.
     */
    @BindView(R.id.tv_ewfq_w_min_temp)
    public TextView tv_ewfq_w_min_temp;
    @BindView(R.id.tv_ewfq_w_avg_temp)
    public TextView tv_ewfq_w_avg_temp;
    @BindView(R.id.tv_ewfq_n1_max_temp)
    public TextView tv_ewfq_n1_max_temp;
    @BindView(R.id.tv_ewfq_n1_min_temp)
    public TextView tv_ewfq_n1_min_temp;
    @BindView(R.id.tv_ewfq_n1_avg_temp)
    public TextView tv_ewfq_n1_avg_temp;
    @BindView(R.id.tv_ewfq_n2_max_temp)
    public TextView tv_ewfq_n2_max_temp;
    @BindView(R.id.tv_ewfq_n2_min_temp)
    public TextView tv_ewfq_n2_min_temp;
    @BindView(R.id.tv_ewfq_n2_avg_temp)
    public TextView tv_ewfq_n2_avg_temp;
    @BindView(R.id.tv_ewfq_n3_max_temp)
    public TextView tv_ewfq_n3_max_temp;
    @BindView(R.id.tv_ewfq_n3_min_temp)
    public TextView tv_ewfq_n3_min_temp;
    @BindView(R.id.tv_ewfq_n3_avg_temp)
    public TextView tv_ewfq_n3_avg_temp;
    @BindView(R.id.tv_ewfq_rem_max_temp)
    public TextView tv_ewfq_rem_max_temp;
    @BindView(R.id.tv_ewfq_rem_min_temp)
    public TextView tv_ewfq_rem_min_temp;
    @BindView(R.id.tv_ewfq_rem_avg_temp)
    public TextView tv_ewfq_rem_avg_temp;
    /**
     * Each status badge gets a label and a gradient background chosen from its own remark code in
     * onGetDayRecordSuccess. A missing or unrecognised code gives 未知 on the orange background.
     */
    @BindView(R.id.tv_sleep_maintenance_rate_status)
    public TextView tv_sleep_maintenance_rate_status;//睡眠维持率状态
    @BindView(R.id.tv_sleep_efficiency_status)
    public TextView tv_sleep_efficiency_status;//睡眠效率状态
    @BindView(R.id.tv_sleep_scores_status)
    public TextView tv_sleep_scores_status;//睡眠得分状态
    @BindView(R.id.tv_sleep_start_time_status)
    public TextView tv_sleep_start_time_status;//入睡时间状态
    @BindView(R.id.tv_get_up_sleep_time_status)
    public TextView tv_get_up_sleep_time_status;//起床时间状态
    @BindView(R.id.tv_awaken_num_status)
    public TextView tv_awaken_num_status;//醒来次数状态
    @BindView(R.id.tv_w_period_time_status)
    public TextView tv_w_period_time_status;//W时长状态
    @BindView(R.id.tv_total_sleep_time_status)
    public TextView tv_total_sleep_time_status;//总睡眠时长状态
    @BindView(R.id.tv_n1_period_time_status)
    public TextView tv_n1_period_time_status;//N1时长状态
    /**
     * Only the N2, N3 and REM badges have their visibility set, to VISIBLE, and only when their
     * remark is non-empty. Every other badge keeps the visibility the layout gives it.
     */
    @BindView(R.id.tv_n2_period_time_status)
    public TextView tv_n2_period_time_status;//N2时长状态
    @BindView(R.id.tv_n3_period_time_status)
    public TextView tv_n3_period_time_status;//N3时长状态
    @BindView(R.id.tv_rem_period_time_status)
    public TextView tv_rem_period_time_status;//REM时长状态
    /**
     * mPresenter is used in initData to issue both requests, so this must have run before initData
     * is called.
     */
    @Override
    public void createPresenter() {
        mPresenter = new DayRecordPresenter();
    }
    @Override
    public int getLayoutResID() {
        return R.layout.activity_history_detail;
    }

    /**
     * Nothing is prepared here. All view setup happens in initData and in the presenter callbacks.
     */
    @Override
    public void initView(Bundle savedInstanceState) {
    }

    /**
     * Runs once the views are bound. It prepares the charts' empty state and starts both network
     * requests; the views are filled only later, when the callbacks fire.
     */
    @Override
    public void initData() {
        // Gives -1 when the extra is absent. There is no check here, so -1 reaches the presenter
        // as the record id.
        int recordId = getIntent().getIntExtra(INTENT_VALUE_ID, -1);
        //设置图表 未获取到数据的提示文字
        smfqBarChart.setNoDataText("暂无数据");
        // All five charts get the same text before any request is sent. That way a chart whose
        // data never arrives, or whose guard in onGetDayRecordSuccess fails, shows the message
        // instead of an empty area.
        xyLineChart.setNoDataText("暂无数据");
        xlfqLineChart.setNoDataText("暂无数据");
        twfqBarChart.setNoDataText("暂无数据");
        ewfqLineChart.setNoDataText("暂无数据");
        // The token is read from SPUtils under SP_KEY_TOKEN, once for each request. The reply
        // comes back through onGetSleepRecordReportSuccess or onGetSleepRecordReportFailed and
        // touches only the header views.
        mPresenter.getSleepRecordReport(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), recordId);
        // Uses the same token and id as the report request. The result arrives through
        // onGetDayRecordSuccess or onGetDayRecordError and feeds the charts, tables and badges, so
        // its arrival order relative to the report does not matter.
        mPresenter.getDayRecord(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), recordId);
    }

    /**
     * Only the back frame is bound to this handler. The id test just confirms the source before
     * finish closes the screen.
     */
    @OnClick({R.id.activity_history_detail_fl_back})
    public void onClick(View view) {
        if (view.getId() == R.id.activity_history_detail_fl_back) {
            finish();
        }
    }

    /**
     * Fills the header from the summary report, and a null report leaves every header view
     * untouched. Empty fields either keep their layout text (nickname, time, sheep index,
     * suggestion, total time, remark) or show a placeholder such as --, --岁, --CM or --KG.
     */
    @Override
    public void onGetSleepRecordReportSuccess(HistoryDetailBean data) {
        if (data != null) {
            // 获取睡眠分数状态
            if (!TextUtils.isEmpty(data.getSleepScores())) {
                // The score string is shown as received. It is also parsed below, so it must be a
                // plain decimal integer for the banding to work.
                mHistoryDetailTitle.setText(data.getSleepScores());
                // 只有睡眠分数不为空的情况在计算睡眠状态
                if (Integer.parseInt(data.getSleepScores()) >= 90) {//极好
                    // The bands are: 90 and above, 80 to 89, 70 to 79, 60 to 69, and anything
                    // lower. For example, "85" fails the first test, then passes 80 <= 85 < 90,
                    // and shows 良好. A score of exactly 90 shows 极好.
                    mHistoryDetailSubtitle.setText("极好");
                } else if (Integer.parseInt(data.getSleepScores()) >= 80 && Integer.parseInt(data.getSleepScores()) < 90) {//良好
                    mHistoryDetailSubtitle.setText("良好");
                } else if (Integer.parseInt(data.getSleepScores()) >= 70 && Integer.parseInt(data.getSleepScores()) < 80) {//较好
                    mHistoryDetailSubtitle.setText("较好");
                } else if (Integer.parseInt(data.getSleepScores()) >= 60 && Integer.parseInt(data.getSleepScores()) < 70) {//一般
                    mHistoryDetailSubtitle.setText("一般");
                } else {
                    // Any parsed score below 60 lands here, including zero and negative values.
                    mHistoryDetailSubtitle.setText("较差");
                }
            }
            if (!TextUtils.isEmpty(data.getNickName())) {
                // Unlike the sex, age, height, weight and address fields, an empty nickname gets
                // no placeholder and keeps the layout text.
                mHistoryDetailNikename.setText(data.getNickName());
            }
            //性别
            if (!TextUtils.isEmpty(data.getSex())) {
                mHistoryDetailSex.setText(data.getSex());
            } else {
                // An empty or null sex string shows the placeholder, so this view never keeps
                // stale layout text once a report has arrived.
                mHistoryDetailSex.setText("--");
            }
            //年龄
            if (!TextUtils.isEmpty(data.getAge())) {
                // Units are appended as literal suffixes to the raw string, so "30" shows as 30岁
                // and "172" as 172CM. No parsing or unit conversion is done.
                mHistoryDetailAge.setText(data.getAge() + "岁");
            } else {
                mHistoryDetailAge.setText("--岁");
            }
            //身高
            if (!TextUtils.isEmpty(data.getHeight())) {
                mHistoryDetailHeight.setText(data.getHeight() + "CM");
            } else {
                mHistoryDetailHeight.setText("--CM");
            }
            //体重
            if (!TextUtils.isEmpty(data.getWeight())) {
                mHistoryDetailWeight.setText(data.getWeight() + "KG");
            } else {
                mHistoryDetailWeight.setText("--KG");
            }
            //地址
            if (!TextUtils.isEmpty(data.getFullAddress())) {
                mHistoryDetailAddress.setText(data.getFullAddress());
            } else {
                mHistoryDetailAddress.setText("--");
            }
            // 开始和结束时间
            if (!TextUtils.isEmpty(data.getStartTime()) && !TextUtils.isEmpty(data.getEndTime())) {
                // Shown only when both ends exist, joined by an em dash with a space on each side.
                // If either end is empty, the view is not changed at all.
                mHistoryDetailTime.setText(data.getStartTime() + " — " + data.getEndTime());
            }
            if (!TextUtils.isEmpty(data.getSheepIndex())) {
                mHistoryDetailContentSheepIndex.setText(data.getSheepIndex());
            }
            if (!TextUtils.isEmpty(data.getSuggestion())) {
                mHistoryDetailContentSuggestion.setText(data.getSuggestion());
            }
            if (!TextUtils.isEmpty(data.getTotalSleepTime())) {
                // This total is the report's own string. The day record's formatted total goes to
                // tv_total_sleep_time2, so the two can differ.
                tv_total_sleep_time.setText(data.getTotalSleepTime());
            }
            if (!TextUtils.isEmpty(data.getSleepRemark())) {
                // The remark text is shown as is. Only an exact match with 正常 selects the normal
                // icon and the 28E1CF text colour.
                tv_total_status.setText(data.getSleepRemark());
                if (data.getSleepRemark().equals("正常")) {
                    iv_sleep_remark.setImageResource(R.drawable.ic_normal);
                    tv_total_status.setTextColor(getResources().getColor(R.color.text_color_28E1CF));
                } else {
                    // Any other non-empty remark, whatever its wording, gets the warning icon and
                    // the F8950E text colour.
                    iv_sleep_remark.setImageResource(R.drawable.ic_warn);
                    tv_total_status.setTextColor(getResources().getColor(R.color.text_color_F8950E));
                }
            }
        }
    }

    @Override
    public void onGetSleepRecordReportFailed(String message) {
        // A failed report request only shows the presenter's message as a short toast. The header
        // views keep whatever they held before.
        showShortToast(message);
    }

    /**
     * Fills everything outside the header from the day record. The basic info block handles the
     * badges and metrics, then the heart rate, blood oxygen, posture and temperature sections each
     * draw a chart and, inside the same branch, their tables. Every chart needs start and end
     * times from basic_info as its two x-axis labels, so without basic_info no chart is drawn.
     */
    @Override
    public void onGetDayRecordSuccess(DayByStagesRecord dayByStagesRecord) {
        // Logs the whole record under the tag record before any checks, so a null payload is
        // logged as well.
        LogUtils.e("record", dayByStagesRecord);
        // A null record or missing OriginalData returns before any view is touched. The charts
        // then keep the no-data text set in initData.
        if (dayByStagesRecord == null || dayByStagesRecord.getOriginalData() == null) return;

        // The six sections are pulled once here. Only basic_info is guarded with
        // ObjectUtils.isEmpty; the other sections are dereferenced directly inside their branches,
        // so the response is expected to carry them whenever those branches run.
        DayByStagesRecord.OriginalData.Basic_info basic_info = dayByStagesRecord.getOriginalData().getBasic_info();
        DayByStagesRecord.OriginalData.SleepStageInfo sleep_stage_info = dayByStagesRecord.getOriginalData().getSleep_stage_info();
        DayByStagesRecord.OriginalData.Heart_rate heart_rate = dayByStagesRecord.getOriginalData().getHeart_rate();
        DayByStagesRecord.OriginalData.Blood_oxygen blood_oxygen = dayByStagesRecord.getOriginalData().getBlood_oxygen();
        DayByStagesRecord.OriginalData.Position position = dayByStagesRecord.getOriginalData().getPosition();
        DayByStagesRecord.OriginalData.Frontal_Temperature frontal_temperature = dayByStagesRecord.getOriginalData().getFrontal_temperature();
        // 睡眠分期图表
        if (!ObjectUtils.isEmpty(basic_info) && !TextUtils.isEmpty(basic_info.getStart_time()) &&
                !TextUtils.isEmpty(basic_info.getEnd_time())) {
            // The sleep stage chart also needs a non-empty stage series. The start and end times
            // become the two x-axis label strings.
            if (!TextUtils.isEmpty(sleep_stage_info.getGlobal_sleep_stage())) {
                // Splitting on commas gives one string per sample. A series with n comma-separated
                // values yields an array of n strings.
                String[] dataStr = sleep_stage_info.getGlobal_sleep_stage().split(",");
                String[] xAxisStr = {basic_info.getStart_time(), basic_info.getEnd_time()};
                // A new helper is built on every callback. It gets the data first through initXY
                // and then through addEntry together with the two axis labels, and the posture
                // chart below follows the same order.
                SleepStageChartHelper sleepChartHelper = new SleepStageChartHelper(mContext, smfqBarChart);
                sleepChartHelper.initXY(dataStr);
                sleepChartHelper.addEntry(dataStr, xAxisStr);
            }
        }
        // 入睡时间
        if (!ObjectUtils.isEmpty(basic_info) && !TextUtils.isEmpty(basic_info.getFall_asleep_time())) {
            // Shown as received. When it is empty, the view keeps its layout text.
            tvSleepStartTime.setText(basic_info.getFall_asleep_time());
        }
        // Everything up to the matching closing brace runs only when basic_info is present: the
        // ten remark badges, the metric values and the stage durations.
        if (!ObjectUtils.isEmpty(basic_info)) {
        //入睡时间备注
        String fallAsleepTime_remark = basic_info.getFallAsleepTime_remark();
        // An empty remark and any code other than 0, 1 or 2 end the same way, as 未知 on the orange
        // background.
        if (fallAsleepTime_remark == null || TextUtils.isEmpty(fallAsleepTime_remark)) {
            tv_sleep_start_time_status.setText("未知");
            tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // 根据状态码的数值创建 Spannable 对象和 Span
            switch (fallAsleepTime_remark) {
                // This mapping is shared by every badge below. Code 0 gives 正常 on green as plain
                // text. Codes 1 and 2 give a two-character label drawn through
                // setTextWithDifferentSizes on orange, and the label words differ per metric.
                case "0":
                    tv_sleep_start_time_status.setText("正常");
                    tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    // For fall-asleep time, 1 means 偏早 and 2 means 偏晚. The get-up badge below uses
                    // the same pair.
                    setTextWithDifferentSizes(tv_sleep_start_time_status, "偏早");
                    tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_sleep_start_time_status, "偏晚");
                    tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_sleep_start_time_status.setText("未知");
                    tv_sleep_start_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // 起床备注
        String getUpSleepTime_remark = basic_info.getGetUpSleepTime_remark();
        if (getUpSleepTime_remark == null || TextUtils.isEmpty(getUpSleepTime_remark)) {
            tv_get_up_sleep_time_status.setText("未知");
            tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // 根据状态码的数值创建 Spannable 对象和 Span
            switch (getUpSleepTime_remark) {
                case "0":
                    tv_get_up_sleep_time_status.setText("正常");
                    tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_get_up_sleep_time_status, "偏早");
                    tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_get_up_sleep_time_status, "偏晚");
                    tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_get_up_sleep_time_status.setText("未知");
                    tv_get_up_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;

            }
        }

        // 睡眠得分备注
        String sleepScores_remark = basic_info.getSleepScores_remark();
        if (sleepScores_remark == null || TextUtils.isEmpty(sleepScores_remark)) {
            tv_sleep_scores_status.setText("未知");
            tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // 根据状态码的数值创建 Spannable 对象和 Span
            switch (sleepScores_remark) {
                // The score badge is the one place where code 2 is not a warning.
                case "0":
                    tv_sleep_scores_status.setText("正常");
                    tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_sleep_scores_status, "较差");
                    tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    // Code 2 shows 优秀 and keeps the green background. Every other badge's code 2
                    // uses orange.
                    setTextWithDifferentSizes(tv_sleep_scores_status, "优秀");
                    tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                default:
                    tv_sleep_scores_status.setText("未知");
                    tv_sleep_scores_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // 睡眠维持率
        String sleepMaintenanceRate_remark = basic_info.getSleepMaintenanceRate_remark();
        // Maintenance rate codes: 1 is 偏低 and 2 is 偏高, both on orange.
        if (sleepMaintenanceRate_remark == null || TextUtils.isEmpty(sleepMaintenanceRate_remark)) {
            tv_sleep_maintenance_rate_status.setText("未知");
            tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // 根据状态码的数值创建 Spannable 对象和 Span
            switch (sleepMaintenanceRate_remark) {
                case "0":
                    tv_sleep_maintenance_rate_status.setText("正常");
                    tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_sleep_maintenance_rate_status, "偏低");
                    tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_sleep_maintenance_rate_status, "偏高");
                    tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_sleep_maintenance_rate_status.setText("未知");
                    tv_sleep_maintenance_rate_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // 睡眠效率
        String sleepEfficiency_remark = basic_info.getSleepEfficiency_remark();
        // Sleep efficiency uses the same low and high wording and colours as the maintenance rate.
        if (sleepEfficiency_remark == null || TextUtils.isEmpty(sleepEfficiency_remark)) {
            tv_sleep_efficiency_status.setText("未知");
            tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            switch (sleepEfficiency_remark) {
                case "0":
                    tv_sleep_efficiency_status.setText("正常");
                    tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_sleep_efficiency_status, "偏低");
                    tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_sleep_efficiency_status, "偏高");
                    tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_sleep_efficiency_status.setText("未知");
                    tv_sleep_efficiency_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // 醒来次数
        String awakenNum_remark = basic_info.getAwakenNum_remark();
        // Awakening count codes: 1 is 偏少 and 2 is 偏多. The W, total, N1 and REM duration badges
        // reuse this wording.
        if (awakenNum_remark == null || TextUtils.isEmpty(awakenNum_remark)) {
            tv_awaken_num_status.setText("未知");
            tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            switch (awakenNum_remark) {
                case "0":
                    tv_awaken_num_status.setText("正常");
                    tv_awaken_num_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_awaken_num_status, "偏少");
                    tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_awaken_num_status, "偏多");
                    tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_awaken_num_status.setText("未知");
                    tv_awaken_num_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // W 时长备注
        String w_period_time_remark = basic_info.getW_period_time_remark();
        // W duration badge, decided only by its own remark, with the same fewer or more wording as
        // the awakening count.
        if (w_period_time_remark == null || TextUtils.isEmpty(w_period_time_remark)) {
            tv_w_period_time_status.setText("未知");
            tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            switch (w_period_time_remark) {
                case "0":
                    tv_w_period_time_status.setText("正常");
                    tv_w_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_w_period_time_status, "偏少");
                    tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_w_period_time_status, "偏多");
                    tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_w_period_time_status.setText("未知");
                    tv_w_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // 总睡眠时长备注
        String total_sleep_time_remark = basic_info.getTotal_sleep_time_remark();
        // The total sleep time badge is set here. The total value itself is written further down
        // from the formatted field.
        if (total_sleep_time_remark == null || TextUtils.isEmpty(total_sleep_time_remark)) {
            tv_total_sleep_time_status.setText("未知");
            tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            switch (total_sleep_time_remark) {
                case "0":
                    tv_total_sleep_time_status.setText("正常");
                    tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_total_sleep_time_status, "偏少");
                    tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_total_sleep_time_status, "偏多");
                    tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_total_sleep_time_status.setText("未知");
                    tv_total_sleep_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // N1 浅睡眠
        String n1_period_time_remark = basic_info.getN1_period_time_remark();
        // N1 duration badge. Code 2 reads 偏多 here, unlike N2 and N3.
        if (n1_period_time_remark == null || TextUtils.isEmpty(n1_period_time_remark)) {
            tv_n1_period_time_status.setText("未知");
            tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            switch (n1_period_time_remark) {
                case "0":
                    tv_n1_period_time_status.setText("正常");
                    tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_n1_period_time_status, "偏少");
                    tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_n1_period_time_status, "偏多");
                    tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_n1_period_time_status.setText("未知");
                    tv_n1_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // N2 中睡眠
        String n2_period_time_remark = basic_info.getN2_period_time_remark();
        if (n2_period_time_remark == null || TextUtils.isEmpty(n2_period_time_remark)) {
            tv_n2_period_time_status.setText("未知");
            tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // Made visible only on this non-empty path. An empty remark sets 未知 on orange but
            // leaves the visibility as it was.
            tv_n2_period_time_status.setVisibility(View.VISIBLE);
            switch (n2_period_time_remark) {
                case "0":
                    tv_n2_period_time_status.setText("正常");
                    tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_n2_period_time_status, "偏少");
                    tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    // For N2 and N3, code 2 reads 偏长, whereas the other duration badges use 偏多.
                    setTextWithDifferentSizes(tv_n2_period_time_status, "偏长");
                    tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_n2_period_time_status.setText("未知");
                    tv_n2_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // N3 深睡眠
        String n3_period_time_remark = basic_info.getN3_period_time_remark();
        if (n3_period_time_remark == null || TextUtils.isEmpty(n3_period_time_remark)) {
            tv_n3_period_time_status.setText("未知");
            tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // Same visibility rule as N2: this runs only when the N3 remark is non-empty.
            tv_n3_period_time_status.setVisibility(View.VISIBLE);
            switch (n3_period_time_remark) {
                case "0":
                    tv_n3_period_time_status.setText("正常");
                    tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_n3_period_time_status, "偏少");
                    tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_n3_period_time_status, "偏长");
                    tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_n3_period_time_status.setText("未知");
                    tv_n3_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }
        // Rem 睡眠
        String rem_period_time_remark = basic_info.getRem_period_time_remark();
        if (rem_period_time_remark == null || TextUtils.isEmpty(rem_period_time_remark)) {
            tv_rem_period_time_status.setText("未知");
            tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
        } else {
            // Same visibility rule as N2 and N3. The REM wording for code 2 is 偏多.
            tv_rem_period_time_status.setVisibility(View.VISIBLE);
            switch (rem_period_time_remark) {
                case "0":
                    tv_rem_period_time_status.setText("正常");
                    tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_green_gradient_5_bg);
                    break;
                case "1":
                    setTextWithDifferentSizes(tv_rem_period_time_status, "偏少");
                    tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                case "2":
                    setTextWithDifferentSizes(tv_rem_period_time_status, "偏多");
                    tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
                default:
                    tv_rem_period_time_status.setText("未知");
                    tv_rem_period_time_status.setBackgroundResource(R.drawable.shape_orange_gradient_5_bg);
                    break;
            }
        }

        // The raw metric values follow, each with a unit suffix. Each is skipped when empty, which
        // leaves the layout text in place.
        if (!TextUtils.isEmpty(basic_info.getGet_up_sleep_time())) {
            tv_get_up_sleep_time.setText(basic_info.getGet_up_sleep_time());//起床时间
        }
        //睡眠得分
        if (!TextUtils.isEmpty(basic_info.getSleep_scores())) {
            // The score is shown with 分 appended, so "85" becomes 85分. This is separate from the
            // header score, which comes from the summary report.
            tv_sleep_scores.setText(basic_info.getSleep_scores() + "分");
        }
        // 睡眠维持率
        if (!TextUtils.isEmpty(basic_info.getSleep_maintenance_rate())) {
            // A percent sign is appended to the raw string, so "92" shows as 92%.
            tv_sleep_maintenance_rate.setText(basic_info.getSleep_maintenance_rate() + "%");
        }
        //睡眠效率
        if (!TextUtils.isEmpty(basic_info.getSleep_efficiency())) {
            tv_sleep_efficiency.setText(basic_info.getSleep_efficiency() + "%");
        }
        // 醒来
        if (!TextUtils.isEmpty(basic_info.getAwaken_num())) {
            // 次 is appended, so "3" shows as 3次.
            tv_awaken_num.setText(basic_info.getAwaken_num() + "次");
        }
        //总睡眠时长
        if (!TextUtils.isEmpty(basic_info.getTotal_sleep_time())) {
            // The presence test uses the raw total, while the text shown is the separately
            // formatted total. A record with a raw value but no formatted one would therefore set
            // empty or null text.
            tv_total_sleep_time2.setText(basic_info.getTotal_sleep_time_format());
        }
        //w 时长
        if (!TextUtils.isEmpty(basic_info.getW_period_time_format())) {
            // Each stage duration is both tested and shown through its formatted field, unlike the
            // total above.
            tv_w_period_time.setText(basic_info.getW_period_time_format());
        }
        //n1 时长 浅睡
        if (!TextUtils.isEmpty(basic_info.getN1_period_time_format())) {
            tv_n1_period_time.setText(basic_info.getN1_period_time_format());
        }
        //n2 时长 中睡
        if (!TextUtils.isEmpty(basic_info.getN2_period_time_format())) {
            tv_n2_period_time.setText(basic_info.getN2_period_time_format());
        }
        //n3 时长 深睡
        if (!TextUtils.isEmpty(basic_info.getN3_period_time_format())) {
            tv_n3_period_time.setText(basic_info.getN3_period_time_format());
        }
        //REM 时长
        if (!TextUtils.isEmpty(basic_info.getRem_period_time_format())) {
            tv_rem_period_time.setText(basic_info.getRem_period_time_format());
        }
        }

        //心率分期 全局心率最大最小值
        if (!TextUtils.isEmpty(sleep_stage_info.getGlobal_heart_max()) && !TextUtils.isEmpty(sleep_stage_info.getGlobal_heart_min())) {
            // Both extremes are written together, each with a full-width colon prefix. If either
            // string is empty, neither view changes.
            tv_xlfq_hr_max.setText("： " + sleep_stage_info.getGlobal_heart_max());//心率分期全局心率最大
            tv_xlfq_hr_min.setText("： " + sleep_stage_info.getGlobal_heart_min());//心率分期全局心率最小
        }
        //心率分期 全局心率曲线
        if (!ObjectUtils.isEmpty(basic_info) && !TextUtils.isEmpty(basic_info.getStart_time()) && !TextUtils.isEmpty(basic_info.getEnd_time()) && !TextUtils.isEmpty(sleep_stage_info.getGlobal_heart_30s())) {
            // The heart rate curve uses the 30s series split on commas, with the start and end
            // times as axis labels. HeartRateChart takes both arrays in a single initXY call,
            // unlike the bar chart helpers.
            String[] dataStr = sleep_stage_info.getGlobal_heart_30s().split(",");
            String[] xAxisStr = {basic_info.getStart_time(), basic_info.getEnd_time()};
            HeartRateChart heartRateChartHelper = new HeartRateChart(mContext, xlfqLineChart);
            heartRateChartHelper.initXY(xAxisStr, dataStr);
            //心率分期表格
            if (!TextUtils.isEmpty(heart_rate.getW_heartvalues())) {
                // Each stage string is max,min,avg. "98,52,66" splits into three parts and fills
                // the row, while "98,52" or a fourth part leaves the row unchanged. String.split
                // drops trailing empty parts, so "98,52," also has length 2 and is skipped.
                String[] arr = heart_rate.getW_heartvalues().split(",");
                if (arr.length == 3) {
                    tv_slfq_w_max.setText(arr[0]);
                    tv_slfq_w_min.setText(arr[1]);
                    tv_slfq_w_avg.setText(arr[2]);
                }
            }
            // The same three-part rule applies to N1, N2, N3 and REM. The whole table is filled
            // only when the heart rate curve branch runs, so a missing 30s series also leaves the
            // table blank.
            if (!TextUtils.isEmpty(heart_rate.getN1_heartvalues())) {
                String[] arr = heart_rate.getN1_heartvalues().split(",");
                if (arr.length == 3) {
                    tv_slfq_n1_max.setText(arr[0]);
                    tv_slfq_n1_min.setText(arr[1]);
                    tv_slfq_n1_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(heart_rate.getN2_heartvalues())) {
                String[] arr = heart_rate.getN2_heartvalues().split(",");
                if (arr.length == 3) {
                    tv_slfq_n2_max.setText(arr[0]);
                    tv_slfq_n2_min.setText(arr[1]);
                    tv_slfq_n2_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(heart_rate.getN3_heartvalues())) {
                String[] arr = heart_rate.getN3_heartvalues().split(",");
                if (arr.length == 3) {
                    tv_slfq_n3_max.setText(arr[0]);
                    tv_slfq_n3_min.setText(arr[1]);
                    tv_slfq_n3_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(heart_rate.getRem_heartvalues())) {
                String[] arr = heart_rate.getRem_heartvalues().split(",");
                if (arr.length == 3) {
                    tv_slfq_rem_max.setText(arr[0]);
                    tv_slfq_rem_min.setText(arr[1]);
                    tv_slfq_rem_avg.setText(arr[2]);
                }
            }
        }
        //血氧分期 全局血氧最大最小值
        if (!TextUtils.isEmpty(sleep_stage_info.getGlobal_oxygen_max()) && !TextUtils.isEmpty(sleep_stage_info.getGlobal_oxygen_min())) {
            // The max is parsed as an int only to cap the display: "103" shows as 100 and "97" is
            // shown as given. A value that is not a decimal integer cannot be parsed here.
            if (Integer.parseInt(sleep_stage_info.getGlobal_oxygen_max()) > 100) {
                tv_xyfq_ox_max.setText("： " + 100);//最大不超过 100
            } else {
                tv_xyfq_ox_max.setText("： " + sleep_stage_info.getGlobal_oxygen_max());
            }
            // The min is shown exactly as received, without parsing or capping.
            tv_xyfq_ox_min.setText("： " + sleep_stage_info.getGlobal_oxygen_min());
        }
        //血氧分期 全局血氧曲线
        if (!ObjectUtils.isEmpty(basic_info) && !TextUtils.isEmpty(basic_info.getStart_time()) && !TextUtils.isEmpty(basic_info.getEnd_time()) && !TextUtils.isEmpty(sleep_stage_info.getGlobal_oxygen_30s())) {
            // The blood oxygen curve follows the same pattern as the heart rate curve: a 30s
            // series, start and end labels, and one initXY call.
            String[] dataStr = sleep_stage_info.getGlobal_oxygen_30s().split(",");
            String[] xAxisStr = {basic_info.getStart_time(), basic_info.getEnd_time()};
            BloodOxygenChartHelper bloodOxygenChartHelper = new BloodOxygenChartHelper(mContext, xyLineChart);
            bloodOxygenChartHelper.initXY(xAxisStr, dataStr);
            //血氧分期表格
            if (!TextUtils.isEmpty(blood_oxygen.getW_oxygenvalues())) {
                // Blood oxygen rows use the same max, min, avg triple rule. They are written only
                // inside this chart branch.
                String[] arr = blood_oxygen.getW_oxygenvalues().split(",");
                if (arr.length == 3) {
                    tv_xyfq_w_max.setText(arr[0]);
                    tv_xyfq_w_min.setText(arr[1]);
                    tv_xyfq_w_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(blood_oxygen.getN1_oxygenvalues())) {
                String[] arr = blood_oxygen.getN1_oxygenvalues().split(",");
                if (arr.length == 3) {
                    tv_xyfq_n1_max.setText(arr[0]);
                    tv_xyfq_n1_min.setText(arr[1]);
                    tv_xyfq_n1_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(blood_oxygen.getN2_oxygenvalues())) {
                String[] arr = blood_oxygen.getN2_oxygenvalues().split(",");
                if (arr.length == 3) {
                    tv_xyfq_n2_max.setText(arr[0]);
                    tv_xyfq_n2_min.setText(arr[1]);
                    tv_xyfq_n2_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(blood_oxygen.getN3_oxygenvalues())) {
                String[] arr = blood_oxygen.getN3_oxygenvalues().split(",");
                if (arr.length == 3) {
                    tv_xyfq_n3_max.setText(arr[0]);
                    tv_xyfq_n3_min.setText(arr[1]);
                    tv_xyfq_n3_avg.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(blood_oxygen.getRem_oxygenvalues())) {
                String[] arr = blood_oxygen.getRem_oxygenvalues().split(",");
                if (arr.length == 3) {
                    tv_xyfq_rem_max.setText(arr[0]);
                    tv_xyfq_rem_min.setText(arr[1]);
                    tv_xyfq_rem_avg.setText(arr[2]);
                }
            }
        }
        //体位分期 体位
        if (!ObjectUtils.isEmpty(basic_info) && !TextUtils.isEmpty(basic_info.getStart_time()) &&
                !TextUtils.isEmpty(basic_info.getEnd_time()) && !TextUtils.isEmpty(sleep_stage_info.getGlobal_position_30s())) {
            // The posture chart uses the position 30s series. Its helper takes the data through
            // initXY first and then addEntry with the axis labels, like the sleep stage chart.
            String[] dataStr = sleep_stage_info.getGlobal_position_30s().split(",");
            String[] xAxisStr = {basic_info.getStart_time(), basic_info.getEnd_time()};
            PostureChartHelper postureChartHelper = new PostureChartHelper(mContext, twfqBarChart);
            postureChartHelper.initXY(dataStr);
            postureChartHelper.addEntry(dataStr, xAxisStr);
            // Durations come preformatted from the position section. Each is written only when
            // non-empty, and only when the posture chart branch runs.
            if (!TextUtils.isEmpty(position.getSupine_time_format())) {
                tv_supine_time.setText(position.getSupine_time_format());//平躺
            }
            if (!TextUtils.isEmpty(position.getLeft_recumbent_time_format())) {
                tv_left_recumbent_time.setText(position.getLeft_recumbent_time_format());//左侧
            }
            if (!TextUtils.isEmpty(position.getRight_recumbent_time_format())) {
                tv_right_recumbent_time.setText(position.getRight_recumbent_time_format());//右侧
            }
            if (!TextUtils.isEmpty(position.getProstrate_time_format())) {
                tv_prostrate_time.setText(position.getProstrate_time_format());//俯卧
            }
            if (!TextUtils.isEmpty(position.getStraight_time_format())) {
                tv_straight_time.setText(position.getStraight_time_format());//直立
            }
        }
        //额温分期 体温
        //体温分期 全局体温最大最小值
        if (!TextUtils.isEmpty(sleep_stage_info.getGlobal_temp_max()) && !TextUtils.isEmpty(sleep_stage_info.getGlobal_temp_min())) {
            // The max view is written first, but both values must be present for either to change.
            // Each gets the same full-width colon prefix as the other extremes.
            tv_global_temp_max.setText("： " + sleep_stage_info.getGlobal_temp_max());
            tv_global_temp_min.setText("： " + sleep_stage_info.getGlobal_temp_min());
        }
        //体温分期 -- 全局体温曲线
        if (!ObjectUtils.isEmpty(basic_info) && !TextUtils.isEmpty(basic_info.getStart_time()) && !TextUtils.isEmpty(basic_info.getEnd_time()) &&
                !TextUtils.isEmpty(sleep_stage_info.getGlobal_temp_30s())) {
            // The temperature curve follows the heart rate and oxygen pattern: split the 30s
            // series, pass the start and end labels, then make a single initXY call.
            String[] dataStr = sleep_stage_info.getGlobal_temp_30s().split(",");
            String[] xAxisStr = {basic_info.getStart_time(), basic_info.getEnd_time()};
            BodyTempChart bodyTempChartHelper = new BodyTempChart(mContext, ewfqLineChart);
            bodyTempChartHelper.initXY(xAxisStr, dataStr);
            // Temperature rows use the max, min, avg triple rule, filled only when the curve
            // branch above runs.
            if (!TextUtils.isEmpty(frontal_temperature.getW_tempvalues())) {
                String[] arr = frontal_temperature.getW_tempvalues().split(",");
                if (arr.length == 3) {
                    tv_ewfq_w_max_temp.setText(arr[0]);
                    tv_ewfq_w_min_temp.setText(arr[1]);
                    tv_ewfq_w_avg_temp.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(frontal_temperature.getN1_tempvalues())) {
                String[] arr = frontal_temperature.getN1_tempvalues().split(",");
                if (arr.length == 3) {
                    tv_ewfq_n1_max_temp.setText(arr[0]);
                    tv_ewfq_n1_min_temp.setText(arr[1]);
                    tv_ewfq_n1_avg_temp.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(frontal_temperature.getN2_tempvalues())) {
                String[] arr = frontal_temperature.getN2_tempvalues().split(",");
                if (arr.length == 3) {
                    tv_ewfq_n2_max_temp.setText(arr[0]);
                    tv_ewfq_n2_min_temp.setText(arr[1]);
                    tv_ewfq_n2_avg_temp.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(frontal_temperature.getN3_tempvalues())) {
                String[] arr = frontal_temperature.getN3_tempvalues().split(",");
                if (arr.length == 3) {
                    tv_ewfq_n3_max_temp.setText(arr[0]);
                    tv_ewfq_n3_min_temp.setText(arr[1]);
                    tv_ewfq_n3_avg_temp.setText(arr[2]);
                }
            }
            if (!TextUtils.isEmpty(frontal_temperature.getRem_tempvalues())) {
                String[] arr = frontal_temperature.getRem_tempvalues().split(",");
                if (arr.length == 3) {
                    tv_ewfq_rem_max_temp.setText(arr[0]);
                    tv_ewfq_rem_min_temp.setText(arr[1]);
                    tv_ewfq_rem_avg_temp.setText(arr[2]);
                }
            }

        }
    }

    /**
     * A failed day record request shows nothing. The charts keep their no-data text, while the
     * tables, badges and metric views keep their layout defaults.
     */
    @Override
    public void onGetDayRecordError(String message) {
    }

    /**
     * 设置 TextView 文本中不同部分的字体大小
     *
     * @param textView TextView 控件
     * @param text     要设置的文本
     *                 SpannableString 是 Android 提供的一个类，它实现了 CharSequence 接口，可以用于创建富文本（rich text）。
     *                 富文本是指在同一个文本中，不同的部分可以有不同的样式，如不同的颜色、字体大小、下划线等。
     *                 在 Android 中，我们可以使用 SpannableString 类来实现这个功能。
     */
    public void setTextWithDifferentSizes(TextView textView, String text) {
        // The text needs at least two characters, because the second span covers index 1 to 2; a
        // one-character string makes setSpan throw IndexOutOfBoundsException. Every caller in this
        // class passes exactly two characters.
        SpannableString spannableString = new SpannableString(text);

        // 设置文本的不同部分的字体大小,第一个字为7，第二个字为12
        spannableString.setSpan(new AbsoluteSizeSpan(7, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The sizes are in dip because the second argument is true. For 偏早, the first character is
        // drawn at 7dp and the second at 12dp. With exclusive bounds the spans do not grow, and
        // any character past the second keeps the TextView's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), 1, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This replaces the view's text outright. Text set later through setText on the same badge
        // therefore carries none of these size spans.
        textView.setText(spannableString);
    }
}
