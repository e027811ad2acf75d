/*
 * Gson shape of a card list: each item has an id, a badge text, an image source and top, middle
 * and bottom text strings.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataCardList {

    /**
     * Null rather than empty when the JSON has no items key, so callers must check before
     * iterating.
     */
    @SerializedName("items")
    public List<Items> items = null;

    public static class Items {

        @SerializedName("badgeText")
        public String badgeText;
        @SerializedName("id")
        public String id;
        @SerializedName("bottom")
        public String bottom;
        @SerializedName("imageSource")
        public String imageSource;
        @SerializedName("top")
        public String top;
        @SerializedName("middle")
        public String middle;
    }

}
