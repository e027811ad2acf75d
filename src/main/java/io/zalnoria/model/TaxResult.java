/*
 * Shared status envelope that the survey replies extend, so each reads time, success, message and
 * errorCode from its JSON.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class TaxResult {

    @SerializedName("time")
    public String time;
    @SerializedName("success")
    public boolean success;
    @SerializedName("message")
    public String message;
    @SerializedName("errorCode")
    public String errorCode;
}
