package com.app.aspivendor.model;

/**
 * Reply of the image and stock uploads: the stored picture's name or URL.
 */
public class ProfilePicUpload {

    private int status;
    private String msg;
    private String profileImageUrl;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getProfileImageUrl() {
        return profileImageUrl;
    }
}
