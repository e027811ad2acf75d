package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * TimePicker component with the Persian picker; the picked time is stored in value as "H:m".
 */

@Root(name = "timePickerPersian", strict = false)
public class TimePickerPersianComponent {

    @Attribute(name = "labelText")
    public String labelText;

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

    public TimePickerPersianComponent() {

    }
}
