/*
 * Reply for a user lookup, with the matching User records nested under "result" as "users".
 */
package io.zalnoria.model.tasklist;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

import java.util.ArrayList;
import java.util.List;

public class GetUsersResponse extends TaxResult {

    @SerializedName("result")
    public Result result;

    public static class Result {

        /**
         * Empty by default, so an absent "users" key yields no entries instead of null.
         */
        @SerializedName("users")
        public List<User> users = new ArrayList<>();

    }

}
