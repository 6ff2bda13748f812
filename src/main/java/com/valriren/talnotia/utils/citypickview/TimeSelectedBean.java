/*
 * Holds one minute option of the duration picker: the raw value read by the selection callback,
 * the label the picker shows through getPickerViewText, and the seconds allowed under that minute.
 * SecondBean pairs a raw second value with its display label in the same way.
 */
package com.valriren.talnotia.utils.citypickview;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class TimeSelectedBean implements IPickerViewData {

    public String minute;
    public String minuteText;
    /**
     * The seconds selectable once this minute is chosen; TimePickView copies this list into its
     * second column.
     */
    public List<SecondBean> seconds;

    public String getMinute() {
        return minute;
    }

    public String getMinuteText() {
        return minuteText;
    }

    @Override
    public String getPickerViewText() {
        return minuteText;
    }

    public List<SecondBean> getSeconds() {
        return seconds;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }

    public void setMinuteText(String minuteText) {
        this.minuteText = minuteText;
    }

    public void setSeconds(List<SecondBean> seconds) {
        this.seconds = seconds;
    }

    public static final class SecondBean  implements IPickerViewData{

        public String second;
        public String secondText;

        @Override
        public String getPickerViewText() {
            return secondText;
        }

        public String getSecond() {
            return second;
        }

        public String getSecondText() {
            return secondText;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public void setSecondText(String secondText) {
            this.secondText = secondText;
        }
    }
}
