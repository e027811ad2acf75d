package io.zalnoria.model.login;

import com.google.gson.annotations.SerializedName;

import io.zalnoria.model.TaxResult;

/**
 * Login response for a chosen app and organization.
 */
public class AppLoginResponse extends TaxResult {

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
    }
}
