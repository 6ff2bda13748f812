/*
 * Carries the detail of one history record: the record and user ids, the user's profile values,
 * the start, end and total of a sleep session, a score, and advisory text. Only recordId and
 * userId are ints; every other value is kept as a String. Each field has a plain getter and setter
 * with no checks.
 */
package com.valriren.talnotia.bean;

public class HistoryDetailBean {


    /**
     * userName : string
     * recordId : 0
     * userId : 0
     * nickName : string
     * age : string
     * sex : string
     * weight : string
     * height : string
     * startTime : string
     * endTime : string
     * totalSleepTime : string
     * sleepScores : string
     * fullAddress : string
     * suggestion : string
     * sleepRemark : string
     * sheepIndex : string
     */

    private String userName;
    /**
     * An int that defaults to 0 when never set, so 0 cannot be told apart from an absent id.
     */
    private int recordId;
    private int userId;
    private String nickName;
    /**
     * Age, weight and height are text here, while LoginUserInfo keeps age as an int, so moving a
     * value between the two needs parsing.
     */
    private String age;
    private String sex;
    private String weight;
    private String height;
    /**
     * startTime and endTime are stored as given. Nothing here checks that the end follows the
     * start or derives totalSleepTime from them.
     */
    private String startTime;
    private String endTime;
    private String totalSleepTime;
    /**
     * The score is text, so comparing records by score needs parsing first. Plain string
     * comparison would put "9" after "10".
     */
    private String sleepScores;
    private String fullAddress;
    private String suggestion;
    private String sleepRemark;
    private String sheepIndex;

    public String getUserName() {
        return userName;
    }

    public int getRecordId() {
        return recordId;
    }

    public int getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAge() {
        return age;
    }

    public String getSex() {
        return sex;
    }

    public String getWeight() {
        return weight;
    }

    public String getHeight() {
        return height;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getTotalSleepTime() {
        return totalSleepTime;
    }

    public String getSleepScores() {
        return sleepScores;
    }

    public String getFullAddress() {
        return fullAddress;
    }

    public String getSuggestion() {
        return suggestion;
    }

    public String getSleepRemark() {
        return sleepRemark;
    }

    public String getSheepIndex() {
        return sheepIndex;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setTotalSleepTime(String totalSleepTime) {
        this.totalSleepTime = totalSleepTime;
    }

    public void setSleepScores(String sleepScores) {
        this.sleepScores = sleepScores;
    }

    public void setFullAddress(String fullAddress) {
        this.fullAddress = fullAddress;
    }

    public void setSuggestion(String suggestion) {
        this.suggestion = suggestion;
    }

    public void setSleepRemark(String sleepRemark) {
        this.sleepRemark = sleepRemark;
    }

    public void setSheepIndex(String sheepIndex) {
        this.sheepIndex = sheepIndex;
    }
}
