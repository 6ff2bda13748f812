/*
 * Start screen for the dream test. The start button asks the presenter for the question list with
 * the stored token. A successful reply is saved to shared preferences as JSON, and then
 * MjcsContentActivity is opened. Errors are shown as a toast and the screen stays open.
 */
package com.valriren.talnotia.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import app.presenter.QuestionPresenter;

import com.valriren.core.utils.GsonUtils;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.MjcsQuestBean;
import com.valriren.talnotia.ui.mjcs.MjcsContentActivity;

import java.util.List;

import app.contract.QuestionListView;

/**
 * 类描述：	梦境测试
 */

public class DreamTestActivity extends BaseMvpActivity<QuestionPresenter> implements QuestionListView {



    @Override
    public void createPresenter() {
        mPresenter = new QuestionPresenter();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Any loading dialog still showing is removed when the screen leaves the foreground, for
        // example when the next activity starts.
        hideLoadingDialog();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_dream_test;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onShowQuestionList(List<MjcsQuestBean> rows) {
        // The rows travel as JSON under this key rather than as an Intent extra; the Intent below
        // carries no extras, and each call overwrites the previously stored list.
        SPUtils.getInstance(SApplication.getApplication()).put("DREAM_TEST_PAGE_INDEX_CHANGED", GsonUtils.toJson(rows));
        Intent intent = new Intent(mContext, MjcsContentActivity.class);
        startActivity(intent);
    }

    @Override
    public void onShowQuestionListError(String errMsg) {
        // errMsg is passed straight to the toast, with no null or blank check.
        showShortToast(errMsg);
    }


    @OnClick({R.id.activity_dream_test_fl_back, R.id.btn_mjcs_start_start})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_dream_test_fl_back:
                finish();
                break;
            case R.id.btn_mjcs_start_start:
                //获取梦境测试题列表
                mPresenter.getQuestionList(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
                break;
        }
    }

}
