/*
 * Presenter typed to HomeView whose only code is a constructor that creates an UnusedModel.
 */
package app.presenter;

import com.valriren.talnotia.model.UnusedModel;

import app.base.BasePresenter;
import app.contract.HomeView;

public final class AppConfigPresenter extends BasePresenter<HomeView> {

    public AppConfigPresenter() {
        new UnusedModel();
    }
}
