package com.valriren.talnotia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Ring progress view (睡眠评分): a grey track and an arc from the top, clockwise, for progress 0..100.
 */
public class SACircleProgressBar3 extends SACircleProgressBar1 {
    public SACircleProgressBar3(Context context) {
        this(context, null);
    }

    public SACircleProgressBar3(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setColor(Color.parseColor("#F5A623"));
    }
}
