/*
 * Home screen fragment: when its activity is created it asks the presenter for the latest day
 * record, per-category music play counts and a seven-day sleep analysis, each keyed by the token
 * stored under "SP_KEY_TOKEN", then fills its views as the SleepStatisticsView callbacks arrive.
 * Success callbacks turn server strings into ring progress values and mixed-size text spans, while
 * error callbacks reset the same views to zero counts, hidden rows or placeholder text. Clicks
 * either switch a MainActivity tab or start another activity. The play-count callback stores a
 * collection that launchMusicPrescript later attaches to the music intent, and onAttach supplies
 * the activity used for tab switching.
 */
package com.valriren.talnotia.ui.main.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.valriren.core.mvp.BaseMVPFragment;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.bean.DayByStagesRecord;
import com.valriren.talnotia.bean.MusicPlayCountBean;
import com.valriren.talnotia.bean.WeekByStagesRecord;
import com.valriren.talnotia.ui.main.DreamTestActivity;
import com.valriren.talnotia.ui.main.InventoryActivity;
import com.valriren.talnotia.ui.main.MainActivity;
import com.valriren.talnotia.ui.main.MusicPrescriptActivity;
import com.valriren.talnotia.ui.main.SleepReportActivity;
import com.valriren.talnotia.widget.SACircleProgressBar1;
import com.valriren.talnotia.widget.SACircleProgressBar2;
import com.valriren.talnotia.widget.SACircleProgressBar3;

import presenter.HomePresenter;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.contract.SleepStatisticsView;

/**
 * Home tab that shows a sleep summary and music shortcuts, with data loading delegated to
 * HomePresenter.
 */
public class HomeFragment extends BaseMVPFragment<HomePresenter> implements SleepStatisticsView {

    /**
     * Host activity captured in onAttach; the tab-switching clicks check it for null before use.
     */
    public MainActivity mainActivity;

    @BindView(R.id.fragment_home_iv_last_record)
    public ImageView iv_last_record;
    @BindView(R.id.fragment_home_tv_last_record_title)
    public TextView tv_last_record_title;
    @BindView(R.id.fragment_home_tv_last_record_time)
    public TextView tv_last_record_time;
    @BindView(R.id.fragment_home_cpb_sleep_statistics_day)
    public SACircleProgressBar1 cpb_sleep_statistics_day;
    @BindView(R.id.fragment_home_tv_sleep_statistics_day_period)
    public TextView tv_sleep_statistics_day_period;
    @BindView(R.id.fragment_home_cpb_sleep_statistics_week)
    public SACircleProgressBar2 cpb_sleep_statistics_week;
    @BindView(R.id.fragment_home_tv_sleep_statistics_week_percent)
    public TextView tv_sleep_statistics_week_percent;
    @BindView(R.id.fragment_home_tv_sleep_statistics_week_period)
    public TextView tv_sleep_statistics_week_period;
    @BindView(R.id.fragment_home_cpb_sleep_score_week)
    public SACircleProgressBar3 cpb_sleep_score_week;
    @BindView(R.id.fragment_home_tv_sleep_week_score)
    public TextView tv_sleep_week_score;
    @BindView(R.id.fragment_home_tv_daily_recommend)
    public TextView tv_daily_recommend;
    @BindView(R.id.fragment_home_tv_nature_music)
    public TextView tv_nature_music;
    @BindView(R.id.fragment_home_tv_meditation_music)
    public TextView tv_meditation_music;
    @BindView(R.id.fragment_home_tv_classical_music)
    public TextView tv_classical_music;
    //个人音乐使用统计
    public MusicPlayCountBean.MusicPlayCountCollections musicPlayCountCollections = null;

