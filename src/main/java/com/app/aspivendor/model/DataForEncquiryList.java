/*
 * Holds a vendor's enquiry list as an int status plus EnquiryInfoBean rows, each carrying a
 * customer's contact details, message and creation time, all as strings.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of the vendor enquiry lists.
 */
public class DataForEncquiryList {

    private int status;
    /**
     * Null until filled, so check it before iterating even when status is set.
     */
    private List<EnquiryInfoBean> enquiry_info;

    public int getStatus() {
        return status;
    }

    public List<EnquiryInfoBean> getEnquiry_info() {
        return enquiry_info;
    }

    /**
     * One customer enquiry.
     */
    public static class EnquiryInfoBean {
        private String id;
        private String fullName;
        private String mobile;
        private String email;
        private String msg;
        /**
         * Raw text; nothing here parses it into a date.
         */
        private String createdOn;

        public String getId() {
            return id;
        }

        public String getFullName() {
            return fullName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getMsg() {
            return msg;
        }

        public String getCreatedOn() {
            return createdOn;
        }
    }
}
