package io.zalnoria.model.pageType;

import org.simpleframework.xml.Root;

/**
 * Form page; every member comes from MainView.
 */
@Root(name = "form", strict = false)
public class Form extends MainView {
}
