/*
 * Maps an element with root name "barchart" that holds id, labelText and an "if" condition; value
 * has no annotation, so parsing leaves it null.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "barchart", strict = false)
public class BarCodeComponent {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "labelText")
    public String labelText;

    public String value;

    @Attribute(name = "if")
    public String ifX;
}
