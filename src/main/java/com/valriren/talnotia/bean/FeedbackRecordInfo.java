/*
 * Holds one feedback entry (the question, its answer, picture lists, times, a browse flag and an
 * id) and turns a problem-type code into a localised label. The class exposes getters only, with
 * no setters. The static FeedbackRecordCollections wraps a list of entries with a separate total
 * count. The entry class is Serializable, and its serialized form holds every field listed here.
 */
package com.valriren.talnotia.bean;

import android.content.Context;
import android.text.TextUtils;

import com.valriren.talnotia.R;

import java.io.Serializable;
import java.util.List;

public class FeedbackRecordInfo implements Serializable{
    private String answerContent;
    private List<String> answerPics;
    private String answerTime;
    private boolean browseTag;
    private long id;
    private String nickName;
    private String phone;
    private String problemContent;
    private List<String> problemPics;
    private String problemTime;
    private String problemType;
    private String title;
    private int userId;

    public String getAnswerContent() {
        return answerContent;
    }

    public List<String> getAnswerPics() {
        return answerPics;
    }

    public String getAnswerTime() {
        return answerTime;
    }

    /**
     * Maps a numeric type string to a string resource: "3" gives R.string.interactive_experience,
     * null or "" gives "", and a number outside 1 to 6, such as "7", falls through default to "".
     * The code is passed in rather than read from problemType. Integer.parseInt throws
     * NumberFormatException for text such as "a" or " 2".
     */
    public String getFeedbackType(Context context,String type) {
        if (type == null || TextUtils.isEmpty(type)) {
            return "";
        }
        switch (Integer.parseInt(type)) {
            case 1:
                return  context.getString(R.string.soft_bug);
            case 2:
                return  context.getString(R.string.feature_suggest);
            case 3:
                return  context.getString(R.string.interactive_experience);
            case 4:
                return  context.getString(R.string.ble_connection);
            case 5:
                return  context.getString(R.string.data_accuracy);
            case 6:
                return  context.getString(R.string.other_related);
            default:
                break;
        }
        return "";
    }

    public long getId() {
        return id;
    }


    public String getProblemContent() {
        return problemContent;
    }

    public List<String> getProblemPics() {
        return problemPics;
    }

    public String getProblemTime() {
        return problemTime;
    }

    public String getProblemType() {
        return problemType;
    }

    public String getTitle() {
        return title;
    }


    public boolean isBrowseTag() {
        return browseTag;
    }

    /**
     * A static nested class, so it needs no outer FeedbackRecordInfo; total is stored apart from
     * rows, so it need not equal rows.size().
     */
    public static class FeedbackRecordCollections{
        private List<FeedbackRecordInfo> rows;
        private int total;

        public List<FeedbackRecordInfo> getRows() {
            return rows;
        }

        public int getTotal() {
            return total;
        }
    }
}
