/*
 * Request body naming an app id and a notification id.
 */
package io.zalnoria.model;

public class NotificationDeliveryRequest {

    public String notiId;
    public String appId;

    /**
     * Takes appId first, the reverse of the field order.
     */
    public NotificationDeliveryRequest(String appId, String notiId) {
        this.appId = appId;
        this.notiId = notiId;
    }
}
