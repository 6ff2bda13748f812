/*
 * Saves a question record by posting a ModelRequestTask that holds this model, the token, the
 * request map and the callback to the AppExecutors CPU pool; the URL is a public field.
 */
package com.valriren.talnotia.model;

import java.util.Map;

import network.BaseModel;
import callback.UiCallback;
import app.concurrent.AppExecutors;

public final class QuestionRecordModel extends BaseModel implements app.contract.QuestionRecordModel {

    public String saveQuestionRecordUrl = "https://api.vendor.example/gate-way/system/title/app/saveQuestionRecord";

    @Override
    public void saveQuestionRecord(String token, Map requestMap, UiCallback uiCallback) {
        AppExecutors.getInstance().executeCpuTask(new ModelRequestTask(this, token, requestMap, uiCallback, 3));
    }
}
