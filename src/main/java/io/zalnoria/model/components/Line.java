/*
 * Binds a line element; width, thickness, colours and title are kept as raw strings and are not
 * parsed as numbers or colours here.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Simple horizontal line, it visually separates from each other screen areas.
 */

@Root(name = "line", strict = false)
public class Line {

    @Attribute(name = "width")
    public String width;

    @Attribute(name = "thickness")
    public String thickness;

    @Attribute(name = "lineColor")
    public String lineColor;

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "textColor")
    public String textColor;

    @Attribute(name = "id")
    public String id;

    public Line() {

    }
}
