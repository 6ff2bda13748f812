/*
 * Requests the details of one inventory item through InventoryDetailsModel and reports the result
 * to an InventoryDetailsView. The loading dialog is shown first and hidden on either outcome
 * before the success or failure callback runs.
 */
package app.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.InventoryDetails;
import com.valriren.talnotia.model.InventoryDetailsModel;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.InventoryDetailsView;

import java.util.HashMap;

public final class InventoryDetailsPresenter extends BasePresenter<InventoryDetailsView> {


    public InventoryDetailsModel inventoryDetailsModel;

    public InventoryDetailsPresenter() {
        this.inventoryDetailsModel = new InventoryDetailsModel();
    }

    public void getInventoryCollections(String sessionId, int id) {
        // The id travels as a string under the key "id", so id 42 becomes {"id": "42"} alongside
        // the session id.
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        inventoryDetailsModel.getInventoryDetails(sessionId, params, new UiCallback<InventoryDetails>() {
            @Override
            public void onUiSuccess(InventoryDetails data) {
                InventoryDetails inventoryDetails = (InventoryDetails) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onInventoryDetailsSuccess(inventoryDetails);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                // Only the message is forwarded, and nothing is shown at all when mView is empty
                // by the time the failure arrives.
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onInventoryDetailsFailure(msg);
                }
            }
        });
    }
}
