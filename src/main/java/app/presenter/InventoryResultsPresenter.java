/*
 * Uploads a user's answers for one inventory category through InventoryResultModel and hands the
 * returned InventoryResult to an InventoryUploadView. The loading dialog brackets the request and
 * is hidden on either outcome before the matching success or failure callback.
 */
package app.presenter;

import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.InventoryAnswer;
import com.valriren.talnotia.bean.InventoryResult;
import com.valriren.talnotia.model.InventoryResultModel;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.InventoryUploadView;

import java.util.HashMap;
import java.util.List;

public final class InventoryResultsPresenter extends BasePresenter<InventoryUploadView> {

    public InventoryResultModel inventoryResultsModel;

    public InventoryResultsPresenter() {
        this.inventoryResultsModel = new InventoryResultModel();
    }

    public void uploadInventoryResults(String sessionId, int categoryId,
                                       List<InventoryAnswer> inventoryAnswers) {
        // The map is typed to Object because its values mix types: categoryId is sent as a string,
        // so 7 becomes "7", while content carries the answer list as it is.
        HashMap<String, Object> params = new HashMap<>();
        params.put("categoryId", String.valueOf(categoryId));
        params.put("content", inventoryAnswers);

        // Guarded because mView may be empty, in which case the upload still runs without any
        // dialog.
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }

        inventoryResultsModel.uploadInventoryResults(sessionId, params, new UiCallback<InventoryResult>() {
            @Override
            public void onUiSuccess(InventoryResult data) {
                InventoryResult inventoryResult = (InventoryResult) data;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUploadInventoryResultsSuccess(inventoryResult);
                }
            }

            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUploadInventoryResultsFailure(msg);
                }
            }
        });
    }
}
