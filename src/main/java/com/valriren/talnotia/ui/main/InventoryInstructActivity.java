/*
 * Shows the instructions for one inventory before it is taken. initView reads the inventory passed
 * in the launching intent, shows its name and asks the presenter for its details using the stored
 * login token. The presenter answers through onInventoryDetailsSuccess or
 * onInventoryDetailsFailure, and a success fills the text views and keeps the details. The start
 * button only moves on once those details have arrived, handing them to InventoryContentActivity
 * and closing this screen.
 */
package com.valriren.talnotia.ui.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.InventoryDetailsPresenter;

import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.InventoryCollections;
import com.valriren.talnotia.bean.InventoryDetails;
import com.valriren.talnotia.ui.mjcs.InventoryContentActivity;

import app.contract.InventoryDetailsView;

public class InventoryInstructActivity extends BaseMvpActivity<InventoryDetailsPresenter> implements InventoryDetailsView {

    @BindView(R.id.activity_inventory_instruct_tv_title)
    public TextView tv_title;
    @BindView(R.id.activity_inventory_instruct_tv_instruct)
    public TextView tv_instruct;
    @BindView(R.id.activity_inventory_instruct_tv_description)
    public TextView tv_description;

    /**
     * Null until a successful details response arrives; the start click checks it to know the data
     * is ready.
     */
    public InventoryDetails details;

    @OnClick({R.id.activity_inventory_instruct_fl_title_bar, R.id.activity_inventory_instruct_tv_start})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.activity_inventory_instruct_fl_title_bar) {
            finish();

            return;
        }

        if (view.getId() == R.id.activity_inventory_instruct_tv_start) {
            // A tap before the request returns is ignored, so the next screen is never opened
            // without data.
            if (details == null) {
                return;
            }

            Intent intent = new Intent(this, InventoryContentActivity.class);
            Bundle args = new Bundle();
            // Passed as a Serializable under the key mInventoryDetails; finishing afterwards takes
            // this instruction screen off the back stack.
            args.putSerializable("mInventoryDetails", details);
            intent.putExtras(args);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void createPresenter() {
        mPresenter = new InventoryDetailsPresenter();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_inventory_instruct;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        Bundle args = intent.getExtras();
        if (args == null) {
            return;
        }
        InventoryCollections.InventoryInfo inventoryInfo;
        // From API 33 the typed getSerializable overload is used because the untyped one is
        // deprecated there; older releases only have the untyped call plus a cast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            inventoryInfo = args.getSerializable("InventoryInfo", InventoryCollections.InventoryInfo.class);
        } else {
            inventoryInfo = (InventoryCollections.InventoryInfo) args.getSerializable("InventoryInfo");
        }
        // Missing extras or a missing InventoryInfo leave the screen blank and send no request, so
        // details stays null and start does nothing.
        if (inventoryInfo == null) {
            return;
        }
        tv_title.setText(inventoryInfo.getName());

        String token = SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN");
        mPresenter.getInventoryCollections(token, inventoryInfo.getId());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();

        // Hides any loading dialog still showing when the screen loses focus.
        hideLoadingDialog();
    }

    @Override
    public void onInventoryDetailsSuccess(InventoryDetails inventoryDetails) {
        // A null body is treated like a failure: a fixed toast, then the screen closes.
        if (inventoryDetails == null) {
            showShortToast("量表数据请求失败！");
            finish();

            return;
        }

        Log.i("InventoryInstructActivity", "onInventoryDetailsSuccess: " + inventoryDetails);
        details = inventoryDetails;

        String instruction = inventoryDetails.getInstruction();
        if (instruction != null && !TextUtils.isEmpty(instruction)) {
            // CRLF pairs become single newlines first, then any lone carriage returns left over
            // are dropped; for example "a\r\nb\rc" becomes "a\nb\rc" and then "a\nbc". Null or
            // empty text leaves the layout's own text in place.
            instruction = instruction.replace("\r\n", "\n");
            instruction = instruction.replace("\r", "");
            tv_instruct.setText(instruction);
        }

        String description = details.getDescription();
        if (description != null && !TextUtils.isEmpty(description)) {
            description = description.replace("\r\n", "\n");
            description = description.replace("\r", "");
            tv_description.setText(description);
        }
    }

    @Override
    public void onInventoryDetailsFailure(String message) {
        // Falls back to a fixed message when none is given; either way the screen closes.
        if (message == null || TextUtils.isEmpty(message)) {
            showShortToast("量表数据请求失败！");
        } else {
            showShortToast(message);
        }

        finish();
    }
}
