/*
 * Simple XML mapping of a "bottonsRow" element: an id, an "if" attribute and an inline list of
 * Button children. Each Button has text, colours, size, icon settings, an actionId and an optional
 * nested Action.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "bottonsRow", strict = false)
public class ButtonsRow {

    @Attribute(name = "id")
    public String id;

    @ElementList(inline = true, required = false)
    public List<Button> button;

    @Attribute(name = "if")
    public String ifX;

    @Root(strict = false)
    public static class Button {

        /**
         * Every Button attribute is required, so a button lacking any of them, such as iconUrl,
         * fails the whole parse.
         */
        @Attribute(name = "id")
        public String id;

        @Attribute(name = "text")
        public String text;

        @Attribute(name = "type")
        public String type;

        @Attribute(name = "txtColor")
        public String txtColor;

        @Attribute(name = "btnPressedColor")
        public String btnPressedColor;

        @Attribute(name = "btnColor")
        public String btnColor;

        /**
         * Width and height stay strings; no conversion to sizes happens here.
         */
        @Attribute(name = "width")
        public String width;

        @Attribute(name = "height")
        public String height;

        @Attribute(name = "iconPosition")
        public String iconPosition;

        @Attribute(name = "iconUrl")
        public String iconUrl;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "actionId")
        public String actionId;

        /**
         * An optional child: when it is absent the button still parses and this stays null.
         */
        @Element(required = false)
        public Action action;

    }
}
