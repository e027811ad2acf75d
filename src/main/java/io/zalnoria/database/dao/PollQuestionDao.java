package io.zalnoria.database.dao;

import androidx.room.Dao;

/**
 * DAO for the `question` table. It declares no queries yet.
 */
@Dao
public interface PollQuestionDao {
}
