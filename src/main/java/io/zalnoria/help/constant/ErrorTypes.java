/*
 * Enumerates result codes, each holding a lowercase string that toString returns in place of the
 * constant's name, so converting a constant to text yields that code rather than its identifier.
 */
package io.zalnoria.help.constant;

public enum ErrorTypes {
    TOKEN_INVALID("token_invalid"),
    DEVICE_INVALID("device_invalid"),
    APP_IS_BLOCKED("app_is_blocked"),
    APP_NOT_EXISTS("app_not_exists"),
    VERIFICATION_CODE_INVALID("verification_code_invalid"),
    MEMBER_DUPLICATE("member_duplicate"),
    MEMBER_NOT_EXISTS("member_not_exists"),
    APP_IS_NOT_DEPLOYED("app_is_not_deployed"),
    SUCESS("success");

    private String value;

    ErrorTypes(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
