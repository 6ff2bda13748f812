/*
 * Sends a finished answer sheet to the model and reports the outcome to the attached view.
 * saveQuestionRecord shows the loading dialog, passes the token and a one-entry map to
 * QuestionRecordModel, and the callback hides the dialog and forwards either the saved bean or the
 * failure message.
 */
package presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.QuestionRecordSavedBean;
import com.valriren.talnotia.model.QuestionRecordModel;

import java.util.HashMap;

import app.base.BasePresenter;
import app.contract.QuestionRecordView;
import callback.UiCallback;

/**
 * Saves the dream test's answers and hands the scored record to the view.
 */
public final class MjcsContentPresenter extends BasePresenter<QuestionRecordView> {

    public QuestionRecordModel model = new QuestionRecordModel();

    /**
     * answers holds the chosen letters in question order, comma-joined, e.g. "A,B,C".
     */
    public void saveQuestionRecord(String token, String answers) {
        HashMap<String, String> params = new HashMap<>();
        params.put("answers", answers);
        if (!ObjectUtils.isEmpty(mView)) mView.showLoadingDialog();
        model.saveQuestionRecord(token, params, new UiCallback<QuestionRecordSavedBean>() {
            @Override
            public void onUiSuccess(QuestionRecordSavedBean rsp) {
                // The view is checked again here because it can detach while the request is in
                // flight; a detached view gets neither the result nor the hide call.
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSaveQuestionRecord(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSaveQuestionRecordError(msg);
                }
            }
        });
    }
}
