/*
 * Filter and paging criteria for listing tasks, serialized with the JSON keys given by each
 * annotation. User and process ids are lists, so several can be matched in one request, while
 * dates stay plain strings whose format the server decides.
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetTaskListByUserIdRequest {

    @SerializedName("userId")
    public List<String> userId;
    @SerializedName("processId")
    public List<String> processId;
    @SerializedName("pageNum")
    public int pageNum;
    @SerializedName("userOwner")
    public String userOwner;
    @SerializedName("isDone")
    public boolean isDone;
    @SerializedName("isCanceled")
    public boolean isCanceled;
    @SerializedName("count")
    public int count;
    @SerializedName("creationFromDate")
    public String creationFromDate;
    @SerializedName("creationToDate")
    public String creationToDate;
    /**
     * Starts as null rather than an empty list; with Gson's default settings a null field is left
     * out of the JSON entirely.
     */
    @SerializedName("labels")
    public List<label> labels = null;
    @SerializedName("deadline")
    public String deadline;
    /**
     * Boxed so it can stay null and be omitted, unlike the int fields, which always serialize
     * (pageNum and count as 0 when unset).
     */
    @SerializedName("instanceNo")
    public Integer instanceNo;
    @SerializedName("instanceDateFrom")
    public String instanceDateFrom;
    @SerializedName("instanceDateTo")
    public String instanceDateTo;
    @SerializedName("subject")
    public String subject;

    /**
     * Lowercase nested type holding one color and one text string per label, unlike Task.Label,
     * which holds lists of each.
     */
    public static class label {

        @SerializedName("color")
        public String color;
        @SerializedName("text")
        public String text;

    }

}
