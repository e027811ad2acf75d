/*
 * Holds integer request codes as compile-time constants, each value distinct, so a callback can
 * tell the requests apart by code alone.
 */
package io.zalnoria.help.constant;

public class RequestCode {
    public static final int SEND_SMS = 202;
    public static final int JOIN_CAMERA_PERMISSION = 203;
    public static final int NEW_NOTIFICATION = 204;
    public static final int REFRESH_PAGE = 205;
    public static final int RESOLVE_HINT = 207;

    public static final int CAPTURE_IMAGE = 266;

    public static final int PERMISSION_LOCATION = 1006;
    public static final int REQUEST_GPS = 1007;
}
