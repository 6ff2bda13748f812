/*
 * Shows one week's sleep analysis: a line chart, three circular gauges with text for the average
 * quality score, the daily average sleep time, and the total sleep time with its average share,
 * plus a colored quality rating. The fragment keeps a start and end time in milliseconds, at first
 * the last seven days. It formats that window as yyyy-MM-dd and asks WeekAnalysisPresenter for
 * results, together with the stored token. The presenter answers through ongetWeekAnalysisResult,
 * which fills the views or falls back to placeholder text. A date-range event from the bus
 * replaces the window, sends a readable label to the hosting SleepReportActivity and reloads; a
 * notification event just reloads.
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
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import butterknife.BindView;

import com.github.mikephil.charting.charts.LineChart;
import com.valriren.core.eventmessage.MessageEvent;
import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.bean.WeekByStagesRecord;
import com.valriren.talnotia.bean.WeekDateSelectedBean;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.widget.SACircleProgressBar1;
import com.valriren.talnotia.widget.SACircleProgressBar2;
import com.valriren.talnotia.widget.SACircleProgressBar3;

import app.chart.WeekStageChart;

import app.contract.WeekAnalysisView;

import presenter.WeekAnalysisPresenter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class RecordWeekFragment extends BaseMVPFragment<WeekAnalysisPresenter> implements WeekAnalysisView {
  /**
   * Bounds of the requested week in epoch milliseconds; the constructor sets them, date-range
   * events replace them, and every request and getSelectedWeekDate read them.
   */
  public long startTimeMillis, endTimeMillis;

  @BindView(R.id.record_week_circle_progress_1)
  public SACircleProgressBar1 record_week_circle_progress_1;
  @BindView(R.id.record_week_quality_result)
  public TextView record_week_quality_result;
  @BindView(R.id.record_week_circle_progress_2)
  public SACircleProgressBar2 record_week_circle_progress_2;
  @BindView(R.id.record_week_circle_progress_3)
  public SACircleProgressBar3 record_week_circle_progress_3;
  @BindView(R.id.record_week_score_3)
  public TextView record_week_score_3;  //睡眠质量评分
  @BindView(R.id.tv_record_week_sleep_time_2)
  public TextView tv_record_week_sleep_time_2; //日均睡眠时长
  @BindView(R.id.tv_record_week_sleep_time_1)
  public TextView tv_record_week_sleep_time_1; //累计睡眠时长
  @BindView(R.id.tv_record_week_sleep_percent_time_1)
  public TextView tv_record_week_sleep_percent_time_1; //睡眠时长平均占比
  @BindView(R.id.recordWeekLineChart)
  public LineChart recordWeekLineChart;
  @BindView(R.id.recordWeekNoData)
  public TextView noDataTv;

  /**
   * Host activity captured in onAttach; used to send the date-range label after a new week is
   * picked.
   */
  public SleepReportActivity sleepReportActivity; //和activity通信


  //设置文本单位和数字的大小
  public final void setTextWithSizedUnits(TextView textView, String timeText, int numberSize, int unitSize) {
    // Splits the text into alternating number and unit ranges so numbers and units get different
    // sizes. For 7时30分, i=1 and j=4 give [0,1) number, [1,2) unit, [2,4) number and [4,5) unit.
    // For 85分 there is no hour character, so j=2 gives [0,2) number and [2,3) unit. The text is
    // expected to contain the minute character, since every range ends at its index.
    int i = timeText.indexOf("时");
    int j = timeText.indexOf("分");
    int[][] unit;
    if (i == -1) {
      unit = new int[][]{
          {0, j}, //num
          {j, j + 1} //分
      };
    } else {
      unit = new int[][]{
          {0, i}, //num
          {i, i + 1}, //时
          {i + 1, j}, //num
          {j, j + 1} //分
      };
    }
    SpannableString spannableString = new SpannableString(timeText);
    for (int k = 0; k < unit.length; k++) {
      // Even entries of unit are number ranges and odd entries are unit ranges, matching the order
      // built above; the true flag makes both sizes dp rather than pixels.
      if (k % 2 == 0) {
        spannableString.setSpan(new AbsoluteSizeSpan(numberSize, true), unit[k][0], unit[k][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      } else {
        spannableString.setSpan(new AbsoluteSizeSpan(unitSize, true), unit[k][0], unit[k][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
      }
    }
    textView.setText(spannableString);
  }

  public RecordWeekFragment() {
    // The default window runs from this moment six days ago to now, so it covers today and the six
    // days before it; the time of day is kept here, but only the dates reach the server.
    Calendar calendar = Calendar.getInstance();
    calendar.add(Calendar.DATE, -6);
    startTimeMillis = calendar.getTimeInMillis();
    endTimeMillis = Calendar.getInstance().getTimeInMillis();
  }

  @Override
  public int getLayoutResID() {
    return R.layout.fragment_record_week;
  }

  @Override
  public void createPresenter() {
    mPresenter = new WeekAnalysisPresenter();
  }

  @SuppressLint("SimpleDateFormat")
  public String getSelectedWeekDate() {
    // Builds the same start-hyphen-end label that onMessageEvent sends to the activity.
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy年MM月dd日");
    String date_start = simpleDateFormat.format(new Date(startTimeMillis));
    String date_end = simpleDateFormat.format(new Date(endTimeMillis));
    String date_seleced = date_start + "-" + date_end;
    return date_seleced;
  }

  //*******************************初始化***************************************************
  @Override
  public void initView() {
    recordWeekLineChart.setNoDataText("暂无数据");
  }

  @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
  @Override
  public void lazyLoad() {
    // The server gets dates without a time part; the token is read from shared preferences under
    // SP_KEY_TOKEN.
    mPresenter.getWeekAnalysisResult(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
        new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTimeMillis)),
        new SimpleDateFormat("yyyy-MM-dd").format(new Date(endTimeMillis)));
  }

  @SuppressLint("SimpleDateFormat")
  @Override
  public void ongetWeekAnalysisResult(WeekByStagesRecord result) {
    LogUtils.e("result", result);
    // A missing chart list counts as no data for the whole week: the chart is swapped for the
    // no-data text, and every gauge is reset to 0 with asterisk placeholders, even if other fields
    // were sent.
    if (result.getChartData() == null) {
      recordWeekLineChart.setVisibility(View.GONE);
      noDataTv.setVisibility(View.VISIBLE);


      /** 睡眠质量 */
      record_week_circle_progress_3.setProgress(0);
      record_week_score_3.setText("**分");
      /** 日均睡眠时长 */
      record_week_circle_progress_2.setProgress(0);
      tv_record_week_sleep_time_2.setText("**分");
      /** 累计睡眠时长 */
      record_week_circle_progress_1.setProgress(0);
      tv_record_week_sleep_time_1.setText("**分");
      tv_record_week_sleep_percent_time_1.setText("**%");
      /** 默认值 */
      record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.colorSecondary));
      record_week_quality_result.setText("**");
    } else {
      recordWeekLineChart.setVisibility(View.VISIBLE);
      noDataTv.setVisibility(View.GONE);
      // A new WeekStageChart is built for each result and draws the chart data into the shared
      // LineChart.
      WeekStageChart weekStageChart = new WeekStageChart(mContext, recordWeekLineChart);
      weekStageChart.initXY(result.getChartData());

      /** 睡眠质量 */
      String sleepQualityValuation = result.getSleepQualityValuation();

      if (!TextUtils.isEmpty(sleepQualityValuation)) {
        record_week_quality_result.setText(sleepQualityValuation);

        // Each of the five rating labels gets its own color; any other non-empty label keeps
        // whatever text color the view already had.
        switch (sleepQualityValuation) {
          case "极好":
            record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_jih));
            break;
          case "良好":
            record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_lh));
            break;
          case "一般":
            record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_yiban));
            break;
          case "较好":
            record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_jiaoh));
            break;
          case "较差":
            record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.color_charts_week_jiaoc));
            break;
          default:
            break;
        }
      } else {
        record_week_quality_result.setTextColor(mContext.getResources().getColor(R.color.colorSecondary));
        record_week_quality_result.setText("**");
      }

      if (!TextUtils.isEmpty(result.getWeekAverageScores())) {
        // The score string is parsed as a float and truncated, so 85.6 gives progress 85; a
        // non-numeric string throws NumberFormatException here.
        int progress = (int) ((Float.parseFloat(result.getWeekAverageScores()) / 100) * 100);
        record_week_circle_progress_3.setProgress(progress);
        setTextWithSizedUnits(record_week_score_3, result.getWeekAverageScores() + "分", 20, 10);
      } else {
        record_week_circle_progress_3.setProgress(0);
        record_week_score_3.setText("**分");
      }
      /** 日均睡眠时长 */
      if (!TextUtils.isEmpty(result.getWeekAverageSleepTime_format())) {
        if (!TextUtils.isEmpty(result.getWeekAverageSleepTime())) {
          int progress = (int) ((Float.parseFloat(result.getWeekAverageSleepTime()) / 100) * 100);
          record_week_circle_progress_2.setProgress(progress);
          setTextWithSizedUnits(tv_record_week_sleep_time_2, result.getWeekAverageSleepTime_format(), 17, 10);
        } else {
          record_week_circle_progress_2.setProgress(0);
          tv_record_week_sleep_time_2.setText("**分");
        }
      } else {
        record_week_circle_progress_2.setProgress(0);
        tv_record_week_sleep_time_2.setText("**分");
      }

      /** 累计睡眠时长
       * 平均占比
       */
      if (!TextUtils.isEmpty(result.getWeekSleepTime_format()) && !TextUtils.isEmpty(result.getRate())) {
        // Only a rate containing a percent sign drives the gauge; a rate without one is shown as
        // sent, and the gauge stays at 0.
        if (result.getRate().contains("%")) {
          int progress = (int) ((Float.parseFloat(result.getRate().replace("%", "")) / 100) * 100);
          record_week_circle_progress_1.setProgress(progress);
          String str = result.getRate();
          if (str != null && str.endsWith("%")) {
            try {
              // Re-formats the rate with exactly one decimal in the device locale: 87.5% becomes
              // 0.875 and prints as 87.5%, and 87% prints as 87.0%. If parsing fails, the rate
              // text is shown unchanged.
              double parseDouble = Double.parseDouble(str.substring(0, str.length() - 1));
              NumberFormat nf = NumberFormat.getPercentInstance(Locale.getDefault());
              nf.setMaximumFractionDigits(1);
              nf.setMinimumFractionDigits(1);
              str = nf.format(parseDouble / 100);
            } catch (Exception exception) {
            }
          }
          tv_record_week_sleep_percent_time_1.setText(str);
        } else {
          record_week_circle_progress_1.setProgress(0);
          tv_record_week_sleep_percent_time_1.setText(result.getRate());
        }
        // The total sleep time text is set in both rate branches, because the outer condition
        // already checked it.
        setTextWithSizedUnits(tv_record_week_sleep_time_1, result.getWeekSleepTime_format(), 14, 9);

      } else {
        record_week_circle_progress_1.setProgress(0);
        tv_record_week_sleep_time_1.setText("**分");
        tv_record_week_sleep_percent_time_1.setText("**%");
      }
    }

  }

  /**
   * Failures leave the views as they were; nothing is reset or shown.
   */
  @Override
  public void ongetWeekAnalysisResultFailed(String errorMsg) {
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
    // The fragment must be hosted by SleepReportActivity; the cast throws ClassCastException in
    // any other activity.
    sleepReportActivity = (SleepReportActivity) requireActivity();
  }



  @Override
  public boolean useEventBus() {
    // Turns on bus delivery so onMessageEvent receives date-range and notification events.
    return true;
  }

  @SuppressLint({"SetTextI18n", "SimpleDateFormat"})
  @Override
  public void onMessageEvent(MessageEvent event) {
    super.onMessageEvent(event);
    switch (event.getEventType()) {
      case "EVENT_KEY_RANGER_DATE_SELECTED":
        // For this key, the event data is expected to be a WeekDateSelectedBean.
        startTimeMillis = ((WeekDateSelectedBean) event.getEventData()).getStartTimeInMillis();
        endTimeMillis = ((WeekDateSelectedBean) event.getEventData()).getEndTimeInMillis();
        // The label update is skipped if the activity is finishing or destroyed, but the reload
        // below still runs.
        if (sleepReportActivity != null && (!sleepReportActivity.isDestroyed()) && (!sleepReportActivity.isFinishing())) {
          sleepReportActivity.updateReportDuration(new SimpleDateFormat("yyyy年MM月dd日").format(new Date(startTimeMillis)) + "-" + new SimpleDateFormat("yyyy年MM月dd日").format(new Date(endTimeMillis)));
        }
        mPresenter.getWeekAnalysisResult(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
            new SimpleDateFormat("yyyy-MM-dd").format(new Date(startTimeMillis)),
            new SimpleDateFormat("yyyy-MM-dd").format(new Date(endTimeMillis)));
        break;
      case "SMJC_NOTIFICATION":
        // Reloads the current window without changing it; as the last case it needs no break.
        lazyLoad();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Closes any loading dialog when the fragment leaves the foreground, so the dialog does not
    // stay on screen.
    hideLoadingDialog();
  }
}
