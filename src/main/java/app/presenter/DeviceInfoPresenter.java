/*
 * Presenter typed to BaseLoadingView whose only code is a constructor that creates a DefaultModel.
 */
package app.presenter;

import com.valriren.talnotia.model.DefaultModel;

import app.base.BasePresenter;
import app.contract.BaseLoadingView;

public final class DeviceInfoPresenter extends BasePresenter<BaseLoadingView> {

    public DeviceInfoPresenter() {
        new DefaultModel();
    }
}
