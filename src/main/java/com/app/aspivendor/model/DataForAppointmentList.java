/*
 * Carries one page of appointments as an int status for the whole reply and a list of
 * AppointmentListBean rows. Every row value arrives as a String, including the row's own status,
 * its coordinates and its distance, so readers compare and parse these themselves. The rowType on
 * each row is set from outside once the rows are in hand.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of VendorAppointment: one page of the vendor's appointments; status 0 for an empty page.
 */
public class DataForAppointmentList {

    /**
     * Reads 0 until a value is stored, which looks the same as an empty page.
     */
    private int status;
    private List<AppointmentListBean> appointmentList;

    public int getStatus() {
        return status;
    }

    public List<AppointmentListBean> getAppointmentList() {
        return appointmentList;
    }

    /**
     * One appointment; status "0" new, "1" accepted, "2" or "3" work started.
     */
    public static class AppointmentListBean {
        private String id;
        /**
         * This row status is text, unlike the int status of the reply, so compare it with
         * equals("0") and the like, not with ==.
         */
        private String status;
        private String customerName;
        private String mobile;
        private String productName;
        private String bookingDate;
        private String bookingTime;
        private String msg;
        /**
         * This pair and the reqPlace pair below are strings and may be null; parse them, for
         * instance with Double.parseDouble, before any map or distance use.
         */
        private String latitude;
        private String longitude;
        private String reqPlace_lat;
        private String reqPlace_lon;
        /**
         * Comes ready-made as text; nothing here computes it from the two coordinate pairs.
         */
        private String distance;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProductName() {
            return productName;
        }

        public String getBookingDate() {
            return bookingDate;
        }

        public String getBookingTime() {
            return bookingTime;
        }

        public String getMsg() {
            return msg;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public String getReqPlace_lat() {
            return reqPlace_lat;
        }

        public String getReqPlace_lon() {
            return reqPlace_lon;
        }

        public String getDistance() {
            return distance;
        }

        /**
         * 1 for a row with data; the lists add rows of another type to show a loading spinner.
         */
        private int rowType;

        /**
         * The field starts at the int default 0, not 1, so a row keeps 0 until this is called.
         */
        public void setRowType(int rowType) {
            this.rowType = rowType;
        }
    }
}
