package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.zalnoria.database.entity.Request;

import java.util.List;

@Dao
public interface RequestDao {

    @Insert
    void insert(Request request);

    @Delete
    void delete(Request request);

    @Update
    void update(Request request);

    /**
     * = never matches NULL, so this can't remove general requests; the no-argument deleteAll does
     * that.
     */
    @Query("DELETE FROM request WHERE appId= :appId AND versionId= :versionId")
    void deleteAll(String appId, String versionId);

    /**
     * Removes only the requests that belong to no app.
     */
    @Query("DELETE FROM request WHERE appId is null AND versionId is null")
    void deleteAll();

    /**
     * Oldest first by id, unlike the two list queries below.
     */
    @Query("SELECT * FROM request ORDER BY id ASC")
    List<Request> getMessages();

    @Query("SELECT * FROM request WHERE id= :messageId ")
    Request getMessage(String messageId);

    /**
     * Newest first.
     */
    @Query("SELECT * FROM request WHERE appId= :appId AND versionId= :versionId ORDER BY id DESC")
    List<Request> getAppoRequests(String appId, String versionId);

    /**
     * Both ids must be NULL. A row with only one of them NULL appears in neither this list nor
     * getAppoRequests.
     */
    @Query("SELECT * FROM request WHERE appId is null AND versionId is null ORDER BY id DESC")
    List<Request> getGeneralRequests();

    @Query("SELECT * FROM request WHERE appId= :appId AND id= :id")
    Request getMessage(String appId, String id);
}
