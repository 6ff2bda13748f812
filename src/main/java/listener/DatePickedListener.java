package listener;

import android.annotation.SuppressLint;

import com.valriren.talnotia.ui.history.HistoryRecordActivity;
import com.valriren.talnotia.widget.DatePickerDialog;

/**
 * Date filter of the history list: a confirmed date replaces the filter and reloads page 1.
 */
public final class DatePickedListener implements DatePickerDialog.OnDateSelectListener {
  public final HistoryRecordActivity activity;

  public DatePickedListener(HistoryRecordActivity activity) {
    this.activity = activity;
  }

  @SuppressLint("DefaultLocale")
  @Override
  public void onConfirm(int year, int month, int day) {
    activity.selectedYear = year;
    activity.selectedMonth = month;
    activity.selectedDay = day;
    // appendDateFilter appends, so the old filter is cleared first. month is 0-based.
    activity.dateFilter = "";
    String date = String.format("%04d-%02d-%02d", year, month + 1, day);
    HistoryRecordActivity.appendDateFilter(activity, date);
    activity.mTvSelectDate.setText(date);
    activity.reloadRecords();
  }

  @Override
  public void onCancel() {
  }
}
