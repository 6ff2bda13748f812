/*
 * Draws a sleep-posture timeline as a bar chart. initXY styles the axes and installs a placeholder
 * data set. addEntry then swaps in one bar per posture sample, each with a height from 1 to 5 and
 * a matching color, and adds time labels on the X axis. Both methods use the shared chart, xAxis,
 * dataSet and barData fields, so initXY must run first; otherwise addEntry meets a null xAxis or
 * dataSet. Bars sit at consecutive integer x positions, one per sample, and PostureFormatter turns
 * the heights back into posture names.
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

public final class PostureChartHelper {

    public final Context context;
    public final BarChart chart;
    /**
     * Created once in the constructor and reused: initXY adds the data set to it, and addEntry
     * tells it when the values change.
     */
    public final BarData barData;

    public BarDataSet dataSet;

    public XAxis xAxis;
    public String[] labels;
    public ArrayList<BarEntry> entries;


    public PostureChartHelper(Context context, BarChart barChart) {
        this.context = context;
        this.chart = barChart;
        barData = new BarData();
    }

    /**
     * 数据处理，体位0~7分别对应Y轴数值1-2-3-4-5
     * <p>
     * 0：直立
     * 1：直立
     * 2：仰卧
     * 3：右侧卧
     * 4：左侧卧
     * 5：俯卧
     * 6：直立
     * 7：直立
     *
     * @param mStages   体位数据
     * @param mTimeline 体位数据对应时间线
     */
    public void addEntry(final String[] mStages, final String[] mTimeline) {
        // One X label slot per posture sample; the formatter installed below decides which slots
        // actually show text.
        xAxis.setLabelCount(mStages.length);
        /** 时间总长度 */
        long  totalTime = 0L;
        String start = mTimeline[0];//时间戳start
        String end = mTimeline[1];//时间戳end
        try {
            long dateStart= TimeUtils.string2Millis(start);
            long dateEnd = TimeUtils.string2Millis(end);
            // The span of the recording in milliseconds. If parsing inside the try fails,
            // totalTime stays 0, interval becomes 0 and every label shows the start time.
            totalTime = dateEnd - dateStart;
        } catch (Exception e) {
            e.printStackTrace();
        }
        /** 时间间隔 = 总时间长度 / 体位数据数量（X坐标） */
        final long interval = totalTime / mStages.length;
        entries = new ArrayList<>();
        ArrayList<Integer> colors = new ArrayList<>();
        final long startMillis = TimeUtils.string2Millis(mTimeline[0]);
        for (int i = 0; i < mStages.length; i++) {
            // Codes 0, 1, 6 and 7 all get height 1. Any other code adds neither an entry nor a
            // color, which leaves a gap at that x while keeping entries and colors in step.
            switch (mStages[i]) {
                case "0":
                case "6":
                case "7":
                case "1":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 1f));
                    colors.add((ContextCompat.getColor(context, R.color.color_charts_tw_YD)));
                    break;
                case "2":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 2f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_tw_YW));
                    break;
                case "3":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 3f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_tw_YCW));
                    break;
                case "4":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 4f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_tw_ZCW));
                    break;
                case "5":
                    entries.add(new BarEntry(Float.valueOf(i).floatValue(), 5f));
                    colors.add(ContextCompat.getColor(context, R.color.color_charts_tw_FW));
                    break;
            }
        }

        // Replaces the placeholder values and the single color from initXY; colors are matched by
        // entry order, so the nth color paints the nth bar.
        dataSet.setValues(entries);
        dataSet.setColors(colors);
        xAxis.setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // With 13 or fewer samples every slot gets a time. With more, only x values
                // divisible by 3 are labeled and the rest return an empty string. Example: start
                // 22:00 with a 5-minute interval makes x = 3 read 22:15.
                if (mStages.length <= 13) {
                    // The label time is the start plus x whole intervals, shown as 24-hour HH:mm
                    // in the default time zone.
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
        // The data recalculates its bounds first, the chart then rebuilds its axes from them, and
        // invalidate requests the redraw; without the first two steps the old scale remains.
        barData.notifyDataChanged();
        chart.notifyDataSetChanged();
        chart.invalidate();
    }


    /**
     * 初始化X、Y坐标
     */
    public void initXY(String[] mStages) {
        this.labels = mStages;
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
        // The axis is fixed to the range 0 to 5 below so that heights 1 to 5 from addEntry all
        // fit.
        yAxis.setValueFormatter(new PostureFormatter());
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


        // Placeholder bars with x and y both equal to the index give the chart something to lay
        // out until addEntry replaces them.
        ArrayList<BarEntry> values = new ArrayList<>();
        for (int i=0; i<labels.length; i++) {
            values.add(new BarEntry(Float.valueOf(i), Float.valueOf(i), labels[i]));
        }

        dataSet = new BarDataSet(values, "");

        dataSet.setColor(0xff1bcb51);
        dataSet.setDrawValues(false);
        // A width of one x unit fills each integer slot, so neighbouring samples touch and read as
        // a continuous band.
        barData.setBarWidth(mBarHeight);
        barData.addDataSet(dataSet);
        chart.setData(barData);
    }

}
