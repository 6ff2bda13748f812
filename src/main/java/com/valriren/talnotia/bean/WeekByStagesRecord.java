/*
 * Holds one week's sleep summary as plain mutable fields: a list of chart points, plus text values
 * for rate, quality valuation, date span, average score, and total and average sleep time. Each
 * time value also has a separately set formatted form. Values pass through the getters and setters
 * unchanged: nothing is parsed, validated or derived, and every field stays null until its setter
 * runs.
 */
package com.valriren.talnotia.bean;

import java.util.List;

public class WeekByStagesRecord {

    /**
     * The list is stored by reference, so later changes made by whoever passed it in show up here,
     * and a null list stays null.
     */
    private List<ChartDataBean> chartData;
    private String rate;
    private String sleepQualityValuation;
    private String startEndDate;
    private String weekAverageScores;
    private String weekAverageSleepTime;
    /**
     * Each raw and formatted pair is two independent fields; setting one never updates the other,
     * so callers must set both.
     */
    private String weekAverageSleepTime_format;


    private String weekSleepTime;
    private String weekSleepTime_format;

    public List<ChartDataBean> getChartData() {
        return chartData;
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

    public String getWeekAverageScores() {
        return weekAverageScores;
    }

    public String getWeekAverageSleepTime() {
        return weekAverageSleepTime;
    }

    public String getWeekAverageSleepTime_format() {
        return weekAverageSleepTime_format;
    }

    public String getWeekSleepTime() {
        return weekSleepTime;
    }

    public String getWeekSleepTime_format() {
        return weekSleepTime_format;
    }

    public void setChartData(List<ChartDataBean> chartData) {
        this.chartData = chartData;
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

    public void setWeekAverageScores(String weekAverageScores) {
        this.weekAverageScores = weekAverageScores;
    }

    public void setWeekAverageSleepTime(String weekAverageSleepTime) {
        this.weekAverageSleepTime = weekAverageSleepTime;
    }

    public void setWeekAverageSleepTime_format(String weekAverageSleepTime_format) {
        this.weekAverageSleepTime_format = weekAverageSleepTime_format;
    }

    public void setWeekSleepTime(String weekSleepTime) {
        this.weekSleepTime = weekSleepTime;
    }

    public void setWeekSleepTime_format(String weekSleepTime_format) {
        this.weekSleepTime_format = weekSleepTime_format;
    }

    /**
     * One chart point. Both coordinates stay as text, so any plotting or arithmetic has to parse
     * them first.
     */
    public static class ChartDataBean {
        private String x;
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
