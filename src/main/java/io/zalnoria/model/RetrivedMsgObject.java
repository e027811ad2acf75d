/*
 * Holds a list of NotificationObj items with ok, err and time strings; with no @SerializedName,
 * Gson maps each field under its own name.
 */
package io.zalnoria.model;

import java.util.ArrayList;

public class RetrivedMsgObject {

    public RetrivedMsgObject(ArrayList<NotificationObj> res, String ok, String err, String time) {
        this.res = res;
        this.ok = ok;
        this.err = err;
        this.time = time;
    }

    public String ok;
    public ArrayList<NotificationObj> res;
    public String err;
    public String time;
}
