/*
 * Binds an image element to its source, display size, crop flag, caption, subtitle, view mode and
 * action, with unknown attributes ignored.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component for displaying an image by its source.
 */

@Root(name = "image", strict = false)
public class Image {

    /**
     * source and subtitle are the only optional attributes here; every other one must be present,
     * and width and height must parse as integers.
     */
    @Attribute(empty = "", name = "source", required = false)
    public String source;

    @Attribute(name = "width")
    public int width;

    @Attribute(name = "height")
    public int height;

    @Attribute(name = "centerCrop")
    public boolean centerCrop;

    @Attribute(name = "caption")
    public String caption;

    @Attribute(empty = "", name = "subtitle", required = false)
    public String subtitle;

    @Attribute(name = "viewMode")
    public String viewMode;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "id")
    public String id;

    public Image() {

    }
}
