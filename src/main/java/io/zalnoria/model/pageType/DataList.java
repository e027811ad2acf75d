package io.zalnoria.model.pageType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Data list page; its first view is an itemTemplate or imageTemplate filled from source.
 */
@Root(name = "dataList", strict = false)
public class DataList extends MainView {

    /**
     * Optional, so the field is null when the element has no source attribute.
     */
    @Attribute(name = "source", required = false)
    public String source;
}
