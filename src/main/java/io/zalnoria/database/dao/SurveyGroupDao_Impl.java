/*
 * Implements SurveyGroupDao over a RoomDatabase by mapping the eight fields of LocalSurveyGroup to
 * columns of the SurveyGroup table. The constructor builds three statement adapters once: one for
 * insert, one for delete by autoId and one for updating the whole row. Two queries read rows back
 * into new LocalSurveyGroup objects. Every public method first asserts it is not inside a
 * suspending transaction, then wraps its work in beginTransaction and endTransaction, and marks
 * success only after the statement or cursor read completes, so an exception rolls the work back.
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

import io.zalnoria.database.entity.LocalSurveyGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyGroupDao_Impl implements SurveyGroupDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalSurveyGroup> __insertionAdapterOfLocalSurveyGroup;

  private final EntityDeletionOrUpdateAdapter<LocalSurveyGroup> __deletionAdapterOfLocalSurveyGroup;

  private final EntityDeletionOrUpdateAdapter<LocalSurveyGroup> __updateAdapterOfLocalSurveyGroup;

  public SurveyGroupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSurveyGroup = new EntityInsertionAdapter<LocalSurveyGroup>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) stores an autoId of 0 as NULL, so the database picks the key when autoId is
        // an integer primary key; an object with autoId 5 is inserted as 5. OR ABORT makes a
        // constraint violation abort the statement and throw.
        return "INSERT OR ABORT INTO `SurveyGroup` (`autoId`,`surveyId`,`title`,`count`,`answeredQuestions`,`selected`,`answerCount`,`id`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyGroup value) {
        // Bind indexes 1 to 8 must follow the column order in the SQL above.
        stmt.bindLong(1, value.autoId);
        if (value.surveyId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.surveyId);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        stmt.bindLong(4, value.count);
        stmt.bindLong(5, value.answeredQuestions);
        // The boolean is stored as 1 or 0; both queries below map it back with != 0.
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.answerCount);
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
      }
    };
    this.__deletionAdapterOfLocalSurveyGroup = new EntityDeletionOrUpdateAdapter<LocalSurveyGroup>(__db) {
      @Override
      public String createQuery() {
        // Only autoId identifies the row, so the other fields of the object are ignored. If no row
        // matches, nothing is deleted and no error is raised.
        return "DELETE FROM `SurveyGroup` WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyGroup value) {
        stmt.bindLong(1, value.autoId);
      }
    };
    this.__updateAdapterOfLocalSurveyGroup = new EntityDeletionOrUpdateAdapter<LocalSurveyGroup>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten, autoId included (set to its own value). The row is chosen by
        // the object's current autoId, which is bound both as parameter 1 and as parameter 9.
        return "UPDATE OR ABORT `SurveyGroup` SET `autoId` = ?,`surveyId` = ?,`title` = ?,`count` = ?,`answeredQuestions` = ?,`selected` = ?,`answerCount` = ?,`id` = ? WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyGroup value) {
        stmt.bindLong(1, value.autoId);
        if (value.surveyId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.surveyId);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        stmt.bindLong(4, value.count);
        stmt.bindLong(5, value.answeredQuestions);
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(6, _tmp);
        stmt.bindLong(7, value.answerCount);
        if (value.id == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.id);
        }
        // Parameter 9 is the WHERE key, kept equal to parameter 1.
        stmt.bindLong(9, value.autoId);
      }
    };
  }

  // No type converters are needed because every field is a primitive, a boolean or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final LocalSurveyGroup group) {
    // Room check that rejects this blocking call when it runs inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalSurveyGroup.insert(group);
      // This line is reached only if the insert did not throw; endTransaction in the finally block
      // then commits, and otherwise it rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalSurveyGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows affected, which is discarded here.
      __deletionAdapterOfLocalSurveyGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalSurveyGroup group) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An object whose autoId matches no row changes nothing and does not throw.
      __updateAdapterOfLocalSurveyGroup.handle(group);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalSurveyGroup> getGroups(final String surveyID) {
    // With a null surveyID the comparison surveyId = NULL is never true in SQL, so the result is
    // an empty list rather than the rows whose surveyId is null.
    final String _sql = "SELECT * FROM SurveyGroup WHERE surveyId= ?";
    // Borrows a pooled query with one argument slot; it must be released in the finally block
    // below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (surveyID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyID);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The false and null arguments mean the cursor is not copied and no cancellation signal is
      // used.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up once by name before the loop; a missing column throws
        // here.
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfAnsweredQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "answeredQuestions");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answerCount");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        // The list is presized to the row count; when there are no rows it stays empty rather than
        // becoming null.
        final List<LocalSurveyGroup> _result = new ArrayList<LocalSurveyGroup>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final LocalSurveyGroup _item;
          _item = new LocalSurveyGroup();
          _item.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          if (_cursor.isNull(_cursorIndexOfSurveyId)) {
            _item.surveyId = null;
          } else {
            _item.surveyId = _cursor.getString(_cursorIndexOfSurveyId);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _item.title = null;
          } else {
            _item.title = _cursor.getString(_cursorIndexOfTitle);
          }
          _item.count = _cursor.getInt(_cursorIndexOfCount);
          _item.answeredQuestions = _cursor.getInt(_cursorIndexOfAnsweredQuestions);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSelected);
          // Any nonzero stored value reads as true, so 2 also maps to true.
          _item.selected = _tmp != 0;
          _item.answerCount = _cursor.getInt(_cursorIndexOfAnswerCount);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          _result.add(_item);
        }
        // The transaction only reads, but it is still marked successful so that endTransaction
        // commits instead of rolling back.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Runs even when mapping throws, so the cursor is closed and the statement goes back to
        // the pool.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalSurveyGroup getGroup(final String groupId) {
    // A null groupId matches no row, so this method returns null.
    final String _sql = "SELECT * FROM SurveyGroup WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (groupId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, groupId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
        final int _cursorIndexOfAnsweredQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "answeredQuestions");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answerCount");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final LocalSurveyGroup _result;
        // Only the first row is mapped. Later rows with the same id are ignored, and an empty
        // result gives null.
        if (_cursor.moveToFirst()) {
          _result = new LocalSurveyGroup();
          _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          if (_cursor.isNull(_cursorIndexOfSurveyId)) {
            _result.surveyId = null;
          } else {
            _result.surveyId = _cursor.getString(_cursorIndexOfSurveyId);
          }
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _result.title = null;
          } else {
            _result.title = _cursor.getString(_cursorIndexOfTitle);
          }
          _result.count = _cursor.getInt(_cursorIndexOfCount);
          _result.answeredQuestions = _cursor.getInt(_cursorIndexOfAnsweredQuestions);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSelected);
          _result.selected = _tmp != 0;
          _result.answerCount = _cursor.getInt(_cursorIndexOfAnswerCount);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _result.id = null;
          } else {
            _result.id = _cursor.getString(_cursorIndexOfId);
          }
        } else {
          _result = null;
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
}
