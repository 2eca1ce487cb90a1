/*
 * Holds a vendor's stock as two parallel lists: the items and their remaining times. Item i pairs
 * with timeRemains entry i, so both lists are read with the same index, and their sizes should be
 * compared before pairing them. Every item value, including price, piece counts, discount and the
 * vehicle details, is a string that readers parse themselves.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of the vendor's stock lists: the items and, at the same positions, the hours each has
 * left (negative once it has expired).
 */
public class VendorStockViewerAll {

    private int status;
    private String msg;
    private List<UserClearStockViewerListBean> userClearStockViewer;
    /**
     * Matched to userClearStockViewer by position; if this list is shorter, reading index i throws
     * IndexOutOfBoundsException.
     */
    private List<TimeRemainsListBean> timeRemains;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<UserClearStockViewerListBean> getUserClearStockViewer() {
        return userClearStockViewer;
    }

    public List<TimeRemainsListBean> getTimeRemains() {
        return timeRemains;
    }

    /**
     * One stock item; productImage is the bare file name.
     */
    public static class UserClearStockViewerListBean {
        private String id;
        /**
         * Needs a base address put in front before loading, unlike the absolute image URLs in the
         * other replies.
         */
        private String productImage;
        private String productName;
        /**
         * This field and the piece, discount and quantity fields below are text; Integer.parseInt
         * throws NumberFormatException on an empty or decimal value such as "12.5", so parse with
         * care before doing arithmetic.
         */
        private String pricePerPieces;
        private String numberofPieces;
        private String description;
        private String discount;
        private String quantity;
        private String type;
        private String brand;
        private String model;
        private String color;
        private String yearmanufactur;
        private String kmtravel;

        public String getId() {
            return id;
        }

        public String getProductImage() {
            return productImage;
        }

        public String getProductName() {
            return productName;
        }

        public String getPricePerPieces() {
            return pricePerPieces;
        }

        public String getNumberofPieces() {
            return numberofPieces;
        }

        public String getDescription() {
            return description;
        }

        public String getDiscount() {
            return discount;
        }

        public String getQuantity() {
            return quantity;
        }

        public String getType() {
            return type;
        }

        public String getBrand() {
            return brand;
        }

        public String getModel() {
            return model;
        }

        public String getColor() {
            return color;
        }

        public String getYearmanufactur() {
            return yearmanufactur;
        }

        public String getKmtravel() {
            return kmtravel;
        }
    }

    /**
     * One remaining time in hours as text; "-3" parses to -3 and marks an item that expired three
     * hours ago.
     */
    public static class TimeRemainsListBean {
        private String t_remain;

        public String getT_remain() {
            return t_remain;
        }
    }
}
