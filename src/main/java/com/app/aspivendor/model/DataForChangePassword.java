package com.app.aspivendor.model;

/**
 * Reply of ChangePassword.
 */
public class DataForChangePassword {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
