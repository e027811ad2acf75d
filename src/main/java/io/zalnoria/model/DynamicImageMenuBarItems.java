/*
 * Gson shape of an image menu bar: each item has an image string, an id, a label and a text color.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicImageMenuBarItems {

    /**
     * Null rather than empty when the JSON lacks items.
     */
    @SerializedName("items")
    public List<Items> items = null;

        public static class Items {

            @SerializedName("image")
            public String image;

            @SerializedName("id")
            public String id;

            @SerializedName("textColor")
            public String textColor;

            @SerializedName("text")
            public String text;

        }
}
