package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of VendorType: the kinds of business a vendor can register as.
 */
public class VendorType {

    private int status;
    private String msg;
    private List<VendorTypesBean> vendor_types;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<VendorTypesBean> getVendor_types() {
        return vendor_types;
    }

    /**
     * One vendor type.
     */
    public static class VendorTypesBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
