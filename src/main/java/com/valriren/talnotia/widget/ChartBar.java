/*
 * Draws a stepped bar chart in which each column's height is one of a few fixed levels. The levels
 * come either from stage strings (rectDataType 0) or from integer codes 1 to 7 (any other type).
 * Callers configure it through chaining setters, onLayout derives the plot rectangle from size and
 * padding, and onDraw draws the axis, ticks, labels and one grid line per y label before the bars.
 * Bar heights are scaled by animProgress, which stays 0 until start or startAnimation runs, so
 * only the axes show before then. yLabels must be set before the first draw, because onDraw and
 * getDy read its length.
 */
package com.valriren.talnotia.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.valriren.talnotia.R;

import attrs.SACircleProgressBarStyleable;

public class ChartBar extends BaseChart {
    public static final int defaultIndex = 0;
    public Paint barPaint;
    public Paint axisPaint;
    public Paint textPaint;
    public Paint gridPaint;
    public Paint titlePaint;
    public ValueAnimator animator;
    /**
     * Fraction from 0 to 1 multiplied into each bar height; at 0, onDraw stops after the axes, and
     * startAnimation sets it straight to 1 when animation is off.
     */
    public float animProgress;
    public boolean animated;
    /**
     * Plot edges in view pixels, set by onLayout; chartTop lies above chartBottom, so it is the
     * smaller coordinate.
     */
    public float chartLeft;
    public float chartBottom;
    public float chartRight;
    public float chartTop;
    public long animDuration;
    public boolean touchEnabled;
    public int[] barData;
    public String[] xLabels;
    public String[] yLabels;
    /**
     * Stage strings used when rectDataType is 0; REM, W, N1, N2 and N3 are recognised, and any
     * other string leaves its column empty.
     */
    public String[] rectLabels;
    public OnBarClickListener clickListener;
    public int clickTag;
    /**
     * 0 selects rectLabels as the bar source; any other value selects barData.
     */
    public int rectDataType = 0;
    /**
     * Colour resource ids indexed by level minus one; they go through ContextCompat.getColor, so
     * they must be resource ids rather than colour ints, and index 0 colours the lowest bar.
     */
    public int[] barColors;
    /**
     * Set when an animator starts and not cleared by it, so it blocks further runs until
     * setstarting(false).
     */
    public boolean animating = false;

    public interface OnBarClickListener {
        void OnClickListener(int tag);
    }

    public ChartBar(Context context) {
        super(context);
        new Handler();
    }

