/*
 * A minimal view contract: only the toast and loading-dialog methods redeclared from MvpView, with
 * no callbacks for a particular screen.
 */
package app.contract;

import mvp.MvpView;

public interface BaseLoadingView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();
}
