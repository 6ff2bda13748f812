/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served by any registry here),
 * written from the app's callers: one week row in range mode, drawn day by day through the hooks a
 * subclass overrides (as RangeMonthView, without a y because the row starts at the top).
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;

public abstract class RangeWeekView extends RangeCellView {

    public RangeWeekView(Context context) {
        super(context);
    }

    protected abstract void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme);

    /** isSelectedPre / isSelectedNext: the day before / after is in the selected range too. */
    protected abstract boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                              boolean isSelectedPre, boolean isSelectedNext);

    protected abstract void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme,
                                       boolean isSelected);

    @Override
    final void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                       boolean isSelected, boolean isSelectedPre, boolean isSelectedNext) {
        boolean drawScheme = hasScheme;
        if (isSelected) {
            drawScheme = onDrawSelected(canvas, calendar, x, hasScheme, isSelectedPre, isSelectedNext) && hasScheme;
        }
        if (drawScheme) {
            onDrawScheme(canvas, calendar, x, true);
        }
        onDrawText(canvas, calendar, x, hasScheme, isSelected);
    }
}
