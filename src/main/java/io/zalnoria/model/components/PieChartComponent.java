/*
 * Binds a pieChart element to the data source and the field names for items, datasets, set colours
 * and x and y values, plus a title and a halfChart flag. halfChart is kept as a string and is not
 * parsed as a boolean.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "pieChart", strict = false)
public class PieChartComponent {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "datasetField")
    public String datasetField;

    @Attribute(name = "setColorField")
    public String setColorField;

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "halfChart")
    public String halfChart;

    @Attribute(name = "XAxisField")
    public String XAxisField;

    @Attribute(name = "YAxisField")
    public String YAxisField;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public PieChartComponent() {

    }
}
