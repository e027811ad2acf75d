/*
 * App and notification id pair with an _id that neither constructor sets.
 */
package io.zalnoria.model;

public class NotificationSendObj {
    public String appId;
    public String notiId;
    public String _id;

    /**
     * Leaves _id null; it can only be assigned directly.
     */
    public NotificationSendObj(String appId, String notiId) {
        this.appId = appId;
        this.notiId = notiId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * Leaves all three fields null.
     */
    public NotificationSendObj() {

    }
}
