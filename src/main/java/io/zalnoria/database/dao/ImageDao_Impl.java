/*
 * Implements ImageDao against a RoomDatabase by binding LocalImage fields into SQL statements and
 * reading cursor columns back into new LocalImage objects. The constructor builds three statement
 * adapters that share the database: insert, delete by id, and update by id. Each write method
 * wraps its adapter call in a transaction that commits only when the adapter returns without
 * throwing. The read methods acquire a pooled query, bind the argument and map each row by column
 * name, and close the cursor and release the query in finally blocks.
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

import io.zalnoria.database.entity.LocalImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ImageDao_Impl implements ImageDao {
  // Database shared by the three adapters and both queries; every transaction and cursor in this
  // class goes through it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalImage> __insertionAdapterOfLocalImage;

  private final EntityDeletionOrUpdateAdapter<LocalImage> __deletionAdapterOfLocalImage;

  private final EntityDeletionOrUpdateAdapter<LocalImage> __updateAdapterOfLocalImage;

  public ImageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalImage = new EntityInsertionAdapter<LocalImage>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an unsaved object with id 0 lets SQLite
        // choose the key, while id 7 is written as 7. OR ABORT makes a constraint violation abort
        // the statement and throw.
        return "INSERT OR ABORT INTO `LocalImage` (`id`,`imageId`,`questionId`,`surveyId`,`image`,`filename`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalImage value) {
        // id is bound directly with no null branch; the string fields below bind SQL NULL when
        // null, and placeholders 1 to 6 follow the column order in the INSERT text.
        stmt.bindLong(1, value.id);
        if (value.imageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageId);
        }
        if (value.questionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.questionId);
        }
        if (value.surveyId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.surveyId);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.filename == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filename);
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object are ignored.
    this.__deletionAdapterOfLocalImage = new EntityDeletionOrUpdateAdapter<LocalImage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `LocalImage` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalImage value) {
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLocalImage = new EntityDeletionOrUpdateAdapter<LocalImage>(__db) {
      @Override
      public String createQuery() {
        // Rewrites all six columns of the row whose id matches; OR ABORT throws on a constraint
        // violation instead of skipping the row.
        return "UPDATE OR ABORT `LocalImage` SET `id` = ?,`imageId` = ?,`questionId` = ?,`surveyId` = ?,`image` = ?,`filename` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalImage value) {
        stmt.bindLong(1, value.id);
        if (value.imageId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.imageId);
        }
        if (value.questionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.questionId);
        }
        if (value.surveyId == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.surveyId);
        }
        if (value.image == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.image);
        }
        if (value.filename == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.filename);
        }
        // Placeholder 7 is the WHERE id and repeats the id bound at 1, so the id column keeps its
        // value, and an object whose id matches no row changes nothing.
        stmt.bindLong(7, value.id);
      }
    };
  }

  @Override
  public void insert(LocalImage localImage) {
    // Room's guard that this blocking call is not made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back.
      __insertionAdapterOfLocalImage.insert(localImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(LocalImage localImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is ignored, so deleting an id that is not stored
      // succeeds silently.
      __deletionAdapterOfLocalImage.handle(localImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(LocalImage localImage) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an id with no stored row updates nothing and raises no error.
      __updateAdapterOfLocalImage.handle(localImage);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LocalImage getImage(int id) {
    final String _sql = "SELECT * FROM LocalImage WHERE id= ? ";
    // Takes a pooled query with one argument slot; it must be released once the cursor is done,
    // which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false requests no cursor copy and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before reading; a missing column throws rather
      // than reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final LocalImage _result;
      // Only the first row is read; with no rows the method returns null.
      if(_cursor.moveToFirst()) {
        _result = new LocalImage();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _result.imageId = null;
        } else {
          _result.imageId = _cursor.getString(_cursorIndexOfImageId);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _result.questionId = null;
        } else {
          _result.questionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _result.surveyId = null;
        } else {
          _result.surveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _result.filename = null;
        } else {
          _result.filename = _cursor.getString(_cursorIndexOfFilename);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool, on both the return and the
      // exception paths.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalImage> getImages(String questionId) {
    // With a null questionId the bound NULL makes questionId = NULL, which SQL never treats as
    // true, so the result is an empty list.
    final String _sql = "SELECT * FROM LocalImage WHERE  questionId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (questionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, questionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfImageId = CursorUtil.getColumnIndexOrThrow(_cursor, "imageId");
      final int _cursorIndexOfQuestionId = CursorUtil.getColumnIndexOrThrow(_cursor, "questionId");
      final int _cursorIndexOfSurveyId = CursorUtil.getColumnIndexOrThrow(_cursor, "surveyId");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      // Presized to the row count so the list does not grow while filling.
      final List<LocalImage> _result = new ArrayList<LocalImage>(_cursor.getCount());
      // Each row becomes a fresh LocalImage; no rows gives an empty list, never null.
      while(_cursor.moveToNext()) {
        final LocalImage _item;
        _item = new LocalImage();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfImageId)) {
          _item.imageId = null;
        } else {
          _item.imageId = _cursor.getString(_cursorIndexOfImageId);
        }
        if (_cursor.isNull(_cursorIndexOfQuestionId)) {
          _item.questionId = null;
        } else {
          _item.questionId = _cursor.getString(_cursorIndexOfQuestionId);
        }
        if (_cursor.isNull(_cursorIndexOfSurveyId)) {
          _item.surveyId = null;
        } else {
          _item.surveyId = _cursor.getString(_cursorIndexOfSurveyId);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _item.filename = null;
        } else {
          _item.filename = _cursor.getString(_cursorIndexOfFilename);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LocalImage needs no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
