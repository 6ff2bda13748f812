/*
 * Describes an uploaded file. Only fileName, imageRelativePath and store have getters, and no
 * field has a setter, so fileSize and format cannot be read from outside.
 */
package com.valriren.talnotia.bean;

public class UploadFileResult {
    private String fileName;
    private String imageRelativePath;
    private String store;
    private String fileSize;
    private String format;

    public String getFileName() {
        return fileName;
    }

    public String getImageRelativePath() {
        return imageRelativePath;
    }

    public String getStore() {
        return store;
    }
}
