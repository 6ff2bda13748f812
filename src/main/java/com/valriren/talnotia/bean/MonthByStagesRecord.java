/*
 * Holds one month's sleep summary: total and average sleep time, each in raw form and in a _format
 * form, a quality valuation, a rate, an average score, the date span, and a list of ChartDataBean
 * points. Every value is a String, including the chart coordinates, so code that computes or plots
 * must parse them. Each field has a plain getter and setter with no validation and no link between
 * the raw and formatted forms.
 */
package com.valriren.talnotia.bean;

import java.util.List;

public class MonthByStagesRecord {

    /**
     * monthSleepTime : string
     * monthAverageSleepTime : string
     * sleepQualityValuation : string
     * rate : string
     * monthAverageScores : string
     * startEndDate : string
     * monthSleepTime_format : string
     * monthAverageSleepTime_format : string
     * chartData : [{"x":0,"y":0}]
     */

    private String monthSleepTime;
    private String monthAverageSleepTime;
    private String sleepQualityValuation;
    private String rate;
    private String monthAverageScores;
    private String startEndDate;
    /**
     * Set independently of monthSleepTime. Updating one does not update the other, so both setters
     * have to be called to keep them consistent.
     */
    private String monthSleepTime_format;
    private String monthAverageSleepTime_format;
    /**
     * Chart points in the order received; null when unset.
     */
    private List<ChartDataBean> chartData;

    public List<ChartDataBean> getChartData() {
        return chartData;
    }

    public String getMonthAverageScores() {
        return monthAverageScores;
    }

    public String getMonthAverageSleepTime() {
        return monthAverageSleepTime;
    }

    public String getMonthAverageSleepTime_format() {
        return monthAverageSleepTime_format;
    }

    public String getMonthSleepTime() {
        return monthSleepTime;
    }

    public String getMonthSleepTime_format() {
        return monthSleepTime_format;
    }

    public String getRate() {
        return rate;
    }

    public String getSleepQualityValuation() {
        return sleepQualityValuation;
    }

    public String getStartEndDate() {
        return startEndDate;
    }

    public void setChartData(List<ChartDataBean> chartData) {
        this.chartData = chartData;
    }

    public void setMonthAverageScores(String monthAverageScores) {
        this.monthAverageScores = monthAverageScores;
    }

    public void setMonthAverageSleepTime(String monthAverageSleepTime) {
        this.monthAverageSleepTime = monthAverageSleepTime;
    }

    public void setMonthAverageSleepTime_format(String monthAverageSleepTime_format) {
        this.monthAverageSleepTime_format = monthAverageSleepTime_format;
    }

    public void setMonthSleepTime(String monthSleepTime) {
        this.monthSleepTime = monthSleepTime;
    }

    public void setMonthSleepTime_format(String monthSleepTime_format) {
        this.monthSleepTime_format = monthSleepTime_format;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSleepQualityValuation(String sleepQualityValuation) {
        this.sleepQualityValuation = sleepQualityValuation;
    }

    public void setStartEndDate(String startEndDate) {
        this.startEndDate = startEndDate;
    }

    /**
     * One chart point. x and y are Strings even though the sample shows numbers.
     */
    public static class ChartDataBean {
        /**
         * x : 0
         * y : 0
         */

        private String x;
        /**
         * Float.parseFloat throws NumberFormatException on "" and NullPointerException on null, so
         * plotting code has to guard against both.
         */
        private String y;

        public String getX() {
            return x;
        }

        public String getY() {
            return y;
        }

        public void setX(String x) {
            this.x = x;
        }

        public void setY(String y) {
            this.y = y;
        }
    }
}
