/*
 * Simple XML mapping of a <dataCardList> element, kept as plain strings. It holds a source and
 * items field, the field names for a card's image, top, middle, bottom and badge texts and id, and
 * text colours, sizes, a more-items title, colour and action, and an action id.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "dataCardList", strict = false)
public class DataCardList {

    /**
     * Every attribute here is required, so one missing attribute fails the whole element; strict =
     * false only lets unknown attributes and children through.
     */
    @Attribute(name = "id")
    public String id;

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "width")
    public String width;

    @Attribute(name = "height")
    public String height;

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "itemsField")
    public String itemsField;

    @Attribute(name = "titleColor")
    public String titleColor;

    @Attribute(name = "moreItemsTitle")
    public String moreItemsTitle;

    @Attribute(name = "moreItemsColor")
    public String moreItemsColor;

    @Attribute(name = "moreItemsAction")
    public String moreItemsAction;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "imageSourceField")
    public String imageSourceField;

    @Attribute(name = "topTextField")
    public String topTextField;

    @Attribute(name = "middleTextField")
    public String middleTextField;

    @Attribute(name = "bottomTextField")
    public String bottomTextField;

    @Attribute(name = "badgeTextField")
    public String badgeTextField;

    @Attribute(name = "idField")
    public String idField;

    @Attribute(name = "textDirection")
    public String textDirection;

    @Attribute(name = "badgePosition")
    public String badgePosition;

    @Attribute(name = "topTextColor")
    public String topTextColor;

    @Attribute(name = "middleTextColor")
    public String middleTextColor;

    @Attribute(name = "bottomTextColor")
    public String bottomTextColor;

    /**
     * Named ifX because if is a Java keyword.
     */
    @Attribute(name = "if")
    public String ifX;
}
