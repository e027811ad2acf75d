package io.zalnoria.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.zalnoria.database.entity.LocalMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Data access for the `messages` table. Every method blocks the calling thread, and each write runs
 * in its own transaction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDao_Impl implements MessageDao {
  // The database whose transactions every method below opens. The three adapters are built against
  // it once and reused for every call.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LocalMessage> __insertionAdapterOfLocalMessage;

  private final EntityDeletionOrUpdateAdapter<LocalMessage> __deletionAdapterOfLocalMessage;

  private final EntityDeletionOrUpdateAdapter<LocalMessage> __updateAdapterOfLocalMessage;

  public MessageDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalMessage = new EntityInsertionAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        // An idX of 0 is bound as NULL through nullif, so SQLite assigns a fresh key. OR ABORT
        // makes an existing idX throw instead of replacing the row.
        return "INSERT OR ABORT INTO `messages` (`idX`,`id`,`create_at`,`read_at`,`appId`,`sender`,`message`,`isDelivered`,`isSeen`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessage value) {
        // idX goes in as a plain long; the nullif in the SQL, not this bind, turns 0 into a fresh
        // key. With idX 0 the row gets the next key SQLite hands out, and with idX 7 it is stored
        // as row 7, or aborts if row 7 exists.
        stmt.bindLong(1, value.idX);
        // Every nullable text column follows this pattern: a null field is stored as SQL NULL, not
        // as an empty string.
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.create_at == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.create_at);
        }
        if (value.read_at == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.read_at);
        }
        if (value.appId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.appId);
        }
        if (value.sender == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sender);
        }
        if (value.message == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.message);
        }
        final int _tmp;
        // Booleans are stored as 1 or 0. The readers turn any nonzero value back into true.
        _tmp = value.isDelivered ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSeen ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
      }
    };
    // Deletes by the generated key idX only; the string id plays no part.
    this.__deletionAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `messages` WHERE `idX` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessage value) {
        // An idX that matches no row deletes nothing and raises no error. An idX of 0 never
        // matches, because these adapters never store 0.
        stmt.bindLong(1, value.idX);
      }
    };
    this.__updateAdapterOfLocalMessage = new EntityDeletionOrUpdateAdapter<LocalMessage>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten; parameter 10 in the WHERE finds the row by idX.
        return "UPDATE OR ABORT `messages` SET `idX` = ?,`id` = ?,`create_at` = ?,`read_at` = ?,`appId` = ?,`sender` = ?,`message` = ?,`isDelivered` = ?,`isSeen` = ? WHERE `idX` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalMessage value) {
        // Parameter 1 rewrites idX with the same value that parameter 10 matches on, so this
        // adapter never changes a row's key.
        stmt.bindLong(1, value.idX);
        if (value.id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.id);
        }
        if (value.create_at == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.create_at);
        }
        if (value.read_at == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.read_at);
        }
        if (value.appId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.appId);
        }
        if (value.sender == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.sender);
        }
        if (value.message == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.message);
        }
        final int _tmp;
        _tmp = value.isDelivered ? 1 : 0;
        stmt.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isSeen ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        stmt.bindLong(10, value.idX);
      }
    };
  }

  @Override
  public void insert(final LocalMessage message) {
    // Refuses to run inside a suspending transaction. Otherwise this opens a transaction of its
    // own, or nests in the caller's open one and commits only with it.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An idX already in the table makes this throw; nothing is committed and the exception
      // reaches the caller. The key SQLite assigns is not written back, so message.idX stays 0
      // after a fresh insert.
      __insertionAdapterOfLocalMessage.insert(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final LocalMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of affected rows, which is dropped here, so callers cannot tell
      // a deleted row from a missing one.
      __deletionAdapterOfLocalMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalMessage message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete, an unmatched idX changes nothing and is not reported. A changed string id
      // or appId is written as given.
      __updateAdapterOfLocalMessage.handle(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only the first matching row is read; null when none matches.
  @Override
  public LocalMessage getMessage(final String messageId) {
    // id is not unique in the table, so with duplicates the row returned is whichever one SQLite
    // yields first. A null messageId binds NULL, and `id = NULL` is never true, so the result is
    // then always null.
    final String _sql = "SELECT * FROM messages WHERE id= ? ";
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
      // SELECT * follows the table's columns. A missing column throws here instead of yielding a
      // half-filled object.
      final int _cursorIndexOfIdX = CursorUtil.getColumnIndexOrThrow(_cursor, "idX");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final LocalMessage _result;
      if(_cursor.moveToFirst()) {
        _result = new LocalMessage();
        _result.idX = _cursor.getInt(_cursorIndexOfIdX);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _result.create_at = null;
        } else {
          _result.create_at = _cursor.getString(_cursorIndexOfCreateAt);
        }
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _result.read_at = null;
        } else {
          _result.read_at = _cursor.getString(_cursorIndexOfReadAt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _result.sender = null;
        } else {
          _result.sender = _cursor.getString(_cursorIndexOfSender);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivered);
        _result.isDelivered = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _result.isSeen = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // release hands the statement back to a shared pool. It therefore comes only after the
      // cursor is closed, and the statement must not be touched afterwards.
      _statement.release();
    }
  }

  @Override
  public LocalMessage getMessage(final String appId, final String id) {
    // Both conditions must hold, and only the first matching row is read. A null appId or id never
    // matches, so the result is then null.
    final String _sql = "SELECT * FROM messages WHERE appId= ? AND id= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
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
      final int _cursorIndexOfIdX = CursorUtil.getColumnIndexOrThrow(_cursor, "idX");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final LocalMessage _result;
      if(_cursor.moveToFirst()) {
        _result = new LocalMessage();
        _result.idX = _cursor.getInt(_cursorIndexOfIdX);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _result.create_at = null;
        } else {
          _result.create_at = _cursor.getString(_cursorIndexOfCreateAt);
        }
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _result.read_at = null;
        } else {
          _result.read_at = _cursor.getString(_cursorIndexOfReadAt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _result.appId = null;
        } else {
          _result.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _result.sender = null;
        } else {
          _result.sender = _cursor.getString(_cursorIndexOfSender);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _result.message = null;
        } else {
          _result.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivered);
        _result.isDelivered = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _result.isSeen = _tmp_1 != 0;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalMessage> getAppMessages(final String appId) {
    // A null appId matches no row and gives an empty list, never null.
    final String _sql = "SELECT * FROM messages WHERE appId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdX = CursorUtil.getColumnIndexOrThrow(_cursor, "idX");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      // The list is sized to the row count up front. With no rows the result is an empty list.
      final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessage _item;
        _item = new LocalMessage();
        _item.idX = _cursor.getInt(_cursorIndexOfIdX);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _item.create_at = null;
        } else {
          _item.create_at = _cursor.getString(_cursorIndexOfCreateAt);
        }
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _item.read_at = null;
        } else {
          _item.read_at = _cursor.getString(_cursorIndexOfReadAt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _item.sender = null;
        } else {
          _item.sender = _cursor.getString(_cursorIndexOfSender);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isDelivered = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _item.isSeen = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // isSeen is bound as 1 or 0, the way the adapters store it.
  @Override
  public List<LocalMessage> getMessages(final String appId, final boolean isSeen) {
    final String _sql = "SELECT * FROM messages WHERE appId= ? AND isSeen= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // As in getAppMessages, a null appId matches nothing and the list comes back empty.
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    final int _tmp = isSeen ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdX = CursorUtil.getColumnIndexOrThrow(_cursor, "idX");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessage _item;
        _item = new LocalMessage();
        _item.idX = _cursor.getInt(_cursorIndexOfIdX);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _item.create_at = null;
        } else {
          _item.create_at = _cursor.getString(_cursorIndexOfCreateAt);
        }
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _item.read_at = null;
        } else {
          _item.read_at = _cursor.getString(_cursorIndexOfReadAt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _item.sender = null;
        } else {
          _item.sender = _cursor.getString(_cursorIndexOfSender);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isDelivered = _tmp_1 != 0;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSeen);
        _item.isSeen = _tmp_2 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalMessage> getMessages() {
    // id is TEXT, so rows sort as text: "10" comes before "9", and rows with a NULL id come first.
    final String _sql = "SELECT * FROM messages ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdX = CursorUtil.getColumnIndexOrThrow(_cursor, "idX");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreateAt = CursorUtil.getColumnIndexOrThrow(_cursor, "create_at");
      final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "read_at");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSender = CursorUtil.getColumnIndexOrThrow(_cursor, "sender");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelivered");
      final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
      final List<LocalMessage> _result = new ArrayList<LocalMessage>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalMessage _item;
        _item = new LocalMessage();
        _item.idX = _cursor.getInt(_cursorIndexOfIdX);
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfCreateAt)) {
          _item.create_at = null;
        } else {
          _item.create_at = _cursor.getString(_cursorIndexOfCreateAt);
        }
        if (_cursor.isNull(_cursorIndexOfReadAt)) {
          _item.read_at = null;
        } else {
          _item.read_at = _cursor.getString(_cursorIndexOfReadAt);
        }
        if (_cursor.isNull(_cursorIndexOfAppId)) {
          _item.appId = null;
        } else {
          _item.appId = _cursor.getString(_cursorIndexOfAppId);
        }
        if (_cursor.isNull(_cursorIndexOfSender)) {
          _item.sender = null;
        } else {
          _item.sender = _cursor.getString(_cursorIndexOfSender);
        }
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _item.message = null;
        } else {
          _item.message = _cursor.getString(_cursorIndexOfMessage);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDelivered);
        _item.isDelivered = _tmp != 0;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSeen);
        _item.isSeen = _tmp_1 != 0;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // LocalMessage needs no type converters, because every column maps straight to a String, int
    // or boolean field.
    return Collections.emptyList();
  }
}
