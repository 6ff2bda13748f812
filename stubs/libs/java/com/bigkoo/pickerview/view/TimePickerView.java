/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here), written
 * from the app's callers: a bottom dialog with one number wheel per shown field (year, month, day,
 * hour, minute, second), kept within the range dates. Fields not shown keep the values of the date
 * it opens on; confirm reports the chosen date to OnTimeSelectListener.
 */
package com.bigkoo.pickerview.view;

import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final WheelView[] wheels = new WheelView[6];
    /** Chosen year, month (1-12), day, hour, minute, second. */
    private final int[] chosen = new int[6];
    /** First value on each wheel. */
    private final int[] lows = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
    }

    @Override
    protected void addWheels() {
        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int field = i;
                wheels[i] = newWheel();
                wheels[i].setOnItemSelectedListener(index -> {
                    chosen[field] = lows[field] + index;
                    refill();
                });
            }
        }
    }

    @Override
    protected void fillWheels() {
        int[] initial = fieldsOf(options.date != null ? options.date : Calendar.getInstance());
        System.arraycopy(initial, 0, chosen, 0, 6);
        refill();
    }

    private static int[] fieldsOf(Calendar calendar) {
        int[] values = new int[6];
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
        return values;
    }

    /** Puts every field inside its bounds (which depend on the fields before it) and refills the wheels. */
    private void refill() {
        int[] min = options.startDate != null ? fieldsOf(options.startDate) : new int[]{1900, 1, 1, 0, 0, 0};
        int[] max = options.endDate != null ? fieldsOf(options.endDate) : new int[]{2100, 12, 31, 23, 59, 59};
        boolean atMin = true;
        boolean atMax = true;
        for (int i = 0; i < 6; i++) {
            int low = atMin ? min[i] : (i == 1 || i == 2 ? 1 : 0);
            int high = atMax ? max[i] : fieldTop(i);
            if (i == 2) {
                high = Math.min(high, daysInMonth(chosen[0], chosen[1]));
            }
            chosen[i] = Math.max(low, Math.min(high, chosen[i]));
            atMin = atMin && chosen[i] == min[i];
            atMax = atMax && chosen[i] == max[i];
            lows[i] = low;
            if (wheels[i] != null) {
                String label = options.labels != null && i < options.labels.length ? options.labels[i] : "";
                wheels[i].setAdapter(new NumberAdapter(low, high, label));
                wheels[i].setCurrentItem(chosen[i] - low);
            }
        }
    }

    private static int fieldTop(int index) {
        switch (index) {
            case 1:
                return 12;
            case 2:
                return 31;
            case 3:
                return 23;
            default:
                return 59;
        }
    }

    private static int daysInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar result = Calendar.getInstance();
        result.clear();
        result.set(chosen[0], chosen[1] - 1, chosen[2], chosen[3], chosen[4], chosen[5]);
        if (options.timeSelectListener != null) {
            options.timeSelectListener.onTimeSelect(result.getTime(), v);
        }
    }

    private static final class NumberAdapter implements WheelAdapter<String> {
        private final int low;
        private final int high;
        private final String label;

        NumberAdapter(int low, int high, String label) {
            this.low = low;
            this.high = high;
            this.label = label == null ? "" : label;
        }

        @Override
        public int getItemsCount() {
            return Math.max(0, high - low + 1);
        }

        @Override
        public String getItem(int index) {
            return (low + index) + label;
        }
    }
}
