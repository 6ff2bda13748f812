/*
 * Shows a bottom sheet with a title and one non-cyclic wheel of the given strings. onCreate fills
 * the views once the layout from getImplLayoutId is inflated, and places the wheel on the entry
 * equal to currentText. Confirm dismisses the sheet and then hands the wheel's index, not its
 * text, to the listener; cancel only dismisses.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.lxj.xpopup.core.BottomPopupView;
import com.valriren.talnotia.R;

import java.util.List;

/**
 * 底部单列滚轮选择框：打开时选中与当前文字相同的一项，确认时把选中的下标交给回调。
 */
public class SelectedPopup extends BottomPopupView {
    @BindView(R.id.wheelview)
    public WheelView wheelview;
    @BindView(R.id.title)
    public TextView title;

    public final String titleText;
    public final String currentText;
    public final List<String> items;
    public final OnSelectListener listener;

    public SelectedPopup(@NonNull Context context, String titleText, String currentText, List<String> items, OnSelectListener listener) {
        super(context);
        this.titleText = titleText;
        this.currentText = currentText;
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_selected;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come before the title and wheel are touched, as both fields are null until
        // bound.
        ButterKnife.bind(this, this);
        title.setText(titleText);
        wheelview.setCyclic(false);
        wheelview.setAdapter(new ArrayWheelAdapter<>(items));
        // A current text that is no entry (e.g. the "-" placeholder) leaves the first entry chosen.
        int index = items.indexOf(currentText);
        wheelview.setCurrentItem(index < 0 ? 0 : index);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_confirm) {
            dismiss();
            if (listener != null) {
                // The index points into items: with items ["A","B","C"] and the wheel on "B" the
                // listener gets 1.
                listener.onSelect(wheelview.getCurrentItem());
            }
        } else {
            dismiss();
        }
    }

    public interface OnSelectListener {
        void onSelect(int index);
    }
}
