/*
 * Binds a timePicker element to its label, display format, initial value, required flag and
 * 24-hour mode. Both flags are parsed as booleans, and every attribute must be present.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * TimePicker component which displays time
 */

@Root(name = "timePicker", strict = false)
public class TimePickerComponent {

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "displayFormat")
    public String displayFormat;

    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "is24HourView")
    public boolean is24HourView;

    @Attribute(name = "value")
    public String value;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public TimePickerComponent() {

    }
}
