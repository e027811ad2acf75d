/*
 * A title and a selection flag, which starts false.
 */
package io.zalnoria.model;

public class MessageCategory {
    public String title;
    public boolean selected;
}
