/*
 * Plain holder for one message's text, state, integer creation date, creation time string and
 * dayMessage.
 */
package io.zalnoria.model;

public class AppoMessage {
    public String message;
    public String state;
    public int create_date;
    public String create_time;
    public String dayMessage;
}
