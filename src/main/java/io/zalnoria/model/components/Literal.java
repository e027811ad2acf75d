/*
 * Binds a literal element: its attributes set the type, elevation, direction and radius, and the
 * element's text content becomes its displayed text.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

/**
 * Disabled text field.
 */

@Root(name = "literal", strict = false)
public class Literal {

    @Attribute(name = "type")
    public String type;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "elevation")
    public String elevation;

    @Attribute(name = "direction")
    public String direction;

    @Attribute(name = "radius")
    public String radius;

    /**
     * The text content is optional, so an empty literal element reads with text left null.
     */
    @Text(required = false)
    public String text;

    public Literal() {

    }
}
