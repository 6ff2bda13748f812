/*
 * A view contract for inventory details, receiving either the InventoryDetails or a failure
 * message, plus the MvpView feedback methods.
 */
package app.contract;

import com.valriren.talnotia.bean.InventoryDetails;

import mvp.MvpView;

public interface InventoryDetailsView extends MvpView {
    @Override
    void showShortToast(String msg);

    @Override
    void showLongToast(String msg);

    @Override
    void showLoadingDialog();

    @Override
    void hideLoadingDialog();

    void onInventoryDetailsSuccess(InventoryDetails inventoryDetails);

    void onInventoryDetailsFailure(String message);
}
