/*
 * Loads one page of feedback records and deletes single records through FeedbackRecordModel,
 * reporting each result to a FeedbackRecordView. The paging request builds its query map first and
 * only then shows the loading dialog. Both callbacks of each request hide the dialog before
 * calling the view, and each view call is checked with ObjectUtils.isEmpty(mView).
 */
package app.presenter;

import android.text.TextUtils;

import app.base.BasePresenter;
import app.contract.FeedbackRecordView;
import callback.UiCallback;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.FeedbackRecordInfo;
import com.valriren.talnotia.model.FeedbackRecordModel;

import java.util.HashMap;

public final class FeedbackRecordPresenter extends BasePresenter<FeedbackRecordView> {

    public FeedbackRecordModel model;

    public FeedbackRecordPresenter() {
        this.model = new FeedbackRecordModel();
    }

    /**
     * The query values are all strings. pageNum is converted with String.valueOf, and pageSize is
     * always "20". For example, pageNum 3 with an empty problemTime gives {pageNum="3",
     * pageSize="20"}.
     */
    public void getFeedbackRecordPage(String phoneNumber, int pageNum, String problemTime) {
        HashMap<String, String> params = new HashMap<>();
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageSize", "20");
        // An absent or empty problemTime leaves the key out of the map, rather than sending a
        // blank value.
        if (problemTime != null && !TextUtils.isEmpty(problemTime)) {
            params.put("problemTime", problemTime);
        }

        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The map is built fresh on each call, so one page request never carries parameters from
        // an earlier one.
        model.getFeedbackRecordPage(phoneNumber, params,
                new UiCallback<FeedbackRecordInfo.FeedbackRecordCollections>() {
                    @Override
                    public void onUiSuccess(FeedbackRecordInfo.FeedbackRecordCollections rsp) {
                        if (!ObjectUtils.isEmpty(mView)) {
                            mView.hideLoadingDialog();
                            mView.onGetFeedbackRecordSuccess(rsp);
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        if (!ObjectUtils.isEmpty(mView)) {
                            mView.hideLoadingDialog();
                            mView.onFeedbackRecordFailed(msg);
                        }
                    }
                });
    }

    /**
     * Deletes a record by orderId. The Integer the model returns is forwarded to the view,
     * a null one as 0.
     */
    public void deleteFeedbackRecord(String phoneNumber, long orderId) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.deleteFeedbackRecord(phoneNumber, orderId, new UiCallback<Integer>() {
            @Override
            public void onUiSuccess(Integer rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onDeleteFeedbackRecordSuccess(rsp == null ? 0 : rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onDeleteFeedbackRecordFailed(msg);
                }
            }
        });
    }
}
