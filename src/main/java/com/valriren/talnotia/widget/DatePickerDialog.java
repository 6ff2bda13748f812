/*
 * Bottom popup that shows a title and a DatePicker seeded with a given date, then dismisses itself
 * and reports confirm or cancel to an OnDateSelectListener. Views are bound in onCreate, so
 * tv_title and datePicker are null before it runs.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.talnotia.R;
import com.lxj.xpopup.core.BottomPopupView;

import picker.DateChangedListener;

public class DatePickerDialog extends BottomPopupView {
    @BindView(R.id.dialog_date_picker_tv_title)
    public TextView tv_title;
    @BindView(R.id.dialog_date_picker_datePicker)
    public DatePicker datePicker;
    public final String title;
    /**
     * Values reported on confirm; they start as the constructor arguments, and month is passed to
     * DatePicker.init unchanged, so it is zero-based.
     */
    public int day;
    public int month;
    public int year;
    public final OnDateSelectListener listener;

    public DatePickerDialog(@NonNull Context context, String title, int year, int month, int day, OnDateSelectListener listener) {
        super(context);
        this.title = title;
        this.day = day;
        this.month = month;
        this.year = year;
        this.listener = listener;
    }

    @OnClick({R.id.dialog_date_picker_tv_cancel, R.id.dialog_date_picker_tv_submit})
    public void OnViewClicked(View view){
        switch (view.getId()){
            case R.id.dialog_date_picker_tv_cancel:
                dismiss();
                if(listener != null){
                    listener.onCancel();
                }
                break;
            case R.id.dialog_date_picker_tv_submit:
                dismiss();
                if(listener != null){
                    listener.onConfirm(year, month, day);
                }
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ButterKnife.bind(this, this);
        tv_title.setText(title);
        // init expects a zero-based month, 0 for January, and the change listener is built around
        // this dialog.
        datePicker.init(year, month, day, new DateChangedListener(this));
        // Blocking descendant focus keeps the picker's inner text fields from taking focus, so no
        // soft keyboard opens on them.
        datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_date_picker;
    }

    public interface OnDateSelectListener{
        void onConfirm(int year, int month, int day);
        void onCancel();
    }
}
