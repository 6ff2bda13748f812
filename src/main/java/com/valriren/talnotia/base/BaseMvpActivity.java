/*
 * MVP base activity: before the base onCreate runs, it asks the subclass to create a presenter and
 * attaches this view to it. It carries out the MvpView toast and loading-dialog calls and detaches
 * the presenter in onDestroy.
 */
package com.valriren.talnotia.base;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.valriren.core.utils.QMUIDialogUtil;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import app.base.BasePresenter;
import mvp.MvpView;

/**
 * mvp activity基类
 */
public abstract class BaseMvpActivity<P extends BasePresenter> extends BaseActivity implements MvpView {

  public P mPresenter;
  public QMUITipDialog loadingDialog;

  @Override
  public void showShortToast(String s) {
    Toast.makeText(mContext, s, Toast.LENGTH_SHORT).show();
  }

  @Override
  public void showLongToast(String s) {
    Toast.makeText(mContext, s, Toast.LENGTH_LONG).show();
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    // The presenter is created and attached before super.onCreate, so initView and initData in the
    // base class can already use it.
    createPresenter();
    if (mPresenter == null) {
      Log.d("BaseMvpActivity", "createPresenter() did not set mPresenter");
    } else {
      mPresenter.attachView(this);
    }
    super.onCreate(savedInstanceState);
  }

  /**
   * Must assign mPresenter; if it is left null, this is only logged and no presenter is attached
   * or detached.
   */
  public abstract void createPresenter();

  @Override
  public void onDestroy() {
    // Dismissed before super.onDestroy so no dialog still shows once the activity is destroyed.
    hideLoadingDialog();
    super.onDestroy();
    if (mPresenter != null) {
      mPresenter.detachView();
    }
  }

  @Override
  public void showLoadingDialog() {
    if (isDestroyed()) {
      return;
    }
    if (isDestroyed()) {
      return;
    }
    // Created once on first use and reused on later calls.
    if (loadingDialog == null) {
      loadingDialog = QMUIDialogUtil.LoadingTipsDialog(mContext, "正在加载中...");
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
