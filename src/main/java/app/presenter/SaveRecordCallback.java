/*
 * Receives the sleep-record save result on behalf of a MainPresenter and reads the presenter's
 * view only when the response arrives. Success hides the dialog and passes the
 * SleepRecordResultBean on; failure hides it and passes the message; with no view attached,
 * nothing happens.
 */
package app.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.SleepRecordResultBean;

import callback.UiCallback;

public final class SaveRecordCallback extends UiCallback<SleepRecordResultBean> {

    /**
     * Held so that mView is looked up at response time, not when the callback is built.
     */
    public final MainPresenter presenter;

    public SaveRecordCallback(MainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onUiSuccess(SleepRecordResultBean view) {
        SleepRecordResultBean sleepRecordResultBean = (SleepRecordResultBean)view;
        if (!ObjectUtils.isEmpty(presenter.mView)) {
            presenter.mView.hideLoadingDialog();
            presenter.mView.onSaveSleepRecordSuccess(sleepRecordResultBean);
        }
    }

    @Override
    public void onUiFailure(int code, String msg) {
        if (!ObjectUtils.isEmpty(presenter.mView)) {
            presenter.mView.hideLoadingDialog();
            presenter.mView.onSaveSleepRecordFailure(msg);
        }
    }
}
