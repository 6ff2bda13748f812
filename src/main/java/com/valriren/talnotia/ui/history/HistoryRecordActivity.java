package com.valriren.talnotia.ui.history;

import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import androidx.core.view.inputmethod.MultiCallbackListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.HistoryRecordBean;
import com.valriren.talnotia.widget.DatePickerDialog;
import com.valriren.talnotia.constant.Constant;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.contract.SleepRecordHistoryView;
import listener.DatePickedListener;
import app.talnotia.presenter.SleepRecordPagePresenter;

/**
 * Shows sleep report history as a paged list loaded through SleepRecordPagePresenter with the
 * stored token, pageNo and dateFilter. Pull-to-refresh and initData restart from page 1 with an
 * emptied list, while load-more advances pageNo. The presenter callbacks close the refresh
 * indicators, append each page to the adapter, and on failure step pageNo back so the next
 * load-more requests the same page again. The date button opens a picker seeded with the last
 * selected date, or with today when no filter is set.
 */
public class HistoryRecordActivity extends BaseMvpActivity<SleepRecordPagePresenter> implements SleepRecordHistoryView {
    @BindView(R.id.refreshLayout)
    public SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.tv_date_select)
    public TextView mTvSelectDate;
    @BindView(R.id.tv_record_total_num)
    public TextView mRecordTotalNum;

    /**
     * 1-based number of the page most recently requested.
     */
    public int pageNo = 1;
    public final static int INITIAL_VALUE = 0;
    public int selectedYear;
    /**
     * Calendar.MONTH is zero-based, so March is stored as 2.
     */
    public int selectedMonth;  //月份是从 0-11
    public int selectedDay;
    public HistoryRecordAdapter adapter;

    /**
     * An empty string means no date filter and is sent to the presenter as it is.
     */
    public String dateFilter = "";

    public static void appendDateFilter(HistoryRecordActivity activity, String date) {
        // The date is concatenated onto the current filter rather than replacing it, so appending
        // "A" and then "B" gives "AB".
        activity.dateFilter = activity.dateFilter + date;
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_history_record;
    }

    @Override
    public void createPresenter() {
        mPresenter = new SleepRecordPagePresenter();
    }

    @OnClick({R.id.activity_history_report_fl_back, R.id.ll_btn_date_select})
    public void onClick(View v) {
        if (v.getId() == R.id.activity_history_report_fl_back) {
            finish();
        } else if (v.getId() == R.id.ll_btn_date_select) {
            // Only when no filter is set is the picker reseeded with today; otherwise it reopens
            // on the previously selected date.
            if (dateFilter == null || TextUtils.isEmpty(dateFilter)) {
                Calendar current = Calendar.getInstance();
                selectedYear = current.get(Calendar.YEAR);
                selectedMonth = current.get(Calendar.MONTH);
                selectedDay = current.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialog datePickerDialog = new DatePickerDialog(mContext, getString(R.string.query_by_date), selectedYear, selectedMonth, selectedDay, new DatePickedListener(this));
            // A view-mode popup that ignores back presses and outside touches, so it closes only
            // through its own controls.
            XPopup.Builder builder = new XPopup.Builder(mContext)
                    .isViewMode(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false);

            builder.asCustom(datePickerDialog).show();
        }
    }

    public final void reloadRecords() {
        // Resetting the page, emptying the adapter and zeroing the count first means the success
        // callback's addData starts from an empty list.
        pageNo = 1;
        adapter.setNewData(null);
        mRecordTotalNum.setText("历史报告（0条）");
        // The token is read from preferences on every request, so a newly stored token applies to
        // the next load.
        mPresenter.getSleepRecordPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), pageNo, dateFilter);
    }

    @Override
    public void initData() {
        reloadRecords();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new HistoryRecordAdapter();
        mRecyclerView.setAdapter(adapter);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                HistoryRecordActivity.this.reloadRecords();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // pageNo is increased before the request; onGetSleepRecordPageFailed lowers it
                // again if the load fails.
                pageNo++;
                mPresenter.getSleepRecordPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), pageNo, dateFilter);
            }
        });

        // Clicks on each row's report area, registered in the adapter constructor, are handed to a
        // MultiCallbackListener built with this activity.
        adapter.setOnItemChildClickListener(new MultiCallbackListener(this, 2));
    }

    @Override
    public void onGetSleepRecordPageSuccess(HistoryRecordBean result) {
        // Both indicators are finished because the response may answer either a refresh or a
        // load-more.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();

        if (result != null) {
            mRecordTotalNum.setText("历史报告（" + result.getTotalRows() + "条）");
            adapter.addData(result.getRecords());
            // More pages are assumed only when exactly PAGE_SIZE_CONSTANT records came back; with
            // a page size of 10, a page of 7, or null records, disables load-more.
            mRefreshLayout.setNoMoreData(result.getRecords() == null || result.getRecords().size() != Constant.PAGE_SIZE_CONSTANT);
        }
    }

    @Override
    public void onGetSleepRecordPageFailed(String err) {
        // pageNo is never taken below 1, so a failed first-page load keeps page 1.
        if (pageNo > 1) {
            pageNo--;
        }
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        showShortToast(err);
    }

    public static final class HistoryRecordAdapter extends BaseQuickAdapter<HistoryRecordBean.RecordsBean, BaseViewHolder> {
        public HistoryRecordAdapter() {
            super(R.layout.item_history_record, null);
            addChildClickViewIds(R.id.ll_history_record_report);
        }

        @Override
        public void convert(@NonNull BaseViewHolder helper, HistoryRecordBean.RecordsBean item) {
            // Row numbers are 1-based positions in the adapter, so the first record shows "1".
            helper.setText(R.id.tv_history_record_number, "" + (getItemPosition(item) + 1));
            helper.setText(R.id.tv_history_record_date, item.getStartEndTime());
            helper.setText(R.id.tv_history_record_time, item.getRecordTimeLength());
        }
    }
}
