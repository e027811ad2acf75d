package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Room table "messenger". One row is one stored messenger item; id is generated on insert, so a
 * new entity keeps id 0 until it is read back.
 */
@Entity(tableName = "messenger")
public class MessageEntity {

    @PrimaryKey(autoGenerate = true)
    public int id;
    /**
     * All text columns may be null. The DAO binds NULL for a null field and reads NULL back as
     * null.
     */
    public String title;
    public String content;
    public String date;
    public String category;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public String getCategory() {
        return category;
    }
}
