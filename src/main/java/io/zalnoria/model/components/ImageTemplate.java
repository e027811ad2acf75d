/*
 * Binds an imageTemplate element that names which fields of each loaded item supply its id, image,
 * caption and subtitle, plus a tile count and a page size kept as strings. It carries no source
 * attribute of its own.
 */
package io.zalnoria.model.components;

import io.zalnoria.holder.DataListImageHolder;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component is intended for display data from Get query in form of a carousel.
 */

@Root(name = "imageTemplate", strict = false)
public class ImageTemplate {

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "imageSourceField")
    public String imageSourceField;

    @Attribute(name = "captionField")
    public String captionField;

    @Attribute(name = "subtitleField")
    public String subtitleField;

    @Attribute(name = "tileCount")
    public String tileCount;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "pageSize")
    public String pageSize;

    /**
     * This field is not bound from XML, so it is null until code assigns it.
     */
    public DataListImageHolder selectedItem;

    public ImageTemplate() {

    }
}
