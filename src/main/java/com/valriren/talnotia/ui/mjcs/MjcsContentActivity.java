/*
 * Runs a four-option questionnaire one question at a time. initData parses the question list from
 * a stored JSON string, shows the question at questionIndex and restores any earlier answer from
 * answerRecords. An option click records a letter keyed by the question's sort value. Except on
 * the last question, it then schedules autoNextRunnable on the main-thread handler to advance
 * after one second. On the last question the next button joins all answers into a comma-separated
 * string and sends it with the stored token to the presenter. The presenter's success callback
 * opens MjcsResultActivity with the returned bean.
 */
package com.valriren.talnotia.ui.mjcs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.LogUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.MjcsQuestBean;
import com.valriren.talnotia.bean.QuestionRecordSavedBean;

import app.contract.QuestionRecordView;
import presenter.MjcsContentPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MjcsContentActivity extends BaseMvpActivity<MjcsContentPresenter> implements QuestionRecordView {

    @BindView(R.id.tv_question_title)
    public TextView tvQuestionTitle;
    @BindView(R.id.rb_option_a_iv)
    public ImageView rbOptionAIv;
    @BindView(R.id.rb_option_a_tv)
    public TextView rbOptionATv;
    @BindView(R.id.rb_option_b_iv)
    public ImageView rbOptionBIv;
    @BindView(R.id.rb_option_b_tv)
    public TextView rbOptionBTv;
    @BindView(R.id.rb_option_c_iv)
    public ImageView rbOptionCIv;
    @BindView(R.id.rb_option_c_tv)
    public TextView rbOptionCTv;
    @BindView(R.id.rb_option_d_iv)
    public ImageView rbOptionDIv;
    @BindView(R.id.rb_option_d_tv)
    public TextView rbOptionDTv;
    @BindView(R.id.btn_previous_question)
    public TextView btnPreviousQuestion;
    @BindView(R.id.btn_next_question)
    public TextView btnNextQuestion;

    public final HashMap answerRecords = new HashMap(); //问题记录 (使用时转string) KEY：题目序号，VALUE：答案

    public static final int INITIAL_INDEX = 0;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public int questionIndex = INITIAL_INDEX;
    public List<MjcsQuestBean> questions;
    public MjcsQuestBean currentQuestion;
    public int selectedOption = -1; // -1没选择，1-4分别对应ABCD选项

    /**
     * Created in initView; scheduleAutoNext and the previous button both pass it to
     * removeCallbacks, so the same instance must be reused.
     */
    public Runnable autoNextRunnable;

    @Override
    public void createPresenter() {
        mPresenter = new MjcsContentPresenter();
    }

    @OnClick({R.id.rb_option_a, R.id.rb_option_b, R.id.rb_option_c, R.id.rb_option_d, R.id.btn_previous_question, R.id.btn_next_question, R.id.activity_mjcs_content_fl_back})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_mjcs_content_fl_back:
                finish();
                break;

            case R.id.rb_option_a://A
                clearSelection();
                selectedOption = 1;
                rbOptionAIv.setSelected(true);
                // Re-answering overwrites the letter stored under the same sort key rather than
                // adding a second entry.
                answerRecords.put(currentQuestion.getSort(), "A");
                scheduleAutoNext();
                break;
            case R.id.rb_option_b://B
                clearSelection();
                selectedOption = 2;
                rbOptionBIv.setSelected(true);
                answerRecords.put(currentQuestion.getSort(), "B");
                scheduleAutoNext();
                break;
            case R.id.rb_option_c://C
                clearSelection();
                selectedOption = 3;
                rbOptionCIv.setSelected(true);
                answerRecords.put(currentQuestion.getSort(), "C");
                scheduleAutoNext();
                break;
            case R.id.rb_option_d://D
                clearSelection();
                selectedOption = 4;
                rbOptionDIv.setSelected(true);
                answerRecords.put(currentQuestion.getSort(), "D");
                scheduleAutoNext();
                break;

            case R.id.btn_previous_question:// 按钮上一题
                // On the first question this button acts as exit and closes the screen.
                if (questionIndex <= 0) {
                    finish();
                    return;
                }
                // Cancels a pending auto-advance so going back is not followed by a jump forward,
                // and re-enables the next button that scheduleAutoNext disabled.
                handler.removeCallbacks(autoNextRunnable);
                btnNextQuestion.setEnabled(true);
                btnNextQuestion.setClickable(true);
                questionIndex--;
                // clearSelection runs before initData because initData only sets a highlight when
                // an answer exists, so the previous question's highlight would otherwise remain.
                clearSelection();
                initData();
                break;

            case R.id.btn_next_question:// 按钮下一题
                // 如果当前等于最后一题 则保存记录
                if (questionIndex >= questions.size() - 1) {
                    //检测如果没有回答完成
                    if (answerRecords.size() < questions.size()) {
                        // Counts answered sort keys against the question count, e.g. 10 questions
                        // with 9 answered stops here.
                        showShortToast("请确认全部题目作答完成后再提交！");
                        return;
                    }
                    //保存记录 (第二个参数为用户作答记录，答案以逗号分隔)
                    String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
                    // Values are joined in the HashMap's iteration order with a trailing comma
                    // that the substring removes, e.g. A, C, B gives "A,C,B," then "A,C,B".
                    String records = "";
                    for (Map.Entry entry : (Set<Map.Entry>) answerRecords.entrySet()) {
                        records = records + (String) entry.getValue() + ",";
                    }
                    // The presenter reports back through onSaveQuestionRecord or
                    // onSaveQuestionRecordError.
                    mPresenter.saveQuestionRecord(token, records.substring(0, records.length() - 1));
                    return;
                }
                // 检查是否选择了答案
                if (selectedOption == -1) {
                    // Manual advance needs a selection; revisited questions pass because initData
                    // restores selectedOption from answerRecords.
                    showLongToast("请选择答案");
                    return;
                } else {
                    questionIndex++;
                    clearSelection();
                    initData();

                    btnNextQuestion.setEnabled(true);
                    btnNextQuestion.setClickable(true);
                }
                break;
        }
    }


    // 添加延迟切换方法
    public final void scheduleAutoNext() {
        // On the last question nothing is scheduled and the next button stays enabled, so the user
        // submits by tapping it.
        if (questionIndex >= questions.size() - 1) return; // 不处理最后一题

        // 禁用下一题按钮（防止重复点击）
        btnNextQuestion.setEnabled(false);
        btnNextQuestion.setClickable(false);

        // 清除之前的自动跳转任务
        handler.removeCallbacks(autoNextRunnable);

        // 延迟1秒执行
        handler.postDelayed(autoNextRunnable, 1000);
    }

    /**
     * Resets the selection state and all four option highlights; answerRecords is left untouched.
     */
    public final void clearSelection() {
        selectedOption = -1;
        rbOptionAIv.setSelected(false);
        rbOptionBIv.setSelected(false);
        rbOptionCIv.setSelected(false);
        rbOptionDIv.setSelected(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // 清除所有待执行任务
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Hides the loading dialog whenever the screen leaves the foreground, such as when the
        // result screen starts.
        hideLoadingDialog();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mjcs_content;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //初始化Runnable
        autoNextRunnable = () -> {
            // Runs one second after an option click and repeats the next button's advance without
            // the selection check, since a selection was just made.
            questionIndex++;
            clearSelection();
            initData();
            // 恢复下一题按钮状态
            btnNextQuestion.setEnabled(true);
            btnNextQuestion.setClickable(true);
        };
    }

    @Override
    public void initData() {
        //1. 解析成LisT
        String questionsS = SPUtils.getInstance(SApplication.getApplication()).getString("DREAM_TEST_PAGE_INDEX_CHANGED");
        // The list is re-read and re-parsed from the stored JSON on every call, so each navigation
        // step sees the currently stored questions.
        questions = GsonUtils.fromJson(questionsS, new TypeToken<ArrayList<MjcsQuestBean>>() {
        }.getType());
        //2. 判空与逻辑判断
        if (questions == null) return;
        // A missing list or an out-of-range index returns before any view changes, leaving
        // currentQuestion as it was.
        if (questionIndex < 0 || questionIndex >= questions.size()) return;
        //3. 更新UI
        //更新当前问题
        currentQuestion = questions.get(questionIndex);
        LogUtils.e("初始化数据: " + questionIndex);
        // The title is prefixed with the sort value, e.g. sort 3 shows "3. " before the title
        // text.
        tvQuestionTitle.setText(currentQuestion.getSort() + ". " + currentQuestion.getTitle());
        rbOptionATv.setText("A. " + currentQuestion.getQuestionA());
        rbOptionBTv.setText("B. " + currentQuestion.getQuestionB());
        rbOptionCTv.setText("C. " + currentQuestion.getQuestionC());
        rbOptionDTv.setText("D. " + currentQuestion.getQuestionD());
        //按钮文本
        if (questionIndex == 0) {
            btnPreviousQuestion.setText("退出");
        } else {
            btnPreviousQuestion.setText("上一题");
        }
        // The last index gets the submit label, matching the branch in OnViewClicked that saves
        // instead of advancing.
        if (questionIndex == questions.size() - 1) {
            btnNextQuestion.setText("提交");
        } else {
            btnNextQuestion.setText("下一题");
        }

        //当问题的答案存在于当前问题列表中 则从新激活
        LogUtils.e("questRecordMap: " + answerRecords);
        // Restores the saved letter to both selectedOption and the matching highlight, e.g. a
        // stored "C" sets 3 and selects option C's image.
        if (answerRecords.containsKey(currentQuestion.getSort())) {
            //让答案 重新激活(选择)
            if (((String) answerRecords.get(currentQuestion.getSort())).equals("A")) {
                selectedOption = 1;
                rbOptionAIv.setSelected(true);
            } else if (((String) answerRecords.get(currentQuestion.getSort())).equals("B")) {
                selectedOption = 2;
                rbOptionBIv.setSelected(true);
            } else if (((String) answerRecords.get(currentQuestion.getSort())).equals("C")) {
                selectedOption = 3;
                rbOptionCIv.setSelected(true);
            } else if (((String) answerRecords.get(currentQuestion.getSort())).equals("D")) {
                selectedOption = 4;
                rbOptionDIv.setSelected(true);
            }
        }
    }


    @Override
    public void onSaveQuestionRecord(QuestionRecordSavedBean bean) {
        //成功 跳转到结果页面
        Intent intent = new Intent(this, MjcsResultActivity.class);
        // The extra key must match the one MjcsResultActivity reads with getSerializableExtra.
        intent.putExtra("questionRecord", bean);
        startActivity(intent);
        // Finishing removes this screen, so going back from the result does not return to the
        // submitted quiz.
        finish();
    }

    @Override
    public void onSaveQuestionRecordError(String s) {
        // On failure the screen stays on the last question with its answers kept, so the user can
        // submit again.
        showLongToast(s);
    }
}
