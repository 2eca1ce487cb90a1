/*
 * Holds the payment result: an int status, a message and the new expiry as text.
 */
package com.app.aspivendor.model;

/**
 * Reply of packagePayment: the package's new validity.
 */
public class DataForTransactionDetail {

    private int status;
    private String msg;
    private String ValidTill;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getValidTill() {
        return ValidTill;
    }
}
