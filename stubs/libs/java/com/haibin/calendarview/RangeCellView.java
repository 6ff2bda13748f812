/*
 * Stand-in for the CalendarView library (com.haibin.calendarview, not served by any registry here),
 * written from the app's callers: the common part of RangeMonthView and RangeWeekView. It holds the
 * fields and paints the subclasses draw with, lays the days of its CalendarView out in rows of seven
 * and passes taps and sideways swipes back to the CalendarView.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class RangeCellView extends View {

    protected int mItemWidth;
    protected int mItemHeight;
    protected float mTextBaseLine;

    protected final Paint mCurMonthTextPaint = textPaint(0xFF333333);
    protected final Paint mOtherMonthTextPaint = textPaint(0xFFC8C8C8);
    protected final Paint mCurDayTextPaint = textPaint(0xFFE04B3C);
    protected final Paint mSchemeTextPaint = textPaint(0xFF333333);
    protected final Paint mSelectTextPaint = textPaint(0xFFFFFFFF);
    protected final Paint mSchemePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    CalendarView host;
    final List<Calendar> days = new ArrayList<>();
    private float downX;
    private float downY;

    RangeCellView(Context context) {
        super(context);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15,
                context.getResources().getDisplayMetrics());
        for (Paint paint : new Paint[]{mCurMonthTextPaint, mOtherMonthTextPaint, mCurDayTextPaint,
                mSchemeTextPaint, mSelectTextPaint}) {
            paint.setTextSize(textSize);
        }
        mSchemePaint.setStyle(Paint.Style.FILL);
        mSchemePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        mSchemePaint.setColor(0xFF40DB25);
        mSelectedPaint.setStyle(Paint.Style.FILL);
        mSelectedPaint.setColor(0xFF4C8DF6);
    }

    private static Paint textPaint(int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    /** Called before each drawing, once mItemWidth and mItemHeight are known. */
    protected void onPreviewHook() {
    }

    /** Whether the day lies within the limits given to CalendarView.setRange. */
    protected boolean isInRange(Calendar calendar) {
        return host == null || host.isInRange(calendar);
    }

    /** Whether the CalendarView's OnCalendarInterceptListener blocks the day. */
    protected boolean onCalendarIntercept(Calendar calendar) {
        return host != null && host.isIntercepted(calendar);
    }

    /** Draws one day whose cell starts at (x, y); pre/next: the days before/after are selected too. */
    abstract void drawDay(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme,
                          boolean isSelected, boolean isSelectedPre, boolean isSelectedNext);

    private int rows() {
        return Math.max(1, (days.size() + 6) / 7);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int rowHeight = (int) (48 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(rowHeight * rows(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (host == null || days.isEmpty()) {
            return;
        }
        mItemWidth = getWidth() / 7;
        mItemHeight = getHeight() / rows();
        Paint.FontMetrics fm = mCurMonthTextPaint.getFontMetrics();
        mTextBaseLine = mItemHeight / 2f - (fm.ascent + fm.descent) / 2;
        onPreviewHook();
        for (int i = 0; i < days.size(); i++) {
            Calendar day = days.get(i);
            int x = (i % 7) * mItemWidth;
            int y = (i / 7) * mItemHeight;
            boolean selected = host.isSelected(day.key());
            boolean pre = selected && host.isSelected(host.shiftKey(day, -1));
            boolean next = selected && host.isSelected(host.shiftKey(day, 1));
            if (day.getSchemeColor() != 0) {
                mSchemePaint.setColor(day.getSchemeColor());
            }
            drawDay(canvas, day, x, y, day.hasScheme(), selected, pre, next);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (host == null || days.isEmpty()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                float dx = event.getX() - downX;
                float dy = event.getY() - downY;
                if (Math.abs(dx) > getWidth() / 5f && Math.abs(dx) > Math.abs(dy)) {
                    // A sideways swipe shows the next (leftwards) or previous month.
                    host.moveMonth(dx < 0 ? 1 : -1);
                } else if (mItemWidth > 0 && mItemHeight > 0) {
                    int column = Math.min(6, (int) (event.getX() / mItemWidth));
                    int index = (int) (event.getY() / mItemHeight) * 7 + column;
                    if (index >= 0 && index < days.size()) {
                        host.onDayClick(days.get(index));
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
