package io.zalnoria.model.login;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

import java.util.List;

/**
 * User login response. A null token means the user must pick an app and organization from apps
 * and log in again with AppLoginResponse.
 */
public class UserLoginResponse extends TaxResult {

    /**
     * The Result block carries the token, its expiry and the app list described above.
     */
    @SerializedName("result")
    public Result result;

    public static class Result {

        /**
         * May start with "Bearer ".
         */
        @SerializedName("token")
        public String token;

        @SerializedName("expiredTime")
        public String expiredTime;

        /**
         * These are the choices offered when token is null; the picked app and organization go
         * into the app login.
         */
        @SerializedName("apps")
        public List<Apps> apps;
    }
}
