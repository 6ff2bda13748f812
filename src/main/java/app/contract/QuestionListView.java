/*
 * A view contract for the question list, receiving either the list of MjcsQuestBean or an error
 * message, plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.MjcsQuestBean;

import java.util.List;

import mvp.MvpView;

public interface QuestionListView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onShowQuestionList(List<MjcsQuestBean> data);

    void onShowQuestionListError(String msg);
}
