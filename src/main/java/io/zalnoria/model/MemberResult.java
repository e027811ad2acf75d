/*
 * Response carrying a member's details in res, on top of MainResult's status fields. MemberInfo
 * holds names, phone, ids, email, tokens and a nested DeviceInfo.
 */
package io.zalnoria.model;

import com.google.gson.annotations.SerializedName;

public class MemberResult extends MainResult {
    /**
     * Null when the response has no res object, as may happen when Result is false.
     */
    @SerializedName("res")
    public MemberInfo res;

    public static class MemberInfo {
        @SerializedName("fullName")
        public String fullName;

        @SerializedName("phoneNumber")
        public String phoneNumber;

        @SerializedName("memberId")
        public String memberId;

        @SerializedName("uniqueId")
        public String uniqueId;

        @SerializedName("nationalCode")
        public String nationalCode;

        @SerializedName("email")
        public String email;

        @SerializedName("registerationFCMToken")
        public String registerationFCMToken;

        @SerializedName("token")
        public String token;

        /**
         * Filled from a JSON object whose keys match DeviceInfo's field names: osVersion,
         * andoidVersion, modelNumber and resolution.
         */
        @SerializedName("deviceInfo")
        public DeviceInfo deviceInfo;

        /**
         * Without a SerializedName this reads the key "Karmand" inside res, independent of the
         * outer flag of the same name.
         */
        public boolean Karmand;
    }
}
