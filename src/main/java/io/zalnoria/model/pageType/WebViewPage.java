package io.zalnoria.model.pageType;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Web page shown by WebViewActivity. It travels between activities as Gson JSON, so it must not
 * declare a field that MainView already has.
 */
@Root(name = "webView", strict = false)
public class WebViewPage extends MainView {

    /**
     * Required: WebViewActivity reads it without a null check.
     */
    @Attribute(name = "source")
    public String source;

    /**
     * Read with Boolean.parseBoolean.
     */
    @Attribute(name = "fullscreen", required = false)
    public String fullscreen;
}
