/*
 * Base View for charts. Every constructor funnels into the three-argument one, which calls the
 * init hook, and subclasses override init, start and onDraw, using the unit converters and the
 * visibility check below.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * Description:基本图表类
 */
public class BaseChart extends View {
    public static final int DEFAULT_DURATION = 2000;
    /**
     * Holds the runtime class name, so each subclass logs under its own name.
     */
    public final String TAG = getClass().getName();

    public BaseChart(Context context) {
        this(context, null);
    }

    public BaseChart(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseChart(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public void init(Context context, AttributeSet attrs) {
    }

    public void start() {
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public int dip2px(float dpValue) {
        //获取当前手机的像素密度（1个dp对应几个px）
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
        // which becomes 28. Density comes from the system resources, while size2sp uses the given
        // context's metrics.
        return (int) (dpValue * scale + 0.5f);
    }

    public float size2sp(float sp, Context context) {
        //将sp转换为px
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                context.getResources().getDisplayMetrics());
    }

    /**
     * 检测子view是否完整可见（宽度完整，高度至少80%）
     */
    public boolean isCover(View childView) {
        Rect rectParent = new Rect();
        boolean visibleParent = childView.getGlobalVisibleRect(rectParent);
        // 当前view为不可见,则返回false
        if (!visibleParent) {
            return false;
        }
        // Needs the full measured width visible but only 80% of the height: a measured height of
        // 100 with 80px visible passes, and 79px fails.
        return rectParent.width() >= childView.getMeasuredWidth()
                && rectParent.height() >= childView.getMeasuredHeight() * 0.8;
    }

}
