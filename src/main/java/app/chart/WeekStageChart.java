/*
 * Draws a week of scores as a straight-line chart on a 0–100 scale, with band-coloured dots and
 * printed values. The constructor stores its arguments and then calls initLineChart for the
 * styling. initXY places record i at x = i and uses a WeekdayLabelFormatter on the same list to
 * show weekday names. initXY relies on the xAxis assigned in initLineChart. Every call adds
 * another data set to the single lineData.
 */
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
import com.valriren.talnotia.R;
import com.valriren.talnotia.bean.WeekByStagesRecord;

import java.util.ArrayList;
import java.util.List;

public final class WeekStageChart {

    public final Context context;

    /**
     * One instance per chart object, and initXY keeps adding data sets to it.
     */
    public final LineData lineData;

    public XAxis xAxis;

    public final LineChart chart;

    public LineDataSet dataSet;

    public ArrayList<Entry> entries;

    public WeekStageChart(Context context, LineChart chart) {
        this.context = context;
        this.chart = chart;

        lineData = new LineData();

        // initLineChart reads the context field, so it must run after context is assigned. It also
        // sets xAxis, which initXY needs.
        initLineChart(chart);
    }

    /**
     * Public and callable again, it reapplies all styling and reassigns xAxis from the chart
     * argument, which need not be the chart field.
     */
    public void initLineChart(LineChart chart) {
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
        chart.getAxisLeft().setEnabled(true);// 显示Y左坐标
        chart.getAxisRight().setEnabled(false);//去右Y值

        //不显示图例
        Legend legend = chart.getLegend();
        legend.setEnabled(false);

        // y轴线和刻度线
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setTextColor(context.getResources().getColor(R.color.text_color_charts_default));
        yAxis.setDrawAxisLine(true);// 左侧Y轴 竖轴
        yAxis.setAxisLineColor(context.getResources().getColor(R.color.text_color_charts_default));
        //y轴网格线
        yAxis.setDrawGridLines(true);
        yAxis.enableGridDashedLine(7f, 3f, 0);
        yAxis.setGridLineWidth(0.5f);
        yAxis.setGridColor(context.getResources().getColor(R.color.grid_color_charts_default));
        yAxis.setLabelCount(10);//显示Y轴有几个点
        yAxis.setTextSize(10);
        yAxis.setAxisMinimum(0f);
        // The scale is fixed at 0 to 100 with about 10 labels, independent of the week's values.
        yAxis.setAxisMaximum(100f);
    }

    /**
     * The list must be non-null, and each record needs a numeric y and a yyyy-MM-dd x for
     * WeekdayLabelFormatter.
     */
    public void initXY(List<WeekByStagesRecord.ChartDataBean> xValues) {
        // x轴网格线
        xAxis.setDrawGridLines(true);
        xAxis.enableGridDashedLine(7f, 3f, 0);
        // A step of 1 keeps labels on whole indexes, so each weekday name lines up with a single
        // point.
        xAxis.setGranularity(1.0f);
        xAxis.setGridLineWidth(0.5f);
        xAxis.setGridColor(context.getResources().getColor(R.color.grid_color_charts_default));
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//值显示在底部
        // One label per record, so seven records request seven labels.
        xAxis.setLabelCount(xValues.size());//底部表现了几个文字
        xAxis.setTextColor(context.getResources().getColor(R.color.text_color_charts_default));
        xAxis.setTextSize(8.5f);
        xAxis.setValueFormatter(new WeekdayLabelFormatter(xValues));

        entries = new ArrayList<>();
        // Appended in the same loop as entries, so colours stay aligned with points.
        ArrayList<Integer> circleColors = new ArrayList<>(); //设置点的颜色
        for (int i = 0; i < xValues.size(); i++) {
            // 转换为浮点类型
            float xValue = Float.valueOf(i);
            float yValue = Float.valueOf(xValues.get(i).getY());
            entries.add(new BarEntry(xValue, yValue));
            // The first matching band wins. For example, 72 falls past the 90 and 80 tests and
            // gets the third colour, while 60 takes the fourth.
            if (yValue >= 90) {
                circleColors.add(context.getResources().getColor(R.color.color_charts_week_jih));
            } else if (yValue < 90 && yValue >= 80) {
                circleColors.add(context.getResources().getColor(R.color.color_charts_week_lh));
            } else if (yValue < 80 && yValue >= 70) {
                circleColors.add(context.getResources().getColor(R.color.color_charts_week_jiaoh));
            } else if (yValue < 70 && yValue >= 60) {
                circleColors.add(context.getResources().getColor(R.color.color_charts_week_yiban));
            } else if (yValue < 60) {
                circleColors.add(context.getResources().getColor(R.color.color_charts_week_jiaoc));
            }
        }
        dataSet = new LineDataSet(entries, "");
        dataSet.setDrawCircles(true);
        // Dot colours come from the per-point list, and the line colour is set separately below.
        dataSet.setCircleColors(circleColors);
        dataSet.setCircleRadius(5f);
        dataSet.setColor(context.getResources().getColor(R.color.color_charts_REM));
        // Linear segments join the points directly with no smoothing.
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setMode(LineDataSet.Mode.LINEAR);
        dataSet.setLineWidth(2f);
        // Shows each score as text at its point.
        dataSet.setDrawValues(true);

        lineData.addDataSet(dataSet);
        chart.setData(lineData);
        // Bounds and layout are refreshed before invalidate so the redraw reflects the new data
        // set.
        lineData.notifyDataChanged();
        chart.notifyDataSetChanged();
        // 刷新
        chart.invalidate();
    }
}
