/*
 * Extends MainResult's status fields with one logged request. It records the member and phone, the
 * scheme, host and method, the result, file name, body and headers, a code, and app and version
 * ids.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class RequestLog extends MainResult {
    @SerializedName("memberId")
    public String memberId;

    @SerializedName("phoneNumber")
    public String phoneNumber;

    @SerializedName("scheme")
    public String scheme;

    @SerializedName("host")
    public String host;

    @SerializedName("method")
    public String method;

    @SerializedName("result")
    public String result;

    @SerializedName("filename")
    public String filename;

    @SerializedName("body")
    public String body;

    @SerializedName("headers")
    public String headers;

    /**
     * Kept as a string; Gson's string reader also accepts a JSON number here, so 200 arrives as
     * "200".
     */
    @SerializedName("code")
    public String code;

    /**
     * appId and versionId sit alongside the inherited status fields, so one object carries both
     * the log entry and the response status.
     */
    @SerializedName("appId")
    public String appId;

    @SerializedName("versionId")
    public String versionId;
}
