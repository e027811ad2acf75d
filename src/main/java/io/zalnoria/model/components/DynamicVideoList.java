/*
 * Holds the XML attributes for a video list loaded from a source: where the items sit in the
 * response and which fields give each video's id, source and title.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;

/**
 * Component for loading videos from API source.
 */

public class DynamicVideoList {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "sourceField")
    public String sourceField;

    @Attribute(name = "titleField")
    public String titleField;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public DynamicVideoList() {

    }
}
