/*
 * Maps an x index to the Chinese weekday name of the record at that index. It parses the record's
 * yyyy-MM-dd date and reads its day of week from a Calendar in the default time zone.
 */
package app.chart;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.bean.WeekByStagesRecord;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//将传入的日期格式化为星期
public final class WeekdayLabelFormatter extends ValueFormatter {

    /**
     * Raw list whose elements must be WeekByStagesRecord.ChartDataBean.
     */
    public final List items;

    public WeekdayLabelFormatter(List items) {
        this.items = items;
    }

    @Override
    public String getFormattedValue(float value) {
        // There is no range check. An index outside the list or a failed cast throws out of this
        // method, and a date that will not parse is rethrown wrapped in a RuntimeException.
        try {

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Casting to int truncates, so 4.6 reads record 4.
            WeekByStagesRecord.ChartDataBean chartDataBean = (WeekByStagesRecord.ChartDataBean) items.get((int) value);
            Date date = format.parse(chartDataBean.getX());
            Calendar instance = Calendar.getInstance();
            instance.setTime(date);
            LogUtils.e("data",date);
            // Calendar numbers days from SUNDAY = 1 to SATURDAY = 7. The final else therefore
            // covers 7 and returns Saturday, and a Monday date returns 周一.
            if ( instance.get(Calendar.DAY_OF_WEEK) == 1) {
                return "周日";
            } else if (instance.get(Calendar.DAY_OF_WEEK) == 2) {
                return "周一";
            } else if (instance.get(Calendar.DAY_OF_WEEK) == 3) {
                return "周二";
            } else if (instance.get(Calendar.DAY_OF_WEEK) == 4) {
                return "周三";
            } else if (instance.get(Calendar.DAY_OF_WEEK) == 5) {
                return "周四";
            } else if (instance.get(Calendar.DAY_OF_WEEK) == 6) {
                return "周五";
            } else {
                return "周六";
            }

        } catch (ParseException e) {
            throw new RuntimeException(e);
        }
    }
}
