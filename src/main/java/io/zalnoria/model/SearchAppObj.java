/*
 * Plain Serializable record of one search hit: name, description, image URL, address, distance
 * text, a disabled flag and an _id string.
 */
package io.zalnoria.model;

import java.io.Serializable;

public class SearchAppObj implements Serializable {

    public boolean isDisabled;
    public String description;
    public String name;
    public String _id;
    public String imageUrl;
    public String address;
    public String distance;


}
