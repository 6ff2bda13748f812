/*
 * A view contract for the feedback form, with success and failure callbacks for uploading an image
 * and for submitting the feedback.
 */
package app.contract;

import com.valriren.talnotia.bean.UploadFileResult;

import mvp.MvpView;

public interface FeedbackView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    /**
     * Gets the UploadFileResult that FeedbackModel.uploadFeedbackImage returns.
     */
    void onUploadImageSuccess(UploadFileResult uploadFileResult);

    void onUploadImageFailed(String msg);

    /**
     * Gets the int result of the submission, matching the Integer of
     * FeedbackModel.submitFeedbackData.
     */
    void submitFeedbackSuccess(int ret);

    void submitFeedbackFailed(String msg);
}
