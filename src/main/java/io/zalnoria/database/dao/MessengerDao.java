package io.zalnoria.database.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.zalnoria.database.entity.MessageEntity;

import java.util.List;

@Dao
public interface MessengerDao {

    /**
     * Plain insert: a row whose id already exists aborts and throws, while an id of 0 lets the
     * database choose the key.
     */
    @Insert
    void addMessage(MessageEntity messageEntity);

    /**
     * Matches by id only, so the other fields may be stale; an unknown id deletes nothing.
     */
    @Delete
    void delete(MessageEntity messageEntity);

    @Update
    void update(MessageEntity messageEntity);

    /**
     * Newest first; start rows are skipped and at most end rows are returned.
     */
    @Query("SELECT * FROM messenger ORDER BY id DESC LIMIT :start, :end")
    LiveData<List<MessageEntity>> getAllMessageWithLimit(int start, int end);

    /**
     * Matches the text anywhere in the title or the content, newest first.
     */
    @Query("SELECT * FROM messenger WHERE title LIKE '%' || :search || '%' OR content LIKE '%' || :search || '%' ORDER BY id DESC")
    LiveData<List<MessageEntity>> getSearchMessenger(String search);
}
