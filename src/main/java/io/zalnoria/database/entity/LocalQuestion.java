/*
 * A Room row for the "question" table holding a question's text, type, group, selected choice and
 * answers as strings.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "question")
public class LocalQuestion implements Serializable {

    @PrimaryKey
    public int id;
    public String groupName;
    public String text;
    public String type;
    public int selectedChoiceId;
    public String pollId;
    public String imageIds;
    public String answers;
}