    //点击事件整理
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.fragment_home_cl_sleep_monitor, R.id.fragment_home_cl_sleep_aid,
            R.id.fragment_home_cl_digital_prescription, R.id.fragment_home_fl_daily_recommend,
            R.id.fragment_home_fl_nature_music, R.id.fragment_home_fl_meditation_music,
            R.id.fragment_home_fl_classical_music, R.id.fragment_home_fl_player_wrapper,
            R.id.fragment_home_cl_music_prescription,
            R.id.fragment_home_cl_sleep_report, R.id.fragment_home_fl_inventory_test, R.id.fragment_home_fl_dream_test})
    public void OnViewClicked(View view) {
        // Two cards go to tab 2, two others go to tab 1, four music entries pass a category key,
        // and the rest open an activity with no extras.
        switch (view.getId()) {
            case R.id.fragment_home_cl_digital_prescription:
                if (mainActivity != null) {
                    mainActivity.switchTabIndex(2);
                }
                break;
            case R.id.fragment_home_cl_sleep_aid:
            case R.id.fragment_home_cl_sleep_monitor:
                if (mainActivity != null) {
                    mainActivity.switchTabIndex(1);
                }
                break;
            // The daily-recommend tile and the music-prescription card both open the same
            // "daily_recommend" category.
            case R.id.fragment_home_fl_daily_recommend:
            case R.id.fragment_home_cl_music_prescription:
                launchMusicPrescript("daily_recommend");
                break;
            case R.id.fragment_home_fl_nature_music:
                launchMusicPrescript("nature");
                break;
            case R.id.fragment_home_fl_meditation_music:
                launchMusicPrescript("meditation");
                break;
            case R.id.fragment_home_fl_classical_music:
                launchMusicPrescript("classical");
                break;
            case R.id.fragment_home_fl_player_wrapper:
                // The player wrapper opens MusicPrescriptActivity without the music_type or
                // play-count extras that launchMusicPrescript adds.
                startActivity(new Intent(requireActivity(), MusicPrescriptActivity.class));
                break;
            case R.id.fragment_home_cl_sleep_report:
                startActivity(new Intent(requireActivity(), SleepReportActivity.class));
                break;
            case R.id.fragment_home_fl_inventory_test:
                startActivity(new Intent(requireActivity(), InventoryActivity.class));
                break;
            case R.id.fragment_home_fl_dream_test:
                startActivity(new Intent(requireActivity(), DreamTestActivity.class));
                break;
        }
    }

    //封装发送音乐处方跳转
    public final void launchMusicPrescript(String type) {
        // The category key travels as the "music_type" string extra, read by
        // MusicPrescriptActivity.
        Intent intent = new Intent(requireActivity(), MusicPrescriptActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("music_type", type);
        // If no play-count response has arrived yet, an empty collection is created and kept, so
        // the serializable extra is never null.
        if (musicPlayCountCollections == null)
            musicPlayCountCollections = new MusicPlayCountBean.MusicPlayCountCollections();
        bundle.putSerializable("MusicPlayCountCollections", musicPlayCountCollections);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    @Override
    public int getLayoutResID() {
        return R.layout.fragment_home;
    }

    //创建Presenter
    @Override
    public void createPresenter() {
        mPresenter = new HomePresenter();
    }

    //初始化View
    @Override
    public void initView() {
        // Every counter starts at zero so the tiles show a value before onGetMusicPlayCountSuccess
        // or onGetMusicPlayCountError replaces it.
        tv_daily_recommend.setText(String.format(getString(R.string.times), 0));
        tv_nature_music.setText(String.format(getString(R.string.times), 0));
        tv_meditation_music.setText(String.format(getString(R.string.times), 0));
        tv_classical_music.setText(String.format(getString(R.string.times), 0));
    }

    //重写onActivityCreated
    @SuppressLint("SimpleDateFormat")
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // All three requests are sent here, after the presenter exists and the views are
        // initialised.
        super.onActivityCreated(savedInstanceState);
        //获取天报告
        mPresenter.getDayRecord(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
        //获取个人
        mPresenter.getMusicPlayCount(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
        // Moving back six days gives a range of today plus the six days before it, seven calendar
        // days inclusive, both sent as yyyy-MM-dd strings.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -6);
        long sevenDaysAgo = calendar.getTimeInMillis();
        long today = Calendar.getInstance().getTimeInMillis();
        mPresenter.getWeekAnalysisResult(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(sevenDaysAgo)),
                new SimpleDateFormat("yyyy-MM-dd").format(new Date(today)));
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Stores the host cast to MainActivity; the cast assumes the fragment is only attached to
        // a MainActivity.
        mainActivity = (MainActivity) getActivity();
    }

    //重写onPause
    @Override
    public void onPause() {
        super.onPause();
        // Closes any loading dialog still shown when the fragment leaves the foreground.
        hideLoadingDialog();
    }

    //获取天睡眠分杯数据成功
    @Override
    public void onGetDayRecordSuccess(DayByStagesRecord data) {
        // The last-record image, title and time are shown only when the record, its basic info and
        // a non-empty record time all exist; every other path hides all three.
        if (data == null) {
            iv_last_record.setVisibility(View.GONE);
            tv_last_record_title.setVisibility(View.GONE);
            tv_last_record_time.setVisibility(View.GONE);
        } else {
            Log.i("HomeFragment", "onGetDayRecordSuccess: " + data);
            if (data.getBasicInfo() != null) {
                DayByStagesRecord.BasicInfo basicInfo = data.getBasicInfo();
                if (!TextUtils.isEmpty(basicInfo.getRecordTime())) {
                    iv_last_record.setVisibility(View.VISIBLE);
                    tv_last_record_title.setVisibility(View.VISIBLE);
                    tv_last_record_time.setVisibility(View.VISIBLE);
                    tv_last_record_time.setText(basicInfo.getRecordTime());
                } else {
                    iv_last_record.setVisibility(View.GONE);
                    tv_last_record_title.setVisibility(View.GONE);
                    tv_last_record_time.setVisibility(View.GONE);
                }
            } else {
                iv_last_record.setVisibility(View.GONE);
                tv_last_record_title.setVisibility(View.GONE);
                tv_last_record_time.setVisibility(View.GONE);
            }
        }
    }


    //获取天睡眠分杯数据失败
    @Override
    public void onGetDayRecordError(String msg) {
        // A failed day request hides the last-record row just as an empty response does.
        iv_last_record.setVisibility(View.GONE);
        tv_last_record_title.setVisibility(View.GONE);
        tv_last_record_time.setVisibility(View.GONE);
    }

    //获取周睡眠分析结果成功
    @Override
    public void onGetWeekAnalysisResult(WeekByStagesRecord data) {
        // Without chart data none of the weekly fields are read, and the screen falls back to the
        // failure placeholders.
        if (data.getChartData() != null) {

            if (!TextUtils.isEmpty(data.getWeekAverageScores())) {
                // The score may carry a trailing 分, which is removed before parsing; for example
                // "85分" gives 85 / 100 = 0.85, and 0.85 * 100 gives a progress of 85.
                float percentage = Float.parseFloat(data.getWeekAverageScores().replace("分", "")) / 100.0f;
                int percentageInt1 = (int) (percentage * 100);
                cpb_sleep_score_week.setProgress(percentageInt1);
                String score = data.getWeekAverageScores();
                Log.d("HomeFragment", "WeekAverageScores: " + score);
                if (score != null && !TextUtils.isEmpty(score)) {
                    // A score without the unit gets 分 added so the span ranges always find it;
                    // "85" becomes "85分", per is 2, so characters 0 to 2 use 18dp and character 2
                    // to 3 uses 9dp.
                    if (!score.contains("分")) {
                        score = score + "分";
                    }
                    int per = score.indexOf("分");
                    int[][] fontSizes = {
                            {0, per},
                            {per, per + 1}
                    };
                    setTextWithDifferentSizes(tv_sleep_week_score, score, fontSizes, 18, 9);
                }
            }
            //同上句
            if (!TextUtils.isEmpty(data.getWeekAverageSleepTime_format()) && !TextUtils.isEmpty(data.getWeekAverageSleepTime())) {
                // The weekly average sleep time string is parsed as a number and divided then
                // multiplied by 100 before truncation to an int progress value.
                float percentage = Float.parseFloat(data.getWeekAverageSleepTime()) / 100.0f;
                int percentageInt1 = (int) (percentage * 100);
                cpb_sleep_statistics_day.setProgress(percentageInt1);
                String score = data.getWeekAverageSleepTime_format();
                // For a text like "7小时30分", prid is 1 and per is 4, giving ranges 0–1, 1–3, 3–4
                // and 4–5 that alternate between 16dp and 9dp; without 小时 only the number and the
                // 分 unit are sized.
                int prid = score.indexOf("小时");
                int per = score.indexOf("分");
                int[][] fontSizes;
                if (prid == -1) {
                    fontSizes = new int[][]{
                            {0, per},
                            {per, per + 1}
                    };
                } else {
                    fontSizes = new int[][]{
                            {0, prid},
                            {prid, prid + 2},
                            {prid + 2, per},
                            {per, per + 1}
                    };
                }
                setTextWithDifferentSizes(tv_sleep_statistics_day_period, score, fontSizes, 16, 9);
            }
            //同上句
            if (!TextUtils.isEmpty(data.getWeekSleepTime_format()) && !TextUtils.isEmpty(data.getRate())) {

                // The rate ring is updated only when the rate has a % sign; for "72.5%" the value
                // is 72.5 / 100 = 0.725, times 100 and truncated to 72, and without the sign the
                // ring keeps its previous progress.
                if (data.getRate().contains("%")) {
                    float percentage = Float.parseFloat(data.getRate().replace("%", "")) / 100.0f;
                    int percentageInt = (int) (percentage * 100);
                    cpb_sleep_statistics_week.setProgress(percentageInt);
                }
                // The weekly total sleep time is split into sized ranges the same way as the
                // average above, using 13dp and 9dp.
                String score = data.getWeekSleepTime_format();
                int prid = score.indexOf("小时");
                int per = score.indexOf("分");
                int[][] fontSizes;
                if (prid == -1) {
                    fontSizes = new int[][]{
                            {0, per},
                            {per, per + 1}
                    };
                } else {
                    fontSizes = new int[][]{
                            {0, prid},
                            {prid, prid + 2},
                            {prid + 2, per},
                            {per, per + 1}
                    };
                }
                setTextWithDifferentSizes(tv_sleep_statistics_week_period, score, fontSizes, 13, 9);
                TextView textView = tv_sleep_statistics_week_percent;
                String input = data.getRate();

                // A rate ending in % is reformatted with exactly one decimal in the default
                // locale, so "72.5%" becomes 0.725 and is shown as 72.5% in an English locale, and
                // "7%" is shown as 7.0%.
                if (input != null && input.endsWith("%")) {
                    try {

                        String numberString = input.substring(0, input.length() - 1);
                        double number = Double.parseDouble(numberString);
                        NumberFormat percentFormat = NumberFormat.getPercentInstance(Locale.getDefault());
                        percentFormat.setMaximumFractionDigits(1);
                        percentFormat.setMinimumFractionDigits(1);


                        String formattedPercent = percentFormat.format(number / 100);
                        tv_sleep_statistics_week_percent.setText(formattedPercent);
                    } catch (Exception e) {
                        // If the number before the % cannot be parsed, the raw rate string is
                        // shown instead.
                        tv_sleep_statistics_week_percent.setText(input);
                    }
                } else {
                    // A rate with no trailing % is shown exactly as received.
                    textView.setText(input);
                }
            }
        } else {
            // Missing chart data is handled by the same path as a failed request, with an empty
            // message.
            onGetWeekAnalysisResultFailed("");
        }
    }

    //获取周睡眠分析结果失败
    @Override
    public void onGetWeekAnalysisResultFailed(String msg) {
        // Every weekly ring goes to zero and every weekly label gets a dash placeholder, so no
        // value from an earlier response remains.
        cpb_sleep_statistics_day.setProgress(0);
        tv_sleep_statistics_day_period.setText("--分");

        cpb_sleep_statistics_week.setProgress(0);
        tv_sleep_statistics_week_period.setText("--分");
        tv_sleep_statistics_week_percent.setText("--%");

        cpb_sleep_score_week.setProgress(0);
        tv_sleep_week_score.setText("--");
    }


    //按区间交替使用两种字号设置文本
    public void setTextWithDifferentSizes(TextView label, String text, int[][] textSizes, int smallDP, int largeDP) {
        // Each row of textSizes is a [start, end) character range; rows at even indexes get the
        // first size and rows at odd indexes get the second, both in dp because of the true flag,
        // and characters outside every range keep the TextView's own size.
        SpannableString ss = new SpannableString(text);
        for (int i = 0; i < textSizes.length; i++) {
            if (i % 2 == 0) {
                //偶数
                AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(smallDP, true);
                // Range ends must lie within the text, because SpannableString.setSpan rejects
                // positions outside it.
                ss.setSpan(smallSizeSpan, textSizes[i][0], textSizes[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                //奇数
                AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(largeDP, true);
                ss.setSpan(largeSizeSpan, textSizes[i][0], textSizes[i][1], Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        label.setText(ss);
    }

    @Override
    public void onGetMusicPlayCountSuccess(List<MusicPlayCountBean> data) {
        // An empty or null list resets the counters to zero but leaves any earlier stored
        // collection unchanged, so later launches still send it.
        if (data == null || data.isEmpty()) {
            tv_daily_recommend.setText(String.format(getString(R.string.times), 0));
            tv_nature_music.setText(String.format(getString(R.string.times), 0));
            tv_meditation_music.setText(String.format(getString(R.string.times), 0));
            tv_classical_music.setText(String.format(getString(R.string.times), 0));
        } else {
            // The stored collection is replaced only when data is present; launchMusicPrescript
            // sends this object on later clicks.
            musicPlayCountCollections = new MusicPlayCountBean.MusicPlayCountCollections();
            musicPlayCountCollections.setData(data);
            for (MusicPlayCountBean item : data) {
                // Three label names map to their own tiles, and any other label writes the
                // daily-recommend tile, so when several unmatched labels occur the last one in the
                // list decides its count.
                switch (item.getLabelName()) {
                    case "自然音乐":
                        tv_nature_music.setText(String.format(getString(R.string.times), item.getPlayCount()));
                        break;
                    case "冥想音乐":
                        tv_meditation_music.setText(String.format(getString(R.string.times), item.getPlayCount()));
                        break;
                    case "古典音乐":
                        tv_classical_music.setText(String.format(getString(R.string.times), item.getPlayCount()));
                        break;
                    default:
                        tv_daily_recommend.setText(String.format(getString(R.string.times), item.getPlayCount()));
                        break;
                }
            }
        }
    }

    @Override
    public void onGetMusicPlayCountError(String msg) {
        // The error is logged and all four counters go back to zero, matching the empty-list case.
        Log.e("HomeFragment", "onGetMusicPlayCountError: " + msg);
        tv_daily_recommend.setText(String.format(getString(R.string.times), 0));
        tv_nature_music.setText(String.format(getString(R.string.times), 0));
        tv_meditation_music.setText(String.format(getString(R.string.times), 0));
        tv_classical_music.setText(String.format(getString(R.string.times), 0));
    }


}
