/*
 * Reverse-geocodes one coordinate pair off the main thread into a MyAddress holding the street
 * line, city, region, country, postal code and feature name.
 */
package io.zalnoria.holder;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class CompleteAddress extends AsyncTask<Double,String,CompleteAddress.MyAddress> {
    private final Context context;

    public CompleteAddress(Context context) {
        this.context = context;
    }

    @Override
    public MyAddress doInBackground(Double... doubles ) {
        // Expects execute(latitude, longitude) in that order; fewer than two arguments throws
        // ArrayIndexOutOfBoundsException.
        double latitude = doubles[0];
        double longitude = doubles[1];
        Geocoder geocoder;
        List<Address> addresses;
        geocoder = new Geocoder(context, Locale.getDefault());

        // Coordinates are filled in before the lookup, so the result always carries them, even
        // when every address field stays null.
        MyAddress result=new MyAddress();
        result.latitude=latitude;
        result.longitude=longitude;
        try {
            addresses = geocoder.getFromLocation(latitude, longitude, 1);
            // The geocoder may find no address for the given coordinates
            if (addresses != null && !addresses.isEmpty()) {
                result.address = addresses.get(0).getAddressLine(0);
                result.city=addresses.get(0).getLocality();
                result.state=addresses.get(0).getAdminArea();
                result.country=addresses.get(0).getCountryName();
                result.postalCode=addresses.get(0).getPostalCode();
                result.knownName= addresses.get(0).getFeatureName();// Only if available else return NULL
            }
        } catch (IOException e) {
            // An IOException, such as when the geocoding service is unreachable, is printed, and
            // the result is returned with coordinates only.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * As a non-static inner class, each MyAddress holds a reference to the task that created it.
     */
    public class MyAddress{
        public double latitude;
        public double longitude;
        public String address;
        public String city;
        public String state;
        public String country;
        public String postalCode;
        public String knownName;
    }

}
