/*
 * Binds a searchableSelection element: its label, items, optional placeholder, item values and
 * value, and a required flag. The items, isRequired, if and id attributes must be present.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * This component allows you to select data items that were fetched
 * from API source or hard-coded.
 */

@Root(name = "searchableSelection", strict = false)
public class SearchableSelection {

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "placeholder", required = false)
    public String placeholder;

    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "items")
    public String items;

    @Attribute(name = "itemsValues", required = false)
    public String itemsValues;

    @Attribute(name = "value", required = false)
    public String value;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    /**
     * This field is not read from XML and stays null until code sets it.
     */
    public String item;

    public SearchableSelection() {

    }
}
