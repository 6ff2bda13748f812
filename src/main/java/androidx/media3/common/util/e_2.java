package androidx.media3.common.util;

import com.valriren.talnotia.model.CesRecordModel;
import com.valriren.talnotia.model.InventoryCollectionsModel;

import java.util.Map;

import callback.ResultCallback;
import network.BaseModel;

/**
 * R8-merged request task: mode picks the endpoint and the call.
 */
public final class e_2 implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object callback;

    public e_2(int mode, Object first, Object second, Object callback) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 5:
                // first: the refresh URL, second: the token
                BaseModel.postWithToken((String) first, (String) second, null, (ResultCallback) callback);
                break;
            case 6:
                // first: InventoryCollectionsModel, second: the token
                BaseModel.getWithToken(((InventoryCollectionsModel) first).categoryListUrl, (String) second, null, (ResultCallback) callback);
                break;
            case 7:
                // first: the token, second: the sleep record
                BaseModel.postWithToken("https://api.vendor.example/gate-way/system/sleepRecord/app/saveSleepRecordV4",
                        (String) first, (Map) second, (ResultCallback) callback);
                break;
            case 8:
                // first: CesRecordModel, second: the token
                BaseModel.getWithToken(((CesRecordModel) first).recommendUrl, (String) second, null, (ResultCallback) callback);
                break;
            default:
                break;
        }
    }
}
