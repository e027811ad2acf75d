/*
 * Simple XML mapping of an application descriptor rooted at an application element. Its attributes
 * fill the top-level fields, and optional profile and login children fill the nested classes. A
 * required views child holds the page list. strict = false on each root makes the parser skip
 * elements and attributes not mapped here rather than fail.
 */
package io.zalnoria.model;

import io.zalnoria.model.pageType.DataList;
import io.zalnoria.model.pageType.Form;
import io.zalnoria.model.pageType.GridView;
import io.zalnoria.model.pageType.MainView;
import io.zalnoria.model.pageType.View;
import io.zalnoria.model.pageType.WebViewPage;

import java.io.Serializable;
import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.ElementListUnion;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Text;

@Root(name = "application",strict = false)
public class AppoInfo implements Serializable {
    /**
     * Attributes without required = false are mandatory, so a document missing any of them fails
     * to deserialize; only apiKey and webHookUrl may be absent.
     */
    @Attribute(name="_id")
    public String _id;
    @Attribute(name="locations")
    public String locations;
    @Attribute(name="name")
    public String name;
    @Attribute(name="access")
    public String access;
    @Attribute(name="description")
    public String description;
    @Attribute(name="imageUrl")
    public String imageUrl;
    @Attribute(name="link")
    public String link;
    @Attribute(name="address")
    public String address;
    /**
     * Parsed as an int, so the attribute must hold a whole number such as 0 or 1 or parsing fails.
     */
    @Attribute(name="disabled")
    public int disabled;
    @Attribute(name = "androidClient")
    public String androidClient;
    @Attribute(name = "type")
    public String type;
    @Attribute(name = "apiKey",required = false)
    public String apiKey;
    @Attribute(name = "versionDate")
    public String versionDate;
    @Attribute(name = "versionTag")
    public String versionTag;
    @Attribute(name = "webHookUrl",required = false)
    public String webHookUrl;
    @Element(name = "profile",required = false)
    public Profile profile;
    @Element(required = false)
    public Login login;
    /**
     * Required element: an application without a views child is rejected.
     */
    @Element
    public Views views;

    @Root(name = "views",strict = false)
    public static class Views {
        /**
         * The union maps each child's element name to a concrete MainView subtype, so a form child
         * becomes a Form and a webView child a WebViewPage. All of them go into one list. inline =
         * true means the entries sit directly under views with no further wrapper.
         */
        @ElementListUnion({
                @ElementList(entry = "view", inline = true, type = View.class),
                @ElementList(entry = "form", inline = true, type = Form.class),
                @ElementList(entry = "dataList", inline = true, type = DataList.class),
                @ElementList(entry = "webView", inline = true, type = WebViewPage.class),
                @ElementList(entry = "gridView", inline = true, type = GridView.class)
        })
        public List<MainView> views;
    }

    @Root(name = "login",strict = false)
    public static class Login {
        @Attribute(required = false, name = "text")
        public String text;
        /**
         * The XML attribute is literally named "_" and is stored in the field id.
         */
        @Attribute(required = false, name = "_")
        public String id;
        @Attribute(required = false, name = "target")
        public String target;
        @Attribute(required = false, name = "passwordLabel")
        public String passwordLabel;
        @Attribute(required = false, name = "usernameLabel")
        public String usernameLabel;
        @Attribute(required = false, name = "loginBtnLabel")
        public String loginBtnLabel;
        @Attribute(required = false, name = "recoverLabel")
        public String recoverLabel;
        @Attribute(required = false, name = "recoverPassView")
        public String recoverPassView;
    }

    @Root(strict = false)
    public static class Profile {
        @Attribute(name = "source")
        public String source;
        /**
         * Optional inline list of Key entries; when none are present the list is null.
         */
        @ElementList(name = "views",inline = true,required = false)
        public List<Key> key;

        @Root(strict = false)
        public static class Key {
            @Attribute(name = "field")
            public String field;
            /**
             * The XML attribute is "default", a Java keyword, so the field carries a different
             * name.
             */
            @Attribute(name = "default")
            public String defaultX;
            @Attribute(name = "id")
            public String id;
            /**
             * Takes the element's text content, which may be missing, leaving value null.
             */
            @Text(required = false)
            public String value;
        }

    }
}
