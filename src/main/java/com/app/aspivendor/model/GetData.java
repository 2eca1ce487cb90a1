/*
 * Maps a response envelope through Gson annotations: a status, a list of HomeResult category trees
 * and several loose String values. Every field pairs @SerializedName, which fixes the JSON key
 * regardless of the Java name, with @Expose, which only matters when the Gson instance is built to
 * exclude unexposed fields.
 */
package com.app.aspivendor.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetData {

    /**
     * Reads 0 when the key is missing, which cannot be told apart from an explicit 0.
     */
    @Expose
    @SerializedName("status")
    private int status;

    /**
     * The JSON key results fills this differently named field; renaming the Java field is
     * harmless, but changing the annotation string changes which key binds. Null when the key is
     * absent.
     */
    @Expose
    @SerializedName("results")
    private ArrayList<HomeResult> homeResultsList;

    @Expose
    @SerializedName("appversioncode")
    private String appversioncode;

    @Expose
    @SerializedName("msg")
    private String msg;

    @Expose
    @SerializedName("nodactive")
    private String nodactive;

    @Expose
    @SerializedName("push")
    private String push;

    @Expose
    @SerializedName("pointscreatedon")
    private String pointscreatedon;

    /**
     * The key is upper-case OTP while the field is lower-case otp; the annotation, not the field
     * name, decides the match.
     */
    @Expose
    @SerializedName("OTP")
    private String otp;

    @Expose
    @SerializedName("packageType")
    private String packageType;

    @Expose
    @SerializedName("ValidTill")
    private String ValidTill;

    /**
     * Points arrive as a String, so arithmetic needs an explicit parse.
     */
    @Expose
    @SerializedName("userpoints")
    private String userpoints;

    public String getUserpoints() {
        return userpoints;
    }

    public void setUserpoints(String userpoints) {
        this.userpoints = userpoints;
    }

    public String getValidTill() {
        return ValidTill;
    }

    public void setValidTill(String validTill) {
        // The parameter differs only in case from the field, so the unqualified ValidTill is the
        // field.
        ValidTill = validTill;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public ArrayList<HomeResult> getHomeResultsList() {
        return homeResultsList;
    }

    public void setHomeResultsList(ArrayList<HomeResult> homeResultsList) {
        this.homeResultsList = homeResultsList;
    }

    public String getAppversioncode() {
        return appversioncode;
    }

    public void setAppversioncode(String appversioncode) {
        this.appversioncode = appversioncode;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getNodactive() {
        return nodactive;
    }

    public void setNodactive(String nodactive) {
        this.nodactive = nodactive;
    }

    public String getPush() {
        return push;
    }

    public void setPush(String push) {
        this.push = push;
    }

    public String getPointscreatedon() {
        return pointscreatedon;
    }

    public void setPointscreatedon(String pointscreatedon) {
        this.pointscreatedon = pointscreatedon;
    }

    public String getOtp() {
        return otp;
    }

    public void setOtp(String otp) {
        this.otp = otp;
    }

    public String getPackageType() {
        return packageType;
    }

    public void setPackageType(String packageType) {
        this.packageType = packageType;
    }
}
