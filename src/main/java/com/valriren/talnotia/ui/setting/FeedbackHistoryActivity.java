/*
 * Lists the user's feedback records page by page through FeedbackRecordPresenter, with
 * pull-to-refresh, automatic load-more and an optional date filter. Each page request sends the
 * token stored under "SP_KEY_TOKEN", pageNum and queryDate. The FeedbackRecordView callbacks
 * append the returned rows, update the total and decide whether more pages remain. Tapping a row's
 * action opens FeedbackDetailsActivity for a replied record or asks the presenter to delete an
 * unreplied one. deletePosition carries the row index from that tap to the delete callbacks.
 */
package com.valriren.talnotia.ui.setting;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.icu.util.Calendar;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import app.presenter.FeedbackRecordPresenter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.valriren.talnotia.R;
import com.valriren.talnotia.base.BaseMvpActivity;
import com.valriren.talnotia.bean.FeedbackRecordInfo;
import com.valriren.talnotia.widget.DatePickerDialog;
import com.valriren.core.utils.SPUtils;
import com.valriren.talnotia.SApplication;
import com.valriren.talnotia.constant.Constant;
import com.lxj.xpopup.XPopup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import app.contract.FeedbackRecordView;

public class FeedbackHistoryActivity extends BaseMvpActivity<FeedbackRecordPresenter> implements FeedbackRecordView {
    @BindView(R.id.activity_feedback_history_tv_query_date)
    public TextView tv_query_date;
    @BindView(R.id.activity_feedback_history_record_num)
    public TextView mRecordTotalNum;
    @BindView(R.id.activity_feedback_history_mRecyclerView)
    public RecyclerView mRecyclerView;
    @BindView(R.id.activity_feedback_history_refreshLayout)
    public SmartRefreshLayout mRefreshLayout;

    /**
     * Pages are counted from START_INDEX + 1, which is 1. Comparing pageNum against that value
     * tells whether the list is past its first page.
     */
    public static final int START_INDEX = 0;
    /**
     * The 1-based number of the last page requested.
     */
    public int pageNum = 1;
    public HistoryFeedbackAdapter historyAdapter;
    /**
     * Holds -1 when no delete is pending. The click handler sets it before the delete request, and
     * both delete callbacks reset it.
     */
    public int deletePosition = -1;

    /**
     * Stays empty until a date is picked, and is sent unchanged with every page request.
     */
    public String queryDate = "";
    /**
     * This field and the next two hold the last picked date, with the month 0-based as the picker
     * uses it. They seed the picker the next time it opens.
     */
    public int selectedYear;
    public int selectedMonth;
    public int selectedDay;

    /**
     * Concatenates text onto the end of the activity's queryDate; the result is sent with the next
     * page request.
     */
    public static void appendQueryDate(FeedbackHistoryActivity activity, String text) {
        activity.queryDate = activity.queryDate + text;
    }

    @OnClick({R.id.activity_feedback_history_fl_back, R.id.activity_feedback_history_ll_query_date})
    public void OnViewClicked(View view) {
        if (view.getId() == R.id.activity_feedback_history_fl_back) {
            finish();
        } else if (view.getId() == R.id.activity_feedback_history_ll_query_date) {
            // 按日期查询
            if (queryDate == null || TextUtils.isEmpty(queryDate)) {
                Calendar calendar = Calendar.getInstance();
                selectedYear =  calendar.get(Calendar.YEAR);
                selectedMonth =  calendar.get(Calendar.MONTH);
                selectedDay =  calendar.get(Calendar.DAY_OF_MONTH);
            }

            // Back presses and outside taps do not close this dialog, so it closes only through
            // its confirm or cancel actions.
            new XPopup.Builder(mContext)
                    .isViewMode(true)
                    .dismissOnBackPressed(false)
                    .dismissOnTouchOutside(false)
                    .asCustom(new DatePickerDialog(mContext, getString(R.string.query_by_date),
                            selectedYear, selectedMonth, selectedDay, new DatePickerDialog.OnDateSelectListener() {
                            @Override
                            public void onConfirm(int year, int month, int day) {
                                selectedYear = year;
                                selectedMonth = month;
                                selectedDay = day;
                                // The picker's month is 0-based; sent and shown as yyyy-MM-dd.
                                queryDate = String.format(java.util.Locale.US, "%04d-%02d-%02d", year, month + 1, day);
                                tv_query_date.setText(queryDate);
                                reloadFirstPage();
                            }

                            // Cancelling keeps the previous date, the label and the loaded list as
                            // they were.
                            @Override
                            public void onCancel() {
                            }
                        }))
                    .show();
        }
    }

    @Override
    public void createPresenter() {
        mPresenter = new FeedbackRecordPresenter();
    }

