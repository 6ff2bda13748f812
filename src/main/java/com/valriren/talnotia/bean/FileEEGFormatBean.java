/*
 * Holds EEG data as a list of EEGBean entries. Each entry pairs a frame string with a list of
 * FrameBean samples whose four fields are all strings. Fields are public and also have getters and
 * setters, so code may read or replace them either way. Every nested class is static, so each can
 * be built on its own.
 */
package com.valriren.talnotia.bean;

import java.util.List;

public class FileEEGFormatBean {
    public List<EEGBean> eeg_1;

    public List<EEGBean> getEeg_1() {
        return eeg_1;
    }

    public void setEeg_1(List<EEGBean> eeg_1) {
        this.eeg_1 = eeg_1;
    }

    /**
     * One frame string plus its sample list; the list starts null, and nothing ties the frame text
     * to the samples it holds.
     */
    public static class EEGBean{
        public String frame;
        public List<FrameBean> data;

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

        public static class FrameBean{
            public String eeg_data_1;
            public String flag;
            /**
             * order_num and time are strings, so sorting by them is textual ("10" before "9")
             * unless the caller parses them first.
             */
            public String order_num;
            public String time;

            public String getEeg_data_1() {
                return eeg_data_1;
            }

            public String getFlag() {
                return flag;
            }

            public String getOrder_num() {
                return order_num;
            }

            public String getTime() {
                return time;
            }

            public void setEeg_data_1(String eeg_data_1) {
                this.eeg_data_1 = eeg_data_1;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setOrder_num(String order_num) {
                this.order_num = order_num;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }
    }
}
