/*
 * Walks the user through the topics of the InventoryDetails passed in the intent, one at a time,
 * and uploads the collected answers through the presenter once the last topic is answered. A topic
 * with a non-empty option list is shown as a choice list in OptionAdapter. Any other topic is
 * shown as a numeric fill-in field, edited by typing or by the minus and plus buttons and checked
 * by a TextWatcher. currentIndex, answers and fillingValue are shared by OnViewClicked, the option
 * click listener, the TextWatcher and showTopic. On upload success the result is handed to
 * InventoryResultActivity.
 */
package com.valriren.talnotia.ui.mjcs;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.j_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.InventoryResultsPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.InventoryAnswer;
import com.valriren.talnotia.bean.InventoryDetails;
import com.valriren.talnotia.bean.InventoryDetails.ScaleOption;
import com.valriren.talnotia.bean.InventoryDetails.ScaleTopic;
import com.valriren.talnotia.bean.InventoryResult;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.contract.InventoryUploadView;

/**
 * The InventoryUploadView callbacks near the end of the class receive the upload outcome.
 */
public class InventoryContentActivity extends BaseMvpActivity<InventoryResultsPresenter> implements InventoryUploadView {

    @BindView(R.id.activity_inventory_content_tv_title)
    public TextView tv_title;

    @BindView(R.id.activity_inventory_content_tv_type_value)
    public TextView tv_type_value;

    @BindView(R.id.activity_inventory_content_tv_main_title)
    public TextView tv_main_title;

    @BindView(R.id.activity_inventory_content_tv_subtitle)
    public TextView tv_subtitle;

    @BindView(R.id.activity_inventory_content_rv_options)
    public RecyclerView rv_options;

    @BindView(R.id.activity_inventory_content_ll_filling)
    public LinearLayout ll_filling;

    @BindView(R.id.activity_inventory_content_et_filling)
    public EditText et_filling;

    @BindView(R.id.activity_inventory_content_tv_previous)
    public TextView tv_previous;

    @BindView(R.id.activity_inventory_content_tv_next)
    public TextView tv_next;

