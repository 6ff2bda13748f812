/*
 * Draws each day cell of a range-selection month. onPreviewHook sets one shared radius and
 * switches scheme marks to outlines, and onDrawScheme draws a ring on marked days. onDrawSelected
 * paints selected days as circles joined by half-width or full-width bands, so neighbouring days
 * form one strip. onDrawText picks the paint for each day number.
 */
package com.valriren.talnotia.pickerview.range;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeMonthView;

public class CustomRangeMonthView extends RangeMonthView {

    public int mRadius;

    public CustomRangeMonthView(Context context) {
        super(context);
    }

    @Override
    public void onPreviewHook() {
        // Uses integer maths: the smaller cell side is divided by 5 and the result doubled. A 100
        // by 80 cell gives 80 / 5 = 16, so the radius is 32; the division floors first, so a side
        // of 84 also gives 32.
        mRadius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mRadius, mSchemePaint);
    }

    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                     boolean hasScheme, boolean isSelected, boolean isRangeBegin) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;

        // The two flags decide how a cell joins its neighbours. Both true fills the full cell
        // width. Only the first true draws a left half band plus a circle, only the second true
        // draws a right half band plus a circle, and neither draws just a circle. Bands are 2 *
        // mRadius tall, the circle's diameter, so they meet the circles flush.
        if (isSelected) {
            if (isRangeBegin) {
                canvas.drawRect(x, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - mRadius, cx, cy + mRadius, mSelectedPaint);
                canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
            }
        } else {
            if (isRangeBegin) {
                canvas.drawRect(cx, cy - mRadius, x + mItemWidth, cy + mRadius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, mRadius, mSelectedPaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        float top = y + mTextBaseLine;
        boolean isInRange = isInRange(calendar);
        boolean isEnable = !onCalendarIntercept(calendar); //拦截不可用
        // Selection takes priority over a scheme. Otherwise today uses mCurDayTextPaint. Other
        // days get the scheme or current-month paint only when they are in the current month,
        // inside the range and not intercepted, and mOtherMonthTextPaint in every other case.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, top,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
