/*
 * Holds SOS requests as an int status and SosInfoBean rows: who asked (name and mobile), the
 * vehicle type and brand, the service wanted and a date, every value a string.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of getUserSosDetails: customers' SOS requests.
 */
public class DataForSosList {

    private int status;
    /**
     * Null until filled, so guard it before reading its size.
     */
    private List<SosInfoBean> sos_list;

    public int getStatus() {
        return status;
    }

    public List<SosInfoBean> getSos_list() {
        return sos_list;
    }

    /**
     * One SOS request.
     */
    public static class SosInfoBean {
        private String uname;
        private String mobile;
        private String vtype;
        private String brand;
        private String service;
        /**
         * Unparsed text, not a date object.
         */
        private String date;

        public String getUname() {
            return uname;
        }

        public String getMobile() {
            return mobile;
        }

        public String getVtype() {
            return vtype;
        }

        public String getBrand() {
            return brand;
        }

        public String getService() {
            return service;
        }

        public String getDate() {
            return date;
        }
    }
}
