/*
 * Declares the Room DAO for LocalSurveyQuestion rows in the SurveyQuestion table: insert, delete,
 * update, the list of questions for a group and a single question by id, each run in a
 * transaction.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalSurveyQuestion;

import java.util.List;

@Dao
public interface SurveyQuestionDao {

    @Insert
    @Transaction
    void insert(LocalSurveyQuestion question);


    @Delete
    @Transaction
    void delete(LocalSurveyQuestion question);


    @Update
    @Transaction
    void update(LocalSurveyQuestion question);


    /**
     * The :groupId placeholder binds the method's groupId argument.
     */
    @Query("SELECT * FROM SurveyQuestion WHERE groupId= :groupId")
    @Transaction
    List<LocalSurveyQuestion> getQuestions(String groupId);


    @Query("SELECT * FROM SurveyQuestion WHERE id= :questionId")
    @Transaction
    LocalSurveyQuestion getQuestion(String questionId);
}
