/*
 * Backs the feedback screen with three FeedbackModel requests: loading feedback types, submitting
 * a feedback entry, and uploading one image. Each request shows the loading dialog first, and its
 * callback hides the dialog before anything else. The callbacks then forward results or failure
 * messages to the view, except in getQuestionList.
 */
package app.presenter;

import app.base.BasePresenter;
import app.contract.FeedbackView;
import callback.UiCallback;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.UploadFileResult;
import com.valriren.talnotia.model.FeedbackModel;

import java.io.File;
import java.util.List;

public final class FeedbackPresenter extends BasePresenter<FeedbackView>{
    
    /**
     * Built in the constructor, so every request on this presenter goes through the same model
     * instance.
     */
    public FeedbackModel model;

    public FeedbackPresenter() {
        this.model = new FeedbackModel();
    }

    /**
     * Both callbacks only hide the loading dialog, so the view receives neither the type list nor
     * an error message from this request.
     */
    public void getQuestionList(String phoneNumber) {
        if (!ObjectUtils.isEmpty(mView)){
            mView.showLoadingDialog();
        }
        model.getFeedbackTypeList(phoneNumber, new UiCallback<List<Object>>() {
            @Override
            public void onUiSuccess(List<Object> feedbackTypeInfoList) {
                if (!ObjectUtils.isEmpty(mView)){
                    mView.hideLoadingDialog();
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)){
                    mView.hideLoadingDialog();
                }
            }
        });
    }
    
    public void submitFeedbackData(String phoneNumber, String questionTypeKey, String questionDetailDescFileUrl, 
                                   int isTakeAPictureAboutTheProblem, String[] feedbackImageUrlList) {
        if (!ObjectUtils.isEmpty(mView)){
            mView.showLoadingDialog();
        }
        // The arguments pass to the model unchanged. feedbackImageUrlList is handed over as the
        // array reference, with no copy or check here.
        model.submitFeedbackData(phoneNumber, questionTypeKey, questionDetailDescFileUrl,
                isTakeAPictureAboutTheProblem, feedbackImageUrlList, new UiCallback<Integer>() {
                    @Override
                    public void onUiSuccess(Integer rsp) {
                        if (!ObjectUtils.isEmpty(mView)){
                            mView.hideLoadingDialog();
                            // The Integer the model returns goes to the view; a null one as 0.
                            mView.submitFeedbackSuccess(rsp == null ? 0 : rsp);
                        }
                    }

                    @Override
                    public void onUiFailure(int code, String msg) {
                        if (!ObjectUtils.isEmpty(mView)){
                            mView.hideLoadingDialog();
                            mView.submitFeedbackFailed(msg);
                        }
                    }
                });
    }

    public void uploadImage(String phoneNumber, File imageFile) {
        if (!ObjectUtils.isEmpty(mView)){
            mView.showLoadingDialog();
        }
        // The UploadFileResult is forwarded to the view as received. A failure sends the view only
        // msg and drops code.
        model.uploadFeedbackImage(phoneNumber, imageFile, new UiCallback<UploadFileResult>() {
            @Override
            public void onUiSuccess(UploadFileResult fileUploadResult) {
                if (!ObjectUtils.isEmpty(mView)){
                    mView.hideLoadingDialog();
                    mView.onUploadImageSuccess(fileUploadResult);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)){
                    mView.hideLoadingDialog();
                    mView.onUploadImageFailed(msg);
                }
            }
        });
    }
}
