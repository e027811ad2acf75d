/*
 * Binds a file element to a title, the source to display and the usual if and id attributes, all
 * of which are required when the element is read.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * File Component for displaying file.
 */

@Root(name = "file", strict = false)
public class FileComponent {

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public FileComponent() {

    }
}
