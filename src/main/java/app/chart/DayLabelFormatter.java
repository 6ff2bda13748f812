/*
 * Turns an x-axis index into the two-digit day of month of the record at that index.
 */
package app.chart;

import android.annotation.SuppressLint;

import com.github.mikephil.charting.formatter.ValueFormatter;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.bean.MonthByStagesRecord;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

//将传入的数据格式化成所需的格式
public final class DayLabelFormatter extends ValueFormatter {

    /**
     * Raw list whose elements must be MonthByStagesRecord.ChartDataBean with x in yyyy-MM-dd form.
     */
    public final List items;

    public DayLabelFormatter(List items) {
        this.items = items;
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public String getFormattedValue(float value) {
        // An index past the last record gets an empty label. Any failure below, such as a bad
        // cast, an unparseable date or a truncated index below 0, also yields an empty label.
        if (value > items.size() - 1) {
            return "";
        }
        try {
            LogUtils.e("value："+value);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // The cast truncates, so 2.7 reads record 2.
            MonthByStagesRecord.ChartDataBean chartDataBean = (MonthByStagesRecord.ChartDataBean) items.get((int) value);

            Date date = format.parse(chartDataBean.getX());
            return new SimpleDateFormat("dd").format(date);
        } catch (Exception e) {
            LogUtils.e("错误信息："+e.getMessage());
            e.printStackTrace();
            return "";
        }
    }
}
