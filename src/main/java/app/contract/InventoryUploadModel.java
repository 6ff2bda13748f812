/*
 * A model contract that uploads inventory results to a url and returns an InventoryResult.
 */
package app.contract;

import com.valriren.talnotia.bean.InventoryResult;

import java.util.Map;

import callback.UiCallback;

public interface InventoryUploadModel {
    /**
     * The data map takes Object values, unlike the String-valued maps the other models here use.
     */
    void uploadInventoryResults(String url, Map<String, Object> data, UiCallback<InventoryResult> callback);
}
