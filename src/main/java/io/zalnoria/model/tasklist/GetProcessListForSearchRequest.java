/*
 * Paging input for a process search: a count and a page number, both under identical JSON keys.
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

public class GetProcessListForSearchRequest {

    @SerializedName(value = "count")
    public int count;
    @SerializedName("pageNum")
    public int pageNum;

}
