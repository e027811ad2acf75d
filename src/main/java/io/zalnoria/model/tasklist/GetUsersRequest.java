/*
 * Carries a single name value for looking up users.
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

public class GetUsersRequest {

    @SerializedName(value = "name")
    public String name;

}
