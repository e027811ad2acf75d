/*
 * Gson shape of one page of images. Each item carries an image source, a caption, a subtitle,
 * names and an id, with page, totalPages and toast strings.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicImages {

    /**
     * Paging values are strings; a missing key leaves them null and a present one must be parsed
     * before numeric use.
     */
    @SerializedName("totalPages")
    public String totalPages;
    @SerializedName("page")
    public String page;
    @SerializedName("toast")
    public String toast;
    /**
     * Null when the response has no items key.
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
