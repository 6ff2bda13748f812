/*
 * Defines what a presenter reports to the screen while uploading inventory results: the returned
 * result bean or an error message, plus the loading dialog and toasts inherited from MvpView.
 */
package app.contract;

import com.valriren.talnotia.bean.InventoryResult;

import mvp.MvpView;

/**
 * @Description：UI层接口，用于回调接口，暴露给表示器
 */
public interface InventoryUploadView extends MvpView {

    void onUploadInventoryResultsSuccess(InventoryResult bean);

    void onUploadInventoryResultsFailure(String errMsg);


    //对话框显示判断，自行设置定制
    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    @Override
    void showLongToast(String message);

    @Override
    void showShortToast(String message);

}
