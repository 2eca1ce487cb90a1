/*
 * Holds the country list reply: a status, a message and the country names. No setter or
 * constructor fills the fields, so only reflective parsing such as Gson's can set them.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of CountryList: the countries a vendor can pick.
 */
public class Country {

    private int status;
    private String msg;
    private List<CountryNamesBean> country_names;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CountryNamesBean> getCountry_names() {
        return country_names;
    }

    /**
     * One country.
     */
    public static class CountryNamesBean {
        private String country_name;

        public String getCountry_name() {
            return country_name;
        }
    }
}
