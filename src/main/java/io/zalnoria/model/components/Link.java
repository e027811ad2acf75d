/*
 * Binds a link element to its target source and visible label, plus the required if and id
 * attributes.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Text link component to open in the browser
 */

@Root(name = "link", strict = false)
public class Link {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "label")
    public String label;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;
}
