/*
 * Declares the Room queries and writes for the appo table: lists and single-row lookups keyed by
 * appId, optionally narrowed by versionId and developerMode, plus insert, delete and update of
 * LocalAppo rows.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalAppo;

import java.util.List;

@Dao
public interface AppoDao {
    /**
     * Returns every row, newest lastMsgDate first.
     */
    @Query("SELECT * FROM appo ORDER BY lastMsgDate DESC")
    List<LocalAppo> getAppos();

    @Query("SELECT * FROM appo WHERE appId= :appId")
    List<LocalAppo> getAppos(String appId);

    @Query("SELECT * FROM appo WHERE appId= :appId AND developerMode= :developerMode")
    List<LocalAppo> getAppos(String appId, int developerMode);

    /**
     * Uses the same filter as getAppos(String), but Room returns only the first matching row, or
     * null when none match.
     */
    @Query("SELECT * FROM appo WHERE appId= :appId")
    LocalAppo getAppoById(String appId);

    @Query("SELECT * FROM appo WHERE appId= :appId AND versionId= :versionId")
    LocalAppo getAppo(String appId, String versionId);

    @Query("SELECT * FROM appo WHERE appId= :appId AND developerMode= :developerMode")
    LocalAppo getAppo(String appId, int developerMode);;

    @Query("SELECT * FROM appo WHERE appId= :appId AND versionId= :versionId AND developerMode= :developerMode")
    LocalAppo getAppo(String appId, String versionId, int developerMode);


    @Insert
    void insert(LocalAppo appo);

    @Delete
    void delete(LocalAppo appo);

    @Update(entity = LocalAppo.class)
    void update(LocalAppo appo);



}
