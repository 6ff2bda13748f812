/*
 * A model contract that fetches a list of MjcsQuestBean questions from a url.
 */
package app.contract;

import com.valriren.talnotia.bean.MjcsQuestBean;

import java.util.List;

import callback.UiCallback;

public interface QuestionListModel {
    void getQuestionList(String url, UiCallback<List<MjcsQuestBean>> callback);
}
