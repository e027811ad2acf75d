package io.zalnoria.model.pageType;

import org.simpleframework.xml.Root;

/**
 * View page; it is shown by FormActivity, so it is a Form.
 */
@Root(name = "view", strict = false)
public class View extends Form {
}
