/*
 * Describes a dynamicmap element, with the lower-case root name: the data source, the items field,
 * and which item fields give the id, latitude, longitude and marker title. All attributes are
 * required, and unknown ones are ignored because the root is non-strict.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component for loading data from API source and display on map.
 */

@Root(name = "dynamicmap", strict = false)
public class DynamicMap {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "latitudeField")
    public String latitudeField;

    @Attribute(name = "longitudeField")
    public String longitudeField;

    @Attribute(name = "titleField")
    public String titleField;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "id")
    public String id;

    public DynamicMap() {

    }
}
