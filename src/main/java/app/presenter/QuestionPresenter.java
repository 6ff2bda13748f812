package app.presenter;

import app.base.BasePresenter;
import app.contract.QuestionListView;
import callback.UiCallback;

import com.valriren.core.utils.ObjectUtils;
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
        // The List is raw, so element types are not checked here and the view must cast the items
        // itself.
        model.getQuestionList(type, new UiCallback<List>() {
            @Override
            public void onUiSuccess(List rsp) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onShowQuestionList(rsp);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // On failure the view gets only the message, and the code is dropped.
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onShowQuestionListError(msg);
                }
            }
        });
    }
}
