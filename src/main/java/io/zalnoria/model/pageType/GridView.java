package io.zalnoria.model.pageType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Grid page holding dataGrid components.
 */
@Root(name = "gridView", strict = false)
public class GridView extends MainView {

    /**
     * Read with Boolean.parseBoolean, so only "true" turns the screen to landscape.
     */
    @Attribute(name = "landscape", required = false)
    public String landscape;
}
