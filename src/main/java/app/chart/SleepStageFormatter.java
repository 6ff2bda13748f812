/*
 * Turns Y axis values 1 to 5 back into the stage codes N3, N2, N1, REM and W, mirroring the
 * heights SleepStageChartHelper assigns. Any other value, such as the 0 at the axis origin, gets
 * an empty label.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;

/*
    Y轴数值对应的睡眠阶段名称
 */
public final class SleepStageFormatter extends ValueFormatter {
        @Override
        public String getFormattedValue(float value) {
            String text = "";
            if (value == 1) {
                return text = "N3";
            }
            if (value == 2) {
                return text = "N2";
            }
            if (value == 3) {
                return text = "N1";
            }
            if (value == 4) {
                return text = "REM";
            }
            if (value == 5) {
                return text = "W";
            }
            return text;
        }
    }
