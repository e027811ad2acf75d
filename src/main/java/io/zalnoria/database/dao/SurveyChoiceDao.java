/*
 * Declares the Room data-access operations for survey choices: all choices of one question, one
 * choice by question and choice id, and single-row insert, update and delete, each marked to run
 * in a transaction.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalSurveyChoice;

import java.util.List;

@Dao
public interface SurveyChoiceDao {
    @Query("SELECT * FROM SurveyChoice WHERE questionId= :questionId")
    @Transaction
    List<LocalSurveyChoice> getChoices(String questionId);

    /**
     * A choice is returned only when both its own id and its questionId match the arguments.
     */
    @Query("SELECT * FROM SurveyChoice WHERE id= :choiceId AND questionId= :questionId")
    @Transaction
    LocalSurveyChoice getChoice(String questionId, String choiceId);

    @Insert
    @Transaction
    void insert(LocalSurveyChoice choice);

    @Update
    @Transaction
    void update(LocalSurveyChoice choice);

    @Delete
    @Transaction
    void delete(LocalSurveyChoice choice);
}
