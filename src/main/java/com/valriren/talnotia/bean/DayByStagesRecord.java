/*
 * Holds one record as two parts: a header (BasicInfo) and a detail block (OriginalData).
 * OriginalData nests six more holders for summary strings, oxygen, temperature and heart values,
 * posture times and the *_30s series. Every type is a plain holder: values go in through setters
 * and come out through getters, with no parsing, checks or computed fields, so no call order
 * matters. All inner classes are non-static, so code that builds one directly needs an enclosing
 * instance, as in record.new BasicInfo() or originalData.new Heart_rate(). Apart from the int
 * recordId and userId, every value is a String that the caller must parse.
 */
package com.valriren.talnotia.bean;

/**
 * Top-level container: both parts start as null and stay null until their setters run, so a caller
 * of getBasicInfo() or getOriginalData() must handle a missing part.
 */
public class DayByStagesRecord {
    private BasicInfo basicInfo;
    private OriginalData originalData;

    public BasicInfo getBasicInfo() {
        return basicInfo;
    }

    /**
     * Stores the given reference as is, so later changes made through that same BasicInfo object
     * show up in this record; passing null clears the header.
     */
    public void setBasicInfo(BasicInfo basicInfo) {
        this.basicInfo = basicInfo;
    }

    public OriginalData getOriginalData() {
        return originalData;
    }

    public void setOriginalData(OriginalData originalData) {
        this.originalData = originalData;
    }

    /**
     * Header with the record's identifiers and four time strings stored exactly as given; nothing
     * checks that endTime follows startTime or that totalRecordTime matches their difference.
     */
    public class BasicInfo{


        /**
         * The time fields carry no enforced format here; any date or duration parsing, and its
         * failure on bad text, happens in the caller.
         */
        private String endTime;
        /**
         * recordId and userId are primitive ints, so an unset one reads as 0 rather than null, and
         * a caller cannot tell "never set" from a real 0.
         */
        private int recordId;
        private String recordTime;
        private String startTime;
        private String totalRecordTime;
        private int userId;

        public String getEndTime() {
            return endTime;
        }

        public int getRecordId() {
            return recordId;
        }