    /**
     * One handler serves the title bar, minus, plus, previous and next views; it branches on the
     * clicked view's id.
     */
    @OnClick({R.id.activity_inventory_content_fl_title_bar, R.id.activity_inventory_content_fl_minus, R.id.activity_inventory_content_fl_plus,
            R.id.activity_inventory_content_tv_previous, R.id.activity_inventory_content_tv_next})
    @SuppressLint("DefaultLocale")
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.activity_inventory_content_fl_title_bar) {
            // Leaving through the title bar drops every collected answer before closing.
            answers.clear();
            finish();
        } else if (view.getId() == R.id.activity_inventory_content_fl_minus) {
            // 检查最小临界值
            if (fillingValue > 0.5f) {
                // The value is lowered only while it is above 0.5. For example 1.0 becomes 0.5,
                // while 0.5 or 0.0 is left unchanged.
                fillingValue -= 0.5f;
            }
            // 显示 1 位小数
            String formattedValue = String.format(Locale.US, "%.1f", fillingValue);
            // setText runs the TextWatcher, which parses the text again. At 0.0 the text "0.0" is
            // rejected there (<= 0), so the field is cleared and fillingValue stays 0.
            et_filling.setText(formattedValue);
        } else if (view.getId() == R.id.activity_inventory_content_fl_plus) {
            // There is no upper clamp here. The TextWatcher clears the field and resets
            // fillingValue to 0 once the value reaches 36, for example 35.5 + 0.5 = 36.0.
            fillingValue += 0.5f;
            String formattedValue = String.format(Locale.US, "%.1f", fillingValue);
            et_filling.setText(formattedValue);
        } else if (view.getId() == R.id.activity_inventory_content_tv_previous) {
            if (scaleTopics == null || scaleTopics.isEmpty()) return;
            handler.removeCallbacks(pendingTask);   // a manual step cancels the pending auto-advance

            ScaleTopic scaleTopic = scaleTopics.get(currentIndex);
            boolean isEmptyValue = scaleTopic.getScaleOptionsScoreList() == null || scaleTopic.getScaleOptionsScoreList().isEmpty();

            // On a fill-in topic the current field value is saved before moving back, so showTopic
            // can restore it later. A choice topic keeps whatever the option click stored.
            if (isEmptyValue) {  // 填空题
                if (currentIndex < answers.size()) {
                    answers.get(currentIndex).setText(String.valueOf(fillingValue));
                } else {
                    answers.add(new InventoryAnswer(scaleTopic.getId(), String.valueOf(fillingValue), null));
                }
            }

            // On the first topic, Previous acts as exit (showTopic labels it that way) and
            // discards all answers.
            if (currentIndex > 0) {
                currentIndex --;
                showTopic();
            } else if (currentIndex == 0) {
                answers.clear();
                finish();
            }
        } else if (view.getId() == R.id.activity_inventory_content_tv_next) {
            if (scaleTopics == null || scaleTopics.isEmpty()) return;
            handler.removeCallbacks(pendingTask);   // a manual step cancels the pending auto-advance
            if (currentIndex >= scaleTopics.size()) return;

            ScaleTopic scaleTopic = scaleTopics.get(currentIndex);
            boolean isEmptyValue = scaleTopic.getScaleOptionsScoreList() == null || scaleTopic.getScaleOptionsScoreList().isEmpty();

            if (isEmptyValue) {  // 填空题
                // A fill-in value of 0 stands for empty, unparseable or out-of-range input,
                // because the TextWatcher zeroes fillingValue in those cases. Next is therefore
                // refused with a toast.
                if (fillingValue == 0) {
                    showLongToast("请输入答案");
                    return;
                }

                if (currentIndex < answers.size()) {
                    answers.get(currentIndex).setText(String.valueOf(fillingValue));
                } else {
                    answers.add(new InventoryAnswer(scaleTopic.getId(), String.valueOf(fillingValue), null));
                }
            }

            // For a choice topic, answers only reaches past currentIndex once an option has been
            // clicked for it. This check blocks advancing without a selection.
            if (answers.size() <= currentIndex) {
                showLongToast("请选择答案");
                return;
            }

            if (currentIndex < scaleTopics.size() - 1) {
                currentIndex ++;
                showTopic();
            } else if (currentIndex == scaleTopics.size() - 1 && answers.size() == scaleTopics.size()) {
                Log.i("InventoryContentActivity", "index = " + currentIndex + ", value4 = " + answers);

                if (scaleTopics == null || scaleTopics.isEmpty()) return;

                if (answers.size() == scaleTopics.size()) {
                    mPresenter.uploadInventoryResults(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"),
                            inventoryDetails.getId(), answers);
                }
            }
        }
    }

    /**
     * Read from the intent extra mInventoryDetails in initView. scaleTopics is its topic list and
     * stays null when the extra is missing, which the guards in OnViewClicked and showTopic check.
     */
    public InventoryDetails inventoryDetails;
    public List<InventoryDetails.ScaleTopic> scaleTopics;

    /**
     * Created in initData. showTopic uses it without a null check, so it must exist before
     * showTopic first runs.
     */
    public OptionAdapter optionAdapter;

    /**
     * Next never moves past size() - 1 and Previous never moves below 0, so the index stays inside
     * scaleTopics.
     */
    public int currentIndex = 0;   // 当前题号，从0开始
    /**
     * Entry i answers topic i. New entries are only added when currentIndex equals answers.size(),
     * so the list fills in topic order.
     */
    public final ArrayList<InventoryAnswer> answers = new ArrayList<>();   // 存储答案，题 id 和 答案 id

    public final Handler handler = new Handler(Looper.getMainLooper());   // 用于安排任务
    /**
     * Posted with a 1000 ms delay after an option click. Manual Previous and Next and onDestroy
     * remove it, and each click removes the earlier post before posting again.
     */
    public j_2 pendingTask;

    @Override
    public void initView(Bundle savedInstanceState) {

        // Built here so it exists before any option click can post it.
        pendingTask = new j_2(this, 10);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // On API 33 and later the type-checked getSerializable overload is used; older
                // releases use the cast form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // 适配高版本
                    inventoryDetails = bundle.getSerializable("mInventoryDetails", InventoryDetails.class);
                } else {
                    inventoryDetails = (InventoryDetails) bundle.getSerializable("mInventoryDetails");
                }
            }
        }

        // Without details the title and topics stay unset, and every navigation guard returns
        // early.
        if (inventoryDetails != null) {
            tv_title.setText(inventoryDetails.getName());
            scaleTopics = inventoryDetails.getScaleTopicsList();
        }
    }

    /**
     * Renders scaleTopics[currentIndex] and restores any saved answer for it. It runs after each
     * index change and once at the end of initData, which relies on scaleTopics having been read
     * by initView.
     */
    @SuppressLint({"DefaultLocale", "SetTextI18n"})
    public final void showTopic() {
        if (scaleTopics == null || scaleTopics.isEmpty()) return;

        ScaleTopic scaleTopic = scaleTopics.get(currentIndex);
        if (scaleTopic == null) return;

        // The number (currentIndex + 1) prefixes the level-one title when it exists, otherwise the
        // level-two subtitle, so it appears at most once. For example, index 2 with no level-one
        // title shows "3、" before the subtitle.
        if (scaleTopic.getTopicLevelOne() != null && !TextUtils.isEmpty(scaleTopic.getTopicLevelOne())) {
            // 显示 topicLevelOne 并设置文本
            tv_main_title.setVisibility(View.VISIBLE);
            tv_main_title.setText((currentIndex + 1) + "、" + scaleTopic.getTopicLevelOne());
        } else {
            // 隐藏 topicLevelOne
            tv_main_title.setVisibility(View.GONE);
        }

        if (scaleTopic.getTopicLevelTwo() != null && !TextUtils.isEmpty(scaleTopic.getTopicLevelTwo())) {
            // 显示 topicLevelTwo 并设置文本
            tv_subtitle.setVisibility(View.VISIBLE);
            if (scaleTopic.getTopicLevelOne() != null && !TextUtils.isEmpty(scaleTopic.getTopicLevelOne())) {
                tv_subtitle.setText(scaleTopic.getTopicLevelTwo());
            } else {
                tv_subtitle.setText((currentIndex + 1) + "、" + scaleTopic.getTopicLevelTwo());
            }
        } else {
            // 隐藏 topicLevelTwo
            tv_subtitle.setVisibility(View.GONE);
        }

        if (scaleTopic.getScaleOptionsScoreList() != null && !scaleTopic.getScaleOptionsScoreList().isEmpty() ) {
            // 显示 options 列表
            tv_type_value.setText("选择");
            rv_options.setVisibility(View.VISIBLE);
            ll_filling.setVisibility(View.GONE);
            // The overridden setNewInstance resets selectedId to 0, so the previous topic's check
            // mark does not carry over before the selection is restored.
            optionAdapter.setNewInstance(scaleTopic.getScaleOptionsScoreList());

            // 恢复选中状态
            if (currentIndex < answers.size()) {
                // optionsId holds the option id as text (String.valueOf at the option click), so
                // parsing it back gives the id that convert compares against.
                optionAdapter.selectedId = Integer.parseInt(answers.get(currentIndex).getOptionsId());
                optionAdapter.notifyDataSetChanged();
                Log.i("InventoryContentActivity", "index = " + currentIndex + ", value3 = " + answers.get(currentIndex).getOptionsId());
            }

        } else {
            // 显示填空内容
            tv_type_value.setText("填空");
            rv_options.setVisibility(View.GONE);
            ll_filling.setVisibility(View.VISIBLE);

            // 恢复填空内容
            if (currentIndex < answers.size()) {
                // fillingValue is set directly. The setText that follows also runs the
                // TextWatcher, which parses and checks the same text.
                fillingValue = Float.parseFloat(answers.get(currentIndex).getText());
                et_filling.setText(answers.get(currentIndex).getText());
                Log.i("InventoryContentActivity", "index = " + currentIndex + ", value1 = " + answers.get(currentIndex).getText());
            } else {
                // No saved answer yet, so the field starts empty and the value starts at 0, which
                // Next treats as unanswered.
                fillingValue = 0.0f;
                et_filling.setText("");
                Log.i("InventoryContentActivity", "index = " + currentIndex + ", value2 = " + fillingValue);
            }
        }

        // 更新底部导航按钮
        if (currentIndex == 0) {
            tv_previous.setText("退出");
        } else {
            tv_previous.setText("上一题");
        }
        if (currentIndex == scaleTopics.size() - 1) {
            tv_next.setText("提交");
        } else {
            tv_next.setText("下一题");
        }
    }

    @Override
    public void initData() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_options.setLayoutManager(linearLayoutManager);

        optionAdapter = new OptionAdapter();
        rv_options.setAdapter(optionAdapter);

        optionAdapter.setOnItemClickListener((adapter, view, position) -> {
            InventoryDetails.ScaleOption option = optionAdapter.getData().get(position);
            // The full refresh redraws every row's check mark.
            optionAdapter.selectedId = option.getId();
            optionAdapter.notifyDataSetChanged();
            // The choice is stored at currentIndex (overwriting an earlier one), then the next
            // topic follows after 1 s.
            InventoryAnswer answer = new InventoryAnswer(scaleTopics.get(currentIndex).getId(), option.getOptions(), String.valueOf(option.getId()));
            if (currentIndex < answers.size()) {
                answers.set(currentIndex, answer);
            } else {
                answers.add(answer);
            }
            // Removing before posting keeps only one delayed post, timed from the latest click,
            // when options are tapped quickly.
            handler.removeCallbacks(pendingTask);
            handler.postDelayed(pendingTask, 1000);
        });


        // Normalizes each edit. Empty or out-of-range text clears the field and zeroes
        // fillingValue, and a valid number is stored and shown with at most one decimal digit.
        et_filling.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start,
                                                    int count, int after) {}

            @SuppressLint("DefaultLocale")
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The setText calls below run onTextChanged again. updatingText makes those nested
                // calls return at once, and the finally block resets it even after the early
                // returns.
                if (updatingText) return;

                try {
                    updatingText = true;

                    if (s == null || TextUtils.isEmpty(s)) {
                        fillingValue = 0.0f;
                        et_filling.setText("");
                        et_filling.requestFocus();
                        return;
                    }

                    // 尝试解析为浮点数
                    float value;
                    // Text that does not parse, such as ".", zeroes fillingValue but stays in the
                    // field.
                    try {
                        value = Float.parseFloat(s.toString());
                    } catch (NumberFormatException e) {
                        fillingValue = 0.0f;
                        return;
                    }

                    // 超出 0-36 范围
                    if (value <= 0 || value >= 36) {
                        fillingValue = 0.0f;
                        et_filling.setText("");
                        et_filling.requestFocus();
                        return;
                    }

                    // 更新记忆变量
                    fillingValue = value;

                    // More than one decimal digit is shown rounded by %.1f, while fillingValue
                    // keeps the typed value. For example, "12.34" displays as "12.3" and
                    // fillingValue stays 12.34. Locale.US keeps the '.' separator that
                    // Float.parseFloat expects.
                    if (getDecimalLength(s.toString()) > 1) {
                        // 格式化显示为一位小数
                        String formatted = String.format(Locale.US, "%.1f", fillingValue);
                        // 设置格式化后的文本（标志位避免重复处理）
                        et_filling.setText(formatted);
                    } else {
                        // 设置文本（标志位避免重复处理）
                        et_filling.setText(s.toString());
                    }

                    // 设置光标位置
                    et_filling.setSelection(et_filling.getText().length());
                } finally {
                    updatingText = false;
                }
            }

            @Override public void afterTextChanged(Editable s) {}

            // Counts the characters after the first '.'. For example, "3.25" gives 2 and "7" gives
            // 0.
            private int getDecimalLength(String numStr) {
                int dotIndex = numStr.indexOf('.');
                if (dotIndex == -1) return 0;  // 没有小数点，长度为0
                return numStr.length() - dotIndex - 1;  // 小数部分长度
            }
        });

        showTopic();
    }

    public boolean updatingText = false;  // 标志位，避免循环触发
    /**
     * 0 means there is no valid fill-in answer, and Next refuses to advance on it.
     */
    public float fillingValue = 0.0f;  // 内存中记忆的填充值

    @Override
    public void onUploadInventoryResultsSuccess(InventoryResult inventoryResult) {
        if (inventoryResult != null && inventoryDetails != null) {
            Intent intent = new Intent(this, InventoryResultActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("InventoryName", inventoryDetails.getName());
            bundle.putSerializable("InventoryResult", inventoryResult);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onUploadInventoryResultsFailure(String message) {
        if (message != null && !TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_inventory_content;
    }

    @Override
    public void createPresenter() {
        mPresenter = new InventoryResultsPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清理所有未执行的任务
        if (pendingTask != null) {
            handler.removeCallbacks(pendingTask);
            pendingTask = null;
        }
        handler.removeCallbacksAndMessages(null);  // 清空所有消息
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    /**
     * Lists the options of one topic. selectedId marks the checked row by option id and is reset
     * to 0 whenever a new list is set.
     */
    public static final class OptionAdapter extends BaseQuickAdapter<ScaleOption, BaseViewHolder> {

        public int selectedId = 0;

        public OptionAdapter() {
            super(R.layout.item_inventory_topic_option, null);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public final void convert(@NonNull BaseViewHolder holder, ScaleOption option) {
            holder.setText(R.id.item_inventory_topic_option_tv_option, option.getSort() + "、" + option.getOptions());

            ImageView iv_checked = (ImageView) Objects.requireNonNull(holder.findView(R.id.item_inventory_topic_option_iv_checked));
            // Only the row whose id equals selectedId is marked selected. Callers refresh the
            // whole list so that the previously checked row is cleared.
            if (option.getId() == selectedId) {
                iv_checked.setSelected(true);
            } else {
                iv_checked.setSelected(false);
            }
        }

        @Override
        public final void setNewInstance(@Nullable List<ScaleOption> list) {
            selectedId = 0;
            super.setNewInstance(list);
        }
    }
}
