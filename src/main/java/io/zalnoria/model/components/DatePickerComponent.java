/*
 * Simple XML mapping of a <datePicker> element in which every attribute, "if" included, is
 * required. isRequired is read as a boolean, while displayFormat and value stay strings.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "datePicker", strict = false)
public class DatePickerComponent {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "displayFormat")
    public String displayFormat;

    @Attribute(name = "value")
    public String value;

    @Attribute(name = "if")
    public String ifX;
}
