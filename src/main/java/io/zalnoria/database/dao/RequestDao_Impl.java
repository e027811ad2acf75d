/*
 * Stores and reads rows of the SQLite `request` table through Room, copying each row to and from a
 * Request object with fifteen columns. The constructor builds the write statements once, and they
 * are reused for the life of the instance. Every write method wraps its single statement in a
 * transaction that commits only when the statement returns normally. Every read method takes a
 * pooled query, binds its arguments, looks up column indexes by name and copies rows field by
 * field, turning SQL NULL into Java null. Rows whose appId and versionId are both NULL form a
 * separate "general" group with their own query and bulk delete; rows with a concrete pair are
 * read and cleared by that pair.
 */
package io.zalnoria.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.zalnoria.database.entity.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class RequestDao_Impl implements RequestDao {
  // Database that every adapter and query below runs against; it also supplies the transaction
  // calls and the suspending-transaction check used before each operation.
  private final RoomDatabase __db;

  // Insert statement whose fifteen placeholders are filled from a Request in column order; it is
  // reused by every call to insert.
  private final EntityInsertionAdapter<Request> __insertionAdapterOfRequest;

  // Delete statement that uses only the Request's id, so every other field of the passed object is
  // ignored.
  private final EntityDeletionOrUpdateAdapter<Request> __deletionAdapterOfRequest;

  // Update statement that rewrites all fifteen columns of the row found by the Request's id.
  private final EntityDeletionOrUpdateAdapter<Request> __updateAdapterOfRequest;

  // Reusable delete for one appId/versionId pair; every acquire of it must be matched by a
  // release, which deleteAll does in its finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllForApp;

  // Reusable delete for the general group, the rows with no appId and no versionId.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllGeneral;

  // Only builds the adapter and statement objects; nothing is read from or written to the database
  // here.
  public RequestDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfRequest = new EntityInsertionAdapter<Request>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a Request that has not been given an id is
        // inserted without one, while any non-zero id is written as given. With OR ABORT, a
        // constraint conflict, such as an id that already exists under a unique key, aborts the
        // statement and makes insert throw instead of replacing the row.
        return "INSERT OR ABORT INTO `request` (`id`,`appId`,`versionId`,`statusCode`,`baseUrl`,`requestUrl`,`method`,`queryParameterNames`,`queryParameterValues`,`headers`,`bodies`,`response`,`bodyType`,`createDate`,`errorMessage`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Request value) {
        // Placeholder numbers must follow the column order of the SQL above; id is bound with no
        // null check, so it must always hold a number.
        stmt.bindLong(1, value.id);
        // Every nullable string uses this pattern: a Java null is stored as SQL NULL rather than
        // as text, which is what lets the general-group queries find rows with no appId or
        // versionId.
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        if (value.versionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionId);
        }
        // statusCode is bound as a number with no null check, the same as id.
        stmt.bindLong(4, value.statusCode);
        if (value.baseUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.baseUrl);
        }
        if (value.requestUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.requestUrl);
        }
        if (value.method == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.method);
        }
        if (value.queryParameterNames == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.queryParameterNames);
        }
        if (value.queryParameterValues == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.queryParameterValues);
        }
        if (value.headers == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.headers);
        }
        if (value.bodies == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.bodies);
        }
        if (value.response == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.response);
        }
        if (value.bodyType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bodyType);
        }
        if (value.createDate == null) {
          stmt.bindNull(14);
        } else {
          // createDate is stored as a string, so any ordering or comparison on it in SQL is
          // textual, not by time.
          stmt.bindString(14, value.createDate);
        }
        if (value.errorMessage == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.errorMessage);
        }
      }
    };
    this.__deletionAdapterOfRequest = new EntityDeletionOrUpdateAdapter<Request>(__db) {
      @Override
      public String createQuery() {
        // Only the id is compared; if no row has this id the statement deletes nothing and raises
        // no error.
        return "DELETE FROM `request` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Request value) {
        // The passed object's other fields may differ from the stored row; the row is still
        // deleted as long as the id matches.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfRequest = new EntityDeletionOrUpdateAdapter<Request>(__db) {
      @Override
      public String createQuery() {
        // The id appears twice: once in SET and once in WHERE. Both receive the same value, so the
        // key itself never changes; OR ABORT makes a constraint violation throw instead of
        // silently skipping the row, and a missing id updates nothing.
        return "UPDATE OR ABORT `request` SET `id` = ?,`appId` = ?,`versionId` = ?,`statusCode` = ?,`baseUrl` = ?,`requestUrl` = ?,`method` = ?,`queryParameterNames` = ?,`queryParameterValues` = ?,`headers` = ?,`bodies` = ?,`response` = ?,`bodyType` = ?,`createDate` = ?,`errorMessage` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Request value) {
        // Binding order for positions 1 to 15 matches the SET list above exactly; moving a column
        // in the SQL without moving its bind here would write values into the wrong columns.
        stmt.bindLong(1, value.id);
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        if (value.versionId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.versionId);
        }
        stmt.bindLong(4, value.statusCode);
        if (value.baseUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.baseUrl);
        }
        if (value.requestUrl == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.requestUrl);
        }
        if (value.method == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.method);
        }
        if (value.queryParameterNames == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.queryParameterNames);
        }
        if (value.queryParameterValues == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.queryParameterValues);
        }
        if (value.headers == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.headers);
        }
        if (value.bodies == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.bodies);
        }
        if (value.response == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.response);
        }
        if (value.bodyType == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.bodyType);
        }
        if (value.createDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.createDate);
        }
        if (value.errorMessage == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.errorMessage);
        }
        // The sixteenth placeholder is the WHERE clause; it receives the same id as position 1, so
        // the row is found and rewritten under its own key.
        stmt.bindLong(16, value.id);
      }
    };
    this.__preparedStmtOfDeleteAllForApp = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `=` never matches NULL in SQL, so calling this with a null appId or versionId deletes
        // nothing; general rows are cleared only by the no-argument deleteAll.
        final String _query = "DELETE FROM request WHERE appId= ? AND versionId= ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllGeneral = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // `is null` on both columns selects only rows where both are NULL; a row with just one of
        // the two NULL is removed by neither delete.
        final String _query = "DELETE FROM request WHERE appId is null AND versionId is null";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Request request) {
    // Room's guard that fails fast when this blocking call is made while a suspending transaction
    // is active, instead of risking a deadlock.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful is reached only if the insert returns normally; endTransaction in
    // the finally block then commits, or rolls back after an exception, which propagates to the
    // caller.
    __db.beginTransaction();
    try {
      // The adapter acquires its shared statement, binds the Request through bind above, runs the
      // insert and releases the statement; the new row id it produces is not returned to the
      // caller.
      __insertionAdapterOfRequest.insert(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Request request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, 0 or 1 for a matching key; that count is
      // dropped, so callers cannot tell whether a row existed.
      __deletionAdapterOfRequest.handle(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final Request request) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, the affected-row count is dropped; an update of an id that is not stored
      // silently does nothing.
      __updateAdapterOfRequest.handle(request);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll(final String appId, final String versionId) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared compiled statement, or a fresh one if it is already in use on another
    // thread; arguments are bound before the transaction starts because binding does not touch the
    // database.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllForApp.acquire();
    int _argIndex = 1;
    // A null appId binds SQL NULL, which the `=` comparison never matches, so the delete removes
    // no rows.
    if (appId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (versionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, versionId);
    }
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which is dropped here.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction and inside finally, so the statement goes back for reuse
      // even when the delete throws.
      __preparedStmtOfDeleteAllForApp.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // This statement has no placeholders, so nothing is bound before it runs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllGeneral.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Same release rule as the per-app delete: the shared statement is always handed back, on
      // success or failure.
      __preparedStmtOfDeleteAllGeneral.release(_stmt);
    }
  }

  @Override
  public List<Request> getMessages() {
    // Reads the whole table, general and per-app rows together, in ascending id order.
    final String _sql = "SELECT * FROM request ORDER BY id ASC";
    // Borrows a pooled query object sized for zero arguments; it is handed back in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied into memory first and no cancellation signal is used,
    // so rows are read straight from the open cursor.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop; getColumnIndexOrThrow throws
      // if a column is missing, so a schema mismatch fails before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfQueryParameterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterNames");
      final int _cursorIndexOfQueryParameterValues = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterValues");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      // Capacity is set to the row count; an empty table yields an empty list, never null.
      final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Request _item;
        _item = new Request();
        // id is read with getInt, so ids are read as int values.
        _item.id = _cursor.getInt(_cursorIndexOfId);
        // Checking isNull first keeps SQL NULL distinct from text: a general row comes back with
        // appId == null rather than an empty string.
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfVersionId)) {
          _item.versionId = null;
        } else {
          _item.versionId = _cursor.getString(_cursorIndexOfVersionId);
        }
        // statusCode is read without a null check, matching the way it is bound.
        _item.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _item.requestUrl = null;
        } else {
          _item.requestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.method = null;
        } else {
          _item.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterNames)) {
          _item.queryParameterNames = null;
        } else {
          _item.queryParameterNames = _cursor.getString(_cursorIndexOfQueryParameterNames);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterValues)) {
          _item.queryParameterValues = null;
        } else {
          _item.queryParameterValues = _cursor.getString(_cursorIndexOfQueryParameterValues);
        }
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _item.headers = null;
        } else {
          _item.headers = _cursor.getString(_cursorIndexOfHeaders);
        }
        if (_cursor.isNull(_cursorIndexOfBodies)) {
          _item.bodies = null;
        } else {
          _item.bodies = _cursor.getString(_cursorIndexOfBodies);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfBodyType)) {
          _item.bodyType = null;
        } else {
          _item.bodyType = _cursor.getString(_cursorIndexOfBodyType);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.add(_item);
      }
      // The list and its Request objects are newly built for this call and not shared with the
      // DAO.
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool on every path, including when a
      // column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Request getMessage(final String messageId) {
    // The id is bound as text; a null messageId binds SQL NULL, `id = NULL` matches nothing, and
    // the method then returns null.
    final String _sql = "SELECT * FROM request WHERE id= ? ";
    // Pooled query sized for one argument, which matches the single placeholder in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (messageId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, messageId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfQueryParameterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterNames");
      final int _cursorIndexOfQueryParameterValues = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterValues");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final Request _result;
      // moveToFirst is false when no row matched, which yields a null result instead of an
      // exception; if several rows matched, only the first is copied.
      if(_cursor.moveToFirst()) {
        _result = new Request();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfVersionId)) {
          _result.versionId = null;
        } else {
          _result.versionId = _cursor.getString(_cursorIndexOfVersionId);
        }
        _result.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _result.requestUrl = null;
        } else {
          _result.requestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _result.method = null;
        } else {
          _result.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterNames)) {
          _result.queryParameterNames = null;
        } else {
          _result.queryParameterNames = _cursor.getString(_cursorIndexOfQueryParameterNames);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterValues)) {
          _result.queryParameterValues = null;
        } else {
          _result.queryParameterValues = _cursor.getString(_cursorIndexOfQueryParameterValues);
        }
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _result.headers = null;
        } else {
          _result.headers = _cursor.getString(_cursorIndexOfHeaders);
        }
        if (_cursor.isNull(_cursorIndexOfBodies)) {
          _result.bodies = null;
        } else {
          _result.bodies = _cursor.getString(_cursorIndexOfBodies);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _result.response = null;
        } else {
          _result.response = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfBodyType)) {
          _result.bodyType = null;
        } else {
          _result.bodyType = _cursor.getString(_cursorIndexOfBodyType);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _result.createDate = null;
        } else {
          _result.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
      } else {
        _result = null;
      }
      // Callers must handle null here, since a missing id is not reported any other way.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<Request> getAppoRequests(final String appId, final String versionId) {
    // Returns the rows of one appId/versionId pair with the highest id first; a null in either
    // argument matches nothing and yields an empty list, not the general rows.
    final String _sql = "SELECT * FROM request WHERE appId= ? AND versionId= ? ORDER BY id DESC";
    // Two arguments are reserved, matching the two placeholders bound below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (versionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfQueryParameterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterNames");
      final int _cursorIndexOfQueryParameterValues = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterValues");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      // An unknown pair simply produces an empty list.
      final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Request _item;
        _item = new Request();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfVersionId)) {
          _item.versionId = null;
        } else {
          _item.versionId = _cursor.getString(_cursorIndexOfVersionId);
        }
        _item.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _item.requestUrl = null;
        } else {
          _item.requestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.method = null;
        } else {
          _item.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterNames)) {
          _item.queryParameterNames = null;
        } else {
          _item.queryParameterNames = _cursor.getString(_cursorIndexOfQueryParameterNames);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterValues)) {
          _item.queryParameterValues = null;
        } else {
          _item.queryParameterValues = _cursor.getString(_cursorIndexOfQueryParameterValues);
        }
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _item.headers = null;
        } else {
          _item.headers = _cursor.getString(_cursorIndexOfHeaders);
        }
        if (_cursor.isNull(_cursorIndexOfBodies)) {
          _item.bodies = null;
        } else {
          _item.bodies = _cursor.getString(_cursorIndexOfBodies);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfBodyType)) {
          _item.bodyType = null;
        } else {
          _item.bodyType = _cursor.getString(_cursorIndexOfBodyType);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Returning the query to the pool after closing the cursor lets later calls reuse it.
      _statement.release();
    }
  }

  @Override
  public List<Request> getGeneralRequests() {
    // Lists the general group, rows with neither appId nor versionId, highest id first; it is the
    // read counterpart of the no-argument deleteAll.
    final String _sql = "SELECT * FROM request WHERE appId is null AND versionId is null ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfQueryParameterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterNames");
      final int _cursorIndexOfQueryParameterValues = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterValues");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      // As in the other list readers, an empty group yields an empty list.
      final List<Request> _result = new ArrayList<Request>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Request _item;
        _item = new Request();
        _item.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfVersionId)) {
          _item.versionId = null;
        } else {
          _item.versionId = _cursor.getString(_cursorIndexOfVersionId);
        }
        _item.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _item.baseUrl = null;
        } else {
          _item.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _item.requestUrl = null;
        } else {
          _item.requestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _item.method = null;
        } else {
          _item.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterNames)) {
          _item.queryParameterNames = null;
        } else {
          _item.queryParameterNames = _cursor.getString(_cursorIndexOfQueryParameterNames);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterValues)) {
          _item.queryParameterValues = null;
        } else {
          _item.queryParameterValues = _cursor.getString(_cursorIndexOfQueryParameterValues);
        }
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _item.headers = null;
        } else {
          _item.headers = _cursor.getString(_cursorIndexOfHeaders);
        }
        if (_cursor.isNull(_cursorIndexOfBodies)) {
          _item.bodies = null;
        } else {
          _item.bodies = _cursor.getString(_cursorIndexOfBodies);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _item.response = null;
        } else {
          _item.response = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfBodyType)) {
          _item.bodyType = null;
        } else {
          _item.bodyType = _cursor.getString(_cursorIndexOfBodyType);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _item.createDate = null;
        } else {
          _item.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _item.errorMessage = null;
        } else {
          _item.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Request getMessage(final String appId, final String id) {
    // Both conditions must hold, so the id alone is not enough: a row stored under a different
    // appId is not returned.
    final String _sql = "SELECT * FROM request WHERE appId= ? AND id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null appId binds SQL NULL and `appId = NULL` never matches, so this lookup cannot find
    // general rows and returns null for them.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfStatusCode = CursorUtil.getColumnIndexOrThrow(_cursor, "statusCode");
      final int _cursorIndexOfBaseUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "baseUrl");
      final int _cursorIndexOfRequestUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "requestUrl");
      final int _cursorIndexOfMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "method");
      final int _cursorIndexOfQueryParameterNames = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterNames");
      final int _cursorIndexOfQueryParameterValues = CursorUtil.getColumnIndexOrThrow(_cursor, "queryParameterValues");
      final int _cursorIndexOfHeaders = CursorUtil.getColumnIndexOrThrow(_cursor, "headers");
      final int _cursorIndexOfBodies = CursorUtil.getColumnIndexOrThrow(_cursor, "bodies");
      final int _cursorIndexOfResponse = CursorUtil.getColumnIndexOrThrow(_cursor, "response");
      final int _cursorIndexOfBodyType = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyType");
      final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
      final int _cursorIndexOfErrorMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMessage");
      final Request _result;
      // No match leaves the result null; otherwise only the first matching row is copied.
      if(_cursor.moveToFirst()) {
        _result = new Request();
        _result.id = _cursor.getInt(_cursorIndexOfId);
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfVersionId)) {
          _result.versionId = null;
        } else {
          _result.versionId = _cursor.getString(_cursorIndexOfVersionId);
        }
        _result.statusCode = _cursor.getInt(_cursorIndexOfStatusCode);
        if (_cursor.isNull(_cursorIndexOfBaseUrl)) {
          _result.baseUrl = null;
        } else {
          _result.baseUrl = _cursor.getString(_cursorIndexOfBaseUrl);
        }
        if (_cursor.isNull(_cursorIndexOfRequestUrl)) {
          _result.requestUrl = null;
        } else {
          _result.requestUrl = _cursor.getString(_cursorIndexOfRequestUrl);
        }
        if (_cursor.isNull(_cursorIndexOfMethod)) {
          _result.method = null;
        } else {
          _result.method = _cursor.getString(_cursorIndexOfMethod);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterNames)) {
          _result.queryParameterNames = null;
        } else {
          _result.queryParameterNames = _cursor.getString(_cursorIndexOfQueryParameterNames);
        }
        if (_cursor.isNull(_cursorIndexOfQueryParameterValues)) {
          _result.queryParameterValues = null;
        } else {
          _result.queryParameterValues = _cursor.getString(_cursorIndexOfQueryParameterValues);
        }
        if (_cursor.isNull(_cursorIndexOfHeaders)) {
          _result.headers = null;
        } else {
          _result.headers = _cursor.getString(_cursorIndexOfHeaders);
        }
        if (_cursor.isNull(_cursorIndexOfBodies)) {
          _result.bodies = null;
        } else {
          _result.bodies = _cursor.getString(_cursorIndexOfBodies);
        }
        if (_cursor.isNull(_cursorIndexOfResponse)) {
          _result.response = null;
        } else {
          _result.response = _cursor.getString(_cursorIndexOfResponse);
        }
        if (_cursor.isNull(_cursorIndexOfBodyType)) {
          _result.bodyType = null;
        } else {
          _result.bodyType = _cursor.getString(_cursorIndexOfBodyType);
        }
        if (_cursor.isNull(_cursorIndexOfCreateDate)) {
          _result.createDate = null;
        } else {
          _result.createDate = _cursor.getString(_cursorIndexOfCreateDate);
        }
        if (_cursor.isNull(_cursorIndexOfErrorMessage)) {
          _result.errorMessage = null;
        } else {
          _result.errorMessage = _cursor.getString(_cursorIndexOfErrorMessage);
        }
      } else {
        _result = null;
      }
      // null means no row had both this appId and this id.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Every column is copied as a string or a number directly, so no type converters are needed and
  // this list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
