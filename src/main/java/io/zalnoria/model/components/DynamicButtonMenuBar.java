/*
 * Simple XML mapping of a <dynamicButtonMenuBar> element. It keeps strings for a source, an items
 * field, the field names for each button's id, text and colours, a direction and an action id.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "dynamicButtonMenuBar", strict = false)
public class DynamicButtonMenuBar {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "buttonTextField")
    public String buttonTextField;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "direction")
    public String direction;

    @Attribute(name = "buttonColorField")
    public String buttonColorField;

    @Attribute(name = "buttonTextColorField")
    public String buttonTextColorField;

    @Attribute(name = "buttonPressedColorField")
    public String buttonPressedColorField;

    /**
     * Required like the other attributes; the Java keyword if forces the name ifX.
     */
    @Attribute(name = "if")
    public String ifX;

}
