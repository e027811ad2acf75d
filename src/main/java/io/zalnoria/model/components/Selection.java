package io.zalnoria.model.components;

import java.lang.reflect.Field;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * This component allows you to select data items that were fetched
 * from API source or hard-coded.
 *
 * Selection has 2 values - item and value:
 *      - items are displayed at the screen.
 *      - values can be used in other channels.
 */

@Root(name = "selection", strict = false)
public class Selection {

    @Attribute(name = "isRequired")
    public boolean isRequired;

    @Attribute(name = "isRequiredText", required = false)
    public String isRequiredText;

    @Attribute(name = "labelText")
    public String labelText;

    @Attribute(name = "prompt")
    public String prompt;

    @Attribute(name = "selectionType", required = false)
    public String selectionType;

    @Attribute(name = "items")
    public String items;

    @Attribute(name = "itemsValues")
    public String itemsValues;

    @Attribute(name = "selectedValue", required = false)
    public String selectedValue;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    /**
     * Not mapped from XML; runtime copies of items and itemsValues are kept apart from the parsed
     * text.
     */
    public String finalItems;

    public String finalItemsValues;

    /**
     * Runtime selection state read back by getValue.
     */
    public String item;

    public String value;

    public Selection() {
    }

    /**
     * Returns item for a field name ending in item, value for one ending in value,
     * case-insensitively; a name ending in neither gives an empty string.
     */
    public String getValue(Selection selection, String fieldName) {

        String result = new String();

        try {
            // Throws if the name is not a field of Selection; the catch then keeps the empty
            // result.
            Field declaredField = selection.getClass().getDeclaredField(fieldName);

            if (declaredField.getName().toLowerCase().endsWith("item")) {
                result = selection.item;
            }

            // Checked after the item test, so a name matching both suffixes would return value.
            if (declaredField.getName().toLowerCase().endsWith("value")) {
                result = selection.value;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }
}
