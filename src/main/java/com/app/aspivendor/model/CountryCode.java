/*
 * Holds the reply listing dialling codes with their country names, next to a status and a message.
 * With no setter or constructor, the fields stay null or 0 unless filled reflectively, as Gson
 * does.
 */
package com.app.aspivendor.model;

import java.util.List;

/**
 * Reply of CountryCodes: dialling codes by country.
 */
public class CountryCode {

    private int status;
    private String msg;
    private List<CountryCodesBean> country_codes;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public List<CountryCodesBean> getCountry_codes() {
        return country_codes;
    }

    /**
     * One dialling code (digits only) with its country.
     */
    public static class CountryCodesBean {
        private String countries_isd_code;
        private String countries_name;

        public String getCountries_isd_code() {
            return countries_isd_code;
        }

        public String getCountries_name() {
            return countries_name;
        }
    }
}
