/*
 * A view contract for saving a question record, receiving either the saved bean or an error
 * message, plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.QuestionRecordSavedBean;

import mvp.MvpView;

public interface QuestionRecordView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onSaveQuestionRecord(QuestionRecordSavedBean questionRecordSavedBean);

    void onSaveQuestionRecordError(String msg);
}