    @Override
    public void initData() {
        // Requires historyAdapter from initView, because reloadFirstPage clears it.
        reloadFirstPage();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        historyAdapter = new HistoryFeedbackAdapter();
        mRecyclerView.setAdapter(historyAdapter);


        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // The counter is raised before the request is sent; onFeedbackRecordFailed lowers
                // it again if the load fails.
                pageNum = pageNum + 1;
                mPresenter.getFeedbackRecordPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), pageNum, queryDate);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                reloadFirstPage();
            }
        });

        // Only ll_history_feedback_process raises this callback, because the adapter's constructor
        // registers that id alone.
        historyAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FeedbackRecordInfo feedbackRecord =  historyAdapter.getItem(position);
            if (view.getId() == R.id.ll_history_feedback_process) {
                // A record counts as replied only when both its answer content and its answer time
                // are non-empty. This is the same test the adapter uses to label the row "view" or
                // "delete".
                if (feedbackRecord.getAnswerContent() != null && !TextUtils.isEmpty(feedbackRecord.getAnswerContent())
                        && feedbackRecord.getAnswerTime() != null && !TextUtils.isEmpty(feedbackRecord.getAnswerTime())) {
                    // 查看反馈记录详情
                    Intent intent = new Intent(FeedbackHistoryActivity.this, FeedbackDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("FeedbackRecord", feedbackRecord);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // The row index is stored so that onDeleteFeedbackRecordSuccess knows which
                    // row to remove.
                    deletePosition = position;
                    mPresenter.deleteFeedbackRecord(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), feedbackRecord.getId());
                }
            }
        });
    }

    @Override
    public int getLayoutResID() {
        return R.layout.activity_feedback_history;
    }

    /**
     * The list is cleared and the total shows 0 before the response arrives, so rows from an
     * earlier query never mix with the new first page.
     */
    public final void reloadFirstPage() {
        pageNum = 1;
        historyAdapter.setNewInstance(null);
        mRecordTotalNum.setText(String.format(getString(R.string.feedback_history_num), 0));
        mPresenter.getFeedbackRecordPage(SPUtils.getInstance(SApplication.getApplication()).getString("SP_KEY_TOKEN"), pageNum, queryDate);
    }

    @Override
    public void onGetFeedbackRecordSuccess(FeedbackRecordInfo.FeedbackRecordCollections data) {
        // Both indicators are stopped because either a refresh or a load-more may have started
        // this request.
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A null result leaves the list and the total unchanged.
        if (data != null) {
            mRecordTotalNum.setText(String.format(getString(R.string.feedback_history_num), data.getTotal()));
            historyAdapter.addData(data.getRows());
            // Paging stops when a page holds fewer rows than PAGE_SIZE_CONSTANT. For example, with
            // a page size of 10, a page of 7 rows ends paging, while a full page of 10 keeps
            // load-more enabled until a later, shorter page arrives.
            mRefreshLayout.setNoMoreData(data.getRows() == null || data.getRows().size() != Constant.PAGE_SIZE_CONSTANT);
        }
    }

    @Override
    public void onFeedbackRecordFailed(String message) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // A failed load-more did not load its page, so the counter goes back for the next attempt.
        if (pageNum > START_INDEX + 1) {
            pageNum = pageNum - 1;
        }
        if (message != null && !TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    @Override
    public void onDeleteFeedbackRecordSuccess(int code) {
        // Removes the row recorded by the click handler; no row is removed until the server
        // confirms the delete.
        if (historyAdapter != null) {
            historyAdapter.removeAt(deletePosition);
            deletePosition = -1;
            // If a delete emptied the list while past page 1, paging restarts from the first
            // page, since the deletes shifted the remaining records towards it.
            if (historyAdapter.getData().isEmpty() && pageNum > START_INDEX + 1) {
                reloadFirstPage();
            }
        }
    }

    @Override
    public void onDeleteFeedbackRecordFailed(String message) {
        // The row stays in the list; only the pending index is cleared.
        deletePosition = -1;
        if (message != null && !TextUtils.isEmpty(message)) {
            showShortToast(message);
        }
    }

    /**
     * Rows use item_history_feedback and start with no data. Only the action area is registered
     * for child clicks.
     */
    public static final class HistoryFeedbackAdapter extends BaseQuickAdapter<FeedbackRecordInfo, BaseViewHolder> {


        public HistoryFeedbackAdapter() {
            super(R.layout.item_history_feedback, null);
            addChildClickViewIds(R.id.ll_history_feedback_process);
        }

        @SuppressLint("UseCompatLoadingForDrawables")
        @Override
        public final void convert(@NonNull BaseViewHolder baseViewHolder, FeedbackRecordInfo feedbackRecord) {
            // The number shown is the row's list position plus one, so the first row shows "1".
            int postion = getItemPosition(feedbackRecord);
            baseViewHolder.setText(R.id.tv_history_feedback_number, postion + 1 + "");
            baseViewHolder.setText(R.id.tv_history_feedback_date, feedbackRecord.getProblemTime());

            baseViewHolder.setText(R.id.tv_history_feedback_type, feedbackRecord.getFeedbackType(getContext(), feedbackRecord.getProblemType()));
            baseViewHolder.setText(R.id.tv_history_feedback_title, feedbackRecord.getTitle());

            // The reply state picks both the label and the icon, "view" with the next arrow or
            // "delete" with the close icon, and these match the action the click handler takes.
            boolean isReplied = feedbackRecord.getAnswerContent() != null && !TextUtils.isEmpty(feedbackRecord.getAnswerContent())
                    && feedbackRecord.getAnswerTime() != null && !TextUtils.isEmpty(feedbackRecord.getAnswerTime());
            baseViewHolder.setText(R.id.tv_history_feedback_process,
                    getContext().getString(isReplied ? R.string.view : R.string.delete));
            baseViewHolder.setImageDrawable(R.id.iv_history_feedback_process,
                    getContext().getDrawable(isReplied ? R.drawable.ic_next_dark : R.drawable.ic_close));
        }
    }
}
