/*
 * Shows a centered popup that suggests a time, a strength or both, each in its own row that is
 * made visible only when requested. Its confirm and no-more buttons close the popup and notify the
 * optional SuggestListener. The first constructor requests both rows; the second lets the caller
 * choose each one.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CESSuggestDialog extends CenterPopupView {

    public SuggestListener listener;

    /**
     * Flags choosing which rows onCreate reveals; they are read only in onCreate.
     */
    public boolean recommendTime;
    public boolean recommendStrength;
    public String timeText;
    public int strength;

    public CESSuggestDialog(@NonNull Context context, String timeText, int strength, SuggestListener listener) {
        super(context);

        recommendTime = true;
        recommendStrength = true;

        this.timeText = timeText;
        this.strength = strength;

        this.listener = listener;
    }

    public CESSuggestDialog(@NonNull Context context, boolean recommendTime, String timeText, boolean recommendStrength, int strength, SuggestListener listener) {
        super(context);

        this.recommendTime = recommendTime;
        this.recommendStrength = recommendStrength;

        this.timeText = timeText;
        this.strength = strength;

        this.listener = listener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ces_suggest;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        ButterKnife.bind(this, this);

        // Only ever shows rows; a false flag leaves the row with whatever visibility the layout
        // gives it.
        if (recommendTime) {
            ll_recommend_time.setVisibility(VISIBLE);
            tv_time_info.setText(timeText);
        }

        if (recommendStrength) {
            ll_recommend_strength.setVisibility(VISIBLE);
            // The integer is joined to a unit suffix, so strength 3 appears as "3档".
            tv_strength_info.setText(strength + "档");
        }
    }

    @OnClick({R.id.btn_confirm, R.id.btn_no_more})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_confirm:
                // Both branches dismiss before calling the listener, which may be null.
                dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
                break;
            case R.id.btn_no_more:
                dismiss();
                if (listener != null) {
                    listener.onNoMorePrompts();
                }
                break;
        }
    }

    @BindView(R.id.ll_recommend_time)
    public LinearLayout ll_recommend_time;

    @BindView(R.id.tv_time_info)
    public TextView tv_time_info;

    @BindView(R.id.ll_recommend_strength)
    public LinearLayout ll_recommend_strength;

    @BindView(R.id.tv_strength_info)
    public TextView tv_strength_info;

    public interface SuggestListener {
        void onConfirm();

        void onNoMorePrompts();
    }
}
