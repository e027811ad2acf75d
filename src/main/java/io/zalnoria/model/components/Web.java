package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Web component: shows a web address or an html text inside the page.
 */

@Root(name = "web", strict = false)
public class Web {

    /**
     * A URL, or the markup itself when type is "html".
     */
    @Attribute(name = "source")
    public String source;

    @Attribute(name = "type")
    public String type;

    /**
     * Height in dp, parsed as an int by the holder.
     */
    @Attribute(name = "height")
    public String height;

    /**
     * Optional; "portrait" unlocks the orientation, any other value forces landscape.
     */
    @Attribute(name = "orientation", required = false)
    public String orientation;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public Web() {

    }
}
