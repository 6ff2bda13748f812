/*
 * Final callback of the sleep-record save started by SleepRecordPresenter: it logs the outcome,
 * hides the loading dialog, and passes the saved SleepRecordResultBean or the failure message to
 * that presenter's view.
 */
package app.presenter;

import com.valriren.core.utils.LogUtils;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.SleepRecordResultBean;

import callback.UiCallback;

public final class SaveSleepRecordCallback extends UiCallback<SleepRecordResultBean> {

    /**
     * presenter.mView is read when the callback fires rather than when it is built, so a view that
     * is empty by then is skipped.
     */
    public final SleepRecordPresenter presenter;

    public SaveSleepRecordCallback(SleepRecordPresenter presenter) {
        this.presenter = presenter;

    }

    @Override
    public void onUiSuccess(SleepRecordResultBean data) {
        SleepRecordResultBean sleepRecordResultBean = (SleepRecordResultBean) data;
        LogUtils.i("[SmjcPresenter] saveSleepRecord success");
        if (!ObjectUtils.isEmpty(presenter.mView)) {
            presenter.mView.hideLoadingDialog();
            presenter.mView.onSaveSleepRecordSuccess(sleepRecordResultBean);
        }
    }

    @Override
    public void onUiFailure(int code, String msg) {
        // The numeric code is dropped; the view receives only the message.
        LogUtils.i("[SmjcPresenter] saveSleepRecord failed");
        if (!ObjectUtils.isEmpty(presenter.mView)) {
            presenter.mView.hideLoadingDialog();
            presenter.mView.onSaveSleepRecordFailure(msg);
        }
    }
}
