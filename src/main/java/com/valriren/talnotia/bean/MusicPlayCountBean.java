/*
 * Holds play counts per label: each MusicPlayCountBean pairs a numeric label id with its name and
 * a count, and MusicPlayCountCollections wraps a list of them under data. Both classes are
 * Serializable, and the outer one has getters only.
 */
package com.valriren.talnotia.bean;

import java.io.Serializable;
import java.util.List;

public class MusicPlayCountBean implements Serializable {

    /**
     * labels : 1
     * labelName : 老牛
     * playCount : 5
     */

    private int labels;
    private String labelName;
    private int playCount;

    public String getLabelName() {
        return labelName;
    }

    public int getLabels() {
        return labels;
    }

    public int getPlayCount() {
        return playCount;
    }

    /**
     * Wraps labels in quotes even though it is an int, so the output reads labels='1'.
     */
    @Override
    public String toString() {
        return "MusicPlayCountBean{" +
                "labels='" + labels + '\'' +
                ", labelName='" + labelName + '\'' +
                ", playCount=" + playCount +
                '}';
    }

    public static class MusicPlayCountCollections implements Serializable {

        private List<MusicPlayCountBean> data;

        public List<MusicPlayCountBean> getData() {
            return data;
        }

        public void setData(List<MusicPlayCountBean> data) {
            this.data = data;
        }

        @Override
        public String toString() {
            return "MusicPlayCountCollections{" +
                    "data=" + data +
                    '}';
        }
    }
}
