/*
 * A model contract for feedback: fetching the list of feedback types, uploading one image file,
 * and submitting the feedback text with contact details and file ids.
 */
package app.contract;

import com.valriren.talnotia.bean.UploadFileResult;

import java.io.File;
import java.util.List;

import callback.UiCallback;

public interface FeedbackModel {
    /**
     * The type list comes back as List<Object>, so the element type is not fixed here.
     */
    void getFeedbackTypeList(String url, UiCallback<List<Object>> callback);

    void uploadFeedbackImage(String url, File file, UiCallback<UploadFileResult> callback);

    /**
     * Files are referenced by a String array of ids rather than by File objects, and the result is
     * an Integer.
     */
    void submitFeedbackData(String type, String content, String contact, int disableReplotFlag, String[] fileIds, UiCallback<Integer> callback);
}
