/*
 * Holds the title, URL and color strings of one message action, set through the constructor or
 * setters. The fields are also public, so the accessors add no checks.
 */
package io.zalnoria.model;

public class MessageActionResponseClass {
    public String title;
    public String url;
    public String color;

    /**
     * The argument order is title, url, color; swapping the last two compiles but silently
     * misplaces values.
     */
    public MessageActionResponseClass(String title, String url, String color) {
        this.title = title;
        this.url = url;
        this.color = color;
    }

    public String getColor() {
        return color;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
