/*
 * Shows the result of a submitted questionnaire. initData reads the QuestionRecordSavedBean passed
 * under the questionRecord extra and shows its score and the text from getSuggert. It then picks a
 * grade image and a three-character grade label from the text returned by getLegal. The retake
 * button opens a fresh MjcsContentActivity and closes this screen.
 */
package com.valriren.talnotia.ui.mjcs;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseActivity;
import com.valriren.talnotia.bean.QuestionRecordSavedBean;

public class MjcsResultActivity extends BaseActivity {
    @BindView(R.id.tv_pfdj_score)
    public TextView tvPfdjScore;
    @BindView(R.id.tv_pfdj1)
    public TextView tvPfdj1;
    @BindView(R.id.tv_pfdj2)
    public TextView tvPfdj2;
    @BindView(R.id.tv_pfdj3)
    public TextView tvPfdj3;
    @BindView(R.id.tv_mjcp_content)
    public TextView tvMjcpContent;
    @BindView(R.id.iv_pfdj)
    public ImageView ivPfdj;

    /**
     * Set from the intent in initData; stays null if the extra is missing.
     */
    public QuestionRecordSavedBean questionRecord;


    @OnClick({R.id.activity_mjcs_result_fl_back, R.id.btn_cxks})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_mjcs_result_fl_back:
                finish();
                break;
            case R.id.btn_cxks:
                // The new quiz instance starts at question zero with no answers, since
                // answerRecords and questionIndex live on the content activity.
                startActivity(new Intent(mContext, MjcsContentActivity.class));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_mjcs_result;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {
        //获取数据
        questionRecord = (QuestionRecordSavedBean) getIntent().getSerializableExtra("questionRecord");
        // Without the extra, every view keeps its layout defaults.
        if (questionRecord != null) {
            //设置分数
            tvPfdjScore.setText(String.valueOf(questionRecord.getScore()));
            tvMjcpContent.setText(questionRecord.getSuggert());

            String pfdjs = "";
            // Checks run in order and the first match wins, so text containing both 巫师 and 专家 gets
            // the wizard grade; text matching none falls to the starter grade.
            if (questionRecord.getLegal().contains("巫师")) {
                ivPfdj.setImageResource(R.drawable.img_grade_wizard);
                pfdjs = "巫师级";
            } else if (questionRecord.getLegal().contains("专家")) {
                ivPfdj.setImageResource(R.drawable.img_grade_expert);
                pfdjs = "专家级";
            } else if (questionRecord.getLegal().contains("学生")) {
                ivPfdj.setImageResource(R.drawable.img_grade_genius);
                pfdjs = "学生级";
            } else {
                ivPfdj.setImageResource(R.drawable.img_grade_startter);
                pfdjs = "入门级";
            }

            //评分等级
            TextView etPfdj1 = this.tvPfdj1;
            TextView etPfdj2 = this.tvPfdj2;
            TextView etPfdj3 = this.tvPfdj3;

            String pfdj = pfdjs;
            if (TextUtils.isEmpty(pfdj)) return;

            // Each label has exactly three characters, one per TextView, e.g. 专家级 sets 专, 家 and 级.
            etPfdj1.setText(pfdj.charAt(0) + "");
            etPfdj2.setText(pfdj.charAt(1) + "");
            etPfdj3.setText(pfdj.charAt(2) + "");
        }
    }


}
