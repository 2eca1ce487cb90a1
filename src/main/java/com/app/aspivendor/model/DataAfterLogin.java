package com.app.aspivendor.model;

/**
 * Reply of Vendorlogin, VendorRegistration, VendorProfileUpdate, UserPoints and UpdateUserPoints:
 * a status, a message and, on success, the vendor record.
 */
public class DataAfterLogin {

    private int status;
    private String msg;
    private VendorInfoBean vendor_info;
    private Object points_info;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public VendorInfoBean getVendor_info() {
        return vendor_info;
    }

    public Object getPoints_info() {
        return points_info;
    }

    /**
     * The same vendor record, under the same keys, as the one that VerifyRegisterOTP returns.
     */
    public static class VendorInfoBean extends DataForVerifyotp.VendorInfoBean {
    }
}
