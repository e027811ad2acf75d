package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Locations shown as markers by the dynamic map component.
 */
public class DynamicMapLocations {

    @SerializedName("items")
    public List<Items> items;

    public static class Items {

        @SerializedName("latitude")
        public double latitude;

        @SerializedName("longitude")
        public double longitude;

        @SerializedName("title")
        public String title;
    }
}
