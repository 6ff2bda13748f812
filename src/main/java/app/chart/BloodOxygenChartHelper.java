package app.chart;

import android.content.Context;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.valriren.talnotia.R;

/**
 * Draws one blood-oxygen (SpO2) line on a LineChart: the heart-rate chart's set-up and data path,
 * with the SpO2 range and its own line colour.
 */
public final class BloodOxygenChartHelper {

    public final HeartRateChart line;

    public BloodOxygenChartHelper(Context context, LineChart chart) {
        line = new HeartRateChart(context, chart);
        YAxis yAxis = chart.getAxisLeft();
        yAxis.setLabelCount(4);
        // The range of 70 to 100 with 4 labels gives a grid line every 10 percent. The axis does not
        // rescale for readings outside it.
        yAxis.setAxisMinimum(70f);
        yAxis.setAxisMaximum(100f);
    }

    /** Same arguments and rules as HeartRateChart.initXY. */
    public void initXY(String[] timesArr, String[] xValues) {
        line.initXY(timesArr, xValues);
        line.dataSet.setColor(line.context.getResources().getColor(R.color.color_charts_REM));
        line.chart.invalidate();
    }

}
