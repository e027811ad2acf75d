/*
 * Binds a staticMenuBar element with a type and its staticMenuBarItem children, each giving a
 * title, a title colour, an image URL and an action id. The items are fixed in the XML rather than
 * loaded from a source.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Component represents an unnumbered menu of actions / items that exist as configurational data in the code.
 */

@Root(name = "staticMenuBar", strict = false)
public class StaticMenuBar {

    @Attribute(name = "type")
    public String type;

    /**
     * The list is inline and optional: items sit directly under the bar, and a bar with none may
     * leave this field null.
     */
    @ElementList(inline = true, required = false, type = StaticMenuBarItem.class, name = "staticMenuBarItem")
    public List<StaticMenuBarItem> staticMenuBarItem;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public StaticMenuBar() {
        // empty constructor
    }

    @Root(strict = false)
    public static class StaticMenuBarItem {

        @Attribute(name = "title")
        public String title;

        @Attribute(name = "titleColor")
        public String titleColor;

        @Attribute(name = "imageUrl")
        public String imageUrl;

        /**
         * This is kept as a string id; nothing here resolves it to an action.
         */
        @Attribute(name = "actionId")
        public String actionId;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "id")
        public String id;

        public StaticMenuBarItem() {
        }
    }
}
