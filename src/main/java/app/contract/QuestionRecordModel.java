/*
 * A model contract that saves a question record from a raw params map and returns a
 * QuestionRecordSavedBean.
 */
package app.contract;

import com.valriren.talnotia.bean.QuestionRecordSavedBean;

import java.util.Map;

import callback.UiCallback;

public interface QuestionRecordModel {
    void saveQuestionRecord(String url, Map params, UiCallback<QuestionRecordSavedBean> callback);
}
