/*
 * Gson shape of one page of image entries with paging and status fields. Each item carries an
 * image source, a caption, a subtitle, first and last names, and an id.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataListImages {

    /**
     * totalPages and page arrive as strings, so a reader comparing them must parse them first; for
     * example, "3" and "3" marks the last page only after conversion.
     */
    @SerializedName("totalPages")
    public String totalPages;
    @SerializedName("page")
    public String page;
    @SerializedName("toast")
    public String toast;
    /**
     * ok, err and toast are all strings, and any of them may be null when the server omits it.
     */
    @SerializedName("ok")
    public String ok;
    @SerializedName("err")
    public String err;
    /**
     * Stays null when items is absent from the response.
     */
    @SerializedName("items")
    public List<Items> items = null;

    public static class Items {

        @SerializedName("imageSource")
        public String imageSource;
        @SerializedName("lastName")
        public String lastName;
        @SerializedName("caption")
        public String caption;
        @SerializedName("firstName")
        public String firstName;
        @SerializedName("id")
        public String id;
        @SerializedName("subtitle")
        public String subtitle;

    }
}
