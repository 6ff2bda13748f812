/*
 * Draws a sleep-stage hypnogram as a bar chart. initXY converts stage codes to heights for
 * placeholder bars and styles both axes. addEntry then replaces those bars with one per sample,
 * each with height 1 (N3) up to 5 (W) and a stage color, and adds time labels on the X axis. The
 * methods share the chart, xAxis, dataSet and barData fields, so initXY must be called before
 * addEntry, which otherwise meets a null xAxis or dataSet.
 */
package app.chart;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valriren.core.utils.TimeUtils;
import com.valriren.talnotia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public final class SleepStageChartHelper {

    public final Context context;
    public final BarChart chart;
    /**
     * The one BarData this helper owns; initXY attaches the data set to it, and addEntry notifies
     * it after changing values.
     */
    public final BarData barData;

    public BarDataSet dataSet;

    public XAxis xAxis;
    public String[] labels;
    public ArrayList<BarEntry> entries;


    public SleepStageChartHelper(Context context, BarChart barChart) {
        this.context = context;
        this.chart = barChart;
        barData = new BarData();
    }

    /**
     * 数据处理，醒-快速眼动-浅睡眠-中睡眠-深睡眠数据Y轴分别对应数值5-4-3-2-1
     * <p>
     * 1：深睡眠
     * 2：中睡眠
     * 3：浅睡眠
     * 4：快速眼动
     * 5：醒
     *
     * @param mStages   睡眠阶段
     * @param mTimeline 睡眠阶段对应时间线
     */
    public void addEntry(final String[] mStages, final String[] mTimeline) {
        // One X label slot per stage sample; the formatter below chooses which slots show a time.
        xAxis.setLabelCount(mStages.length);
        /** 时间总长度 */
        long  totalTime = 0L;
        String start = mTimeline[0];//时间戳start
        String end = mTimeline[1];//时间戳end
        try {
            long dateStart= TimeUtils.string2Millis(start);
            long dateEnd = TimeUtils.string2Millis(end);
            // The recording span in milliseconds. If parsing inside the try fails, totalTime stays
            // 0, interval becomes 0 and every label repeats the start time.
            totalTime = dateEnd - dateStart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        /** 时间间隔 = 总时间长度 / 睡眠阶段数量（X坐标） */
        final long interval = totalTime / mStages.length;
        entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        final long startMillis = TimeUtils.string2Millis(mTimeline[0]);
        for (int i = 0; i < mStages.length; i++) {
            // Deeper stages sit lower and wake sits at the top. An unrecognised code adds no entry
            // and no color, so that x stays empty while entries and colors stay aligned.
            switch (mStages[i]) {
                case "N3":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 1f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_N3));
                    break;
                case "N2":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 2f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_N2));
                    break;
                case "N1":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 3f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_N1));
                    break;
                case "REM":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 4f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_REM));
                    break;
                case "W":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 5f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_W));
                    break;
            }
        }

        // Replaces the placeholder bars and the single placeholder color; the nth color paints the
        // nth entry.
        dataSet.setValues(entries);
        dataSet.setColors(colors);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // Up to 13 samples, every slot is labeled. Beyond that, only x values divisible by
                // 3 get a time; with 20 samples, x = 0, 3, ... 18 are labeled and the others are
                // blank.
                if (mStages.length <= 13) {
                    // The label time is the start plus x whole intervals, formatted as 24-hour
                    // HH:mm in the default time zone.
                    Date date1 = TimeUtils.millis2Date(startMillis + (long) (value * interval));
                    SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                    return format1.format(date1);
                } else {
                    if (value % 3 == 0) {
                        //每3个数值显示一个X轴标签
                        Date date1 = TimeUtils.millis2Date(startMillis + (long) (value * interval));
                        SimpleDateFormat format1 = new SimpleDateFormat("HH:mm");
                        return format1.format(date1);
                    } else {
                        return "";
                    }
                }

            }
        });
        // The data recomputes its bounds, then the chart recomputes its axes, then invalidate
        // redraws; without the first two the previous scale stays.
        barData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    /**
     * 初始化X、Y坐标
     */
    public void initXY(String[] mStages) {
        // Every code must be one of the five below. An unknown code leaves null in this slot, and
        // the Float.valueOf in the placeholder loop then throws.
        String[] mValues = new String[mStages.length];
        for (int i = 0; i < mStages.length; i++) {
            switch (mStages[i]) {
                case "N3":
                    mValues[i] = "1";
                    break;
                case "N2":
                    mValues[i] = "2";
                    break;
                case "N1":
                    mValues[i] = "3";
                    break;
                case "REM":
                    mValues[i] = "4";
                    break;
                case "W":
                    mValues[i] = "5";
                    break;
            }
        }

        // labels holds the heights as strings ("1" to "5"), not the stage codes.
        labels = mValues;
        final int mBarHeight = 1;
        //禁用柱下阴影
        chart.setDrawBarShadow(false);
        //禁用触摸手势
        chart.setTouchEnabled(false);
        //隐藏描述文字
        chart.getDescription().setEnabled(false);
        //取消双指缩放
        chart.setPinchZoom(false);
        // 无数据时显示的文字
        chart.setNoDataText("无数据");
        chart.setBackgroundColor(this.context.getResources().getColor(android.R.color.transparent));
        /** x轴*/
        xAxis = chart.getXAxis();
        //取消X轴默认网格
        xAxis.setDrawGridLines(false);
        //设置X轴字体大小
        xAxis.setTextSize(8.5f);
        xAxis.setTextColor(this.context.getResources().getColor(R.color.text_color_charts_default));
        //开启X轴网格
        xAxis.setDrawGridLines(true);
        //设置X轴网格虚线 线宽 偏移
        xAxis.enableGridDashedLine(7f, 3f, 0f);
        //设置X轴网格线宽
        xAxis.setGridLineWidth(0.5f);
        //设置X轴网格线颜色
        xAxis.setGridColor(this.context.getResources().getColor(R.color.grid_color_charts_default));
        //设置X轴数据显示在底部，默认顶部
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);


        /** y轴*/
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(this.context.getResources().getColor(R.color.text_color_charts_default));
        // The range 0 to 5 set below holds heights 1 to 5; SleepStageFormatter names them.
        yAxis.setValueFormatter(new SleepStageFormatter());
        //开启Y轴轴线
        yAxis.setDrawAxisLine(true);
        //设置Y轴轴线颜色
        yAxis.setAxisLineColor(this.context.getResources().getColor(R.color.text_color_charts_default));
        //开启Y轴网格
        yAxis.setDrawGridLines(true);
        //设置Y轴网格虚线 线宽 偏移
        yAxis.enableGridDashedLine(7f, 3f, 0f);
        //设置Y轴网格线宽
        yAxis.setGridLineWidth(0.5f);
        //设置Y轴网格线颜色
        yAxis.setGridColor(this.context.getResources().getColor(R.color.grid_color_charts_default));
        //设置Y轴数值显示个数
        yAxis.setLabelCount(5);
        //设置Y轴字体大小
        yAxis.setTextSize(8.5f);
        //设置Y轴最小值
        yAxis.setAxisMinimum(0f);
        //设置Y轴最大值
        yAxis.setAxisMaximum(5f);

        // disable right axis
        chart.getAxisRight().setEnabled(false);
        // hide legend
        chart.getLegend().setEnabled(false);


        ArrayList<BarEntry> values = new ArrayList<>();
        for (String s : labels) {
            // Each placeholder bar uses the stage height as both x and y, so [W, N2, N2] gives
            // bars at x 5, 2 and 2 with the same heights, until addEntry replaces them.
            values.add(new BarEntry(Float.valueOf(s), Float.valueOf(s), s));
        }
        dataSet = new BarDataSet(values, "");
        ArrayList<BarDataSet> dataSets = new ArrayList<>();
        dataSets.add(dataSet);
        dataSet.setColor(0xff1bcb51);
        dataSet.setDrawValues(false);
        // A width of one x unit makes bars at consecutive integers touch, so the stages read as a
        // continuous band.
        barData.setBarWidth(mBarHeight);
        barData.addDataSet(dataSet);
        chart.setData(barData);
    }

}
