/*
 * Adds a jwt string to the status fields inherited from MainResult.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class LoginResult extends MainResult{

    @SerializedName("jwt")
    public String jwt;
}
