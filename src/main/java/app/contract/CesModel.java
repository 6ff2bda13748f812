/*
 * A model contract for CES records and recommendations: saving and updating a record, saving an
 * app prescription, and fetching recommendations and the recommended intensity and duration, each
 * against a url the caller supplies.
 */
package app.contract;

import com.valriren.core.network.base.BaseResult;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.CESRecordInfo;
import com.valriren.talnotia.bean.RecommendIntensityAndDurationBean;

import java.util.Map;

import callback.UiCallback;

public interface CesModel {
    /**
     * Save and update send string params to the url; save returns a CESRecordInfo, while update
     * returns only a String.
     */
    void saveCesRecord(String url, Map<String, String> params, UiCallback<CESRecordInfo> callback);

    void updateCesRecord(String url, Map<String, String> params, UiCallback<String> callback);

    void saveAppPrescription(String url, Map<String, String> params, UiCallback<BaseResult> callback);

    /**
     * The two getters take no params map, so the url is all they are given.
     */
    void getCesRecommend(String url, UiCallback<CESRecommendInfo> callback);

    void getRecommendIntensityAndDuration(String url, UiCallback<RecommendIntensityAndDurationBean> callback);
}
