/*
 * Holds the coupon check result as an int status, a message and the discount as text, which a
 * reader must parse before using it as a number.
 */
package com.app.aspivendor.model;

/**
 * Reply of ValidateCoupon: the discount in rupees.
 */
public class DataAfterCouponApply {

    private int status;
    private String msg;
    private String couponDiscount;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getCouponDiscount() {
        return couponDiscount;
    }
}
