/*
 * App id and notification id pair; the constructor takes appId first.
 */
package io.zalnoria.model;

public class NotificationSeenRequest {
    public String notiId;
    public String appId;

    public NotificationSeenRequest(String appId, String notiId) {
        this.appId = appId;
        this.notiId = notiId;
    }

}
