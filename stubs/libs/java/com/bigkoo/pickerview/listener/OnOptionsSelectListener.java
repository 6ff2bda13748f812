/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here), written
 * from the app's callers: told the chosen index of each wheel when the picker is confirmed
 * (0 for a wheel that is not there).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
