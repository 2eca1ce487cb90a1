package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of Vendor_AppointmentHistory: one page of finished and rejected appointments; status 0 for an empty page.
 */
public class DataForAppointmentHistory {

    private int status;
    private List<AppointmentHistoryBean> appointment_history;

    public int getStatus() {
        return status;
    }

    public List<AppointmentHistoryBean> getAppointment_history() {
        return appointment_history;
    }

    /**
     * One past appointment.
     */
    public static class AppointmentHistoryBean {
        private String id;
        private String userName;
        private String mobile;
        private String bookingTime;
        private String bookingDate;
        private String productName;
        private String msg;

        public String getId() {
            return id;
        }

        public String getUserName() {
            return userName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getProductName() {
            return productName;
        }

        public String getMsg() {
            return msg;
        }

        /**
         * 1 for a row with data; the lists add rows of another type to show a loading spinner.
         */
        private int rowType;

        public void setRowType(int rowType) {
            this.rowType = rowType;
        }
    }
}
