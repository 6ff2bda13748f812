/*
 * Declares one call that fetches inventory collections for a token through a callback.
 */
package app.contract;

import com.valriren.talnotia.bean.InventoryCollections;

import callback.UiCallback;

public interface InventoryApi {
    void getInventoryCollections(String token,UiCallback<InventoryCollections> inventoryCollectionsUiCallback);


}
