/*
 * Shows the result screen opened by InventoryContentActivity. The inventory name fills both the
 * page title and the report title, and the InventoryResult extra supplies the score and the
 * evaluation text. All the work happens in initView, initData does nothing, and the back view only
 * finishes the activity.
 */
package com.valriren.talnotia.ui.mjcs;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.AnalysisPresenter;

import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.InventoryResult;

import app.contract.LoadingToastView;

public class InventoryResultActivity extends BaseMvpActivity<AnalysisPresenter> implements LoadingToastView {

    @BindView(R.id.activity_inventory_result_tv_title)
    public TextView tv_title;

    @BindView(R.id.activity_inventory_result_tv_report_title)   // 评估报告标题
    public TextView tv_report_title;

    @BindView(R.id.activity_inventory_result_tv_score)          // 评估报告得分
    public TextView tv_score;

    @BindView(R.id.activity_inventory_result_tv_report_content)  // 评估报告内容
    public TextView tv_report_content;

    @OnClick({R.id.activity_inventory_result_fl_back})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.activity_inventory_result_fl_back) {
            finish();
        }
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String inventoryName = bundle.getString("InventoryName");
                InventoryResult inventoryResult;
                // On API 33 and later the type-checked getSerializable overload is used; older
                // releases cast instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {  // 适配高版本
                    inventoryResult = bundle.getSerializable("InventoryResult", InventoryResult.class);
                } else {
                    inventoryResult = (InventoryResult) bundle.getSerializable("InventoryResult");
                }

                // A missing or empty name leaves both titles as the layout defines them.
                if (inventoryName != null && !TextUtils.isEmpty(inventoryName)) {
                    tv_title.setText(inventoryName);
                    tv_report_title.setText(inventoryName);
                }

                // Without a result extra, the score and content views keep their layout text.
                if (inventoryResult !=  null) {
                    tv_score.setText(String.valueOf(inventoryResult.getScore()));
                    tv_report_content.setText(inventoryResult.getEvaluate());
                }
            }
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_inventory_result;
    }

    @Override
    public void createPresenter() {
        mPresenter = new AnalysisPresenter();
    }
}
