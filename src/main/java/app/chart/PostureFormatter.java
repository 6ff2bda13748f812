/*
 * Names the left Y axis values as postures: 1, and also 6 or 7, reads upright, and 2 to 5 read
 * supine, right side, left side and prone, matching the heights PostureChartHelper assigns. Any
 * other value, including the 0 at the origin, gets an empty label.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/*
    Y轴数值对应的体位名称
 */
public final class PostureFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            String text = "";
            if (value == 1 || value == 6 || value ==7) {
                return text = "直立";
            }
            if (value == 2) {
                return text = "仰卧";
            }
            if (value == 3) {
                return text = "右侧卧";
            }
            if (value == 4) {
                return text = "左侧卧";
            }
            if (value == 5) {
                return text = "俯卧";
            }
            return text;
        }
    }
