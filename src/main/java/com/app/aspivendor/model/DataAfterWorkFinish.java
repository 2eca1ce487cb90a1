package com.app.aspivendor.model;

/**
 * Reply of WorkFinished.
 */
public class DataAfterWorkFinish {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
