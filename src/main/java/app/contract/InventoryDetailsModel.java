/*
 * A model contract that fetches InventoryDetails from a url with string params.
 */
package app.contract;

import com.valriren.talnotia.bean.InventoryDetails;

import java.util.Map;

import callback.UiCallback;

public interface InventoryDetailsModel {
    void getInventoryDetails(String url, Map<String, String> params, UiCallback<InventoryDetails> callback);
}
