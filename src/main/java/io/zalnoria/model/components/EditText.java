/*
 * Binds an editText element to fields for a labelled input: whether it is required, whether it
 * spans several lines, its input type, its placeholder and its initial value.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * EditText component displays text to the user and to allow them to edit it.
 */

@Root(name = "editText", strict = false)
public class EditText {

    @Attribute(name = "labelText")
    public String labelText;

    /**
     * isRequired and multiline are parsed as booleans, and like every attribute here they must be
     * present.
     */
    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "multiline")
    public boolean multiline;

    @Attribute(name = "inputType")
    public String inputType;

    @Attribute(name = "placeholder")
    public String placeholder;

    @Attribute(name = "value")
    public String value;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public EditText() {

    }
}
