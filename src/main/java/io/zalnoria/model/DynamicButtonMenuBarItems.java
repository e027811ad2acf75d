/*
 * Gson shape of a button menu bar: each item has an id, a label text, a text color, and normal and
 * pressed background colors as strings.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicButtonMenuBarItems {

    /**
     * Null when items is missing from the JSON.
     */
    @SerializedName("items")
    public List<Items> items = null;

    public static class Items {

        @SerializedName("id")
        public String id;

        @SerializedName("color")
        public String color;

        @SerializedName("pressedColor")
        public String pressedColor;

        @SerializedName("text")
        public String text;

        @SerializedName("textColor")
        public String textColor;

    }
}
