/*
 * Sends CES record and prescription requests through a CesRecordModel and reports the results to a
 * CesView. Every method passes the caller's auth string to the model. The save, update and
 * app-settings methods also build a string-to-string parameter map, while the two lookups send
 * only auth. Each method shows the loading dialog when a view is attached, then hides it in the
 * callback and forwards the payload or error message to the matching view method.
 * saveAppPrescription is the exception: its callbacks only hide the dialog, so the view learns
 * nothing about that outcome.
 */
package app.presenter;

import com.valriren.core.network.base.BaseResult;
import com.valriren.core.utils.ObjectUtils;
import com.valriren.talnotia.bean.CESRecommendInfo;
import com.valriren.talnotia.bean.CESRecordInfo;
import com.valriren.talnotia.bean.RecommendIntensityAndDurationBean;
import com.valriren.talnotia.model.CesRecordModel;

import java.util.HashMap;

import app.base.BasePresenter;
import callback.UiCallback;
import app.contract.CesView;

public final class CesPresenter extends BasePresenter<CesView> {

    /**
     * Model behind every request here. It is public and non-final, and it is set once in the
     * constructor.
     */
    public CesRecordModel model;

    public CesPresenter() {
        model = new CesRecordModel();
    }

    //保存头戴CES记录
    public void saveCesRecord(String level, String duration, String auth) {
        // The keys are the request field names. Both values are stored as given, so a null level
        // or duration becomes a null map value.
        HashMap<String, String> sendParams = new HashMap<>();
        sendParams.put("cesLevel", level);
        sendParams.put("presetTime", duration);
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // auth travels as its own argument rather than as a map entry.
        model.saveCesRecord(auth, sendParams, new UiCallback<CESRecordInfo>() {
            @Override
            public void onUiSuccess(CESRecordInfo view) {
                CESRecordInfo cesRecordInfo = (CESRecordInfo)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSaveCesRecordSuccess(cesRecordInfo);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onSaveCesRecordFailed(msg);
                }
            }
        });
    }

    //更新头戴CES记录
    public void updateCesRecord(String recordId, String actualTime, String auth) {
        HashMap<String, String> sendParams = new HashMap<>();
        // The record id and the actual time go under the keys id and actualTime, exactly as the
        // caller supplies them.
        sendParams.put("id", recordId);
        sendParams.put("actualTime", actualTime);
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // The success payload is a plain String, handed to onUpdateCesRecordSuccess unchanged.
        model.updateCesRecord(auth, sendParams, new UiCallback<String>() {
            @Override
            public void onUiSuccess(String view) {
                String result = (String)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateCesRecordSuccess(result);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onUpdateCesRecordFailed(msg);
                }
            }
        });
    }

    //获取CES的推荐电流强度与时长
    public void getRecommendIntensityAndDuration(String auth) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // No parameter map is built here; the request carries only auth.
        model.getRecommendIntensityAndDuration(auth, new UiCallback<RecommendIntensityAndDurationBean>() {
            @Override
            public void onUiSuccess(RecommendIntensityAndDurationBean view) {
                RecommendIntensityAndDurationBean recommendIntensityAndDurationBean = (RecommendIntensityAndDurationBean)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetRecommendIntensityAndDurationSuccess(recommendIntensityAndDurationBean);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetRecommendIntensityAndDurationFailed(msg);
                }
            }
        });
    }

    //获取CES推荐参数
    public void getCesRecommend(String auth) {
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        // This follows the same flow as getRecommendIntensityAndDuration, but returns a
        // CESRecommendInfo and has its own pair of view methods.
        model.getCesRecommend(auth, new UiCallback<CESRecommendInfo>() {
            @Override
            public void onUiSuccess(CESRecommendInfo view) {
                CESRecommendInfo cesRecommendInfo = (CESRecommendInfo)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetCesRecommendSuccess(cesRecommendInfo);
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    mView.hideLoadingDialog();
                    mView.onGetCesRecommendFailed(msg);
                }
            }
        });
    }

    //保存APP端CES设置
    public void saveAppPrescription(String auth, String userName, String equipmentNumber,
                                    int trainingIntensity, String trainingDuration) {
        HashMap<String, String> sendParams = new HashMap<>();
        // The names cross over: equipmentNumber is sent as deviceNumber and userName as
        // deviceName.
        sendParams.put("deviceNumber", equipmentNumber);
        sendParams.put("deviceName", userName);
        // The int becomes a decimal string by concatenation, for example 3 becomes "3".
        // trainingDuration is already a String and is sent as is.
        sendParams.put("trainingIntensity", trainingIntensity + "");
        sendParams.put("trainingDuration", trainingDuration);
        if (!ObjectUtils.isEmpty(mView)) {
            mView.showLoadingDialog();
        }
        model.saveAppPrescription(auth, sendParams, new UiCallback<BaseResult>() {
            @Override
            public void onUiSuccess(BaseResult view) {
                BaseResult baseResult = (BaseResult)view;
                if (!ObjectUtils.isEmpty(mView)) {
                    // On success only the dialog is hidden; the BaseResult is not passed on.
                    mView.hideLoadingDialog();
                }
            }
            @Override
            public void onUiFailure(int code, String msg) {
                if (!ObjectUtils.isEmpty(mView)) {
                    // The failure code and message are both dropped; only the dialog is hidden.
                    mView.hideLoadingDialog();
                }
            }
        });
    }
}
