/*
 * Converts an x index to an HH:mm label by adding the index times a fixed interval to a start time
 * in milliseconds.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valriren.core.utils.TimeUtils;

import java.text.SimpleDateFormat;

//时间的格式化设置
public final class TimeAxisFormatter extends ValueFormatter {

    /**
     * Only the length matters here, and it chooses between labelling every index or every third
     * one.
     */
    public final String[] labels;
    public final long startMillis;
    public final long interval;

    public TimeAxisFormatter(String[] labels, long startMillis, long interval) {
        this.labels = labels;
        this.startMillis = startMillis;
        this.interval = interval;
    }

    @Override
    public String getFormattedValue(float value) {
        String format;
        // Up to 13 labels, every index shows a time; with more, only multiples of 3 do. For a
        // 22:00 start, a 1,800,000 ms interval and 8 labels, index 5 prints 00:30, since HH wraps
        // past midnight.
        if (labels.length <= 13) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            format = sdf.format(TimeUtils.millis2Date(startMillis + (long) (value * interval)));
        } else if (value % 3 == 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
            format = sdf.format(TimeUtils.millis2Date(startMillis + (long) (value * interval)));
        } else {
            format = "";
        }

        return format;
    }

}
