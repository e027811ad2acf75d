/*
 * Simple XML mapping of an <action> element: required id and target attributes, an optional
 * callIds string, inline <data> key/value entries and an optional list of Call definitions.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "action", strict = false)
public class Action{

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "target")
    public String target;

    @Attribute(name = "callIds", required = false)
    public String callIds;

    @ElementList(inline = true, required = false)
    public List<DataX> data;

    @Root(name = "data",strict = false)
    public static class DataX{

        public void setValue(String value) {
            this.value = value;
        }

        @Attribute(name = "key")
        public String key;

        @Attribute(name = "value")
        public String value;

        /**
         * Has no Simple XML annotation, so parsing never fills it; it stays null until code sets
         * it.
         */
        public String finalValue;

    }

    @ElementList(required = false)
    public List<Call> calls;

    /**
     * Checks only that the data list is non-null, not that it has entries: an empty list still
     * returns true.
     */
    public boolean hasVariable(){
        return data != null;
    }

}
