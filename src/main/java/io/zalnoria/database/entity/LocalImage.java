/*
 * A Room row in the "LocalImage" table that links an image and its filename to a question id and a
 * survey id.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "LocalImage")
public class LocalImage implements Serializable {

    /**
     * Room assigns this key at insert when it is still 0.
     */
    @PrimaryKey(autoGenerate = true)
    public int id;
    public String questionId;
    public String surveyId;
    public String imageId;
    public String image;
    public String filename;
}
