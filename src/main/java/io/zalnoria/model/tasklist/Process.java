/*
 * One process as returned by a process search, with its id, names, category and creation date as
 * strings.
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

public class Process {

    @SerializedName("_id")
    public String _id;
    @SerializedName("name")
    public String name;
    @SerializedName("title")
    public String title;
    /**
     * Boxed, so it is null when the key is missing, and callers must check before unboxing.
     */
    @SerializedName("isDelete")
    public Boolean isDelete;
    @SerializedName("createdDate")
    public String createdDate;
    @SerializedName("category")
    public String category;

}
