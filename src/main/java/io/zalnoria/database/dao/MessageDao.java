/*
 * Declares Room access to the messages table: lookup by id, optionally scoped to appId; per-app
 * lists, optionally filtered by isSeen; all messages in ascending id order; and single-row insert,
 * delete and update.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalMessage;

import java.util.List;

@Dao
public interface MessageDao {
    @Query("SELECT * FROM messages WHERE id= :messageId ")
    LocalMessage getMessage(String messageId);

    @Query("SELECT * FROM messages WHERE appId= :appId AND id= :id")
    LocalMessage getMessage(String appId, String id);

    @Query("SELECT * FROM messages WHERE appId= :appId")
    List<LocalMessage> getAppMessages(String appId);

    /**
     * Room binds the boolean isSeen as 1 for true and 0 for false.
     */
    @Query("SELECT * FROM messages WHERE appId= :appId AND isSeen= :isSeen")
    List<LocalMessage> getMessages(String appId, boolean isSeen);

    @Query("SELECT * FROM messages ORDER BY id ASC")
    List<LocalMessage> getMessages();

    @Insert
    void insert(LocalMessage message);

    @Delete
    void delete(LocalMessage message);

    @Update
    void update(LocalMessage message);



}