        public String getRecordTime() {
            return recordTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getTotalRecordTime() {
            return totalRecordTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        /**
         * Takes an int, so a numeric string from elsewhere must be parsed before this call; bad
         * text fails at that parse, not here.
         */
        public void setRecordId(int recordId) {
            this.recordId = recordId;
        }

        public void setRecordTime(String recordTime) {
            this.recordTime = recordTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTotalRecordTime(String totalRecordTime) {
            this.totalRecordTime = totalRecordTime;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }
    }

    /**
     * Detail block with one sub-object per measurement kind; each sub-type is a non-static inner
     * class of OriginalData, so a Heart_rate, for example, is created through an OriginalData
     * instance, not through DayByStagesRecord.
     */
    public class OriginalData{

        /**
         * All six references start as null; nothing creates them by default, so each getter below
         * can return null until its setter has run.
         */
        private Basic_info basic_info;
        private Blood_oxygen blood_oxygen;
        /**
         * The type is spelled Frontal_Temperature while the field and accessors use lower-case
         * frontal_temperature; a search by one spelling misses the other.
         */
        private Frontal_Temperature frontal_temperature;
        private Heart_rate heart_rate;
        private Position position;
        /**
         * The field is named sleep_stage_info while its type is SleepStageInfo; the accessors
         * follow the field spelling (getSleep_stage_info), so the getter name must be matched
         * exactly.
         */
        private SleepStageInfo sleep_stage_info;

        /**
         * Returns the held object itself, so setters called on the result change this
         * OriginalData's state directly.
         */
        public Basic_info getBasic_info() {
            return basic_info;
        }

        public Blood_oxygen getBlood_oxygen() {
            return blood_oxygen;
        }

        public Frontal_Temperature getFrontal_temperature() {
            return frontal_temperature;
        }

        public Heart_rate getHeart_rate() {
            return heart_rate;
        }

        public Position getPosition() {
            return position;
        }

        public SleepStageInfo getSleep_stage_info() {
            return sleep_stage_info;
        }

        public void setBasic_info(Basic_info basic_info) {
            this.basic_info = basic_info;
        }

        public void setBlood_oxygen(Blood_oxygen blood_oxygen) {
            this.blood_oxygen = blood_oxygen;
        }

        public void setFrontal_temperature(Frontal_Temperature frontal_temperature) {
            this.frontal_temperature = frontal_temperature;
        }

        public void setHeart_rate(Heart_rate heart_rate) {
            this.heart_rate = heart_rate;
        }

        public void setPosition(Position position) {
            this.position = position;
        }

        public void setSleep_stage_info(SleepStageInfo sleep_stage_info) {
            this.sleep_stage_info = sleep_stage_info;
        }

        /**
         * Summary strings for the record. Many measures come as a value field paired with a
         * *_remark field, such as sleep_scores with sleepScores_remark or awaken_num with
         * awakenNum_remark. Each of the n1, n2, n3, rem and w groups has only a
         * *_period_time_format and a *_period_time_remark here; the matching raw *_period_time
         * strings live in SleepStageInfo.
         */
        public class Basic_info {


            /**
             * Remark names put camelCase before the underscore (awakenNum_remark) while value
             * names are snake_case (awaken_num); each getter and setter copies its field's
             * spelling, so a rename must touch the field and both accessors together.
             */
            private String awakenNum_remark;
            private String awaken_num;
            private String end_time;
            private String fallAsleepTime_remark;
            private String fall_asleep_time;
            private String getUpSleepTime_remark;
            private String get_up_sleep_time;
            /**
             * Each *_format string is set separately from SleepStageInfo's n1_period_time and its
             * siblings; nothing keeps the formatted and raw values in step.
             */
            private String n1_period_time_format;
            private String n1_period_time_remark;
            private String n2_period_time_format;
            private String n2_period_time_remark;
            private String n3_period_time_format;
            private String n3_period_time_remark;
            private String rem_period_time_format;
            private String rem_period_time_remark;
            private String sleepEfficiency_remark;
            private String sleepMaintenanceRate_remark;
            private String sleepScores_remark;
            /**
             * Measures that look numeric, such as sleep_efficiency, sleep_maintenance_rate and
             * sleep_scores, are Strings; any arithmetic needs a parse that handles null or
             * non-numeric text.
             */
            private String sleep_efficiency;
            private String sleep_latentperiod_time;
            private String sleep_maintenance_rate;
            private String sleep_scores;
            /**
             * start_time, end_time and total_record_time repeat startTime, endTime and
             * totalRecordTime from BasicInfo by name, but the two copies are set independently and
             * nothing keeps them equal.
             */
            private String start_time;
            private String total_record_time;
            /**
             * total_sleep_time has two companions, total_sleep_time_format and
             * total_sleep_time_remark; all three are independent strings, so updating one leaves
             * the others unchanged.
             */
            private String total_sleep_time;
            private String total_sleep_time_format;
            private String total_sleep_time_remark;
            private String w_period_time_format;
            private String w_period_time_remark;

            public String getAwakenNum_remark() {
                return awakenNum_remark;
            }

            public String getAwaken_num() {
                return awaken_num;
            }

            public String getEnd_time() {
                return end_time;
            }

            public String getFallAsleepTime_remark() {
                return fallAsleepTime_remark;
            }

            public String getFall_asleep_time() {
                return fall_asleep_time;
            }

            public String getGetUpSleepTime_remark() {
                return getUpSleepTime_remark;
            }

            public String getGet_up_sleep_time() {
                return get_up_sleep_time;
            }

            public String getN1_period_time_format() {
                return n1_period_time_format;
            }

            public String getN1_period_time_remark() {
                return n1_period_time_remark;
            }

            public String getN2_period_time_format() {
                return n2_period_time_format;
            }

            public String getN2_period_time_remark() {
                return n2_period_time_remark;
            }

            public String getN3_period_time_format() {
                return n3_period_time_format;
            }

            public String getN3_period_time_remark() {
                return n3_period_time_remark;
            }

            public String getRem_period_time_format() {
                return rem_period_time_format;
            }

            public String getRem_period_time_remark() {
                return rem_period_time_remark;
            }

            public String getSleepEfficiency_remark() {
                return sleepEfficiency_remark;
            }

            public String getSleepMaintenanceRate_remark() {
                return sleepMaintenanceRate_remark;
            }

            public String getSleepScores_remark() {
                return sleepScores_remark;
            }

            public String getSleep_efficiency() {
                return sleep_efficiency;
            }

            public String getSleep_latentperiod_time() {
                return sleep_latentperiod_time;
            }

            public String getSleep_maintenance_rate() {
                return sleep_maintenance_rate;
            }

            public String getSleep_scores() {
                return sleep_scores;
            }

            public String getStart_time() {
                return start_time;
            }

            public String getTotal_record_time() {
                return total_record_time;
            }

            public String getTotal_sleep_time() {
                return total_sleep_time;
            }

            public String getTotal_sleep_time_format() {
                return total_sleep_time_format;
            }

            public String getTotal_sleep_time_remark() {
                return total_sleep_time_remark;
            }

            public String getW_period_time_format() {
                return w_period_time_format;
            }

            public String getW_period_time_remark() {
                return w_period_time_remark;
            }

            public void setAwakenNum_remark(String awakenNum_remark) {
                this.awakenNum_remark = awakenNum_remark;
            }

            public void setAwaken_num(String awaken_num) {
                this.awaken_num = awaken_num;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }

            public void setFallAsleepTime_remark(String fallAsleepTime_remark) {
                this.fallAsleepTime_remark = fallAsleepTime_remark;
            }

            public void setFall_asleep_time(String fall_asleep_time) {
                this.fall_asleep_time = fall_asleep_time;
            }

            public void setGetUpSleepTime_remark(String getUpSleepTime_remark) {
                this.getUpSleepTime_remark = getUpSleepTime_remark;
            }

            public void setGet_up_sleep_time(String get_up_sleep_time) {
                this.get_up_sleep_time = get_up_sleep_time;
            }

            public void setN1_period_time_format(String n1_period_time_format) {
                this.n1_period_time_format = n1_period_time_format;
            }

            public void setN1_period_time_remark(String n1_period_time_remark) {
                this.n1_period_time_remark = n1_period_time_remark;
            }

            public void setN2_period_time_format(String n2_period_time_format) {
                this.n2_period_time_format = n2_period_time_format;
            }

            public void setN2_period_time_remark(String n2_period_time_remark) {
                this.n2_period_time_remark = n2_period_time_remark;
            }

            public void setN3_period_time_format(String n3_period_time_format) {
                this.n3_period_time_format = n3_period_time_format;
            }

            public void setN3_period_time_remark(String n3_period_time_remark) {
                this.n3_period_time_remark = n3_period_time_remark;
            }

            public void setRem_period_time_format(String rem_period_time_format) {
                this.rem_period_time_format = rem_period_time_format;
            }

            public void setRem_period_time_remark(String rem_period_time_remark) {
                this.rem_period_time_remark = rem_period_time_remark;
            }

            public void setSleepEfficiency_remark(String sleepEfficiency_remark) {
                this.sleepEfficiency_remark = sleepEfficiency_remark;
            }

            public void setSleepMaintenanceRate_remark(String sleepMaintenanceRate_remark) {
                this.sleepMaintenanceRate_remark = sleepMaintenanceRate_remark;
            }

            public void setSleepScores_remark(String sleepScores_remark) {
                this.sleepScores_remark = sleepScores_remark;
            }

            public void setSleep_efficiency(String sleep_efficiency) {
                this.sleep_efficiency = sleep_efficiency;
            }

            public void setSleep_latentperiod_time(String sleep_latentperiod_time) {
                this.sleep_latentperiod_time = sleep_latentperiod_time;
            }

            public void setSleep_maintenance_rate(String sleep_maintenance_rate) {
                this.sleep_maintenance_rate = sleep_maintenance_rate;
            }

            /**
             * Stores the text as given, including null or an empty string; no range check applies,
             * so any value passes through to readers.
             */
            public void setSleep_scores(String sleep_scores) {
                this.sleep_scores = sleep_scores;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public void setTotal_record_time(String total_record_time) {
                this.total_record_time = total_record_time;
            }

            public void setTotal_sleep_time(String total_sleep_time) {
                this.total_sleep_time = total_sleep_time;
            }

            public void setTotal_sleep_time_format(String total_sleep_time_format) {
                this.total_sleep_time_format = total_sleep_time_format;
            }

            public void setTotal_sleep_time_remark(String total_sleep_time_remark) {
                this.total_sleep_time_remark = total_sleep_time_remark;
            }

            public void setW_period_time_format(String w_period_time_format) {
                this.w_period_time_format = w_period_time_format;
            }

            public void setW_period_time_remark(String w_period_time_remark) {
                this.w_period_time_remark = w_period_time_remark;
            }
        }

        /**
         * One global value plus one value for each of the n1, n2, n3, rem and w groups, six
         * strings in all. Frontal_Temperature and Heart_rate use the same six-slot layout with
         * tempvalues and heartvalues suffixes.
         */
        public class Blood_oxygen {


            /**
             * Despite the plural "values" in the name, each field is one String; if it carries
             * several numbers, the caller has to split it.
             */
            private String global_oxygenvalues;
            private String n1_oxygenvalues;
            private String n2_oxygenvalues;
            private String n3_oxygenvalues;
            private String rem_oxygenvalues;
            private String w_oxygenvalues;

            public String getGlobal_oxygenvalues() {
                return global_oxygenvalues;
            }

            public String getN1_oxygenvalues() {
                return n1_oxygenvalues;
            }

            public String getN2_oxygenvalues() {
                return n2_oxygenvalues;
            }

            public String getN3_oxygenvalues() {
                return n3_oxygenvalues;
            }

            public String getRem_oxygenvalues() {
                return rem_oxygenvalues;
            }

            public String getW_oxygenvalues() {
                return w_oxygenvalues;
            }

            public void setGlobal_oxygenvalues(String global_oxygenvalues) {
                this.global_oxygenvalues = global_oxygenvalues;
            }

            public void setN1_oxygenvalues(String n1_oxygenvalues) {
                this.n1_oxygenvalues = n1_oxygenvalues;
            }

            public void setN2_oxygenvalues(String n2_oxygenvalues) {
                this.n2_oxygenvalues = n2_oxygenvalues;
            }

            public void setN3_oxygenvalues(String n3_oxygenvalues) {
                this.n3_oxygenvalues = n3_oxygenvalues;
            }

            public void setRem_oxygenvalues(String rem_oxygenvalues) {
                this.rem_oxygenvalues = rem_oxygenvalues;
            }

            public void setW_oxygenvalues(String w_oxygenvalues) {
                this.w_oxygenvalues = w_oxygenvalues;
            }
        }

        /**
         * Same six-slot layout as Blood_oxygen; the type name capitalises Temperature while its
         * fields use the lower-case tempvalues suffix.
         */
        public class Frontal_Temperature {


            private String global_tempvalues;
            private String n1_tempvalues;
            private String n2_tempvalues;
            private String n3_tempvalues;
            private String rem_tempvalues;
            private String w_tempvalues;

            public String getGlobal_tempvalues() {
                return global_tempvalues;
            }

            public String getN1_tempvalues() {
                return n1_tempvalues;
            }

            public String getN2_tempvalues() {
                return n2_tempvalues;
            }

            public String getN3_tempvalues() {
                return n3_tempvalues;
            }

            public String getRem_tempvalues() {
                return rem_tempvalues;
            }

            public String getW_tempvalues() {
                return w_tempvalues;
            }

            public void setGlobal_tempvalues(String global_tempvalues) {
                this.global_tempvalues = global_tempvalues;
            }

            public void setN1_tempvalues(String n1_tempvalues) {
                this.n1_tempvalues = n1_tempvalues;
            }

            public void setN2_tempvalues(String n2_tempvalues) {
                this.n2_tempvalues = n2_tempvalues;
            }

            public void setN3_tempvalues(String n3_tempvalues) {
                this.n3_tempvalues = n3_tempvalues;
            }

            public void setRem_tempvalues(String rem_tempvalues) {
                this.rem_tempvalues = rem_tempvalues;
            }

            public void setW_tempvalues(String w_tempvalues) {
                this.w_tempvalues = w_tempvalues;
            }
        }

        /**
         * Same six-slot layout again. There is no shared interface or array across these three
         * classes, so code that walks n1, n2, n3, rem and w over all three must call each named
         * getter.
         */
        public class Heart_rate {


            private String global_heartvalues;
            private String n1_heartvalues;
            private String n2_heartvalues;
            private String n3_heartvalues;
            private String rem_heartvalues;
            private String w_heartvalues;

            public String getGlobal_heartvalues() {
                return global_heartvalues;
            }

            public String getN1_heartvalues() {
                return n1_heartvalues;
            }

            public String getN2_heartvalues() {
                return n2_heartvalues;
            }

            public String getN3_heartvalues() {
                return n3_heartvalues;
            }

            public String getRem_heartvalues() {
                return rem_heartvalues;
            }

            public String getW_heartvalues() {
                return w_heartvalues;
            }

            public void setGlobal_heartvalues(String global_heartvalues) {
                this.global_heartvalues = global_heartvalues;
            }

            public void setN1_heartvalues(String n1_heartvalues) {
                this.n1_heartvalues = n1_heartvalues;
            }

            public void setN2_heartvalues(String n2_heartvalues) {
                this.n2_heartvalues = n2_heartvalues;
            }

            public void setN3_heartvalues(String n3_heartvalues) {
                this.n3_heartvalues = n3_heartvalues;
            }

            public void setRem_heartvalues(String rem_heartvalues) {
                this.rem_heartvalues = rem_heartvalues;
            }

            public void setW_heartvalues(String w_heartvalues) {
                this.w_heartvalues = w_heartvalues;
            }
        }

        /**
         * Six postures, each with a raw *_time string and a *_time_format string. The two halves
         * of a pair have separate setters, so updating one does not update the other.
         */
        public class Position {


            private String handstand_time;
            private String handstand_time_format;
            private String left_recumbent_time;
            private String left_recumbent_time_format;
            /**
             * prostrate_time keeps that spelling in its field and accessors (getProstrate_time,
             * setProstrate_time_format), so callers must match it exactly.
             */
            private String prostrate_time;
            private String prostrate_time_format;
            private String right_recumbent_time;
            private String right_recumbent_time_format;
            private String straight_time;
            private String straight_time_format;
            private String supine_time;
            private String supine_time_format;

            public String getHandstand_time() {
                return handstand_time;
            }

            public String getHandstand_time_format() {
                return handstand_time_format;
            }

            public String getLeft_recumbent_time() {
                return left_recumbent_time;
            }

            public String getLeft_recumbent_time_format() {
                return left_recumbent_time_format;
            }

            public String getProstrate_time() {
                return prostrate_time;
            }

            public String getProstrate_time_format() {
                return prostrate_time_format;
            }

            public String getRight_recumbent_time() {
                return right_recumbent_time;
            }

            public String getRight_recumbent_time_format() {
                return right_recumbent_time_format;
            }

            public String getStraight_time() {
                return straight_time;
            }

            public String getStraight_time_format() {
                return straight_time_format;
            }

            public String getSupine_time() {
                return supine_time;
            }

            public String getSupine_time_format() {
                return supine_time_format;
            }

            public void setHandstand_time(String handstand_time) {
                this.handstand_time = handstand_time;
            }

            public void setHandstand_time_format(String handstand_time_format) {
                this.handstand_time_format = handstand_time_format;
            }

            public void setLeft_recumbent_time(String left_recumbent_time) {
                this.left_recumbent_time = left_recumbent_time;
            }

            public void setLeft_recumbent_time_format(String left_recumbent_time_format) {
                this.left_recumbent_time_format = left_recumbent_time_format;
            }

            public void setProstrate_time(String prostrate_time) {
                this.prostrate_time = prostrate_time;
            }

            public void setProstrate_time_format(String prostrate_time_format) {
                this.prostrate_time_format = prostrate_time_format;
            }

            public void setRight_recumbent_time(String right_recumbent_time) {
                this.right_recumbent_time = right_recumbent_time;
            }

            public void setRight_recumbent_time_format(String right_recumbent_time_format) {
                this.right_recumbent_time_format = right_recumbent_time_format;
            }

            public void setStraight_time(String straight_time) {
                this.straight_time = straight_time;
            }

            public void setStraight_time_format(String straight_time_format) {
                this.straight_time_format = straight_time_format;
            }

            public void setSupine_time(String supine_time) {
                this.supine_time = supine_time;
            }

            public void setSupine_time_format(String supine_time_format) {
                this.supine_time_format = supine_time_format;
            }
        }

        /**
         * Per-record series and extremes. The *_30s fields cover breathe, heart, oxygen, position
         * and temp, while max and min exist only for heart, oxygen and temp. global_sleep_stage is
         * a single string, and the five *_period_time fields hold the n1, n2, n3, rem and w values
         * whose format and remark strings sit in Basic_info.
         */
        public class SleepStageInfo {


            /**
             * Each *_30s field is one String; splitting it into samples, and keeping the series
             * lengths in step with each other, is left to the caller.
             */
            private String global_breathe_30s;
            private String global_heart_30s;
            /**
             * global_heart_max and global_heart_min are independent strings and nothing checks max
             * against min. Compared as text, "100" sorts before "99", so a reader must parse both
             * before comparing.
             */
            private String global_heart_max;
            private String global_heart_min;
            private String global_oxygen_30s;
            private String global_oxygen_max;
            private String global_oxygen_min;
            private String global_position_30s;
            private String global_sleep_stage;
            private String global_temp_30s;
            private String global_temp_max;
            private String global_temp_min;
            /**
             * These raw period times pair with Basic_info's *_period_time_format fields; each is
             * set on its own and may be null while its formatted twin is present.
             */
            private String n1_period_time;
            private String n2_period_time;
            private String n3_period_time;
            private String rem_period_time;
            private String w_period_time;

            public String getGlobal_breathe_30s() {
                return global_breathe_30s;
            }

            public String getGlobal_heart_30s() {
                return global_heart_30s;
            }

            public String getGlobal_heart_max() {
                return global_heart_max;
            }

            public String getGlobal_heart_min() {
                return global_heart_min;
            }

            public String getGlobal_oxygen_30s() {
                return global_oxygen_30s;
            }

            public String getGlobal_oxygen_max() {
                return global_oxygen_max;
            }

            public String getGlobal_oxygen_min() {
                return global_oxygen_min;
            }

            public String getGlobal_position_30s() {
                return global_position_30s;
            }

            public String getGlobal_sleep_stage() {
                return global_sleep_stage;
            }

            public String getGlobal_temp_30s() {
                return global_temp_30s;
            }

            public String getGlobal_temp_max() {
                return global_temp_max;
            }

            public String getGlobal_temp_min() {
                return global_temp_min;
            }

            public String getN1_period_time() {
                return n1_period_time;
            }

            public String getN2_period_time() {
                return n2_period_time;
            }

            public String getN3_period_time() {
                return n3_period_time;
            }

            public String getRem_period_time() {
                return rem_period_time;
            }

            public String getW_period_time() {
                return w_period_time;
            }

            public void setGlobal_breathe_30s(String global_breathe_30s) {
                this.global_breathe_30s = global_breathe_30s;
            }

            public void setGlobal_heart_30s(String global_heart_30s) {
                this.global_heart_30s = global_heart_30s;
            }

            public void setGlobal_heart_max(String global_heart_max) {
                this.global_heart_max = global_heart_max;
            }

            public void setGlobal_heart_min(String global_heart_min) {
                this.global_heart_min = global_heart_min;
            }

            public void setGlobal_oxygen_30s(String global_oxygen_30s) {
                this.global_oxygen_30s = global_oxygen_30s;
            }

            public void setGlobal_oxygen_max(String global_oxygen_max) {
                this.global_oxygen_max = global_oxygen_max;
            }

            public void setGlobal_oxygen_min(String global_oxygen_min) {
                this.global_oxygen_min = global_oxygen_min;
            }

            public void setGlobal_position_30s(String global_position_30s) {
                this.global_position_30s = global_position_30s;
            }

            public void setGlobal_sleep_stage(String global_sleep_stage) {
                this.global_sleep_stage = global_sleep_stage;
            }

            public void setGlobal_temp_30s(String global_temp_30s) {
                this.global_temp_30s = global_temp_30s;
            }

            public void setGlobal_temp_max(String global_temp_max) {
                this.global_temp_max = global_temp_max;
            }

            public void setGlobal_temp_min(String global_temp_min) {
                this.global_temp_min = global_temp_min;
            }

            public void setN1_period_time(String n1_period_time) {
                this.n1_period_time = n1_period_time;
            }

            public void setN2_period_time(String n2_period_time) {
                this.n2_period_time = n2_period_time;
            }

            public void setN3_period_time(String n3_period_time) {
                this.n3_period_time = n3_period_time;
            }

            public void setRem_period_time(String rem_period_time) {
                this.rem_period_time = rem_period_time;
            }

            /**
             * Like every setter in these holders, this only assigns the field; setting
             * w_period_time leaves w_period_time_format and w_period_time_remark in Basic_info
             * untouched.
             */
            public void setW_period_time(String w_period_time) {
                this.w_period_time = w_period_time;
            }
        }
    }
}
