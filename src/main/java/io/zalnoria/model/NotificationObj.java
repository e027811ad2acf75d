/*
 * Plain holder for a notification's app, version, message text, id and creation time strings.
 */
package io.zalnoria.model;

public class NotificationObj {
    public String appId;
    public String versionId;
    public String msg;
    public String _id;
    public String createdAt;
}