    public ChartBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        new Handler();
    }

    public ChartBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Handler();
    }

    @Override
    public void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);

        // Base paint for axis and grid lines; textPaint and gridPaint are copied from it, so its
        // right alignment and 8dp text size carry over to the labels.
        axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        axisPaint.setColor(getResources().getColor(R.color.text_color_chartbarx_95BCD6));
        axisPaint.setStrokeWidth(dip2px(0.5f));
        axisPaint.setTextSize(dip2px(8));
        axisPaint.setTextAlign(Paint.Align.RIGHT);
        axisPaint.setStrokeCap(Paint.Cap.ROUND);
        axisPaint.setDither(true);

        //Default Title粗体
        titlePaint = new Paint();
        titlePaint.setColor(ContextCompat.getColor(this.getContext(), R.color.text_color_chartbarx_95BCD6));
        titlePaint.setTextSize(dip2px(12));
        titlePaint.setTextAlign(Paint.Align.LEFT);
        Typeface typeface = Typeface.create(Typeface.SANS_SERIF,Typeface.DEFAULT_BOLD.getStyle());
        titlePaint.setTypeface(typeface);

        textPaint = new Paint(axisPaint);
        textPaint.setColor(getResources().getColor(R.color.text_color_chartbarx_95BCD6));
        textPaint.setStrokeWidth(dip2px(1));

        gridPaint = new Paint(axisPaint);
        gridPaint.setStrokeWidth(0.5f);

        if (attrs != null) {
            // Attribute indices 0, 1, 2 and 4 give the duration in ms (default 2000), the touch
            // flag, the animation flag, and one colour applied to both labels and grid; with null
            // attrs the copied paint colours stay.
            TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, SACircleProgressBarStyleable.ChartBar, defaultIndex, 0);
            try {
                animDuration = ta.getInteger(0, 2000);
                touchEnabled = ta.getBoolean(1, false);
                animated = ta.getBoolean(2, false);
                int coordinateTextColor = ta.getColor(4, getResources().getColor(R.color.text_color_chartbarx_95BCD6));
                int coordinateLinesColor = ta.getColor(4, getResources().getColor(R.color.text_color_chartbarx_95BCD6));
                textPaint.setColor(coordinateTextColor);
                gridPaint.setColor(coordinateLinesColor);

            } catch (Exception e) {
                e.printStackTrace();
                Log.e(TAG, e.toString());
            } finally {
                // recycle sits in finally so the TypedArray is returned even when a read throws.
                ta.recycle();
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制坐标轴
        canvas.drawLine(chartLeft, chartBottom, chartRight, chartBottom, axisPaint);//draw x
        //x轴坐标刻度
        float dx = getDx();
        // Seventeen 10px ticks spaced at width/20, covering 16/20 of the plot; for example width
        // 800 gives dx 40 and ticks from chartLeft to chartLeft+640.
        for (int x = 0; x < 17; x++) { //横坐标
            canvas.drawLine(chartLeft + x * dx, chartBottom, chartLeft + x * dx, chartBottom + 10, axisPaint);
        }
        //x轴坐标数字
        dx = getDx();
        if (xLabels != null && xLabels.length != 0) {
            for (int x = 0; x < xLabels.length; x++) {//横坐标
                // Label x sits at 2*x*dx, on every second tick; the 9 default labels 0 to 8 land
                // on ticks 0, 2 … 16, and right alignment puts each label's end on its tick.
                canvas.drawText(xLabels[x], chartLeft + x * dx + x * dx, chartBottom + 30, textPaint);
            }
        } else {
            for (int x = 0; x < 9; x++) { //横坐标
                canvas.drawText(String.valueOf(x), chartLeft + x * dx + x * dx, chartBottom + 30, textPaint);
            }
        }
        //y轴坐标刻度
        float dy = getDy();
        // dy is negative because chartTop is above chartBottom, so chartBottom + (y+1)*dy climbs
        // upward; with chartBottom 540, chartTop 60 and 6 labels, dy is -80 and lines fall at 460,
        // 380 … 60, the last on chartTop.
        for (int y = 0; y < yLabels.length; y++) {//纵坐标
            canvas.drawText(String.valueOf(yLabels[y]), chartLeft - 30, chartBottom + y * dy + dy, textPaint);
            canvas.drawLine(chartLeft, chartBottom + y * dy + dy, chartRight, chartBottom + y * dy + dy, axisPaint);
        }

        //动画并且数据未传递
        if (animProgress == 0.0f) {
            return;
        }
        //画状态数据
        if (rectDataType == 0 && (rectLabels == null || rectLabels.length == 0)) {
            return;
        }
        if (rectDataType == 1 && (barData == null || barData.length == 0)) {
            return;
        }
        if (textPaint != null) {
            if (rectDataType == 0) {
                //睡眠分期
                float re_dx = (chartRight - chartLeft) / rectLabels.length;
                float re_dy = getDy();
                // barPaint is rebuilt from axisPaint on each draw, and only its colour changes per
                // column.
                barPaint = new Paint(axisPaint);
                for (int j = 0; j < rectLabels.length; j++) {
                    // String levels are N3 1, N2 2, N1 3, REM 4 and W 5; the colour index is level
                    // minus one, so this mode needs at least five colours.
                    if (rectLabels[j].equals("REM")) {
                        //REM
                        RectF rtf = new RectF((chartLeft + re_dx * j), animated ? (chartBottom + 4 * re_dy * animProgress) : (chartBottom + 4 * re_dy), chartLeft + re_dx * (j + 1), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[3]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (rectLabels[j].equals("W")) {
                        //W
                        RectF rtf = new RectF((chartLeft + re_dx * j), animated ? (chartBottom + 5 * re_dy * animProgress) : (chartBottom + 5 * re_dy), chartLeft + re_dx * (j + 1), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[4]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (rectLabels[j].equals("N1")) {
                        //N1
                        RectF rtf = new RectF((chartLeft + re_dx * j), animated ? (chartBottom + 3 * re_dy * animProgress) : (chartBottom + 3 * re_dy), chartLeft + re_dx * (j + 1), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[2]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (rectLabels[j].equals("N2")) {
                        //N2
                        RectF rtf = new RectF((chartLeft + re_dx * j), animated ? (chartBottom + 2 * re_dy * animProgress) : (chartBottom + 2 * re_dy), chartLeft + re_dx * (j + 1), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[1]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (rectLabels[j].equals("N3")) {
                        //N3
                        RectF rtf = new RectF((chartLeft + re_dx * j), animated ? (chartBottom + 1 * re_dy * animProgress) : (chartBottom + 1 * re_dy), chartLeft + re_dx * (j + 1), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[0]));
                        canvas.drawRect(rtf, barPaint);
                    }
                }
            } else {
                //睡眠分期
                float re_dx = (chartRight - chartLeft) / barData.length;
                float re_dy = getDy();
                barPaint = new Paint(axisPaint);
                // Codes 1 to 7 map straight to level and to colour index code-1; other codes draw
                // nothing.
                for (int i = 0; i < barData.length; i++) {
                    if (barData[i] == 1) {
                        //N3 睡眠状态N3
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + (1 * re_dy * animProgress)) : (chartBottom + 1 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[0]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (barData[i] == 2) {
                        //N2 睡眠状态N2
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + 2 * re_dy * animProgress) : (chartBottom + 2 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[1]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (barData[i] == 3) {
                        //N1 睡眠状态N1
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + 3 * re_dy * animProgress) : (chartBottom + 3 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[2]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (barData[i] == 4) {
                        //REM 睡眠状态REM
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + 4 * re_dy * animProgress) : (chartBottom + 4 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[3]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (barData[i] == 5) {
                        //W 睡眠状态W
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + 5 * re_dy * animProgress) : (chartBottom + 5 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[4]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (barData[i] == 6) {
                        // Codes 6 and 7 follow the same rule, reaching six and seven grid steps,
                        // and need barColors of length 6 and 7.
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + 6 * re_dy * animProgress) : (chartBottom + 6 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[5]));
                        canvas.drawRect(rtf, barPaint);
                    } else if (barData[i] == 7) {
                        RectF rtf = new RectF((chartLeft + re_dx * i), animated ? (chartBottom + 7 * re_dy * animProgress) : (chartBottom + 7 * re_dy), (chartLeft + re_dx * (i + 1)), chartBottom);
                        barPaint.setColor(ContextCompat.getColor(getContext(), barColors[6]));
                        canvas.drawRect(rtf, barPaint);
                    }
                }
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Bounds are recomputed only when the frame changes; fixed margins leave 90px on the left
        // for y labels and 60px on the other sides, so a 1000x600 view without padding gives x
        // 90..940 and y 60..540.
        if (changed) {
            chartLeft = getPaddingLeft() + 90.0f;
            chartRight = getMeasuredWidth() - getPaddingRight() - 60.0f;
            chartBottom = getMeasuredHeight() - getPaddingBottom() - 60.0f;
            chartTop = getPaddingTop() + 60.0f;
        }
    }

    private float getDx() {
        // One twentieth of the plot width; 850px gives 42.5.
        return (float) (chartRight - chartLeft) / 20f;
    }

    private float getDy() {
        // Signed step between grid lines, negative because chartTop is the smaller coordinate;
        // 480px over 6 labels gives -80.
        return (float) (chartTop - chartBottom) / yLabels.length;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With touch off, every event goes to the default View handling.
        if (!touchEnabled) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                Log.i("devuser", "endX-basePadding*3:" + (chartRight - 90.0f));
                Log.i("devuser", "endY - basePadding * 2.0f:" + (chartTop - 60.0f));
                Log.i("devuser", "moveX:" + moveX);
                Log.i("devuser", "moveY:" + moveY);
                // After onLayout, chartTop - 60 equals the top padding, so the hit zone is the top
                // padding strip right of chartRight - 90; the listener fires on each DOWN and MOVE
                // inside it, so a drag can call it many times.
                if (moveX > (chartRight - 90.0f) && moveY < (chartTop - 60.0f)) {
                    if (clickListener != null) {
                        clickListener.OnClickListener(clickTag);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // UP is reported as consumed without reaching the default handler, so it does not
                // trigger performClick.
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Sets the animating guard directly; passing false lets startAnimation build a new animator.
     */
    public ChartBar setstarting(boolean starting) {
        animating = starting;
        return this;
    }

    /**
     * These setters return this for chaining and do not call invalidate, so new data appears only
     * on the next draw.
     */
    public ChartBar setRectDataType(int dataType) {
        rectDataType = dataType;
        return this;
    }

    public ChartBar setRectData(String[] rectStr) {
        rectLabels = rectStr;
        return this;
    }

    public ChartBar setRectDataColor(int[] color) {
        this.barColors = color;
        return this;
    }

    public ChartBar setData(int[] data) {
        this.barData = data;
        return this;
    }

    public ChartBar setlabelXStrs(String[] labelXStrs) {
        this.xLabels = labelXStrs;
        return this;
    }

    public ChartBar setlabelYStrs(String[] labelYStrs) {
        this.yLabels = labelYStrs;
        return this;
    }

    /**
     * Stores a tag that onTouchEvent passes back on each hit in the corner zone.
     */
    public void setOnClickListener(OnBarClickListener listener, int tag) {
        this.clickTag = tag;
        this.clickListener = listener;
    }

    /**
     * Runs animProgress from 0 to 1 over animDuration and redraws on each update; the guard allows
     * only one run until animating is cleared.
     */
    public final void startAnimation() {
        if (!animated) {
            animProgress = 1.0F;
            invalidate();
            return;
        }
        if (animating) {
            Log.i("devuser", "sssssssss startAnimator 456666666666");
            return;
        }
        animating = true;
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(animDuration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                animProgress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    public void start() {
        super.start();
        // When isCover(this) is false, the check is retried once after the posted task runs on the
        // view's queue, and dropped if it is still false.
        if (isCover(this)) {
            startAnimation();
        } else {            //页面未显示 稍后再检查并开始动画
            post(new Runnable() {
                @Override
                public void run() {
                    if (isCover(ChartBar.this)) {
                        startAnimation();
                    }
                }
            });
        }
    }
}
