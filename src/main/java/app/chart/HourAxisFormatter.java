/*
 * Prints an x index as an HH:mm time, where the time is the start plus the index times a fixed
 * step.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valriren.core.utils.TimeUtils;

import java.text.SimpleDateFormat;

//时间的格式化设置
public final class HourAxisFormatter extends ValueFormatter {

    /**
     * Only the length is read, and it decides how densely labels appear.
     */
    public final String[] labels;
    public final long startMillis;
    public final long interval;

    public HourAxisFormatter(String[] labels, long startMillis, long interval) {
        this.labels = labels;
        this.startMillis = startMillis;
        this.interval = interval;
    }

    @Override
    public String getFormattedValue(float value) {
        String format;
        // With 13 labels or fewer, each index gets a time; above that, only indexes divisible by 3
        // do. Take a start of 09:00, 600,000 ms steps and 20 labels: index 6 prints 10:00 and
        // index 7 an empty string.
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
