package com.app.aspivendor.model;

/**
 * Reply of AcceptAppointment.
 */
public class DataAfterAcceptAppoint {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
