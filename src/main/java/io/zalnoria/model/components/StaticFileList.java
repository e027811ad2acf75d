/*
 * Binds a staticFileList element whose fileItem children each give a title and a source, with
 * unknown attributes ignored at every level.
 */
package io.zalnoria.model.components;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

/**
 * Component for displaying static list of files.
 */

@Root(name = "staticFileList", strict = false)
public class StaticFileList {

    /**
     * The list is inline and optional: fileItem elements sit directly inside the list, and with
     * none present the field may be null.
     */
    @ElementList(inline = true, required = false, type = FileItem.class, name = "fileItem")
    public List<FileItem> fileItem;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public StaticFileList() {

    }

    @Root(strict = false)
    public static class FileItem {

        @Attribute(name = "title")
        public String title;

        @Attribute(name = "source")
        public String source;

        @Attribute(name = "if")
        public String ifX;

        @Attribute(name = "id")
        public String id;

        public FileItem() {
        }
    }
}
