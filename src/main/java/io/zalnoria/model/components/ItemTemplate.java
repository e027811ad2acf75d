/*
 * Binds an itemTemplate element listing which fields of each loaded item fill its title,
 * description, icon and left and right texts, plus colours, image and border modes, page size and
 * direction. Every annotated attribute is required, so a missing one fails the read.
 */
package io.zalnoria.model.components;

import io.zalnoria.holder.DataListItemHolder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component is intended for display data from Get query in the list.
 */

@Root(name = "itemTemplate", strict = false)
public class ItemTemplate {

    /**
     * Unlike the other fields, source has no annotation, so it is never read from XML and stays
     * null until assigned in code.
     */
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "titleField")
    public String titleField;

    @Attribute(name = "descriptionField")
    public String descriptionField;

    @Attribute(name = "imageIconField")
    public String imageIconField;

    @Attribute(name = "leftField")
    public String leftField;

    @Attribute(name = "rightField")
    public String rightField;

    @Attribute(name = "imageMode")
    public String imageMode;

    @Attribute(name = "borderMode")
    public String borderMode;

    @Attribute(name = "itemColor")
    public String itemColor;

    @Attribute(name = "descriptionColor")
    public String descriptionColor;

    @Attribute(name = "leftColor")
    public String leftColor;

    @Attribute(name = "rightColor")
    public String rightColor;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "pageSize")
    public String pageSize;

    @Attribute(name = "direction")
    public String direction;

    /**
     * This field is also unannotated; it holds a DataListItemHolder only once code sets it.
     */
    public DataListItemHolder selectedItem;
}
