package app.base;

import mvp.MvpView;

/**
 * Holds the view of a presenter between attachView and detachView. Callers check mView with
 * ObjectUtils.isEmpty before using it.
 */
public abstract class BasePresenter<V extends MvpView> {

    public V mView;

    public void attachView(V view) {
        this.mView = view;
    }

    public void detachView() {
        this.mView = null;
    }
}
