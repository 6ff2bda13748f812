/*
 * Lists questionnaire collections and opens the question screen for the one tapped. initView
 * requests the collections with the stored token. initData sets up a vertical RecyclerView with
 * InventoryAdapter and registers the route. The success callback stores the rows in inventories
 * and hands the same list to the adapter, so an item position indexes both. Missing data, or an
 * error without a message, closes the screen after a toast.
 */
package com.valriren.talnotia.ui.main;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.InventoryCollectionsPresenter;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.R;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.InventoryCollections;

import java.util.List;

import app.contract.InventoryCollectionsView;

import static com.valriren.talnotia.ui.main.Inventory.ACTIVITY_URL_INVENTORY_QUESTION;

/**
 * 类描述：	量表界面
 */

public class InventoryActivity extends BaseMvpActivity<InventoryCollectionsPresenter> implements InventoryCollectionsView {

    @BindView(R.id.activity_inventory_rv_inventories)
    public RecyclerView rv_inventories;
    /**
     * Created in initData and null before that.
     */
    public InventoryAdapter adapter;
    /**
     * The same list object is given to the adapter; only the success callback sets it, and the
     * click handler reads it by position.
     */
    public List<InventoryCollections.InventoryInfo> inventories;

    @Override
    public void createPresenter() {
        mPresenter = new InventoryCollectionsPresenter();
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_inventory;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // The request starts here, and the reply callback checks that the adapter exists before
        // using it.
        mPresenter.getInventoryCollections(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"));
    }

    @Override
    public void initData() {
        LinearLayoutManager mManager = new LinearLayoutManager(this);
        mManager.setOrientation(RecyclerView.VERTICAL);
        rv_inventories.setLayoutManager(mManager);
        adapter = new InventoryAdapter();
        // Route registration must happen before the first click navigates to
        // ACTIVITY_URL_INVENTORY_QUESTION.
        Inventory.registerRoute(getApplication());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            // position is looked up in inventories, which holds the same rows as the adapter after
            // a successful load.
            InventoryCollections.InventoryInfo inventoryInfo = inventories.get(position);
            // Opens the question screen for a result, with Inventory.CODE_100 as the request code.
            // The green channel skips ARouter's interceptor service, which only the library's own
            // generated route index would register.
            ARouter.getInstance().build(ACTIVITY_URL_INVENTORY_QUESTION).greenChannel().withSerializable(Inventory.DATA_KEY, inventoryInfo).navigation(InventoryActivity.this, Inventory.CODE_100);
        });
        rv_inventories.setAdapter(adapter);
    }

    @OnClick(R.id.activity_inventory_fl_title_bar)
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.activity_inventory_fl_title_bar:
                finish();
                break;
        }
    }

    @Override
    public void onInventoryCollectionsSuccess(InventoryCollections inventories) {
        if (inventories != null) {
            this.inventories = inventories.getRows();
            // If the adapter is not yet created, the rows are still kept in the field but are not
            // displayed here.
            if (adapter != null)
                adapter.setNewData(this.inventories);
        } else {
            showShortToast("获取量表数据失败！");
            finish();
        }
    }

    @Override
    public void onInventoryCollectionsFailure(String errMsg) {
        // With a message, it is shown and the screen stays; a null or empty message shows a
        // generic toast and also closes the screen.
        if (errMsg != null && !TextUtils.isEmpty(errMsg))
            showShortToast(errMsg);
        else {
            showShortToast("获取量表数据失败！");
            finish();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideLoadingDialog();
    }

    public static final class InventoryAdapter extends BaseQuickAdapter<InventoryCollections.InventoryInfo, BaseViewHolder> {

        public InventoryAdapter() {
            // Starts with no rows; data arrives through setNewData.
            super(R.layout.item_inventory, null);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, InventoryCollections.InventoryInfo item) {
            // Each row shows only the collection's name.
            helper.setText(R.id.item_inventory_tv_name, item.getName());
        }
    }
}
