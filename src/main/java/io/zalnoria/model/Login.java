/*
 * Gson shape holding a single jwt string; @Expose only matters when Gson excludes fields without
 * that annotation.
 */
package io.zalnoria.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login {

    @SerializedName("jwt")
    @Expose
    public String jwt;

}
