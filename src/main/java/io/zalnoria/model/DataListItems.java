/*
 * Gson shape of one page of text list entries with the same paging and status fields as the image
 * list. Each item has an icon, a title, a description, a city, left and right texts, and an id.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListItems {
    /**
     * Page numbers are strings here, so numeric comparison needs a parse; a missing key leaves
     * them null.
     */
    @SerializedName("totalPages")
    public String totalPages;
    @SerializedName("page")
    public String page;
    @SerializedName("toast")
    public String toast;
    /**
     * ok and err are plain strings, separate from each other, so both may be set or both null.
     */
    @SerializedName("ok")
    public String ok;
    @SerializedName("err")
    public String err;
    /**
     * Null when the response carries no items key.
     */
    @SerializedName("items")
    public List<Items> items = null;

    public static class Items {

        @SerializedName("imageIcon")
        public String imageIcon;
        @SerializedName("city")
        public String city;
        @SerializedName("left")
        public String left;
        @SerializedName("description")
        public String description;
        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("right")
        public String right;

    }
}
