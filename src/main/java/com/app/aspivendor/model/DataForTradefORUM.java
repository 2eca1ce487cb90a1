/*
 * Holds trade events as an int status and TradeFormBean rows, each with a title, a description,
 * start and end dates and an image address, every value a string.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of TradeForm/list_data: trade events of one type.
 */
public class DataForTradefORUM {

    private int status;
    /**
     * Null, not an empty list, until it is filled.
     */
    private List<TradeFormBean> tradeForm;

    public int getStatus() {
        return status;
    }

    public List<TradeFormBean> getTradeForm() {
        return tradeForm;
    }

    /**
     * One trade event; image is an absolute URL.
     */
    public static class TradeFormBean {
        private String title;
        private String description;
        /**
         * Both dates are unparsed text, so sorting or comparing events needs parsing first; string
         * order matches date order only for formats such as yyyy-MM-dd.
         */
        private String start_date;
        private String end_date;
        private String image;

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getStart_date() {
            return start_date;
        }

        public String getEnd_date() {
            return end_date;
        }

        public String getImage() {
            return image;
        }
    }
}
