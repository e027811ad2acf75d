/*
 * Describes a dynamicImageList element read by Simple XML: where to load image data and which
 * response fields give each tile its id, image, caption and subtitle. The root is non-strict, so
 * unknown attributes and child elements are ignored instead of failing the read.
 */
package io.zalnoria.model.components;

import io.zalnoria.model.DynamicImages;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component for loading images from API source and display as grid.
 */

@Root(name = "dynamicImageList", strict = false)
public class DynamicImageList {

    @Attribute(name = "source")
    public String source;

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

    /**
     * Every annotated attribute here is required by default, so width and height must be present
     * and must parse as integers or the read fails.
     */
    @Attribute(name = "width")
    public int width;

    @Attribute(name = "height")
    public int height;

    @Attribute(name = "centerCrop")
    public boolean centerCrop;

    @Attribute(name = "style")
    public String style;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "id")
    public String id;

    public DynamicImages imageItems;

    public DynamicImageList() {

    }
}
