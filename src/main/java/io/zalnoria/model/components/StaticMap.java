/*
 * Binds a staticMap element with a height and a list of point children, each a fixed marker with
 * coordinates, a title and an action.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Component for displaying static map.
 */

@Root(name = "staticMap", strict = false)
public class StaticMap {

    @Attribute(name = "height")
    public String height;

    /**
     * No type is given, so the element type comes from the generic List<Point>; the list is
     * optional.
     */
    @ElementList(inline = true, required = false, name = "point")
    public List<Point> point;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public StaticMap() {

    }

    @Root(strict = false)
    public static class Point {

        /**
         * Coordinates are parsed as doubles, so a non-numeric value fails the read.
         */
        @Attribute(name = "latitude")
        public double latitude;

        @Attribute(name = "longitude")
        public double longitude;

        @Attribute(name = "title")
        public String title;

        @Attribute(name = "actionId")
        public String actionId;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "id")
        public String id;

        public Point() {
        }
    }
}
