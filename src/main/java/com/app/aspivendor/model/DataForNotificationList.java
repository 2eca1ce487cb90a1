/*
 * Holds a vendor's notification list as an int status and NotifyInfoBean rows that give each
 * customer's id, contact details, time spent and creation time, every value kept as a string.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of the vendor notification lists: customers who looked at the vendor.
 */
public class DataForNotificationList {

    private int status;
    private List<NotifyInfoBean> notify_info;

    public int getStatus() {
        return status;
    }

    /**
     * Null, not an empty list, until it is filled.
     */
    public List<NotifyInfoBean> getNotify_info() {
        return notify_info;
    }

    /**
     * One notification.
     */
    public static class NotifyInfoBean {
        private String userId;
        private String userName;
        private String mobile;
        private String email;
        /**
         * Text with no unit given here, so it is shown as it comes rather than used in arithmetic.
         */
        private String spentTime;
        private String createdOn;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getSpentTime() {
            return spentTime;
        }

        public String getCreatedOn() {
            return createdOn;
        }
    }
}
