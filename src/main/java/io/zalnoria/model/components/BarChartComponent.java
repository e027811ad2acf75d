/*
 * Simple XML mapping of a <barchart> element. Every attribute is required by default, so an
 * element missing any one of them, "if" included, fails to parse. strict = false only lets unknown
 * attributes and children through.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "barchart", strict = false)
public class BarChartComponent {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "titlePosition")
    public String titlePosition;

    @Attribute(name = "XAxisField")
    public String XAxisField;

    @Attribute(name = "datasetField")
    public String datasetField;

    @Attribute(name = "dataSetNameField")
    public String dataSetNameField;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "setColorField")
    public String setColorField;

    @Attribute(name = "orientation")
    public String orientation;

    @Attribute(name = "YAxisField")
    public String YAxisField;

    /**
     * "if" is a Java keyword, so the attribute lands in ifX.
     */
    @Attribute(name = "if")
    public String ifX;
}
