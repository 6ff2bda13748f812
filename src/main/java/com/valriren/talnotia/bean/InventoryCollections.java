/*
 * Wraps a list response of questionnaire entries: a total count, a status code and message, and
 * rows of InventoryInfo holding an id, name, abbreviation and sort order. Only rows, and each
 * entry's id and name, have getters. total, code, msg, abbr and sort can be read only through
 * toString.
 */
package com.valriren.talnotia.bean;

import java.io.Serializable;
import java.util.List;

public class InventoryCollections {

    /**
     * total : 6
     * rows : [{"id":1,"name":"快速睡眠评估","abbr":"SAQ","sort":1},{"id":2,"name":"匹兹堡睡眠质量指数/PSQI","abbr":"SAQ","sort":2},{"id":3,"name":"阿森斯失眠量表/ASI","abbr":"SAQ","sort":3},{"id":4,"name":"阿森斯失眠量表5","abbr":"SAQ5","sort":4},{"id":5,"name":"阿森斯失眠量表4","abbr":"SAQ4","sort":5},{"id":6,"name":"五项评估","abbr":"Five","sort":6}]
     * code : 200
     * msg : 操作成功
     */

    private int total;
    private int code;
    private String msg;
    /**
     * There is no setter, so only something that writes the field directly can fill this list; it
     * stays null otherwise.
     */
    private List<InventoryInfo> rows;

    public List<InventoryInfo> getRows() {
        return rows;
    }

    @Override
    public String toString() {
        return "InventoryCollections{" +
                "total=" + total +
                ", code=" + code +
                ", msg='" + msg + '\'' +
                ", rows=" + rows +
                '}';
    }

    /**
     * Serializable, unlike the outer class, so a single entry can go through Java serialization on
     * its own.
     */
    public static class InventoryInfo implements Serializable {
        /**
         * id : 1
         * name : 快速睡眠评估
         * abbr : SAQ
         * sort : 1
         */

        private int id;
        private String name;
        private String abbr;
        /**
         * Stored and printed, but nothing here orders rows by it.
         */
        private int sort;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        @Override
        public String toString() {
            return "InventoryInfo{" +
                    "id=" + id +
                    ", name='" + name + '\'' +
                    ", abbr='" + abbr + '\'' +
                    ", sort=" + sort +
                    '}';
        }
    }
}
