/*
 * Holds one page of music entries: paging counters, a label, and a public ArrayList of MusicBean
 * tracks. MusicBean is an inner, non-static class, so every track object belongs to an enclosing
 * MusicListBean and cannot be created without one. Only some track fields have accessors. The
 * creation and update fields, file size, labels and flags can be seen only through toString, which
 * prints the full contents of both classes.
 */
package com.valriren.talnotia.bean;

import java.util.ArrayList;

public class MusicListBean {

    /**
     * pageSize : 999
     * pageNum : 1
     * totalPage : 1
     * totalRows : 6
     * label : 青年
     */

    private int pageSize;
    /**
     * pageNum, pageSize and totalPage have getters but no setters. totalRows has neither and
     * appears only in toString.
     */
    private int pageNum;
    private int totalPage;
    private int totalRows;
    /**
     * A label for the whole page; each track also carries its own labels text.
     */
    private String label;
    /**
     * Public and without a setter, so callers can replace or edit the list directly. It is null
     * until filled.
     */
    public ArrayList<MusicBean> records;

    public String getLabel() {
        return label;
    }

    public int getPageNum() {
        return pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public ArrayList<MusicBean> getRecords() {
        return records;
    }

    public int getTotalPage() {
        return totalPage;
    }

    @Override
    public String toString() {
        return "MusicListBean{" +
                "label='" + label + '\'' +
                ", pageNum=" + pageNum +
                ", pageSize=" + pageSize +
                ", totalPage=" + totalPage +
                ", totalRows=" + totalRows +
                ", records=" + records +
                '}';
    }

    /**
     * createBy : 1
     * updateBy : 1
     * remark : null
     * id : 1
     * name : 第六感
     * store : public
     * enableFlag : Y
     * fileSize : 21235244
     * duration : 317
     * image : null
     * format : mp3
     * labels : 青年
     * delFlag : 0
     * playCount : 155
     */
    public class MusicBean {

        /**
         * As a non-static inner class, a track has to be built as outer.new MusicBean(), and it
         * keeps a reference to its enclosing list object.
         */
        private String createBy;
        private String createTime;
        private String updateBy;
        private String updateTime;
        /**
         * Declared as Object rather than String because the sample shows null here; a value of any
         * type is kept as it arrives.
         */
        private Object remark;
        private int id;
        private String name;
        private String store;
        private String enableFlag;
        /**
         * fileSize and duration are text even though the sample shows numbers, so any arithmetic
         * on them needs parsing first.
         */
        private String fileSize;
        private String duration;
        private String image;
        private String format;
        private String labels;
        private String delFlag;
        private int playCount;
        private String imageRelativePath;
        /**
         * This flag has both a getter and a setter, so the client can change it locally.
         * setIsFavorated changes only this object, and nothing else is notified.
         */
        private boolean isFavorated;

        public String getDuration() {
            return duration;
        }

        public String getFormat() {
            return format;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public int getPlayCount() {
            return playCount;
        }

        public String getStore() {
            return store;
        }

        /**
         * The getter name doubles the "is" prefix; it returns isFavorated unchanged.
         */
        public boolean isIsFavorated() {
            return isFavorated;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setFormat(String format) {
            this.format = format;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setIsFavorated(boolean isFavorated) {
            this.isFavorated = isFavorated;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Prints every field, including those without getters.
         */
        @Override
        public String toString() {
            return "MusicBean{" +
                    "createBy='" + createBy + '\'' +
                    ", createTime='" + createTime + '\'' +
                    ", updateBy='" + updateBy + '\'' +
                    ", updateTime='" + updateTime + '\'' +
                    ", remark=" + remark +
                    ", id=" + id +
                    ", name='" + name + '\'' +
                    ", store='" + store + '\'' +
                    ", enableFlag='" + enableFlag + '\'' +
                    ", fileSize='" + fileSize + '\'' +
                    ", duration='" + duration + '\'' +
                    ", image='" + image + '\'' +
                    ", format='" + format + '\'' +
                    ", labels='" + labels + '\'' +
                    ", delFlag='" + delFlag + '\'' +
                    ", playCount=" + playCount +
                    ", imageRelativePath='" + imageRelativePath + '\'' +
                    ", isFavorated=" + isFavorated +
                    '}';
        }
    }

}
