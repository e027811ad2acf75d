/*
 * Simple XML mapping of a <dataGrid> element with colour, source, action and "if" attributes,
 * inline <dataGridCol> column definitions and inline rows of string lists.
 */
package io.zalnoria.model.components;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "dataGrid", strict = false)
public class DataGrid {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "headerColor")
    public String headerColor;

    @Attribute(name = "evenRowColor")
    public String evenRowColor;

    @Attribute(name = "oddRowColor")
    public String oddRowColor;

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "actionId")
    public String actionId;

    @Attribute(name = "if")
    public String ifX;

    @ElementList(inline = true, required = false)
    public List<DataGridCol> dataGridCol;

    @ElementList(inline = true, required = false)
    public List<List<String>> dataGridRows;

    /**
     * Has no annotation, so parsing leaves it at 0; only code that assigns it changes it.
     */
    public int selectedRowPosition ;


    @Root(name = "dataGridCol", strict = false)
    public static class DataGridCol {

        @Attribute(name = "id")
        public String id;

        @Attribute(name = "title")
        public String title;

        /**
         * Sortable and weight stay strings; no boolean or numeric conversion is done here.
         */
        @Attribute(name = "sortable")
        public String sortable;

        @Attribute(name = "weight")
        public String weight;

        @Attribute(name = "if")
        public String ifX;
    }

    /**
     * Mapped by Gson rather than Simple XML: its "data" key holds a list of string lists.
     */
    public static class DataGridRow {

        @SerializedName("data")
        public List<List<String>> data;
    }
}
