/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here), written
 * from the app's callers: told the chosen date when the time picker is confirmed.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
