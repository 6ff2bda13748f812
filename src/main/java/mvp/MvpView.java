package mvp;

/**
 * What every MVP view (activity or fragment) offers its presenter.
 */
public interface MvpView {

    void showShortToast(String msg);

    void showLongToast(String msg);

    void showLoadingDialog();

    void hideLoadingDialog();
}
