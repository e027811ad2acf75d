/*
 * Gson shape of a video list whose items each hold an id, a source string and a title.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DynamicVideoListData {
    /**
     * Null rather than empty if items is absent.
     */
    @SerializedName("items")
    public List<Items> items = null;

    public static class Items {

        @SerializedName("id")
        public String id;

        @SerializedName("source")
        public String source;

        @SerializedName("title")
        public String title;

    }
}
