/*
 * A button that counts down after start(), showing the remaining whole seconds and staying
 * disabled until the timer ends, then showing a configured text. The duration and tick step come
 * from XML attributes and are fixed at construction.
 */
package com.valriren.talnotia.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valriren.talnotia.R;

public class TimingButton extends AppCompatButton {

    public final int totalSeconds;
    public final int intervalSeconds;
    public final String finishText;

    public TimingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray attributes = getContext().obtainStyledAttributes(attrs, R.styleable.TimingButton);
        // Attributes are read by styleable index. Absent values fall back to 60 for the total and
        // 1 for the step, which gives a 60-second countdown that ticks each second.
        totalSeconds = attributes.getInteger(2, 60);
        intervalSeconds = attributes.getInteger(1, 1);
        finishText = attributes.getString(0);
        attributes.recycle();
    }

    public void start() {
        new CountDown(totalSeconds * 1000L, intervalSeconds * 1000L).start();
    }

    public final class CountDown extends CountDownTimer {

        public final long intervalMillis;

        public CountDown(long millisInFuture, long intervalMillis) {
            super(millisInFuture, intervalMillis);
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void onFinish() {
            setText(finishText);
            setEnabled(true);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {
            setEnabled(false);
            // Integer division drops the fraction: with a 1000 ms step, 45800 ms left shows "45秒".
            setText(millisUntilFinished / intervalMillis + "秒");
        }
    }
}
