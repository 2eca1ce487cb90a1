/*
 * Base status-and-message reply, which the plain acknowledgement replies extend without adding
 * fields.
 */
package com.app.aspivendor.model;

/**
 * Reply of RequestHelp and DelVendorAppointment.
 */
public class DataForHelpDesk {

    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }
}
