/*
 * Describes a dynamicImageMenuBar element: the data source, which fields of each loaded item give
 * its id, image, text and text colour, and the layout direction and image size of the bar. Every
 * attribute is required, so an element missing any of them fails to read.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * A special component.
 * Get list of elements and create menu bar with links at screen.
 */

@Root(name = "dynamicImageMenuBar", strict = false)
public class DynamicImageMenuBar {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "imageUrlField")
    public String imageUrlField;

    @Attribute(name = "textField")
    public String textField;

    @Attribute(name = "textColorField")
    public String textColorField;

    @Attribute(name = "direction")
    public String direction;

    @Attribute(name = "imageWidth")
    public int imageWidth;

    @Attribute(name = "imageHeight")
    public int imageHeight;

    /**
     * Bound to the XML attribute if, which cannot be used as a Java field name.
     */
    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "id")
    public String id;

    public DynamicImageMenuBar() {

    }
}
