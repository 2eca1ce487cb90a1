/*
 * Gives one shared Retrofit client for the backend, built lazily on the first call with a Gson
 * converter for the JSON replies.
 */
package com.app.aspivendor.util;

import com.app.aspivendor.R;
import com.app.aspivendor.api.ApiInterface;
import com.app.aspivendor.appcontroller.AppController;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the backend's ApiInterface on the base URL that the base_url setting names.
 */
public class ApiUtils {

    private static ApiInterface service;

    public static ApiInterface getSOService() {
        // The client is built once and then reused, so base_url is read only on this first call.
        // Retrofit rejects a base URL that does not end in a slash.
        if (service == null) {
            service = new Retrofit.Builder()
                    .baseUrl(AppController.getInstance().getString(R.string.base_url))
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiInterface.class);
        }
        return service;
    }
}
