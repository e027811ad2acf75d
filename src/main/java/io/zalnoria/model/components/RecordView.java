/*
 * Binds a recordView element holding a header, a direction, and title and text weights, plus a
 * list of recordViewRow children that each describe one labelled row. A row may carry an optional
 * nested action element alongside its own attributes.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Component is designed to display data in the form of a single record.
 */

@Root(name = "recordView", strict = false)
public class RecordView {

    @Attribute(name = "header")
    public String header;

    @Attribute(name = "direction")
    public String direction;

    @Attribute(name = "titleWeight")
    public String titleWeight;

    @Attribute(name = "textWeight")
    public String textWeight;

    /**
     * This is an inline, optional list: row elements sit directly under recordView, and absent
     * rows do not fail the read, so code must handle a null list.
     */
    @ElementList(inline = true, required = false)
    public List<RecordViewRow> recordViewRow;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public RecordView() {

    }

    @Root(name = "recordViewRow", strict = false)
    public static class RecordViewRow {

        @Attribute(name = "title")
        public String title;

        @Attribute(name = "text")
        public String text;

        @Attribute(name = "titleColor")
        public String titleColor;

        @Attribute(name = "textColor")
        public String textColor;

        @Attribute(name = "bgColor")
        public String bgColor;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "actionId")
        public String actionId;

        /**
         * This child element is optional, so a row without one reads with action left null.
         */
        @Element(required = false)
        public Action action;

        @Attribute(name = "id")
        public String id;

        public RecordViewRow() {

        }

    }
}
