/*
 * Plain title and image string pair.
 */
package io.zalnoria.model;

public class Menu {
    public String title;
    public String image;

}
