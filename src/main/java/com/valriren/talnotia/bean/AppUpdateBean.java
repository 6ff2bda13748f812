/*
 * Serializable holder for app-update information. It has no constructor or setters, so field
 * values come from direct field writes such as deserialization. Getters cover id, file name,
 * download URL, version number and the update flag.
 */
package com.valriren.talnotia.bean;

import androidx.annotation.NonNull;

import java.io.Serializable;

/**
 * apkAddress and versionName have no getter and appear only in toString.
 */
public class AppUpdateBean implements Serializable {

    private int id;
    private String fileName;
    private String apkAddress;
    private String downloadUrl;
    private String versionName;
    private String versionNumber;
    private boolean isUpdate;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFileName() {
        return fileName;
    }

    public int getId() {
        return id;
    }

    public String getVersionNumber() {
        return versionNumber;
    }

    /**
     * Returns the isUpdate field, false unless it has been set.
     */
    public boolean isUpdate() {
        return isUpdate;
    }

    @NonNull
    @Override
    public String toString() {
        return "AppUpdateBean{" +
                "id=" + id +
                ", fileName='" + fileName + '\'' +
                ", apkAddress='" + apkAddress + '\'' +
                ", downloadUrl='" + downloadUrl + '\'' +
                ", versionName='" + versionName + '\'' +
                ", versionNumber='" + versionNumber + '\'' +
                ", isUpdate=" + isUpdate +
                '}';
    }
}
