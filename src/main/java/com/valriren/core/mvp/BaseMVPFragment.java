/*
 * Binds a presenter to a fragment for its whole life and gives the presenter the toast and
 * loading-dialog calls of MvpView. The subclass creates the presenter in createPresenter. onCreate
 * attaches it, and onDestroy first closes the dialog and then detaches it. The loading dialog is
 * made on first use and kept for the fragment's lifetime.
 */
package com.valriren.core.mvp;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.valriren.core.base.BaseFragment;
import com.valriren.core.utils.QMUIDialogUtil;

import app.base.BasePresenter;
import mvp.MvpView;

/**
 * mvp fragment基类: the fragment twin of talnotia.base.BaseMvpActivity. The presenter is created
 * and attached in onCreate and detached in onDestroy.
 */
public abstract class BaseMVPFragment<P extends BasePresenter> extends BaseFragment implements MvpView {

    public P mPresenter;
    public QMUITipDialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // createPresenter must assign mPresenter. Otherwise the gap is only logged, and later
        // presenter calls from the subclass would meet null.
        createPresenter();
        if (mPresenter == null) {
            Log.d("BaseMVPFragment", "createPresenter() did not set mPresenter");
        } else {
            mPresenter.attachView(this);
        }
    }

    public abstract void createPresenter();

    @Override
    public void onDestroy() {
        // Dismissed before the fragment goes, so a visible dialog does not outlive its activity's
        // window.
        hideLoadingDialog();
        super.onDestroy();
        if (mPresenter != null) {
            // Detached after super.onDestroy, so the presenter stops reaching this view once it is
            // destroyed.
            mPresenter.detachView();
        }
    }

    @Override
    public void showShortToast(String s) {
        // mContext is set in onAttach, so toasts asked for before attachment are dropped.
        if (mContext != null) {
            Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLongToast(String s) {
        if (mContext != null) {
            Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void showLoadingDialog() {
        // Without an added fragment and a live activity, no dialog window can be shown, so the
        // call does nothing.
        if (!isAdded() || getActivity() == null || getActivity().isDestroyed()) {
            return;
        }
        // The dialog is created once and reused on later calls.
        if (loadingDialog == null) {
            loadingDialog = QMUIDialogUtil.LoadingTipsDialog(getActivity(), "正在加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
