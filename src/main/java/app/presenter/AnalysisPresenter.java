/*
 * Presenter bound to a LoadingToastView whose only behaviour is creating a PlaceholderModel on
 * construction.
 */
package app.presenter;

import app.base.BasePresenter;
import app.contract.LoadingToastView;
import com.valriren.talnotia.model.PlaceholderModel;

public final class AnalysisPresenter extends BasePresenter<LoadingToastView> {

    public AnalysisPresenter() {
        new PlaceholderModel();
    }
}
