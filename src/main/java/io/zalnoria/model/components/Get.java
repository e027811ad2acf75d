package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * A special component for getting JSON data by URL request.
 *
 * Before getting JSON data, you can pass dynamic key-value parameters to URL request.
 */

@Root(name = "get", strict = false)
public class Get {

    @Attribute(name = "source")
    public String source;

    @Attribute(name = "id")
    public String id;

    /**
     * Not mapped from XML; holds the source after key parameters are applied.
     */
    public String finalSource;

    /**
     * Inline list: key elements sit directly inside get, with no wrapping element.
     */
    @ElementList(inline = true, type = Key.class, name = "key")
    public List<Key> key;

    public Get() {

    }

    @Root(strict = false)
    public static class Key {

        @Attribute(name = "field")
        public String field;

        /**
         * Mapped from the attribute named default, a Java keyword, hence the different field name.
         */
        @Attribute(name = "default")
        public String defaultValue;

        @Attribute(name = "id")
        public String id;

        public Key() {
        }
    }
}
