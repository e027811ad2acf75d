/*
 * Maps a <datePickerPersian> element with the same fields as the date picker but no displayFormat.
 * Every attribute is required, and isRequired parses as a boolean.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "datePickerPersian", strict = false)
public class DatePickerPersianComponent {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "value")
    public String value;

    @Attribute(name = "if")
    public String ifX;
}
