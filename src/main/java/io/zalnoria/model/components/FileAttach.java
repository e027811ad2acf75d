/*
 * Binds a fileAttach element to a title, a count and four attributes named audio, video, image and
 * file, all kept as raw strings with no parsing at read time.
 */
package io.zalnoria.model.components;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

/**
 * Component for attach any file to form.
 */

@Root(name = "fileAttach", strict = false)
public class FileAttach {

    @Attribute(name = "title")
    public String title;

    @Attribute(name = "count")
    public String count;

    @Attribute(name = "audio")
    public String audio;

    @Attribute(name = "video")
    public String video;

    @Attribute(name = "image")
    public String image;

    @Attribute(name = "file")
    public String file;

    @Attribute(name = "if")
    public String ifX;

    @Attribute(name = "id")
    public String id;

    public FileAttach() {

    }

}
