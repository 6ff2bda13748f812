/*
 * Stand-in for Android-PickerView (com.bigkoo.pickerview, not served by any registry here), written
 * from the app's callers: the settings OptionsPickerBuilder and TimePickerBuilder collect for the
 * picker views. Sizes are in sp; a colour of 0 keeps the picker's own colour.
 */
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public final class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public String titleText = "";
    public String cancelText = "取消";
    public String submitText = "确定";
    public int titleSize = 18;
    public int contentTextSize = 18;
    public int subCalSize = 17;
    public int itemVisibleCount = 7;
    public int cancelColor;
    public int submitColor;
    public int dividerColor;
    public int textColorCenter;
    public boolean outSideCancelable = true;

    /** Time picker: which of year, month, day, hour, minute, second are shown, and their labels. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels;
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
