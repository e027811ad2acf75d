/*
 * Request for an instance's transitions, paged with a page number and count.
 */
package io.zalnoria.model.tasklist.TransitionList;

import com.google.gson.annotations.SerializedName;

public class GetTransitionListRequest {

    @SerializedName(value = "instanceId")
    public String instanceId;

    /**
     * Defaults to page 0 with a count of 1000, so callers who set only instanceId get one large
     * first page; both are boxed, so assigning null would drop them from the JSON.
     */
    @SerializedName(value = "pageNum")
    public Integer pageNum = 0;

    @SerializedName(value = "count")
    public Integer count = 1000;

}
