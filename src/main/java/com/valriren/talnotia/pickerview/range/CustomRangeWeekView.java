/*
 * Draws each day cell of a week row in a range-selection calendar: a stroked ring for marked days,
 * a filled circle with an optional half-width or full-width bar for selected days, and the day
 * number in a paint chosen by selection, marking, current day, month and range. onPreviewHook sets
 * the shared radius and switches the scheme paint to stroke style. The two shape-drawing callbacks
 * read that radius, so their shapes have zero size until onPreviewHook has run.
 */
package com.valriren.talnotia.pickerview.range;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.RangeWeekView;

@SuppressLint("ViewConstructor")
public class CustomRangeWeekView extends RangeWeekView {
    /**
     * Circle radius and half-height of the selection bars, in pixels; it stays 0 until
     * onPreviewHook computes it from the cell size.
     */
    public int radius;

    public CustomRangeWeekView(Context context) {
        super(context);
    }

    /**
     * 绘制标记
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记日期
     */
    @Override
    public void onDrawScheme(Canvas canvas, Calendar calendar, int x, boolean hasScheme) {
        // The ring is centred in the cell, and it is drawn as an outline rather than a disc only
        // because onPreviewHook set mSchemePaint to STROKE.
        canvas.drawCircle(x + mItemWidth / 2, mItemHeight / 2, radius, mSchemePaint);
    }

    /**
     * 选中日期
     *
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param hasScheme  是否是标记日期
     */
    @Override
    public boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelectStart, boolean isSelectEnd) {
        // Cell centre, e.g. x = 200 and mItemWidth = 100 give cx = 250; all shapes below are 2 *
        // radius tall around cy.
        final int cx = x + mItemWidth / 2;
        final int cy = mItemHeight / 2;
        // With both flags true, only a full-width bar is drawn and no circle. With only
        // isSelectStart, the left half from x to cx is filled and a circle is added. With only
        // isSelectEnd, the right half from cx to x + mItemWidth is filled plus a circle. With
        // neither, only the circle is drawn, e.g. cells 200..250 and 250..300 for x = 200, width
        // 100.
        if (isSelectStart) {
            if (isSelectEnd) {
                canvas.drawRect(x, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            } else {
                canvas.drawRect(x, cy - radius, cx, cy + radius, mSelectedPaint);
                canvas.drawCircle(cx, cy, radius, mSelectedPaint);
            }
        } else {
            if (isSelectEnd) {
                canvas.drawRect(cx, cy - radius, x + mItemWidth, cy + radius, mSelectedPaint);
            }
            canvas.drawCircle(cx, cy, radius, mSelectedPaint);
        }
        return false;
    }

    @Override
    public void onDrawText(Canvas canvas, Calendar calendar, int x, boolean hasScheme, boolean isSelected) {
        // Selected days always use mSelectTextPaint; otherwise today wins, then an in-month,
        // in-range, non-intercepted day gets the scheme or month paint, and every other day falls
        // back to mOtherMonthTextPaint.
        float baselineY = mTextBaseLine;
        int cx = x + mItemWidth / 2;
        boolean isInRange = isInRange(calendar);
        // A day counts as enabled only when onCalendarIntercept returns false for it, so
        // intercepted days are drawn in the other-month paint even within the current month.
        boolean isEnable = !onCalendarIntercept(calendar);
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mSchemeTextPaint : mOtherMonthTextPaint);

        } else {
            canvas.drawText(String.valueOf(calendar.getDay()),
                    cx,
                    baselineY,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange && isEnable ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }

    }

    @Override
    public void onPreviewHook() {
        // Integer division happens before the multiply: cells 100 by 84 give min 84, 84 / 5 = 16,
        // times 2 = 32 pixels.
        radius = Math.min(mItemWidth, mItemHeight) / 5 * 2;
        mSchemePaint.setStyle(Paint.Style.STROKE);
    }
}
