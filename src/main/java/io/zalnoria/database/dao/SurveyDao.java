/*
 * Declares the Room data-access operations for surveys: list every survey, look one up by
 * surveyId, and insert, update or delete a single survey, each marked to run in a transaction.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalSurvey;

import java.util.List;

@Dao
public interface SurveyDao {
    /**
     * The query has no ORDER BY, so the order of returned surveys is not guaranteed.
     */
    @Query("SELECT * FROM survey ")
    @Transaction
    List<LocalSurvey> getSurveys();

    @Query("SELECT * FROM survey WHERE surveyId= :surveyId ")
    @Transaction
    LocalSurvey getSurvey(String surveyId);

    @Insert
    @Transaction
    void insert(LocalSurvey survey);

    @Update
    @Transaction
    void update(LocalSurvey survey);

    @Delete
    @Transaction
    void delete(LocalSurvey survey);
}
