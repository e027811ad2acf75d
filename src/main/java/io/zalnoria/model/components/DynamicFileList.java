/*
 * Simple XML mapping of a <dynamicFileList> element holding id, source, sourceField, itemsField,
 * idField, titleField and "if" strings, all of them required attributes.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "dynamicFileList", strict = false)
public class DynamicFileList {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "sourceField")
    public String sourceField;

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "titleField")
    public String titleField;

    @Attribute(name = "if")
    public String ifX;
}
