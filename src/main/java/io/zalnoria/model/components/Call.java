/*
 * Simple XML mapping of a <call> element with id and target attributes and request, response,
 * failure and success children. The request holds inline key/value data entries, and the response
 * holds inline key entries pairing an id with a field. Failure and success each hold a required
 * message and an optional menu_message.
 */
package io.zalnoria.model.components;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "call", strict = false)
public class Call {

    @Attribute(name = "id")
    public String id;

    @Attribute(name = "target")
    public String target;

    /**
     * All four children are required elements, so a call missing any of them fails to parse.
     */
    @Element(name = "request")
    public Request request;

    @Element(name = "response")
    public Response response;

    @Element(name = "failure")
    public Failure failure;

    @Element(name = "success")
    public Success success;

    /**
     * Has only a Gson annotation, which Simple XML does not read, so XML parsing never sets this
     * field; Gson would map it under "call".
     */
    @SerializedName("call")
    public Call call;

    @Root(name = "request", strict = false)
    public static class Request {

        @ElementList(inline = true, name = "data", required = false)
        public List<Data> data;


        @Root(strict = false)
        public static class Data {

            @Attribute(name = "key")
            public String key;

            @Attribute(name = "value")
            public String value;
        }
    }

    @Root(name = "response", strict = false)
    public static class Response {

        @ElementList(inline = true, name = "key", required = false)
        public List<Key> key;

        @Root(strict = false)
        public static class Key {

            @Attribute(name = "id")
            public String id;

            @Attribute(name = "field")
            public String field;
        }
    }

    @Root(name = "failure", strict = false)
    public static class Failure {

        @Attribute(name = "message")
        public String message;
        @Attribute(name = "menu_message", required = false)
        public String menu_message;

    }

    @Root(name = "success", strict = false)
    public static class Success {

        @Attribute(name = "message")
        public String message;
        @Attribute(name = "menu_message", required = false)
        public String menu_message;
    }

}
