/*
 * Fetches inventory collections for a session through InventoryCollectionsModel and relays the
 * outcome to the attached InventoryCollectionsView. The view's loading dialog is shown before the
 * request and hidden on either outcome, just before the success or failure callback.
 */
package app.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.InventoryCollections;
import com.valriren.talnotia.model.InventoryCollectionsModel;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.InventoryCollectionsView;

public final class InventoryCollectionsPresenter extends BasePresenter<InventoryCollectionsView> {

    public InventoryCollectionsModel inventoryCollectionsModel;

    public InventoryCollectionsPresenter() {
        this.inventoryCollectionsModel = new InventoryCollectionsModel();
    }

    /**
     * The session id goes to the model unchanged; on failure only the message reaches the view and
     * the numeric code is dropped.
     */
    public void getInventoryCollections(String sessionId) {
        // Every view call is guarded because mView may be empty when the request starts or when
        // the response arrives.
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }

        inventoryCollectionsModel.getInventoryCollections(sessionId, new UiCallback<InventoryCollections>() {
            @Override
            public void onUiSuccess(InventoryCollections data) {
                InventoryCollections inventoryCollections = (InventoryCollections) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onInventoryCollectionsSuccess(inventoryCollections);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onInventoryCollectionsFailure(msg);
                }
            }
        });
    }

}
