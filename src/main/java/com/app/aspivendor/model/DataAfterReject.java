package com.app.aspivendor.model;

/**
 * Reply of RejectAppointment.
 */
public class DataAfterReject {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
