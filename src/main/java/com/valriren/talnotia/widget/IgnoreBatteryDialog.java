/*
 * Builds a centered popup that asks the user to let the app keep running in the background, and
 * reports the user's choice to a listener. The body text is assembled in onCreate from a shared
 * opening, a middle part chosen by device checks, and a shared ending. Each button dismisses the
 * popup before calling onConfirm or onCancel.
 */
package com.valriren.talnotia.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.valriren.core.utils.PhoneUtils;
import com.valriren.talnotia.R;
import com.lxj.xpopup.core.CenterPopupView;

public class IgnoreBatteryDialog extends CenterPopupView {

    public interface BatteryActionListener {
        void onConfirm();
        void onCancel();
    }

    /**
     * Both click branches call it unconditionally, so it must be non-null whenever a button is
     * tapped.
     */
    public final BatteryActionListener listener;

    @BindView(R.id.dialog_ignore_battery_tv_content)
    public TextView tv_content;

    public IgnoreBatteryDialog(@NonNull Context context, BatteryActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @OnClick({R.id.dialog_ignore_battery_tv_cancel, R.id.dialog_ignore_battery_tv_confirm})
    public void OnViewClicked(View v) {
        switch (v.getId()) {
            case R.id.dialog_ignore_battery_tv_confirm:
                // Dismiss runs before the callback, so the popup is already being closed when the
                // listener reacts.
                dismiss();
                listener.onConfirm();
                break;
            case R.id.dialog_ignore_battery_tv_cancel:
                dismiss();
                listener.onCancel();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Binding must come first, because tv_content is null until ButterKnife assigns it.
        ButterKnife.bind(this, this);
        final String information = "为了精准捕捉您每一刻的睡眠状态，" +
                "全面分析睡眠质量，" +
                "为您量身定制贴心睡眠建议，" +
                "诚邀您";
        final String ending = "这样，应用就能在后台默默守护，" +
                "不错过任何关键数据，陪伴您开启改善睡眠的奇妙之旅。";

        // Huawei and Honor devices get the settings path to follow, highlighted in red
        if (PhoneUtils.isHuaweiDevice() || PhoneUtils.isHonorDevice()) {
            String key;
            String text;
            // This check picks one of two settings-path strings. The other branch also appends a
            // note between the path and the ending.
            if (PhoneUtils.isHonorDevice()) {
                key = "设置->应用->应用启动管理->" +
                        "睡眠时代->" +
                        "关闭当前选项，展示[手动管理]弹窗->" +
                        "打开[运行后台活动]->" +
                        "确定";
                text = information + "打开：" + key + "。" + ending;
            } else {
                key = "设置->应用和服务->应用启动管理->" +
                        "睡眠时代->" +
                        "关闭当前选项，展示[手动管理]弹窗->" +
                        "打开[运行后台活动]->" +
                        "确定";
                text = information + "打开：" + key + "。" +
                        "（注意：部分子品牌设置路径稍有不同，敬请谅解。）" + ending;
            }

            SpannableString spannableString = new SpannableString(text);
            // The span bounds come from locating key inside the finished text. For example, a
            // 40-character prefix and a 60-character key give the range 40 to 100, with the end
            // exclusive.
            int startIndex = text.indexOf(key);
            int endIndex = startIndex + key.length();
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
            spannableString.setSpan(colorSpan, startIndex, endIndex, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_content.setText(spannableString);
        } else {
            // Devices failing both checks get plain text with no span.
            tv_content.setText(information + "将应用的电池使用方式设为[无限制]。" + ending);
        }
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_ignore_battery;
    }
}
