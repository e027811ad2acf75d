package io.zalnoria.database.dao;

import androidx.room.RoomDatabase;

import java.util.Collections;
import java.util.List;

/**
 * Implementation of the empty PollQuestionDao. It only keeps the database it was built for.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PollQuestionDao_Impl implements PollQuestionDao {
  // No method in this class reads it.
  private final RoomDatabase __db;

  public PollQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Empty, because this DAO maps no custom types.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
