/*
 * Requests the question list for a type string through QuestionListModel and hands the list or the
 * failure message to a QuestionListView, with the loading dialog shown during the request.
 */
package app.presenter;

import app.base.BasePresenter;
import app.contract.QuestionListView;
import callback.UiCallback;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.MjcsQuestBean;
import com.valriren.talnotia.model.QuestionListModel;

import java.util.List;

public final class QuestionPresenter extends BasePresenter<QuestionListView>{

    public QuestionListModel model;

    public QuestionPresenter() {
        this.model = new QuestionListModel();
    }

    public void getQuestionList(String type) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The list reaches the view as the model delivers it. On failure the code is dropped and
        // only msg is shown.
        model.getQuestionList(type, new UiCallback<List<MjcsQuestBean>>() {
            @Override
            public void onUiSuccess(List<MjcsQuestBean> rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onShowQuestionList(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onShowQuestionListError(msg);
                }
            }
        });
    }
}
