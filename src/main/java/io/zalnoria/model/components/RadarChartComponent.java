/*
 * Binds a radarChart element to the data source and the field names for items, datasets, dataset
 * names, border and fill colours, and x and y values. It also holds text and background colours,
 * and the title with its position.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "radarChart", strict = false)
public class RadarChartComponent {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "datasetField")
    public String datasetField;

    @Attribute(name = "dataSetNameField")
    public String dataSetNameField;

    /**
     * Like every attribute in this class, these must be present or reading the element fails.
     */
    @Attribute(name = "textColor")
    public String textColor;

    @Attribute(name = "borderColorField")
    public String borderColorField;

    @Attribute(name = "backgroundColor")
    public String backgroundColor;

    @Attribute(name = "fillColorField")
    public String fillColorField;

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "titlePosition")
    public String titlePosition;

    @Attribute(name = "XAxisField")
    public String XAxisField;

    @Attribute(name = "YAxisField")
    public String YAxisField;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public RadarChartComponent() {

    }
}
