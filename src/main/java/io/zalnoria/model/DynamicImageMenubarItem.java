/*
 * Gson shape of a menu bar item list with the same item fields as the button menu bar: id, text,
 * text color, and normal and pressed colors.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicImageMenubarItem {
    /**
     * Stays null when the JSON omits items.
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
