/*
 * Stores LocalSurveyQuestion objects in the SurveyQuestion table of a RoomDatabase and reads them
 * back, either one by id or a list by groupId. The constructor builds three statement adapters
 * (insert, delete, update), each pairing SQL text with a bind method that copies entity fields
 * into numbered parameters. insert, delete and update each run one adapter inside a transaction on
 * the shared database. The two queries bind one string argument, run SELECT * in a transaction,
 * find each column index by name, and copy rows into new entities, turning 0/1 integers into
 * booleans and SQL NULL into Java null. Every public method asserts it is not inside a suspending
 * transaction before opening its own.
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

import io.zalnoria.database.entity.LocalSurveyQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveyQuestionDao_Impl implements SurveyQuestionDao {
  // The one database handle used by all three adapters and both queries; every transaction in this
  // class begins and ends on it.
  private final RoomDatabase __db;

  // Holds the insert SQL and its binder; the parameter order in bind must match the column list in
  // createQuery exactly, or values land in the wrong columns.
  private final EntityInsertionAdapter<LocalSurveyQuestion> __insertionAdapterOfLocalSurveyQuestion;

  // Deletes by primary key alone; only autoId is read from the entity passed in.
  private final EntityDeletionOrUpdateAdapter<LocalSurveyQuestion> __deletionAdapterOfLocalSurveyQuestion;

  // Rewrites every column of the row whose autoId matches the entity's autoId.
  private final EntityDeletionOrUpdateAdapter<LocalSurveyQuestion> __updateAdapterOfLocalSurveyQuestion;

  // All three adapters are built here against the same database, so the constructor must receive
  // the RoomDatabase that owns the SurveyQuestion table.
  public SurveyQuestionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalSurveyQuestion = new EntityInsertionAdapter<LocalSurveyQuestion>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an autoId of 0 into NULL, while any other value is stored as given;
        // for example, autoId 0 writes NULL into the key column and autoId 12 writes 12. OR ABORT
        // means a constraint violation stops the statement with an error rather than replacing or
        // skipping the row.
        return "INSERT OR ABORT INTO `SurveyQuestion` (`autoId`,`hasImage`,`hasGeo`,`text`,`info`,`type`,`description`,`readOnly`,`answered`,`removeClass`,`minimized`,`explainable`,`answerCount`,`id`,`groupId`,`questionType`,`questionNumber`,`score`,`answer`,`explain`,`localAnswered`,`latitude`,`longitude`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyQuestion value) {
        // Parameter 1 is autoId, matching the first column in the insert list; parameters 2 to 23
        // follow that list in the same order.
        stmt.bindLong(1, value.autoId);
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0, and the queries below read
        // any nonzero value back as true.
        _tmp = value.hasImage ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.hasGeo ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        // Nullable strings need an explicit bindNull, because bindString is only called with a
        // non-null value; the same pattern repeats for every string field below.
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        if (value.info == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.info);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        final int _tmp_2;
        _tmp_2 = value.readOnly ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.answered ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.removeClass ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.minimized ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.explainable ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        // answerCount and score are bound directly as integers with no null check, since they are
        // read back with getInt rather than as objects.
        stmt.bindLong(13, value.answerCount);
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
        if (value.groupId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.groupId);
        }
        if (value.questionType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.questionType);
        }
        if (value.questionNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.questionNumber);
        }
        stmt.bindLong(18, value.score);
        if (value.answer == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.answer);
        }
        if (value.explain == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.explain);
        }
        final int _tmp_7;
        _tmp_7 = value.localAnswered ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        // latitude and longitude are kept as text columns, not numbers, so their exact string form
        // is what comes back from the queries.
        if (value.latitude == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.longitude);
        }
      }
    };
    // A delete whose autoId matches no row changes nothing, since the WHERE clause simply selects
    // zero rows.
    this.__deletionAdapterOfLocalSurveyQuestion = new EntityDeletionOrUpdateAdapter<LocalSurveyQuestion>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SurveyQuestion` WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyQuestion value) {
        // Only parameter 1 exists in the delete statement, so no other field of the entity affects
        // which row is removed.
        stmt.bindLong(1, value.autoId);
      }
    };
    this.__updateAdapterOfLocalSurveyQuestion = new EntityDeletionOrUpdateAdapter<LocalSurveyQuestion>(__db) {
      @Override
      public String createQuery() {
        // The statement has 24 parameters: 23 for the SET list and one more for the WHERE clause.
        // Because the same autoId fills both the first SET slot and the WHERE slot, an update can
        // never move a row to a new key; an entity with autoId 7 rewrites row 7 and sets its
        // autoId to 7 again.
        return "UPDATE OR ABORT `SurveyQuestion` SET `autoId` = ?,`hasImage` = ?,`hasGeo` = ?,`text` = ?,`info` = ?,`type` = ?,`description` = ?,`readOnly` = ?,`answered` = ?,`removeClass` = ?,`minimized` = ?,`explainable` = ?,`answerCount` = ?,`id` = ?,`groupId` = ?,`questionType` = ?,`questionNumber` = ?,`score` = ?,`answer` = ?,`explain` = ?,`localAnswered` = ?,`latitude` = ?,`longitude` = ? WHERE `autoId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalSurveyQuestion value) {
        // Parameters 1 to 23 mirror the insert binder exactly, with no nullif, so an autoId of 0
        // is written as 0 rather than NULL.
        stmt.bindLong(1, value.autoId);
        final int _tmp;
        _tmp = value.hasImage ? 1 : 0;
        stmt.bindLong(2, _tmp);
        final int _tmp_1;
        _tmp_1 = value.hasGeo ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
        if (value.text == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.text);
        }
        if (value.info == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.info);
        }
        if (value.type == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.type);
        }
        if (value.description == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.description);
        }
        final int _tmp_2;
        _tmp_2 = value.readOnly ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.answered ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.removeClass ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.minimized ? 1 : 0;
        stmt.bindLong(11, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.explainable ? 1 : 0;
        stmt.bindLong(12, _tmp_6);
        stmt.bindLong(13, value.answerCount);
        if (value.id == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.id);
        }
        if (value.groupId == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.groupId);
        }
        if (value.questionType == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.questionType);
        }
        if (value.questionNumber == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.questionNumber);
        }
        stmt.bindLong(18, value.score);
        if (value.answer == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.answer);
        }
        if (value.explain == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.explain);
        }
        final int _tmp_7;
        _tmp_7 = value.localAnswered ? 1 : 0;
        stmt.bindLong(21, _tmp_7);
        if (value.latitude == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.longitude);
        }
        // Parameter 24 is the WHERE-clause key; it decides which existing row is overwritten, and
        // if no row has this autoId nothing is updated.
        stmt.bindLong(24, value.autoId);
      }
    };
  }

  // No type converters are needed, because every column maps to a Java primitive, boolean or
  // String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(LocalSurveyQuestion localSurveyQuestion) {
    // Blocking database work must not run inside a suspending transaction, so this check comes
    // before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single statement in a transaction means a failure inside the adapter never
    // leaves a partial write.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLocalSurveyQuestion.insert(localSurveyQuestion);
      // setTransactionSuccessful is reached only if the insert did not throw; an OR ABORT failure
      // skips it, so endTransaction rolls the write back and the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally so the transaction is always closed, committing only if it
      // was marked successful.
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocalSurveyQuestion localSurveyQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity's autoId and runs the delete; the surrounding transaction follows
      // the same commit or rollback rules as insert.
      __deletionAdapterOfLocalSurveyQuestion.handle(localSurveyQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocalSurveyQuestion localSurveyQuestion) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the 24-parameter update; if it throws, the transaction is not marked
      // successful and the row keeps its old values.
      __updateAdapterOfLocalSurveyQuestion.handle(localSurveyQuestion);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalSurveyQuestion getQuestion(final String qId) {
    // No ORDER BY is given, so if several rows share the same id, which one comes first is not
    // defined by this query.
    final String _sql = "SELECT * FROM SurveyQuestion WHERE id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null qId is bound as SQL NULL, and id = NULL is never true in SQL, so a null argument
    // always yields no row and the method returns null.
    if (qId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, qId);
    }
    // The read runs inside a transaction like the writes, and the same not-suspending check
    // applies first.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The cursor comes from the pooled statement acquired above; both are released in the inner
      // finally, cursor first, before the transaction ends.
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        // Each column index is looked up by name once before reading; getColumnIndexOrThrow throws
        // if the SELECT * result lacks that column, so a table missing any of these 23 columns
        // fails here rather than reading the wrong data.
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
        final int _cursorIndexOfHasGeo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGeo");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
        final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
        final int _cursorIndexOfRemoveClass = CursorUtil.getColumnIndexOrThrow(_cursor, "removeClass");
        final int _cursorIndexOfMinimized = CursorUtil.getColumnIndexOrThrow(_cursor, "minimized");
        final int _cursorIndexOfExplainable = CursorUtil.getColumnIndexOrThrow(_cursor, "explainable");
        final int _cursorIndexOfAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answerCount");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
        final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
        final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
        final int _cursorIndexOfLocalAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "localAnswered");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        final LocalSurveyQuestion _result;
        // Only the first matching row is read; if there is none, the result is null rather than an
        // empty entity.
        if(_cursor.moveToFirst()) {
          _result = new LocalSurveyQuestion();
          // autoId is read with getInt, so it comes back as a Java int.
          _result.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasImage);
          // Any nonzero stored integer becomes true, so a value of 1 or 5 both read as true and
          // only 0 reads as false.
          _result.hasImage = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasGeo);
          _result.hasGeo = _tmp_1 != 0;
          // isNull is checked before getString so SQL NULL maps to Java null; the same pattern
          // repeats for every string column.
          if (_cursor.isNull(_cursorIndexOfText)) {
            _result.text = null;
          } else {
            _result.text = _cursor.getString(_cursorIndexOfText);
          }
          if (_cursor.isNull(_cursorIndexOfInfo)) {
            _result.info = null;
          } else {
            _result.info = _cursor.getString(_cursorIndexOfInfo);
          }
          if (_cursor.isNull(_cursorIndexOfType)) {
            _result.type = null;
          } else {
            _result.type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _result.description = null;
          } else {
            _result.description = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfReadOnly);
          _result.readOnly = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
          _result.answered = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfRemoveClass);
          _result.removeClass = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMinimized);
          _result.minimized = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfExplainable);
          _result.explainable = _tmp_6 != 0;
          // answerCount and score are read straight as integers with no null check, matching how
          // they are bound on write.
          _result.answerCount = _cursor.getInt(_cursorIndexOfAnswerCount);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _result.id = null;
          } else {
            _result.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _result.groupId = null;
          } else {
            _result.groupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          if (_cursor.isNull(_cursorIndexOfQuestionType)) {
            _result.questionType = null;
          } else {
            _result.questionType = _cursor.getString(_cursorIndexOfQuestionType);
          }
          if (_cursor.isNull(_cursorIndexOfQuestionNumber)) {
            _result.questionNumber = null;
          } else {
            _result.questionNumber = _cursor.getString(_cursorIndexOfQuestionNumber);
          }
          _result.score = _cursor.getInt(_cursorIndexOfScore);
          if (_cursor.isNull(_cursorIndexOfAnswer)) {
            _result.answer = null;
          } else {
            _result.answer = _cursor.getString(_cursorIndexOfAnswer);
          }
          if (_cursor.isNull(_cursorIndexOfExplain)) {
            _result.explain = null;
          } else {
            _result.explain = _cursor.getString(_cursorIndexOfExplain);
          }
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfLocalAnswered);
          _result.localAnswered = _tmp_7 != 0;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _result.latitude = null;
          } else {
            _result.latitude = _cursor.getString(_cursorIndexOfLatitude);
          }
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _result.longitude = null;
          } else {
            _result.longitude = _cursor.getString(_cursorIndexOfLongitude);
          }
        } else {
          // No matching row yields null, so callers must check the result before using it.
          _result = null;
        }
        // The transaction is marked successful before returning; endTransaction in the outer
        // finally then commits it after the cursor and statement are released.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Closing the cursor before releasing the statement returns the statement to Room's pool
        // only once nothing still reads from it.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalSurveyQuestion> getQuestions(final String surveyId) {
    // Rows are selected by the groupId column, and the argument surveyId is compared against it;
    // no ORDER BY is given, so the list order is not defined by the query.
    final String _sql = "SELECT * FROM SurveyQuestion WHERE groupId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null surveyId binds SQL NULL, which matches no row because groupId = NULL is never true,
    // so the method returns an empty list.
    if (surveyId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, surveyId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfAutoId = CursorUtil.getColumnIndexOrThrow(_cursor, "autoId");
        final int _cursorIndexOfHasImage = CursorUtil.getColumnIndexOrThrow(_cursor, "hasImage");
        final int _cursorIndexOfHasGeo = CursorUtil.getColumnIndexOrThrow(_cursor, "hasGeo");
        final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
        final int _cursorIndexOfInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "info");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfReadOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "readOnly");
        final int _cursorIndexOfAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "answered");
        final int _cursorIndexOfRemoveClass = CursorUtil.getColumnIndexOrThrow(_cursor, "removeClass");
        final int _cursorIndexOfMinimized = CursorUtil.getColumnIndexOrThrow(_cursor, "minimized");
        final int _cursorIndexOfExplainable = CursorUtil.getColumnIndexOrThrow(_cursor, "explainable");
        final int _cursorIndexOfAnswerCount = CursorUtil.getColumnIndexOrThrow(_cursor, "answerCount");
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupId");
        final int _cursorIndexOfQuestionType = CursorUtil.getColumnIndexOrThrow(_cursor, "questionType");
        final int _cursorIndexOfQuestionNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "questionNumber");
        final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
        final int _cursorIndexOfAnswer = CursorUtil.getColumnIndexOrThrow(_cursor, "answer");
        final int _cursorIndexOfExplain = CursorUtil.getColumnIndexOrThrow(_cursor, "explain");
        final int _cursorIndexOfLocalAnswered = CursorUtil.getColumnIndexOrThrow(_cursor, "localAnswered");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
        // The list is sized from the cursor's row count to avoid regrowing; with zero rows the
        // method returns an empty list, never null.
        final List<LocalSurveyQuestion> _result = new ArrayList<LocalSurveyQuestion>(_cursor.getCount());
        // moveToNext starts before the first row, so the loop visits every row once in cursor
        // order and stops after the last.
        while(_cursor.moveToNext()) {
          final LocalSurveyQuestion _item;
          _item = new LocalSurveyQuestion();
          _item.autoId = _cursor.getInt(_cursorIndexOfAutoId);
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfHasImage);
          _item.hasImage = _tmp != 0;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfHasGeo);
          _item.hasGeo = _tmp_1 != 0;
          if (_cursor.isNull(_cursorIndexOfText)) {
            _item.text = null;
          } else {
            _item.text = _cursor.getString(_cursorIndexOfText);
          }
          if (_cursor.isNull(_cursorIndexOfInfo)) {
            _item.info = null;
          } else {
            _item.info = _cursor.getString(_cursorIndexOfInfo);
          }
          if (_cursor.isNull(_cursorIndexOfType)) {
            _item.type = null;
          } else {
            _item.type = _cursor.getString(_cursorIndexOfType);
          }
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _item.description = null;
          } else {
            _item.description = _cursor.getString(_cursorIndexOfDescription);
          }
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfReadOnly);
          _item.readOnly = _tmp_2 != 0;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfAnswered);
          _item.answered = _tmp_3 != 0;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfRemoveClass);
          _item.removeClass = _tmp_4 != 0;
          final int _tmp_5;
          _tmp_5 = _cursor.getInt(_cursorIndexOfMinimized);
          _item.minimized = _tmp_5 != 0;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfExplainable);
          _item.explainable = _tmp_6 != 0;
          _item.answerCount = _cursor.getInt(_cursorIndexOfAnswerCount);
          if (_cursor.isNull(_cursorIndexOfId)) {
            _item.id = null;
          } else {
            _item.id = _cursor.getString(_cursorIndexOfId);
          }
          if (_cursor.isNull(_cursorIndexOfGroupId)) {
            _item.groupId = null;
          } else {
            _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
          }
          if (_cursor.isNull(_cursorIndexOfQuestionType)) {
            _item.questionType = null;
          } else {
            _item.questionType = _cursor.getString(_cursorIndexOfQuestionType);
          }
          if (_cursor.isNull(_cursorIndexOfQuestionNumber)) {
            _item.questionNumber = null;
          } else {
            _item.questionNumber = _cursor.getString(_cursorIndexOfQuestionNumber);
          }
          _item.score = _cursor.getInt(_cursorIndexOfScore);
          if (_cursor.isNull(_cursorIndexOfAnswer)) {
            _item.answer = null;
          } else {
            _item.answer = _cursor.getString(_cursorIndexOfAnswer);
          }
          if (_cursor.isNull(_cursorIndexOfExplain)) {
            _item.explain = null;
          } else {
            _item.explain = _cursor.getString(_cursorIndexOfExplain);
          }
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfLocalAnswered);
          _item.localAnswered = _tmp_7 != 0;
          if (_cursor.isNull(_cursorIndexOfLatitude)) {
            _item.latitude = null;
          } else {
            _item.latitude = _cursor.getString(_cursorIndexOfLatitude);
          }
          if (_cursor.isNull(_cursorIndexOfLongitude)) {
            _item.longitude = null;
          } else {
            _item.longitude = _cursor.getString(_cursorIndexOfLongitude);
          }
          // Each row gets a new entity object, so no two list elements share an instance.
          _result.add(_item);
        }
        // Marked successful only after every row is copied; if a read throws midway, the
        // transaction is ended without being marked successful and no partial list is returned.
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        // Cursor and pooled statement are released even when the loop throws, and before the outer
        // finally ends the transaction.
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }
}
