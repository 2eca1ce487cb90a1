package com.app.aspivendor.model;

/**
 * Reply of StartWorking.
 */
public class DataAfterStartWork {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
