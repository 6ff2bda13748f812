/*
 * Holds one page of history summaries: paging counters plus a list of RecordsBean entries, each
 * carrying the ids, length, time span, score and advice of one record. The counters and the list
 * are set independently, so nothing here keeps the list size in step with pageSize or totalRows.
 * All four counters are plain ints, so an unset value and a real 0 look the same.
 */
package com.valriren.talnotia.bean;

import java.util.List;

public class HistoryRecordBean {


    /**
     * records : [{"recordId":0,"userId":0,"recordTimeLength":"string","startEndTime":"string","overallScore":"string","overallAdvice":"string"}]
     * pageNum : 0
     * pageSize : 0
     * totalPage : 0
     * totalRows : 0
     */

    private int pageNum;
    /**
     * As an example of what the fields describe, totalRows 45 with pageSize 20 gives totalPage 3.
     * This class stores all three as given and computes none of them.
     */
    private int pageSize;
    private int totalPage;
    private int totalRows;
    /**
     * Null until set. The setter stores the reference it receives, so the list passed to
     * setRecords is the same list that getRecords later returns.
     */
    private List<RecordsBean> records;

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public int getTotalRows() {
        return totalRows;
    }

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * One summary row. recordId and userId are ints that default to 0, and the other four values
     * are text.
     */
    public static class RecordsBean {
        /**
         * recordId : 0
         * userId : 0
         * recordTimeLength : string
         * startEndTime : string
         * overallScore : string
         * overallAdvice : string
         */

        private int recordId;
        private int userId;
        /**
         * The length and the combined start-end span are preformatted text, so sorting by duration
         * needs parsing.
         */
        private String recordTimeLength;
        private String startEndTime;
        private String overallScore;
        private String overallAdvice;

        public int getRecordId() {
            return recordId;
        }

        public int getUserId() {
            return userId;
        }

        public String getRecordTimeLength() {
            return recordTimeLength;
        }

        public String getStartEndTime() {
            return startEndTime;
        }

        public String getOverallScore() {
            return overallScore;
        }

        public String getOverallAdvice() {
            return overallAdvice;
        }

        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public void setRecordTimeLength(String recordTimeLength) {
            this.recordTimeLength = recordTimeLength;
        }

        public void setStartEndTime(String startEndTime) {
            this.startEndTime = startEndTime;
        }

        public void setOverallScore(String overallScore) {
            this.overallScore = overallScore;
        }

        public void setOverallAdvice(String overallAdvice) {
            this.overallAdvice = overallAdvice;
        }
    }
}
