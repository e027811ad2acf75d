/*
 * Simple XML mapping of a <checkbox> element whose attributes are all required. isRequired, items,
 * itemsValues and selectedValue stay raw strings, with no splitting or boolean conversion here.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "checkbox", strict = false)
public class CheckboxComponent {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "isRequired")
    public String  isRequired;

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "items")
    public String items;

    @Attribute(name = "selectedValue")
    public String selectedValue;

    @Attribute(name = "itemsValues")
    public String itemsValues;

    @Attribute(name = "if")
    public String ifX;
}
