package com.valriren.talnotia.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

/**
 * Ring progress view (日均睡眠时长): a grey track and an arc from the top, clockwise, for progress 0..100.
 */
public class SACircleProgressBar2 extends SACircleProgressBar1 {
    public SACircleProgressBar2(Context context) {
        this(context, null);
    }

    public SACircleProgressBar2(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setColor(Color.parseColor("#3D8BE0"));
    }
}
