package app.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.valriren.core.utils.TimeUtils;
import com.valriren.talnotia.R;

import java.util.ArrayList;

/**
 * Draws one blood-oxygen (SpO2) line on a LineChart. The axes are configured once here, and the data
 * is added later through initXY.
 */
public final class BloodOxygenChartHelper {

    public final Context context;

    public final LineData lineData;

    public XAxis xAxis;

    public final LineChart chart;

    public LineDataSet dataSet;

    public ArrayList<Entry> entries;

    public BloodOxygenChartHelper(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;

        lineData = new LineData();

        Description description = chart.getDescription();
        description.setEnabled(false);
        chart.setNoDataText("无数据");
        //设置是否可以触摸
        chart.setTouchEnabled(false);
        //是否可以缩放
        chart.setScaleEnabled(false);
        //是否展示网格线
        chart.setDrawGridBackground(false);
        //是否缩放时X轴和Y轴同时变大
        chart.setPinchZoom(false);
        // 获取x轴
        xAxis = chart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        // 不绘制x轴网格线
        xAxis.setDrawGridLines(false);
        // y
        chart.getAxisLeft().setEnabled(true);
        chart.getAxisRight().setEnabled(false);

        //不显示图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // y轴线和刻度线
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(context.getResources().getColor(R.color.text_color_charts_default));
        yAxis.setDrawAxisLine(true);
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.text_color_charts_default));
        //y轴网格线
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(7f, 3f, 0);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(context.getResources().getColor(R.color.grid_color_charts_default));
        yAxis.setLabelCount(4);
        yAxis.setTextSize(10);
        // The range of 70 to 100 with 4 labels gives a grid line every 10 percent. The axis does not
        // rescale for readings outside it.
        yAxis.setAxisMinimum(70f);
        yAxis.setAxisMaximum(100f);
    }

    /**
     * timesArr[0] and timesArr[1] are the start and end times read by TimeUtils.string2Millis.
     * Each xValues entry must parse as a float, and xValues must not be empty or the interval
     * division throws.
     */
    public void initXY(String[] timesArr, String[] xValues) {
        // x轴网格线
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(7f, 3f, 0);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(context.getResources().getColor(R.color.grid_color_charts_default));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setLabelCount(xValues.length);
        xAxis.setTextColor(context.getResources().getColor(R.color.text_color_charts_default));
        xAxis.setTextSize(8.5f);

        String startTime = timesArr[0];
        String endTime = timesArr[1];
        long duration;
        try {
            duration = TimeUtils.string2Millis(endTime) - TimeUtils.string2Millis(startTime);
        } catch (Exception e) {
            e.printStackTrace();
            // If the range cannot be parsed, duration falls back to zero, so every axis label
            // shows the start time.
            duration = 0;
        }
        // Samples are treated as evenly spaced. One hour is 3,600,000 ms, so 12 values give an
        // interval of 300,000 ms and index 2 is labelled ten minutes after the start.
        long interval = duration / xValues.length;
        long startTimeMillis = TimeUtils.string2Millis(timesArr[0]);//变成毫秒
        final long finalInterval = interval;

        // 不超过13个点时每个点都显示时间，否则每3个点显示一次
        xAxis.setValueFormatter(new HourAxisFormatter(xValues, startTimeMillis, finalInterval));

        entries = new ArrayList<>();
        // The x value is the array index, which the formatter turns back into a time as start +
        // index * interval.
        for (int i = 0; i < xValues.length; i++) {
            // 转换为浮点类型
            float xValue = Float.valueOf(i);
            float yValue = Float.valueOf(xValues[i]);
            entries.add(new BarEntry(xValue, yValue));
        }
        dataSet = new LineDataSet(entries, "");
        dataSet.setDrawCircles(false);
        dataSet.setColor(context.getResources().getColor(R.color.color_charts_REM));
        dataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
        dataSet.setLineWidth(2f);
        dataSet.setDrawValues(false);

        // lineData is final and never cleared, so each further initXY call adds another line over
        // the earlier ones.
        lineData.addDataSet(dataSet);
        chart.setData(lineData);
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();

        // 刷新
        chart.invalidate();
    }

}
