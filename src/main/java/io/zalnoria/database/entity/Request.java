/*
 * A Room row for the "request" table holding one HTTP request's URL parts, method, headers,
 * bodies, query parameter names and values, and owning app and version. It also stores the
 * response text, error message and status code, all as strings except the status code.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "request")
public class Request implements Serializable {

    /**
     * The local key is generated by Room when the value is 0 at insert.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String requestUrl;
    public String baseUrl;
    public String method;
    public String headers;
    public String bodies;
    public String bodyType;
    public String queryParameterNames;
    public String queryParameterValues;
    public String appId;
    public String versionId;
    public String createDate;
    public String response;
    public String errorMessage;
    public int statusCode;
}
