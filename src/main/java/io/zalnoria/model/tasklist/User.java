/*
 * One user entry from a user lookup: its id, username and display name.
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

public class User {

    @SerializedName("_id")
    public String _id;
    @SerializedName("username")
    public String username;
    @SerializedName("name")
    public String name;

}
