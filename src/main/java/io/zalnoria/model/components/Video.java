package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Video component: a thumbnail that opens the video source in the player.
 */

@Root(name = "video", strict = false)
public class Video {

    /**
     * Optional; the holder shows an error view when it is missing.
     */
    @Attribute(name = "source", required = false)
    public String source;

    /**
     * Required: the holder calls isEmpty on it without a null check.
     */
    @Attribute(name = "label")
    public String label;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public Video() {

    }
}
