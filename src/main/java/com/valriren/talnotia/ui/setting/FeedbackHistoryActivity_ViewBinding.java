/*
 * Finds four views of FeedbackHistoryActivity in a source view, writes them into the activity's
 * fields and hooks two more views to its OnViewClicked handler, all in the constructor. The bound
 * fields hold views only from construction until unbind.
 */
package com.valriren.talnotia.ui.setting;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.valriren.talnotia.R;

/**
 * Connects the history screen's fields and its two click targets (back, query date) to the layout.
 * unbind reverses every step.
 */
public class FeedbackHistoryActivity_ViewBinding implements Unbinder {
    public FeedbackHistoryActivity target;

    /**
     * Kept, like viewQueryDate, only so unbind can remove the listener it was given.
     */
    public View viewBack;

    public View viewQueryDate;

    @UiThread
    public FeedbackHistoryActivity_ViewBinding(FeedbackHistoryActivity target) {
        // Uses the window's decor view as the source, so the layout must already be set; an id not
        // found there makes the lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackHistoryActivity_ViewBinding(final FeedbackHistoryActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the exception thrown when the id is missing or its
        // view is not of the given type.
        target.tv_query_date = Utils.findRequiredViewAsType(source, R.id.activity_feedback_history_tv_query_date, "field 'tv_query_date'", TextView.class);
        target.mRecordTotalNum = Utils.findRequiredViewAsType(source, R.id.activity_feedback_history_record_num, "field 'mRecordTotalNum'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_feedback_history_mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_feedback_history_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        // Both click targets go to OnViewClicked, which tells them apart by id.
        view = Utils.findRequiredView(source, R.id.activity_feedback_history_fl_back, "method 'OnViewClicked'");
        viewBack = view;
        // The debouncing listener ignores further clicks until the main thread has moved on, so a
        // fast double tap runs OnViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.activity_feedback_history_ll_query_date, "method 'OnViewClicked'");
        viewQueryDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackHistoryActivity target = this.target;
        // target is cleared before the fields, so a second unbind throws here instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_query_date = null;
        target.mRecordTotalNum = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Removing the listeners drops the views' hold on the activity, which each anonymous
        // listener captured.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewQueryDate.setOnClickListener(null);
        viewQueryDate = null;
    }
}
