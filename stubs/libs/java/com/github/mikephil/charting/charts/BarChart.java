/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here),
 * written from the app's callers: a plain view that draws each BarEntry as a bar of the data's
 * bar width growing from 0, coloured by its data set's colours in turn.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.List;

public class BarChart extends Chart<BarData> {

    private boolean drawBarShadow;

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A light column behind each bar over the whole height. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    @Override
    protected float xPadding(BarData data) {
        return data.getBarWidth() / 2f;
    }

    @Override
    protected boolean includesZero() {
        return true;
    }

    @Override
    protected void drawData(Canvas canvas, BarData data) {
        float half = data.getBarWidth() / 2f;
        float base = baseValue();
        paint.setPathEffect(null);
        for (BarDataSet set : data.getDataSets()) {
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry entry = values.get(i);
                float left = px(entry.getX() - half);
                float right = px(entry.getX() + half);
                paint.setStyle(Paint.Style.FILL);
                if (drawBarShadow) {
                    paint.setColor(0xFFEEEEEE);
                    canvas.drawRect(left, content.top, right, content.bottom, paint);
                }
                float top = py(Math.max(entry.getY(), base));
                float bottom = py(Math.min(entry.getY(), base));
                paint.setColor(set.getColor(i));
                canvas.drawRect(left, top, right, bottom, paint);
                if (set.isDrawValuesEnabled()) {
                    drawValueText(canvas, entry.getY(), (left + right) / 2f, top);
                }
            }
        }
    }
}
