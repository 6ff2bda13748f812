/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting, not served by any registry here),
 * written from the app's callers: the plain view LineChart and BarChart share. It keeps the
 * data, axes, legend and description the app sets and draws them simply: grid lines and labels
 * (through the axes' ValueFormatters) around a content area, then the data. Touch, zoom and
 * animation are not offered; their switches are only kept.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

/**
 * Each onDraw first works out the x and value bounds and the tick positions from the data and the
 * value axis. It then sizes the content area around the enabled axes and legend, and draws the
 * grid, labels, the subclass's data and the legend. px, py and baseValue read bounds that only
 * this pass sets, so subclasses may use them only from drawData.
 */
public abstract class Chart<D extends ChartData<? extends DataSet<? extends Entry>>> extends View {

    private D data;
    private String noDataText = "No chart data available.";
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private boolean touchEnabled = true;
    private boolean scaleEnabled = true;
    private boolean pinchZoom;
    private boolean drawGridBackground;

    /** Area the data is drawn in, and the value bounds mapped onto it. */
    protected final RectF content = new RectF();
    private float xMin;
    private float xMax;
    private float yMin;
    private float yMax;

    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context) {
        super(context);
    }

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoDataText(String text) {
        noDataText = text;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public void setTouchEnabled(boolean enabled) {
        touchEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        scaleEnabled = enabled;
    }

    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    public void setData(D data) {
        this.data = data;
        if (data != null) {
            data.notifyDataChanged();
        }
        invalidate();
    }

    public D getData() {
        return data;
    }

    /** Takes changed entries into account (bounds are worked out again). */
    public void notifyDataSetChanged() {
        if (data != null) {
            data.notifyDataChanged();
        }
    }

    /** Extra room at both x ends (half a bar for bar charts). */
    protected float xPadding(D data) {
        return 0f;
    }

    /** Whether the value axis always takes in 0 (bars grow from 0). */
    protected boolean includesZero() {
        return false;
    }

    protected abstract void drawData(Canvas canvas, D data);

    protected float px(float x) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width();
    }

    protected float py(float y) {
        return content.bottom - (y - yMin) / (yMax - yMin) * content.height();
    }

    /** The value the bars grow from: 0, or the nearest edge of the shown range. */
    protected float baseValue() {
        return Math.max(yMin, Math.min(0f, yMax));
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null || data.getEntryCount() == 0) {
            textPaint.setColor(0xFF999999);
            textPaint.setTextSize(dp(12));
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(noDataText, getWidth() / 2f, getHeight() / 2f, textPaint);
            return;
        }
        float pad = xPadding(data);
        xMin = data.getXMin() - pad;
        xMax = data.getXMax() + pad;
        if (xMax - xMin <= 0) {
            xMin -= 0.5f;
            xMax += 0.5f;
        }
        // The left axis scales the values, or the right one when only that is shown.
        YAxis valueAxis = axisLeft.isEnabled() || !axisRight.isEnabled() ? axisLeft : axisRight;
        float dataMin = includesZero() ? Math.min(0f, data.getYMin()) : data.getYMin();
        float dataMax = includesZero() ? Math.max(0f, data.getYMax()) : data.getYMax();
        yMin = valueAxis.getAxisMinimum() != null ? valueAxis.getAxisMinimum() : dataMin;
        yMax = valueAxis.getAxisMaximum() != null ? valueAxis.getAxisMaximum() : dataMax;
        if (yMax - yMin <= 0) {
            yMax = yMin + 1f;
        }
        float[] yTicks = ticks(yMin, yMax, valueAxis);
        float[] xTicks = ticks(data.getXMin(), data.getXMax(), xAxis);

        float left = dp(8);
        float right = dp(8);
        float top = dp(8);
        float bottom = dp(8);
        if (axisLeft.isEnabled()) {
            left += maxLabelWidth(axisLeft, yTicks) + dp(4);
        }
        if (axisRight.isEnabled()) {
            right += maxLabelWidth(axisRight, yTicks) + dp(4);
        }
        if (xAxis.isEnabled()) {
            float height = textHeight(xAxis) + dp(4);
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom += height;
            } else {
                top += height;
            }
        }
        if (legend.isEnabled() && hasLabels()) {
            bottom += textHeight(legend) + dp(4);
        }
        content.set(left, top, getWidth() - right, getHeight() - bottom);
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(0xFFF0F0F0);
            canvas.drawRect(content, paint);
        }
        drawValueAxis(canvas, axisLeft, yTicks, true);
        drawValueAxis(canvas, axisRight, yTicks, false);
        drawXAxis(canvas, xTicks);

        canvas.save();
        canvas.clipRect(content.left - dp(8), content.top - dp(8), content.right + dp(8), content.bottom + dp(1));
        drawData(canvas, data);
        canvas.restore();

        // The description is kept but never drawn in this stub, whereas the library draws its text
        // on the chart when it is enabled.
        if (legend.isEnabled()) {
            drawLegend(canvas);
        }
    }

    private void applyText(ComponentBase component) {
        textPaint.setColor(component.getTextColor());
        textPaint.setTextSize(dp(component.getTextSize()));
    }

    private float textHeight(ComponentBase component) {
        applyText(component);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        return fm.descent - fm.ascent;
    }

    private float maxLabelWidth(AxisBase axis, float[] ticks) {
        applyText(axis);
        float width = 0;
        for (float tick : ticks) {
            width = Math.max(width, textPaint.measureText(axis.getFormattedLabel(tick)));
        }
        return width;
    }

    private void gridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(dp(axis.getGridLineWidth()));
        paint.setPathEffect(axis.getGridDashPathEffect());
    }

    private void axisLinePaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getAxisLineColor());
        paint.setStrokeWidth(dp(1));
        paint.setPathEffect(null);
    }

    private void drawValueAxis(Canvas canvas, YAxis axis, float[] ticks, boolean leftSide) {
        if (!axis.isEnabled()) {
            return;
        }
        float epsilon = (yMax - yMin) / 1000f;
        for (float tick : ticks) {
            if (tick < yMin - epsilon || tick > yMax + epsilon) {
                continue;
            }
            float y = py(tick);
            if (axis.isDrawGridLinesEnabled()) {
                gridPaint(axis);
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            applyText(axis);
            textPaint.setTextAlign(leftSide ? Paint.Align.RIGHT : Paint.Align.LEFT);
            float x = leftSide ? content.left - dp(4) : content.right + dp(4);
            canvas.drawText(axis.getFormattedLabel(tick), x, y + textHeight(axis) / 3f, textPaint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            axisLinePaint(axis);
            float x = leftSide ? content.left : content.right;
            canvas.drawLine(x, content.top, x, content.bottom, paint);
        }
    }

    private void drawXAxis(Canvas canvas, float[] ticks) {
        if (!xAxis.isEnabled()) {
            return;
        }
        boolean atBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        float height = textHeight(xAxis);
        float baseline = atBottom ? content.bottom + dp(4) + height - textPaint.getFontMetrics().descent
                : content.top - dp(4) - textPaint.getFontMetrics().descent;
        float lastRight = -Float.MAX_VALUE;
        for (float tick : ticks) {
            float x = px(tick);
            if (xAxis.isDrawGridLinesEnabled()) {
                gridPaint(xAxis);
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String label = xAxis.getFormattedLabel(tick);
            if (label == null || label.isEmpty()) {
                continue;
            }
            applyText(xAxis);
            float width = textPaint.measureText(label);
            // Labels that would overlap the previous one are left out.
            if (x - width / 2 < lastRight + dp(2)) {
                continue;
            }
            textPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(label, x, baseline, textPaint);
            lastRight = x + width / 2;
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            axisLinePaint(xAxis);
            float y = atBottom ? content.bottom : content.top;
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
    }

    private boolean hasLabels() {
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() != null && !set.getLabel().isEmpty()) {
                return true;
            }
        }
        return false;
    }

    private void drawLegend(Canvas canvas) {
        applyText(legend);
        textPaint.setTextAlign(Paint.Align.LEFT);
        float size = textHeight(legend) * 0.7f;
        float baseline = getHeight() - dp(4) - textPaint.getFontMetrics().descent;
        float x = content.left;
        for (DataSet<? extends Entry> set : data.getDataSets()) {
            if (set.getLabel() == null || set.getLabel().isEmpty()) {
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setPathEffect(null);
            paint.setColor(set.getColor(0));
            canvas.drawRect(x, baseline - size, x + size, baseline, paint);
            x += size + dp(4);
            canvas.drawText(set.getLabel(), x, baseline, textPaint);
            x += textPaint.measureText(set.getLabel()) + dp(12);
        }
    }

    /** Value drawn beside a point when the data set asks for it. */
    protected void drawValueText(Canvas canvas, float value, float x, float y) {
        textPaint.setColor(0xFF666666);
        textPaint.setTextSize(dp(9));
        textPaint.setTextAlign(Paint.Align.CENTER);
        // The library formats these values with the data set's own value formatter and value text
        // settings. This stub always uses a default formatter, grey text and a 9 dp size.
        canvas.drawText(VALUE_FORMATTER.getFormattedValue(value), x, y - dp(4), textPaint);
    }

    private static final com.github.mikephil.charting.formatter.ValueFormatter VALUE_FORMATTER =
            new com.github.mikephil.charting.formatter.ValueFormatter() {
            };

    /**
     * Label positions between min and max: about labelCount of them, the step rounded to one
     * significant digit and no smaller than the axis' granularity.
     */
    static float[] ticks(float min, float max, AxisBase axis) {
        double range = (double) max - min;
        if (!(range > 0) || Double.isInfinite(range)) {
            return new float[]{min};
        }
        double interval = roundToSignificant(range / axis.getLabelCount());
        if (interval < axis.getGranularity()) {
            interval = axis.getGranularity();
        }
        if (!(interval > 0)) {
            return new float[]{min};
        }
        double first = Math.ceil(min / interval - 1e-6) * interval;
        double last = Math.floor(max / interval + 1e-6) * interval;
        int count = (int) Math.max(1, Math.min(100, Math.round((last - first) / interval) + 1));
        float[] ticks = new float[count];
        for (int i = 0; i < count; i++) {
            double value = first + i * interval;
            ticks[i] = Math.abs(value) < 1e-9 ? 0f : (float) value;
        }
        return ticks;
    }

    private static double roundToSignificant(double value) {
        double magnitude = Math.pow(10, 1 - (int) Math.ceil(Math.log10(value)));
        return Math.round(value * magnitude) / magnitude;
    }
}
