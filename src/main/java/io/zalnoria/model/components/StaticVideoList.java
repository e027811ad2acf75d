/*
 * Binds a staticVideoList element whose videoItem children each give a title, a source, a
 * condition and an id.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Component for displaying static list of videos.
 */

@Root(name = "staticVideoList", strict = false)
public class StaticVideoList {

    /**
     * The field is named videoItems but binds the XML element videoItem; with none present, the
     * optional list may stay null.
     */
    @ElementList(inline = true, required = false, type = VideoItem.class, name = "videoItem")
    public List<VideoItem> videoItems;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public StaticVideoList() {
        // empty constructor
    }

    @Root(strict = false)
    public static class VideoItem {

        /**
         * All four item attributes are required.
         */
        @Attribute(name = "title")
        public String title;

        @Attribute(name = "source")
        public String source;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "id")
        public String id;

        public VideoItem() {
        }
    }
}
