/*
 * Implements the survey choice data-access interface on a Room database. Each write runs one of
 * three statement adapters, built once in the constructor, inside its own transaction. Each read
 * binds its arguments into a pooled query, walks the cursor and copies every column into a new
 * LocalSurveyChoice. The insert and update adapters bind the same fifteen columns in the same
 * order, so a new column must be added to both adapters and to both cursor readers. The database
 * handle passed to the constructor is the only shared state and backs every call.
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

import io.zalnoria.database.entity.LocalSurveyChoice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyChoiceDao_Impl implements SurveyChoiceDao {
  // Database whose transaction methods wrap every call below and against which the adapters'
  // statements are built.
  private final RoomDatabase __db;

  // Built in the constructor and reused by every insert; binds all fifteen columns of a choice.
  private final EntityInsertionAdapter<LocalSurveyChoice> __insertionAdapterOfLocalSurveyChoice;

  // Deletes by autoId alone, so no other field of the passed choice affects which row goes.
  private final EntityDeletionOrUpdateAdapter<LocalSurveyChoice> __deletionAdapterOfLocalSurveyChoice;

  // Rewrites every column of the row whose autoId equals the choice's own autoId.
  private final EntityDeletionOrUpdateAdapter<LocalSurveyChoice> __updateAdapterOfLocalSurveyChoice;

  // Only builds the adapters; nothing is read or written until a DAO method is called.
  public SurveyChoiceDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSurveyChoice = new EntityInsertionAdapter<LocalSurveyChoice>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an autoId of 0 into NULL, so for an integer primary key SQLite picks a new
        // key; autoId 7 is inserted as 7. OR ABORT makes a constraint conflict, such as a row that
        // already has autoId 7, fail with an exception.
        return "INSERT OR ABORT INTO `SurveyChoice` (`autoId`,`questionId`,`selected`,`score`,`percentage`,`answerCount`,`maleAnswer`,`femaleAnswer`,`singleAnswer`,`coupleAnswer`,`grade`,`id`,`text`,`explainable`,`explain`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyChoice value) {
        // Placeholder indexes follow the column list above, from 1 for autoId to 15 for explain.
        stmt.bindLong(1, value.autoId);
        // A null string field binds SQL NULL instead of text.
        if (value.questionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.questionId);
        }
        final int _tmp;
        // Booleans are stored as integers: true binds 1 and false binds 0.
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // The eight numeric fields bind straight through as long values at indexes 4 to 11.
        stmt.bindLong(4, value.score);
        stmt.bindLong(5, value.percentage);
        stmt.bindLong(6, value.answerCount);
        stmt.bindLong(7, value.maleAnswer);
        stmt.bindLong(8, value.femaleAnswer);
        stmt.bindLong(9, value.singleAnswer);
        stmt.bindLong(10, value.coupleAnswer);
        stmt.bindLong(11, value.grade);
        if (value.id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.id);
        }
        if (value.text == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.text);
        }
        final int _tmp_1;
        _tmp_1 = value.explainable ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.explain == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.explain);
        }
      }
    };
    this.__deletionAdapterOfLocalSurveyChoice = new EntityDeletionOrUpdateAdapter<LocalSurveyChoice>(__db) {
      @Override
      public String createQuery() {
        // Removes at most the one row with this autoId; if none matches, nothing changes and no
        // error is raised.
        return "DELETE FROM `SurveyChoice` WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyChoice value) {
        stmt.bindLong(1, value.autoId);
      }
    };
    this.__updateAdapterOfLocalSurveyChoice = new EntityDeletionOrUpdateAdapter<LocalSurveyChoice>(__db) {
      @Override
      public String createQuery() {
        // autoId is set to the same value used in the WHERE clause, so the key stays as it was; a
        // choice whose autoId matches no row updates nothing.
        return "UPDATE OR ABORT `SurveyChoice` SET `autoId` = ?,`questionId` = ?,`selected` = ?,`score` = ?,`percentage` = ?,`answerCount` = ?,`maleAnswer` = ?,`femaleAnswer` = ?,`singleAnswer` = ?,`coupleAnswer` = ?,`grade` = ?,`id` = ?,`text` = ?,`explainable` = ?,`explain` = ? WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyChoice value) {
        // Placeholders 1 to 15 mirror the insert binding exactly; the sixteenth is the WHERE key.
        stmt.bindLong(1, value.autoId);
        if (value.questionId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.questionId);
        }
        final int _tmp;
        _tmp = value.selected ? 1 : 0;
        stmt.bindLong(3, _tmp);
        stmt.bindLong(4, value.score);
        stmt.bindLong(5, value.percentage);
        stmt.bindLong(6, value.answerCount);
        stmt.bindLong(7, value.maleAnswer);
        stmt.bindLong(8, value.femaleAnswer);
        stmt.bindLong(9, value.singleAnswer);
        stmt.bindLong(10, value.coupleAnswer);
        stmt.bindLong(11, value.grade);
        if (value.id == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.id);
        }
        if (value.text == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.text);
        }
        final int _tmp_1;
        _tmp_1 = value.explainable ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        if (value.explain == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.explain);
        }
        // The autoId is bound a second time for the WHERE clause, so the row is found by the same
        // key it is rewritten with.
        stmt.bindLong(16, value.autoId);
      }
    };
  }

  // Returns no converters because every field maps directly to an integer or text column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final LocalSurveyChoice choice) {
    // Throws if this thread is inside a suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must run before endTransaction or the write is rolled back; if the
    // adapter throws, that step is skipped and the insert is undone.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalSurveyChoice.insert(choice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalSurveyChoice choice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded, so callers cannot tell whether a row was
      // removed.
      __deletionAdapterOfLocalSurveyChoice.handle(choice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalSurveyChoice choice) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, a choice whose autoId matches no row leaves the table unchanged and
      // nothing signals it.
      __updateAdapterOfLocalSurveyChoice.handle(choice);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalSurveyChoice getChoice(String questionId, String choiceId) {
    // The placeholders come in the order id then questionId, the reverse of the method parameters,
    // so choiceId binds to index 1 and questionId to index 2.
    final String _sql = "SELECT * FROM SurveyChoice WHERE id= ? AND questionId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and an equality test against NULL is never true in SQL, so a
    // null choiceId or questionId always gives a null result.
    if (choiceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, choiceId);
    }
    _argIndex = 2;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    // The read runs inside a transaction, as the interface's Transaction annotation asks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The inner finally closes the cursor and releases the statement before the outer finally
      // ends the transaction.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Column positions are looked up by name once, before any row is read; a missing column
        // throws rather than filling the wrong field.
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
        final int _cursorIndexOfAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answerCount");
        final int _cursorIndexOfMaleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "maleAnswer");
        final int _cursorIndexOfFemaleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "femaleAnswer");
        final int _cursorIndexOfSingleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "singleAnswer");
        final int _cursorIndexOfCoupleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "coupleAnswer");
        final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfExplainable = CursorUtil.getColumnIndexOrThrow(_cursor, "explainable");
        final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
        final LocalSurveyChoice _result;
        // Only the first matching row is read; any further matches are ignored, and no match gives
        // null.
        if(_cursor.moveToFirst()) {
          _result = new LocalSurveyChoice();
          // autoId is read with getInt, so the key is held as a Java int.
          _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          if (_cursor.isNull(_cursorIndexOfQuestionId)) {
            _result.questionId = null;
          } else {
            _result.questionId = _cursor.getString(_cursorIndexOfQuestionId);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSelected);
          // Any nonzero stored value reads as true; for example 1 and 5 both mean selected.
          _result.selected = _tmp != 0;
          _result.score = _cursor.getInt(_cursorIndexOfScore);
          _result.percentage = _cursor.getInt(_cursorIndexOfPercentage);
          _result.answerCount = _cursor.getInt(_cursorIndexOfAnswerCount);
          _result.maleAnswer = _cursor.getInt(_cursorIndexOfMaleAnswer);
          _result.femaleAnswer = _cursor.getInt(_cursorIndexOfFemaleAnswer);
          _result.singleAnswer = _cursor.getInt(_cursorIndexOfSingleAnswer);
          _result.coupleAnswer = _cursor.getInt(_cursorIndexOfCoupleAnswer);
          _result.grade = _cursor.getInt(_cursorIndexOfGrade);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _result.id = null;
          } else {
            _result.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfText)) {
            _result.text = null;
          } else {
            _result.text = _cursor.getString(_cursorIndexOfText);
          }
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfExplainable);
          _result.explainable = _tmp_1 != 0;
          if (_cursor.isNull(_cursorIndexOfExplain)) {
            _result.explain = null;
          } else {
            _result.explain = _cursor.getString(_cursorIndexOfExplain);
          }
        } else {
          // With no matching row the caller gets null, not an empty object.
          _result = null;
        }
        // Marked successful although nothing was written, so the read-only transaction ends
        // normally.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        // Returns the statement to Room's shared pool; it must not be used after this.
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalSurveyChoice> getChoices(String questionId) {
    // Same read pattern as getChoice, but every matching row is collected instead of the first.
    final String _sql = "SELECT * FROM SurveyChoice WHERE questionId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null questionId binds NULL and therefore matches no row, giving an empty list rather than
    // null.
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "percentage");
        final int _cursorIndexOfAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answerCount");
        final int _cursorIndexOfMaleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "maleAnswer");
        final int _cursorIndexOfFemaleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "femaleAnswer");
        final int _cursorIndexOfSingleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "singleAnswer");
        final int _cursorIndexOfCoupleAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "coupleAnswer");
        final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfExplainable = CursorUtil.getColumnIndexOrThrow(_cursor, "explainable");
        final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
        // Sized from the cursor's row count; for example 4 matching choices reserve room for 4
        // items.
        final List<LocalSurveyChoice> _result = new ArrayList<LocalSurveyChoice>(_cursor.getCount());
        // The cursor starts before the first row, so moveToNext visits each row once and an empty
        // result skips the loop.
        while(_cursor.moveToNext()) {
          final LocalSurveyChoice _item;
          _item = new LocalSurveyChoice();
          _item.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          if (_cursor.isNull(_cursorIndexOfQuestionId)) {
            _item.questionId = null;
          } else {
            _item.questionId = _cursor.getString(_cursorIndexOfQuestionId);
          }
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfSelected);
          _item.selected = _tmp != 0;
          _item.score = _cursor.getInt(_cursorIndexOfScore);
          _item.percentage = _cursor.getInt(_cursorIndexOfPercentage);
          _item.answerCount = _cursor.getInt(_cursorIndexOfAnswerCount);
          _item.maleAnswer = _cursor.getInt(_cursorIndexOfMaleAnswer);
          _item.femaleAnswer = _cursor.getInt(_cursorIndexOfFemaleAnswer);
          _item.singleAnswer = _cursor.getInt(_cursorIndexOfSingleAnswer);
          _item.coupleAnswer = _cursor.getInt(_cursorIndexOfCoupleAnswer);
          _item.grade = _cursor.getInt(_cursorIndexOfGrade);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfText)) {
            _item.text = null;
          } else {
            _item.text = _cursor.getString(_cursorIndexOfText);
          }
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfExplainable);
          _item.explainable = _tmp_1 != 0;
          if (_cursor.isNull(_cursorIndexOfExplain)) {
            _item.explain = null;
          } else {
            _item.explain = _cursor.getString(_cursorIndexOfExplain);
          }
          // Items are appended in cursor order; the query has no ORDER BY, so that order is not
          // guaranteed.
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
}
