/*
 * Binds a linearchart element to the data source and to the field names that pick out each
 * dataset, its name, the x and y values, and its circle, border and fill colours. It also carries
 * the chart title and its position, the axis ranges, and lower and upper limit lines. Every value
 * is kept as a string, numbers included, and every attribute is required.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Linear chart component.
 * Fetches data from the specified API and passes it to UI.
 */

@Root(name = "linearchart", strict = false)
public class LinearChart {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "datasetField")
    public String datasetField;

    @Attribute(name = "dataSetNameField")
    public String dataSetNameField;

    /**
     * XAxisField and YAxisField keep capitalised XML names, while the range attributes below begin
     * with a lower-case x or y; the XML must match each name exactly.
     */
    @Attribute(name = "XAxisField")
    public String XAxisField;

    @Attribute(name = "YAxisField")
    public String YAxisField;

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "titlePosition")
    public String titlePosition;

    @Attribute(name = "circleColorField")
    public String circleColorField;

    @Attribute(name = "borderColorField")
    public String borderColorField;

    @Attribute(name = "startFillColorField")
    public String startFillColorField;

    @Attribute(name = "endFillColorField")
    public String endFillColorField;

    @Attribute(name = "xAxisMinimum")
    public String xAxisMinimum;

    @Attribute(name = "xAxisMaximum")
    public String xAxisMaximum;

    @Attribute(name = "yAxisMinimum")
    public String yAxisMinimum;

    @Attribute(name = "yAxisMaximum")
    public String yAxisMaximum;

    @Attribute(name = "lowerLimitValue")
    public String lowerLimitValue;

    @Attribute(name = "upperLimitValue")
    public String upperLimitValue;

    @Attribute(name = "lowerLimitTitle")
    public String lowerLimitTitle;

    @Attribute(name = "upperLimitTitle")
    public String upperLimitTitle;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public LinearChart() {

    }
}
