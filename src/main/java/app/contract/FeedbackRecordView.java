/*
 * A view contract for the feedback record list, with success and failure callbacks for loading a
 * page of records and for deleting a record.
 */
package app.contract;

import com.valriren.talnotia.bean.FeedbackRecordInfo;

import mvp.MvpView;

public interface FeedbackRecordView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * The delete success callback gets the int result of FeedbackRecordModel.deleteFeedbackRecord.
     */
    void onDeleteFeedbackRecordSuccess(int ret);

    void onDeleteFeedbackRecordFailed(String msg);

    /**
     * Receives the FeedbackRecordCollections type that FeedbackRecordModel.getFeedbackRecordPage
     * returns.
     */
    void onGetFeedbackRecordSuccess(FeedbackRecordInfo.FeedbackRecordCollections feedbackRecordCollections);

    void onFeedbackRecordFailed(String msg);
}
