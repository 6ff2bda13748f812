/*
 * Builds and shows a two-column duration picker, minutes then seconds. The constructor builds the
 * options once: twelve minute entries from 05 to 60 in steps of 5, each carrying its own seconds
 * list. It then copies those lists into secondBeans at matching indices, so the picker can link
 * the second column to the chosen minute. The show methods build a fresh styled picker each time
 * and report the chosen raw minute and second strings through OnTimePickViewChoosedListener. The
 * selectable range is 05:00 to 60:00.
 */
package com.valriren.talnotia.utils.citypickview;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.valriren.talnotia.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class TimePickView {

    /**
     * timeBeans.get(i) and secondBeans.get(i) describe the same minute, and both the picker and
     * the callbacks rely on that pairing.
     */
    public final ArrayList<TimeSelectedBean> timeBeans = new ArrayList<>();
    public final ArrayList<List<TimeSelectedBean.SecondBean>> secondBeans = new ArrayList<>();
    public final Context context;

    public TimePickView(Context context) {
        this.context = context;

        ArrayList<TimeSelectedBean> minutes = new ArrayList<>();
        // i runs 5, 10, ..., 60, giving twelve entries. Only 5 is below 10 and gets the leading
        // zero, becoming 05 and 05分.
        for (int i = 5; i <= 60; i += 5) {
            TimeSelectedBean timeSelectedBean = new TimeSelectedBean();
            if (i < 10) {
                timeSelectedBean.setMinute("0" + i);
                timeSelectedBean.setMinuteText("0" + i + "分");
            } else {
                timeSelectedBean.setMinute(i + "");
                timeSelectedBean.setMinuteText(i + "分");
            }
            if (i == 0) {
                ArrayList<TimeSelectedBean.SecondBean> seconds = new ArrayList<>();
                for (int j = 1; j <= 59; j++) {
                    TimeSelectedBean.SecondBean secondBean = new TimeSelectedBean.SecondBean();
                    secondBean.setSecond(new SimpleDateFormat("ss").format(new Date(j * 1000)));
                    secondBean.setSecondText(new SimpleDateFormat("ss秒").format(new Date(j * 1000)));
                    seconds.add(secondBean);
                }
                timeSelectedBean.setSeconds(seconds);
            } else if (i == 60) {
                // The 60-minute entry gets a single second value, 00, so 60:00 is the longest
                // choice.
                ArrayList<TimeSelectedBean.SecondBean> seconds = new ArrayList<>();
                for (int j = 0; j < 1; j++) {
                    TimeSelectedBean.SecondBean secondBean = new TimeSelectedBean.SecondBean();
                    secondBean.setSecond(new SimpleDateFormat("ss").format(new Date(j * 1000)));
                    secondBean.setSecondText(new SimpleDateFormat("ss秒").format(new Date(j * 1000)));
                    seconds.add(secondBean);
                }
                timeSelectedBean.setSeconds(seconds);
            } else {
                ArrayList<TimeSelectedBean.SecondBean> seconds = new ArrayList<>();
                for (int j = 0; j < 60; j++) {
                    TimeSelectedBean.SecondBean secondBean = new TimeSelectedBean.SecondBean();
                    // Formats an instant j seconds after the epoch with pattern ss, yielding a
                    // two-digit seconds field. The second formatter adds the 秒 label for display.
                    secondBean.setSecond(new SimpleDateFormat("ss").format(new Date(j * 1000)));
                    secondBean.setSecondText(new SimpleDateFormat("ss秒").format(new Date(j * 1000)));
                    seconds.add(secondBean);
                }
                timeSelectedBean.setSeconds(seconds);
            }
            minutes.add(timeSelectedBean);
        }

        for (TimeSelectedBean timeSelectedBean : minutes) {
            timeBeans.add(timeSelectedBean);

            // Each seconds list is copied, so secondBeans holds its own list per minute.
            List<TimeSelectedBean.SecondBean> secondBeanList = new ArrayList<>(timeSelectedBean.getSeconds());
            secondBeans.add(secondBeanList);
        }

    }


    /**
     * Preselects by raw values such as "05" and "30", not by labels, and unmatched values fall
     * back to index 0. For example, minute "60" with second "30" selects index 11, whose seconds
     * list holds only 00, so the second column opens on 00.
     */
    public void showTimePickView(String minute, String second, OnTimePickViewChoosedListener listener) {
        OnOptionsSelectListener onOptionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options3 is unused because there are two columns. A null listener makes the
                // selection a no-op.
                if (listener != null) {
                    listener.OnTimePickViewChoosed(timeBeans.get(options1).getMinute(), secondBeans.get(options1).get(options2).getSecond());
                }
            }
        };

        OptionsPickerView pvOption = new OptionsPickerBuilder(context, onOptionsSelectListener).setTitleText("请选择时长")
                .setTitleSize(16)
                .setItemVisibleCount(5)
                .setContentTextSize(16)
                .setSubCalSize(14)
                .setCancelColor(context.getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setDividerColor(context.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(context.getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(12)
                .setOutSideCancelable(true)
                .build();
        int checkedOption1 = 0;
        for (int i = 0; i < timeBeans.size(); i++) {
            if (timeBeans.get(i).getMinute().equals(minute)) {
                checkedOption1 = i;
                break;
            }
        }

        int checkedOption2 = 0;
        for (int i = 0; i < secondBeans.get(checkedOption1).size(); i++) {
            if (secondBeans.get(checkedOption1).get(i).getSecond().equals(second)) {
                checkedOption2 = i;
                break;
            }
        }
        // The two-level setPicker links the second column to secondBeans.get(options1).
        pvOption.setPicker(timeBeans, secondBeans);
        pvOption.setSelectOptions(checkedOption1, checkedOption2);
        pvOption.show();
    }

    /**
     * Opens the same picker without preselection and without the title size, visible count and sub
     * size settings.
     */
    public void showTimePickView(OnTimePickViewChoosedListener listener) {
        OnOptionsSelectListener onOptionsSelectListener = new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                if (listener != null) {
                    listener.OnTimePickViewChoosed(timeBeans.get(options1).getMinute(), secondBeans.get(options1).get(options2).getSecond());
                }
            }
        };

        OptionsPickerView pvOption = new OptionsPickerBuilder(context, onOptionsSelectListener).setTitleText("请选择时长").setCancelColor(context.getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(context.getResources().getColor(R.color.colorPrimary))
                .setDividerColor(context.getResources().getColor(R.color.colorPrimary))
                .setTextColorCenter(context.getResources().getColor(R.color.colorPrimary))
                .setContentTextSize(14)
                .setOutSideCancelable(true)
                .build();

        pvOption.setPicker(timeBeans, secondBeans);
        pvOption.show();
    }


    /**
     * Receives the chosen minute and second as two-digit strings such as 25 and 07, not the
     * labelled display text.
     */
    public interface OnTimePickViewChoosedListener {
        void OnTimePickViewChoosed(String minute, String second);
    }
}
