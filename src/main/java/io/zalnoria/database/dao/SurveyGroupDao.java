/*
 * Declares Room access to the SurveyGroup table: lookup of one group by id, all groups of a
 * survey, and insert, update and delete, each run in a transaction.
 */
package io.zalnoria.database.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import io.zalnoria.database.entity.LocalSurveyGroup;

import java.util.List;

@Dao
public interface SurveyGroupDao {
  @Query("SELECT * FROM SurveyGroup WHERE id= :groupId")
  @Transaction
  LocalSurveyGroup getGroup(String groupId);

  /**
   * Matches on surveyId, so all groups belonging to one survey come back together.
   */
  @Query("SELECT * FROM SurveyGroup WHERE surveyId= :surveyId")
  @Transaction
  List<LocalSurveyGroup> getGroups(String surveyId);

  @Insert
  @Transaction
  void insert(LocalSurveyGroup group);

  @Transaction
  @Update
  void update(LocalSurveyGroup group);

  @Delete
  @Transaction
  void delete(LocalSurveyGroup group);
}
