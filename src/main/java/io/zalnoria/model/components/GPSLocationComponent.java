/*
 * Binds a gpsLocation element to a label, a condition and an id; the coordinates are not read from
 * XML but are held in the nested Location.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component for retrieving coordinates from a mobile device.
 */

@Root(name = "gpsLocation", strict = false)
public class GPSLocationComponent {

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    /**
     * This field is unannotated, so it stays null after parsing until code assigns it.
     */
    public Location location;

    public static class Location {
        public String latitude;
        public String longitude;

        public Location() {
        }
    }

    public GPSLocationComponent() {

    }
}
