/*
 * Stores and loads LocalSurvey objects as rows of the SQLite table `survey` through Room. The
 * constructor builds three reusable statement adapters on the shared database: insert, delete by
 * autoId, and update by autoId. Each write method wraps one adapter call in a transaction. The two
 * reads run a SELECT and copy every column of each cursor row into a new LocalSurvey, turning NULL
 * text into null and the 0/1 isEnable column into a boolean. Every public method opens and closes
 * its own transaction, so a thrown exception skips setTransactionSuccessful and the work is rolled
 * back.
 */
package io.zalnoria.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.zalnoria.database.entity.LocalSurvey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SurveyDao_Impl implements SurveyDao {
  /**
   * Database shared by all adapters and queries; every transaction in this class begins and ends
   * on it.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled INSERT statement so repeated inserts reuse it instead of preparing new SQL.
   */
  private final EntityInsertionAdapter<LocalSurvey> __insertionAdapterOfLocalSurvey;

  /**
   * Deletes by autoId only, so no other field of the passed object affects which row goes.
   */
  private final EntityDeletionOrUpdateAdapter<LocalSurvey> __deletionAdapterOfLocalSurvey;

  /**
   * Rewrites every column of the row whose autoId matches the passed object.
   */
  private final EntityDeletionOrUpdateAdapter<LocalSurvey> __updateAdapterOfLocalSurvey;

  public SurveyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSurvey = new EntityInsertionAdapter<LocalSurvey>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an autoId of 0 to SQLite as NULL, so an unsaved survey gets a key
        // chosen by the database, while autoId 7 is stored as 7; OR ABORT makes a constraint
        // conflict, such as an existing key 7, fail the statement with an exception.
        return "INSERT OR ABORT INTO `survey` (`autoId`,`surveyInfo`,`surveyId`,`taskId`,`totalQuestions`,`totalAnswers`,`title`,`category`,`from`,`to`,`description`,`creationDate`,`isEnable`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurvey value) {
        // Parameter indexes 1 to 13 follow the column order of the INSERT list, so reordering
        // either side shifts values into the wrong columns.
        stmt.bindLong(1, value.autoId);
        // A null cannot be bound through bindString, so each nullable text field branches to
        // bindNull instead.
        if (value.surveyInfo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.surveyInfo);
        }
        if (value.surveyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.surveyId);
        }
        if (value.taskId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskId);
        }
        stmt.bindLong(5, value.totalQuestions);
        stmt.bindLong(6, value.totalAnswers);
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.category == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.category);
        }
        if (value.from == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.from);
        }
        if (value.to == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.to);
        }
        if (value.description == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.description);
        }
        if (value.creationDate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.creationDate);
        }
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the reads treat any
        // non-zero value as true.
        _tmp = value.isEnable ? 1 : 0;
        stmt.bindLong(13, _tmp);
      }
    };
    this.__deletionAdapterOfLocalSurvey = new EntityDeletionOrUpdateAdapter<LocalSurvey>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `survey` WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurvey value) {
        // A survey whose autoId matches no row deletes nothing and raises no error.
        stmt.bindLong(1, value.autoId);
      }
    };
    this.__updateAdapterOfLocalSurvey = new EntityDeletionOrUpdateAdapter<LocalSurvey>(__db) {
      @Override
      public String createQuery() {
        // autoId is both set and matched from the same field, so the key never changes through
        // this statement.
        return "UPDATE OR ABORT `survey` SET `autoId` = ?,`surveyInfo` = ?,`surveyId` = ?,`taskId` = ?,`totalQuestions` = ?,`totalAnswers` = ?,`title` = ?,`category` = ?,`from` = ?,`to` = ?,`description` = ?,`creationDate` = ?,`isEnable` = ? WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurvey value) {
        // Parameters 1 to 13 are the SET values in the same order as the INSERT binding above.
        stmt.bindLong(1, value.autoId);
        if (value.surveyInfo == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.surveyInfo);
        }
        if (value.surveyId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.surveyId);
        }
        if (value.taskId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.taskId);
        }
        stmt.bindLong(5, value.totalQuestions);
        stmt.bindLong(6, value.totalAnswers);
        if (value.title == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.title);
        }
        if (value.category == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.category);
        }
        if (value.from == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.from);
        }
        if (value.to == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.to);
        }
        if (value.description == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.description);
        }
        if (value.creationDate == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.creationDate);
        }
        final int _tmp;
        _tmp = value.isEnable ? 1 : 0;
        stmt.bindLong(13, _tmp);
        // Parameter 14 fills the WHERE clause; if no row has this autoId the update changes
        // nothing and does not insert.
        stmt.bindLong(14, value.autoId);
      }
    };
  }

  @Override
  public void insert(LocalSurvey survey) {
    // Room check that rejects this blocking call when it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    // The try/finally pattern means an exception from the insert leaves the transaction unmarked,
    // and endTransaction then rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalSurvey.insert(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocalSurvey survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here.
      __deletionAdapterOfLocalSurvey.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocalSurvey survey) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is discarded, so callers cannot tell whether a row
      // was matched.
      __updateAdapterOfLocalSurvey.handle(survey);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalSurvey getSurvey(String id) {
    // Looks up by the surveyId text column, not by the numeric autoId key.
    final String _sql = "SELECT * FROM survey WHERE surveyId= ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, and `surveyId = NULL` is never true, so getSurvey(null) returns
    // null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are resolved by name once before reading; a missing column throws
        // instead of reading wrong data.
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfSurveyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyInfo");
        final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
        final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
        final int _cursorIndexOfTotalAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAnswers");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
        final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
        final LocalSurvey _result;
        // Only the first row is read: several rows sharing a surveyId yield just one of them, and
        // no rows yields null.
        if(_cursor.moveToFirst()) {
          _result = new LocalSurvey();
          _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          if (_cursor.isNull(_cursorIndexOfSurveyInfo)) {
            _result.surveyInfo = null;
          } else {
            _result.surveyInfo = _cursor.getString(_cursorIndexOfSurveyInfo);
          }
          if (_cursor.isNull(_cursorIndexOfSurveyId)) {
            _result.surveyId = null;
          } else {
            _result.surveyId = _cursor.getString(_cursorIndexOfSurveyId);
          }
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _result.taskId = null;
          } else {
            _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          _result.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
          _result.totalAnswers = _cursor.getInt(_cursorIndexOfTotalAnswers);
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _result.title = null;
          } else {
            _result.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _result.category = null;
          } else {
            _result.category = _cursor.getString(_cursorIndexOfCategory);
          }
          if (_cursor.isNull(_cursorIndexOfFrom)) {
            _result.from = null;
          } else {
            _result.from = _cursor.getString(_cursorIndexOfFrom);
          }
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _result.to = null;
          } else {
            _result.to = _cursor.getString(_cursorIndexOfTo);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _result.description = null;
          } else {
            _result.description = _cursor.getString(_cursorIndexOfDescription);
          }
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _result.creationDate = null;
          } else {
            _result.creationDate = _cursor.getString(_cursorIndexOfCreationDate);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
          // Any non-zero stored value, such as 1 or 2, becomes true.
          _result.isEnable = _tmp != 0;
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // The cursor is closed and the query released before endTransaction runs; release returns
        // the query object to Room's shared pool, so it must not be touched afterwards.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalSurvey> getSurveys() {
    // No WHERE or ORDER BY, so every row is returned in whatever order SQLite yields.
    final String _sql = "SELECT * FROM survey ";
    // Zero bind arguments, since the query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfSurveyInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyInfo");
        final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
        final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "taskId");
        final int _cursorIndexOfTotalQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "totalQuestions");
        final int _cursorIndexOfTotalAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAnswers");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
        final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "to");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfCreationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDate");
        final int _cursorIndexOfIsEnable = CursorUtil.getColumnIndexOrThrow(_cursor, "isEnable");
        // Presized to the row count; an empty table gives an empty list, never null.
        final List<LocalSurvey> _result = new ArrayList<LocalSurvey>(_cursor.getCount());
        // moveToNext starts before the first row, so the first call lands on row one and the loop
        // ends after the last.
        while(_cursor.moveToNext()) {
          final LocalSurvey _item;
          _item = new LocalSurvey();
          _item.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          if (_cursor.isNull(_cursorIndexOfSurveyInfo)) {
            _item.surveyInfo = null;
          } else {
            _item.surveyInfo = _cursor.getString(_cursorIndexOfSurveyInfo);
          }
          if (_cursor.isNull(_cursorIndexOfSurveyId)) {
            _item.surveyId = null;
          } else {
            _item.surveyId = _cursor.getString(_cursorIndexOfSurveyId);
          }
          if (_cursor.isNull(_cursorIndexOfTaskId)) {
            _item.taskId = null;
          } else {
            _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
          }
          _item.totalQuestions = _cursor.getInt(_cursorIndexOfTotalQuestions);
          _item.totalAnswers = _cursor.getInt(_cursorIndexOfTotalAnswers);
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _cursor.getString(_cursorIndexOfTitle);
          }
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _item.category = null;
          } else {
            _item.category = _cursor.getString(_cursorIndexOfCategory);
          }
          if (_cursor.isNull(_cursorIndexOfFrom)) {
            _item.from = null;
          } else {
            _item.from = _cursor.getString(_cursorIndexOfFrom);
          }
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _item.to = null;
          } else {
            _item.to = _cursor.getString(_cursorIndexOfTo);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _cursor.getString(_cursorIndexOfDescription);
          }
          if (_cursor.isNull(_cursorIndexOfCreationDate)) {
            _item.creationDate = null;
          } else {
            _item.creationDate = _cursor.getString(_cursorIndexOfCreationDate);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsEnable);
          _item.isEnable = _tmp != 0;
          _result.add(_item);
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * No type converters are needed because every field maps directly to an SQLite integer or text
   * column.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
