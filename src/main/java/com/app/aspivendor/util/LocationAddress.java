/*
 * Runs a reverse-geocoding lookup on a new thread and replies through the given Handler, so the
 * result arrives on the handler's thread. lat and long go into the Bundle before the lookup, so
 * they reach the handler even when the geocoder throws IOException or finds nothing.
 */
package com.app.aspivendor.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Looks up the address of a position off the main thread and hands it to the handler as
 * message 1, with the Strings lat, long, local (city), contry, postal and state.
 */
public class LocationAddress {

    public static void getAddressFromLocation(final double latitude, final double longitude,
                                              final Context context, final Handler handler) {
        new Thread(() -> {
            Bundle bundle = new Bundle();
            bundle.putString("lat", String.valueOf(latitude));
            bundle.putString("long", String.valueOf(longitude));
            try {
                // Asks for at most one match; the Geocoder call blocks, which is why it runs off
                // the main thread.
                List<Address> found = new Geocoder(context, Locale.getDefault()).getFromLocation(latitude, longitude, 1);
                // With no match, only lat and long are sent, and the other keys read null from the
                // Bundle.
                if (found != null && !found.isEmpty()) {
                    Address address = found.get(0);
                    bundle.putString("local", address.getLocality());
                    bundle.putString("contry", address.getCountryName());
                    bundle.putString("postal", address.getPostalCode());
                    bundle.putString("state", address.getAdminArea());
                }
            } catch (IOException e) {
                Log.e("LocationAddress", "Geocoder unavailable", e);
            }
            // The message is 1 in every case that gets this far; the handler can tell a found
            // address only by whether local and the other keys are present.
            Message message = Message.obtain(handler, 1);
            message.setData(bundle);
            message.sendToTarget();
        }).start();
    }
}
