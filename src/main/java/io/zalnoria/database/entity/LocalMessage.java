/*
 * A Room row for the "messages" table holding one message's text, sender, app id, timestamps and
 * delivery and seen flags.
 */
package io.zalnoria.database.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "messages")
public class LocalMessage implements Serializable {

    @PrimaryKey(autoGenerate = true)
    public int idX;
    public String id;
    public String create_at;
    public String read_at;
    public String appId;
    public String sender;
    public String message;
    public boolean isDelivered;
    public boolean isSeen;
}
