/*
 * Four public string fields, Lat, Long, Mobile and UserId, with no constructor or behaviour.
 */
package io.zalnoria.model;

public class IntervalRequestTracker {
    public String Lat;
    public String Long;
    public String Mobile;
    public String UserId;
}
