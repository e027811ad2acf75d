package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * This component allows you to display data items that were fetched
 * from API source or hard-coded.
 */

@Root(name = "switch", strict = false)
public class SwitchList {

    /**
     * Root element name is switch; all attributes are required.
     */
    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "items")
    public String items;

    @Attribute(name = "itemsValues")
    public String itemsValues;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    /**
     * Not mapped from XML; runtime item and value chosen by the user.
     */
    public String selectedItem;

    public String selectedValue;

    public SwitchList() {

    }
}
