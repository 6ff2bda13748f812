package androidx.activity;

import com.valriren.talnotia.pickerview.range.CalendarDialog;

/**
 * R8-merged Runnable: mode picks the target's type and the work.
 */
public final class a_2 implements Runnable {
    public final Object target;
    public final int mode;

    public a_2(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (mode) {
            case 6: {
                // After layout: the title shows the month first displayed, which onMonthChange
                // does not report.
                CalendarDialog dialog = (CalendarDialog) target;
                dialog.onMonthChange(dialog.mCalendarView.getCurYear(), dialog.mCalendarView.getCurMonth());
                break;
            }
            default:
                break;
        }
    }
}
