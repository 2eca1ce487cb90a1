package com.app.aspivendor.model;

/**
 * Reply of ForgetPassword: the vendor record and the OTP that was sent to reset its password.
 */
public class DataForForgetPassword {

    private int status;
    private String msg;
    private String otp;
    private VendorInfoBean vendor_info;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public String getOtp() {
        return otp;
    }

    public VendorInfoBean getVendor_info() {
        return vendor_info;
    }

    /**
     * The same vendor record as in the login reply.
     */
    public static class VendorInfoBean extends DataForVerifyotp.VendorInfoBean {
    }
}
