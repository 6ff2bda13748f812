package picker;

import android.widget.DatePicker;

import com.valriren.talnotia.widget.DatePickerDialog;

/**
 * Keeps the dialog's year, month (0-based, as DatePicker gives it) and day equal to the picker's,
 * so confirm reports the date shown.
 */
public final class DateChangedListener implements DatePicker.OnDateChangedListener {
    public final DatePickerDialog dialog;

    public DateChangedListener(DatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        dialog.year = year;
        dialog.month = monthOfYear;
        dialog.day = dayOfMonth;
    }
}
