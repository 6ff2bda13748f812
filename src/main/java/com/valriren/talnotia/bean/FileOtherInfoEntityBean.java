/*
 * Holds a three-level tree of readings: the outer object keeps a list of OtherInfoBean groups,
 * each group pairs a frame string with a list of FrameBean rows, and each row carries one set of
 * vital-sign style values as text. Every field is public and also has a getter and setter, so
 * callers can go either way and both reach the same value. Nothing is validated or converted here,
 * and a list stays null until something sets it.
 */
package com.valriren.talnotia.bean;

import java.util.List;

public class FileOtherInfoEntityBean {

    /**
     * Null until set. An empty list and a missing list are different states for any caller that
     * iterates it.
     */
    public List<OtherInfoBean> other_info;

    public List<OtherInfoBean> getOther_info() {
        return other_info;
    }

    public void setOther_info(List<OtherInfoBean> other_info) {
        this.other_info = other_info;
    }

    public static class OtherInfoBean {

        /**
         * Rows for this frame, kept in the order the setter or writer supplied; nothing here sorts
         * them.
         */
        public List<FrameBean> data;
        public String frame;

        public List<FrameBean> getData() {
            return data;
        }

        public String getFrame() {
            return frame;
        }

        public void setData(List<FrameBean> data) {
            this.data = data;
        }

        public void setFrame(String frame) {
            this.frame = frame;
        }

        public static class FrameBean {
            /**
             * All eight readings are Strings, including time and order_num. Any arithmetic or
             * ordering needs parsing first, and a value such as "" or null reaches the caller
             * unchanged.
             */
            public String blood_pressure;
            public String breathing_rate;
            public String heart;
            public String order_num;
            public String oxygen;
            public String position;
            public String tempera;
            public String time;

            public String getBlood_pressure() {
                return blood_pressure;
            }

            public String getBreathing_rate() {
                return breathing_rate;
            }

            public String getHeart() {
                return heart;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getOxygen() {
                return oxygen;
            }

            public String getPosition() {
                return position;
            }

            public String getTempera() {
                return tempera;
            }

            public String getTime() {
                return time;
            }

            public void setBlood_pressure(String blood_pressure) {
                this.blood_pressure = blood_pressure;
            }

            public void setBreathing_rate(String breathing_rate) {
                this.breathing_rate = breathing_rate;
            }

            public void setHeart(String heart) {
                this.heart = heart;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public void setOxygen(String oxygen) {
                this.oxygen = oxygen;
            }

            public void setPosition(String position) {
                this.position = position;
            }

            public void setTempera(String tempera) {
                this.tempera = tempera;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }

}
