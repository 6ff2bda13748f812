/*
 * Requests one page of sleep history through SleepRecordPageModel and delivers the page or the
 * failure description to the attached SleepRecordHistoryView. The page size is fixed by a
 * constant, and an optional time narrows the query. The loading dialog is shown before the call
 * and hidden in both callback branches.
 */
package app.talnotia.presenter;

import android.text.TextUtils;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.HistoryRecordBean;
import com.valriren.talnotia.model.SleepRecordPageModel;
import com.valriren.talnotia.constant.Constant;

import java.util.HashMap;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.SleepRecordHistoryView;

/**
 * 睡眠相关数据的Presenter
 */
public final class SleepRecordPagePresenter extends BasePresenter<SleepRecordHistoryView> {

    public SleepRecordPageModel pageModel = new SleepRecordPageModel();

    public void getSleepRecordPage(String token, int pageNum, String time) {

        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", String.valueOf(Constant.PAGE_SIZE_CONSTANT));
        // A non-empty time is used as both start and end, so the query covers just that one value;
        // with null or an empty string no time keys are sent.
        if (time != null && !TextUtils.isEmpty(time)) {
            params.put("startTime", time);
            params.put("endTime", time);
        }

        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }

        pageModel.getSleepRecordPage(token, params, new UiCallback<HistoryRecordBean>() {
            @Override
            public final void onUiSuccess(HistoryRecordBean data) {
                HistoryRecordBean res = (HistoryRecordBean) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetSleepRecordPageSuccess(res);
                }
            }

            @Override
            public final void onUiFailure(int tip, String desc) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetSleepRecordPageFailed(desc);
                }
            }
        });
    }

}
