/*
 * Holds a fixed list of imageListItem entries, with a tile count, width, height and style for the
 * whole list. Each entry gives its own source, caption, subtitle, crop flag and action.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Component for displaying static list of images.
 */

public class StaticImageList {

    /**
     * The list is inline and optional, so with no entries it may stay null.
     */
    @ElementList(inline = true, required = false, type = ImageListItem.class, name = "imageListItem")
    public List<ImageListItem> imageListItem;

    @Attribute(name = "tileCount")
    public String tileCount;

    /**
     * width and height are required and are parsed as integers.
     */
    @Attribute(name = "width")
    public int width;

    @Attribute(name = "height")
    public int height;

    @Attribute(name = "style")
    public String style;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public StaticImageList() {

    }

    @Root(strict = false)
    public static class ImageListItem {


        @Attribute(name = "source")
        public String source;

        @Attribute(name = "caption")
        public String caption;

        @Attribute(name = "subtitle")
        public String subtitle;

        /**
         * Unlike the other image components, centerCrop here is a string, so no boolean parsing
         * happens while reading.
         */
        @Attribute(name = "centerCrop")
        public String centerCrop;

        @Attribute(name = "actionId")
        public String actionId;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "id")
        public String id;

        public ImageListItem() {
        }
    }
}
