/*
 * Stores and reads LocalAppo objects in the SQLite table appo through a RoomDatabase. Writes use
 * three adapters built once in the constructor, each turning one object into a bound INSERT,
 * DELETE or UPDATE statement; insert, delete and update run that statement inside a transaction
 * that commits only if nothing throws. Reads bind their arguments to a pooled query, find the 36
 * columns by name and copy each row into a new LocalAppo, turning SQL NULL into null and the
 * disabled integer into a boolean. Single-row lookups return the first matching row or null, and
 * list lookups return a list that may be empty.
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

import io.zalnoria.database.entity.LocalAppo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Implements AppoDao on top of one RoomDatabase, and the DAO methods run synchronously on the
 * caller's thread. Column lists appear as literal SQL in the adapters and as literal names in
 * every read method, so adding, renaming or removing a column of the appo table means editing the
 * insert SQL, both bind methods, the update SQL and the six blocks of column lookups and field
 * copies, keeping the positions aligned.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppoDao_LocalDatabase_Impl implements AppoDao {
  // The database every adapter and query in this class runs against. The write methods open and
  // close transactions on it, and the read methods pass it to DBUtil.query, so all work here
  // shares that database's connection handling and transaction state.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement used by insert. The adapter keeps its SQL from
  // createQuery and reuses a prepared statement across calls, rebinding all 36 placeholders from
  // the given object each time.
  private final EntityInsertionAdapter<LocalAppo> __insertionAdapterOfLocalAppo;

  // Builds and binds the DELETE statement used by delete. The row to remove is chosen by the
  // object's id alone, so an object with correct other fields but a wrong id removes a different
  // row or none.
  private final EntityDeletionOrUpdateAdapter<LocalAppo> __deletionAdapterOfLocalAppo;

  // Builds and binds the UPDATE statement used by update. It rewrites every column of the row
  // whose id equals the object's id, so a field left null or zero on the object overwrites the
  // stored value rather than keeping it.
  private final EntityDeletionOrUpdateAdapter<LocalAppo> __updateAdapterOfLocalAppo;

  // Creates the three write adapters against the given database. No statement runs here; the
  // adapters only hold their SQL and binding logic until insert, delete or update hands them an
  // object.
  public AppoDao_LocalDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalAppo = new EntityInsertionAdapter<LocalAppo>(__db) {
      @Override
      public String createQuery() {
        // The 36 column names and the 36 placeholders are in the same order, and bind fills them
        // by position, so the two lists must stay aligned. OR ABORT makes a constraint conflict,
        // such as a duplicate key, fail the statement with an exception instead of replacing the
        // row. nullif(?, 0) stores NULL when the bound id is 0, so an object whose id was never
        // set is not written with the literal key 0, and the column's own definition decides which
        // value it then gets.
        return "INSERT OR ABORT INTO `appo` (`id`,`appId`,`versionId`,`appo`,`developerMode`,`ser_version`,`ser_androidClient`,`name`,`link`,`xmlFile`,`jwtToken`,`ser_address`,`lastVisitTime`,`ser_updateDate`,`ser_seen`,`description`,`image`,`ser_notification`,`ser_fake`,`ser_pinDate`,`lastMsgDate`,`ser_muteDate`,`vibrate`,`disabled`,`ser_blocked`,`botUrl`,`botMessaging`,`type`,`versionTag`,`access`,`location`,`apiKey`,`webHookUrl`,`views`,`login`,`profile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppo value) {
        // Position 1 is the id, passed through nullif in the SQL: an id of 0 becomes NULL there,
        // and an id of 7 is stored as 7.
        stmt.bindLong(1, value.id);
        // Each String field follows the same rule: a null field binds SQL NULL, otherwise the text
        // is bound unchanged, so an empty string is stored as an empty string and stays distinct
        // from NULL when read back.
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
        if (value.appo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.appo);
        }
        // developerMode is a primitive int, so it has no null case and is bound as a long; a value
        // of 1 is stored as the integer 1, which the developerMode filters in the read methods
        // compare against.
        stmt.bindLong(5, value.developerMode);
        if (value.ser_version == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ser_version);
        }
        if (value.ser_androidClient == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ser_androidClient);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.link == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.link);
        }
        if (value.xmlFile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.xmlFile);
        }
        if (value.jwtToken == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.jwtToken);
        }
        if (value.ser_address == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ser_address);
        }
        if (value.lastVisitTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.lastVisitTime);
        }
        if (value.ser_updateDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ser_updateDate);
        }
        // ser_seen is a primitive int bound directly at position 15; it can never be NULL in what
        // this method writes.
        stmt.bindLong(15, value.ser_seen);
        if (value.description == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.description);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.image);
        }
        // Positions 18 and 19 take the two int fields ser_notification and ser_fake directly, with
        // no null handling because ints have no null.
        stmt.bindLong(18, value.ser_notification);
        stmt.bindLong(19, value.ser_fake);
        if (value.ser_pinDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.ser_pinDate);
        }
        if (value.lastMsgDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.lastMsgDate);
        }
        if (value.ser_muteDate == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.ser_muteDate);
        }
        if (value.vibrate == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.vibrate);
        }
        // SQLite has no boolean type, so disabled is stored as an integer: true binds 1 and false
        // binds 0. The read methods turn any nonzero value back into true.
        final int _tmp;
        _tmp = value.disabled ? 1 : 0;
        stmt.bindLong(24, _tmp);
        // ser_blocked is an int, bound as is at position 25; unlike disabled, it is not reduced to
        // 0 or 1, so a stored value of 3 reads back as 3.
        stmt.bindLong(25, value.ser_blocked);
        if (value.botUrl == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.botUrl);
        }
        if (value.botMessaging == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.botMessaging);
        }
        if (value.type == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.type);
        }
        if (value.versionTag == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.versionTag);
        }
        if (value.access == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.access);
        }
        if (value.location == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.location);
        }
        if (value.apiKey == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.apiKey);
        }
        if (value.webHookUrl == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.webHookUrl);
        }
        if (value.views == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.views);
        }
        if (value.login == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.login);
        }
        // profile fills position 36, the last placeholder; binding fewer positions would leave
        // earlier bound values or NULL in the rest, so a new column needs both a placeholder and a
        // bind call here.
        if (value.profile == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.profile);
        }
      }
    };
    this.__deletionAdapterOfLocalAppo = new EntityDeletionOrUpdateAdapter<LocalAppo>(__db) {
      @Override
      public String createQuery() {
        // Only the key is matched, so the other fields of the object passed to delete play no
        // part. If no row has that id, the statement changes nothing and raises no error.
        return "DELETE FROM `appo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppo value) {
        // The single placeholder gets the object's id; an id of 0 matches only a row whose key
        // really is 0, and no nullif is applied here.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLocalAppo = new EntityDeletionOrUpdateAdapter<LocalAppo>(__db) {
      @Override
      public String createQuery() {
        // The 36 SET placeholders follow the same column order as the insert, and a 37th
        // placeholder in the WHERE clause picks the row. OR ABORT makes a constraint conflict fail
        // the statement and throw instead of skipping or replacing rows.
        return "UPDATE OR ABORT `appo` SET `id` = ?,`appId` = ?,`versionId` = ?,`appo` = ?,`developerMode` = ?,`ser_version` = ?,`ser_androidClient` = ?,`name` = ?,`link` = ?,`xmlFile` = ?,`jwtToken` = ?,`ser_address` = ?,`lastVisitTime` = ?,`ser_updateDate` = ?,`ser_seen` = ?,`description` = ?,`image` = ?,`ser_notification` = ?,`ser_fake` = ?,`ser_pinDate` = ?,`lastMsgDate` = ?,`ser_muteDate` = ?,`vibrate` = ?,`disabled` = ?,`ser_blocked` = ?,`botUrl` = ?,`botMessaging` = ?,`type` = ?,`versionTag` = ?,`access` = ?,`location` = ?,`apiKey` = ?,`webHookUrl` = ?,`views` = ?,`login` = ?,`profile` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppo value) {
        // Position 1 sets the id column and position 37 selects the row by the same value, so the
        // key is rewritten to itself and an update never moves a row to a new key.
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
        if (value.appo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.appo);
        }
        // developerMode is written back as a plain integer, so updating an object with a different
        // developerMode changes which developerMode-filtered queries will find the row.
        stmt.bindLong(5, value.developerMode);
        if (value.ser_version == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ser_version);
        }
        if (value.ser_androidClient == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.ser_androidClient);
        }
        if (value.name == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.name);
        }
        if (value.link == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.link);
        }
        if (value.xmlFile == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.xmlFile);
        }
        if (value.jwtToken == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.jwtToken);
        }
        if (value.ser_address == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.ser_address);
        }
        if (value.lastVisitTime == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.lastVisitTime);
        }
        if (value.ser_updateDate == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.ser_updateDate);
        }
        stmt.bindLong(15, value.ser_seen);
        if (value.description == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.description);
        }
        if (value.image == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.image);
        }
        stmt.bindLong(18, value.ser_notification);
        stmt.bindLong(19, value.ser_fake);
        if (value.ser_pinDate == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.ser_pinDate);
        }
        if (value.lastMsgDate == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.lastMsgDate);
        }
        if (value.ser_muteDate == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.ser_muteDate);
        }
        if (value.vibrate == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.vibrate);
        }
        // disabled again becomes 1 for true and 0 for false, matching the insert so both write
        // paths store the flag the same way.
        final int _tmp;
        _tmp = value.disabled ? 1 : 0;
        stmt.bindLong(24, _tmp);
        stmt.bindLong(25, value.ser_blocked);
        if (value.botUrl == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.botUrl);
        }
        if (value.botMessaging == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.botMessaging);
        }
        if (value.type == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.type);
        }
        if (value.versionTag == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.versionTag);
        }
        if (value.access == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.access);
        }
        if (value.location == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.location);
        }
        if (value.apiKey == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.apiKey);
        }
        if (value.webHookUrl == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.webHookUrl);
        }
        if (value.views == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.views);
        }
        if (value.login == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.login);
        }
        if (value.profile == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.profile);
        }
        // The WHERE placeholder gets the object's id. If no row has that id, the UPDATE matches
        // nothing and succeeds without error, so update does not insert a missing row.
        stmt.bindLong(37, value.id);
      }
    };
  }

  // Returns an empty list because every column here maps straight to a String, int or boolean
  // field, so no type converter class is needed to read or write this table.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void delete(final LocalAppo appo) {
    // Room throws here if the call is made inside a coroutine-based suspending transaction, where
    // this blocking code must not run; the check comes before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Runs the single DELETE inside a transaction. If a transaction is already open on this
    // database, this one nests inside it and the outer transaction decides the final commit.
    __db.beginTransaction();
    try {
      // handle binds the id, runs the DELETE and returns the number of rows removed, which this
      // void method drops, so callers cannot tell whether a row existed.
      __deletionAdapterOfLocalAppo.handle(appo);
      // Marks the work for commit; this line is reached only if handle did not throw.
      __db.setTransactionSuccessful();
    } finally {
      // In finally so the transaction is always closed: with success marked it commits, and after
      // an exception it rolls back and the exception keeps propagating to the caller.
      __db.endTransaction();
    }
  }

  @Override
  public LocalAppo getAppo(String appId, String versionId) {
    // Finds the row for one appId and versionId pair. Both values are compared with =, so a null
    // argument binds SQL NULL and matches nothing, because NULL = NULL is never true; passing null
    // therefore always yields a null result.
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND versionId= ?";
    // Takes a query object from Room's pool sized for two arguments; it has to be returned with
    // release, which the finally block at the end does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders are numbered from 1, so appId goes to position 1 and versionId to position 2,
    // in the order they appear in the SQL text.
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
    // The suspending-transaction check runs after binding but before the query is sent, so a
    // wrong-context call fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor and null gives no cancellation signal, so the
    // returned cursor reads straight from the database and must be closed here.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name rather than assumed, so the order SELECT * returns
      // them in does not matter; if a column is missing from the table, this throws and no object
      // is built.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      // Declared final and assigned in exactly one branch, so the method returns either a fully
      // filled object or null, never a half-filled one.
      final LocalAppo _result;
      // moveToFirst is false on an empty result, which sends control to the null branch. The query
      // has no ORDER BY, so when several rows share the pair, which one comes first is up to
      // SQLite.
      if(_cursor.moveToFirst()) {
        _result = new LocalAppo();
        // The key is read as an int; it is the value update and delete later match on, so it must
        // be carried unchanged in the returned object.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // Each nullable text column is checked with isNull before reading, so a stored NULL
        // becomes a null field and any stored text, including an empty string, is copied as a
        // String.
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _result.appo = null;
        } else {
          _result.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        // developerMode is read with getInt and has no isNull check, because the field is a
        // primitive int and cannot hold null.
        _result.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _result.xmlFile = null;
        } else {
          _result.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _result.jwtToken = null;
        } else {
          _result.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        // ser_seen is read straight as an int, with no null check, in the same position of the
        // mapping used by every read method here.
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        // ser_notification and ser_fake are plain ints read without a null check, mirroring how
        // the adapters bind them.
        _result.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // Reads the stored integer for disabled before turning it into a boolean on the next line.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        // Any nonzero value counts as true: a stored 1 gives true, 0 gives false, and a stored 5
        // also gives true, so writing the object back stores 1.
        _result.disabled = _tmp != 0;
        // ser_blocked stays a full int, unlike disabled, so whatever number is stored is returned
        // unchanged.
        _result.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _result.botUrl = null;
        } else {
          _result.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _result.botMessaging = null;
        } else {
          _result.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _result.versionTag = null;
        } else {
          _result.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _result.access = null;
        } else {
          _result.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _result.apiKey = null;
        } else {
          _result.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _result.webHookUrl = null;
        } else {
          _result.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _result.views = null;
        } else {
          _result.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
      } else {
        // No matching row, so the caller receives null and must check for it before using the
        // result.
        _result = null;
      }
      // The return happens inside try, so the finally block still closes the cursor and releases
      // the statement after the result is chosen.
      return _result;
    } finally {
      // The cursor is closed first, then the statement returned to the pool; both run even if
      // reading a column threw, so neither leaks.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalAppo getAppoById(String appId) {
    // Matches on appId alone, with the same SQL as getAppos(String), but keeps only the first row.
    // When several versionId rows share one appId, which row this returns is not fixed, because
    // the query has no ORDER BY.
    final String _sql = "SELECT * FROM appo WHERE appId= ?";
    // A one-argument pooled query; the argument count given here has to equal the number of
    // placeholders in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null appId binds SQL NULL, which matches no row under =, so the result is null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // The same suspending-transaction check as the other reads, placed just before the cursor is
    // opened.
    __db.assertNotSuspendingTransaction();
    // The cursor is uncopied and has no cancellation signal, so this call blocks until SQLite has
    // produced the first window of results.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is found by name once, before the row is read, so any table missing one of
      // these columns fails here rather than part way through filling the object.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final LocalAppo _result;
      // Only the first row is used; later rows with the same appId are ignored and the cursor is
      // closed without reading them.
      if(_cursor.moveToFirst()) {
        _result = new LocalAppo();
        // The returned object carries the stored id, so passing it to update or delete acts on
        // exactly this row.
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _result.appo = null;
        } else {
          _result.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        // developerMode comes back as stored, so the caller can tell which mode the first matching
        // row was written in.
        _result.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _result.xmlFile = null;
        } else {
          _result.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _result.jwtToken = null;
        } else {
          _result.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        _result.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // The disabled flag is read as an int before being reduced to a boolean, matching the 1 or
        // 0 the adapters write.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        // Nonzero becomes true and zero becomes false.
        _result.disabled = _tmp != 0;
        _result.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _result.botUrl = null;
        } else {
          _result.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _result.botMessaging = null;
        } else {
          _result.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _result.versionTag = null;
        } else {
          _result.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _result.access = null;
        } else {
          _result.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _result.apiKey = null;
        } else {
          _result.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _result.webHookUrl = null;
        } else {
          _result.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _result.views = null;
        } else {
          _result.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
      } else {
        // Null means no row carries this appId.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs whether or not a row was found or an exception was raised.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalAppo> getAppos() {
    // Returns every row, newest lastMsgDate first. The values are written as strings, so if the
    // column keeps them as text they compare character by character: "9" sorts ahead of "10" in
    // this descending order. SQLite treats NULL as smaller than any value, so rows with no
    // lastMsgDate come last.
    final String _sql = "SELECT * FROM appo ORDER BY lastMsgDate DESC";
    // Zero arguments, since the SQL has no placeholders and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before opening the cursor, so a call from a suspending transaction fails without
    // touching the table.
    __db.assertNotSuspendingTransaction();
    // The cursor reads the whole table, so this call's cost grows with the number of stored rows.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once per query, not per row, and then reused for every row in
      // the loop below.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      // The list is sized to the cursor's row count up front, so adding the rows does not grow the
      // array; with 0 rows the list is simply empty.
      final List<LocalAppo> _result = new ArrayList<LocalAppo>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits the first row on its first
      // call and returns false once all rows are read, keeping the SQL order in the list.
      while(_cursor.moveToNext()) {
        final LocalAppo _item;
        // A new object per row, so no two list entries share state.
        _item = new LocalAppo();
        // Every item keeps its stored id, so each can be passed back to update or delete
        // individually.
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _item.appo = null;
        } else {
          _item.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        _item.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.ser_version = null;
        } else {
          _item.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _item.ser_androidClient = null;
        } else {
          _item.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _item.xmlFile = null;
        } else {
          _item.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _item.jwtToken = null;
        } else {
          _item.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.ser_address = null;
        } else {
          _item.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _item.lastVisitTime = null;
        } else {
          _item.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _item.ser_updateDate = null;
        } else {
          _item.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _item.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _item.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _item.ser_pinDate = null;
        } else {
          _item.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _item.lastMsgDate = null;
        } else {
          _item.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _item.ser_muteDate = null;
        } else {
          _item.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _item.vibrate = null;
        } else {
          _item.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // The disabled column is read as an integer before the boolean is set on the next line.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        // Nonzero becomes true, zero becomes false, the same rule as in the single-row lookups.
        _item.disabled = _tmp != 0;
        _item.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _item.botUrl = null;
        } else {
          _item.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _item.botMessaging = null;
        } else {
          _item.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _item.versionTag = null;
        } else {
          _item.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _item.access = null;
        } else {
          _item.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _item.apiKey = null;
        } else {
          _item.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _item.webHookUrl = null;
        } else {
          _item.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _item.views = null;
        } else {
          _item.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _item.login = null;
        } else {
          _item.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _item.profile = null;
        } else {
          _item.profile = _cursor.getString(_cursorIndexOfProfile);
        }
        // Rows are added in cursor order, so the list keeps the lastMsgDate ordering from the SQL.
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      // Closed and released even if mapping a row threw, so nothing stays open after a failure.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void insert(final LocalAppo appo) {
    // Fails fast if called from inside a suspending transaction, before a new transaction is
    // started.
    __db.assertNotSuspendingTransaction();
    // The insert runs inside a transaction, nesting into one the caller already holds, so it
    // commits or rolls back together with the caller's other work.
    __db.beginTransaction();
    try {
      // Binds all 36 fields and runs the INSERT OR ABORT; a constraint conflict throws here, so
      // the success mark below is skipped.
      __insertionAdapterOfLocalAppo.insert(appo);
      // Reached only after the row was written without error.
      __db.setTransactionSuccessful();
    } finally {
      // Commits after success and rolls back after an exception; in the failure case the exception
      // still reaches the caller.
      __db.endTransaction();
    }
  }

  @Override
  public void update(final LocalAppo appo) {
    // The same suspending-transaction check the other writes use, made before the transaction
    // opens.
    __db.assertNotSuspendingTransaction();
    // The update runs in its own transaction, or nests into the caller's if one is open.
    __db.beginTransaction();
    try {
      // handle binds all 37 positions, runs the UPDATE and returns the changed-row count, which is
      // dropped; an id matching no row leaves the table unchanged with no signal to the caller.
      __updateAdapterOfLocalAppo.handle(appo);
      // Marks the update for commit once handle returns without throwing.
      __db.setTransactionSuccessful();
    } finally {
      // Closes the transaction in every case, committing on success and rolling back if the UPDATE
      // failed.
      __db.endTransaction();
    }
  }

  @Override
  public List<LocalAppo> getAppos(String appId, int developerMode) {
    // Lists every row for one appId in one developerMode, in no fixed order because the SQL has no
    // ORDER BY. It uses the same SQL as getAppo(String, int), which keeps only the first row of
    // this result.
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND developerMode= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null appId binds NULL and matches no row, so the list comes back empty.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    // developerMode is an int and is bound as a long without a null case; it matches rows whose
    // stored integer equals it, such as 1 with 1.
    _statement.bindLong(_argIndex, developerMode);
    // Checked after both arguments are bound and before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    // The query blocks until SQLite returns its results; the cursor is not copied and has no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved by name once, before the loop, and a missing column throws before any
      // row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      // Sized to the exact row count, and empty when nothing matches.
      final List<LocalAppo> _result = new ArrayList<LocalAppo>(_cursor.getCount());
      // Walks the rows from first to last, one new object per row.
      while(_cursor.moveToNext()) {
        final LocalAppo _item;
        _item = new LocalAppo();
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _item.appo = null;
        } else {
          _item.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        _item.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.ser_version = null;
        } else {
          _item.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _item.ser_androidClient = null;
        } else {
          _item.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _item.xmlFile = null;
        } else {
          _item.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _item.jwtToken = null;
        } else {
          _item.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.ser_address = null;
        } else {
          _item.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _item.lastVisitTime = null;
        } else {
          _item.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _item.ser_updateDate = null;
        } else {
          _item.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _item.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _item.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _item.ser_pinDate = null;
        } else {
          _item.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _item.lastMsgDate = null;
        } else {
          _item.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _item.ser_muteDate = null;
        } else {
          _item.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _item.vibrate = null;
        } else {
          _item.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // Reads disabled as an integer; the next line makes any nonzero value true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp != 0;
        _item.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _item.botUrl = null;
        } else {
          _item.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _item.botMessaging = null;
        } else {
          _item.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _item.versionTag = null;
        } else {
          _item.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _item.access = null;
        } else {
          _item.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _item.apiKey = null;
        } else {
          _item.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _item.webHookUrl = null;
        } else {
          _item.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _item.views = null;
        } else {
          _item.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _item.login = null;
        } else {
          _item.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _item.profile = null;
        } else {
          _item.profile = _cursor.getString(_cursorIndexOfProfile);
        }
        // Each object is appended after all its fields are set, so the list only ever holds filled
        // objects.
        _result.add(_item);
      }
      // Returns the filled list; no match gives an empty list rather than null.
      return _result;
    } finally {
      // Cleanup always runs: cursor closed first, pooled statement released after.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalAppo getAppo(String appId, String versionId, int developerMode) {
    // Narrows the lookup to one appId, one versionId and one developerMode. A null appId or
    // versionId binds NULL and can match nothing, so the result is then null.
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND versionId= ? AND developerMode= ?";
    // Three placeholders, so the pooled query is acquired for three arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    // versionId is position 2 and, like appId, binds NULL when null.
    if (versionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, versionId);
    }
    _argIndex = 3;
    // The third placeholder takes developerMode as an integer; no null case exists because the
    // parameter is a primitive int.
    _statement.bindLong(_argIndex, developerMode);
    // The suspending-transaction check happens after all three bindings and before the cursor
    // opens.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All 36 columns are resolved by name; a missing one throws before the row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final LocalAppo _result;
      // An empty result leads to null. If several rows match all three values, only the first is
      // returned, and which one that is is not fixed, since there is no ORDER BY.
      if(_cursor.moveToFirst()) {
        _result = new LocalAppo();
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _result.appo = null;
        } else {
          _result.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        _result.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _result.xmlFile = null;
        } else {
          _result.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _result.jwtToken = null;
        } else {
          _result.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        _result.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // The integer read here is turned into the disabled boolean on the next line, with nonzero
        // meaning true.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp != 0;
        _result.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _result.botUrl = null;
        } else {
          _result.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _result.botMessaging = null;
        } else {
          _result.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _result.versionTag = null;
        } else {
          _result.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _result.access = null;
        } else {
          _result.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _result.apiKey = null;
        } else {
          _result.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _result.webHookUrl = null;
        } else {
          _result.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _result.views = null;
        } else {
          _result.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
      } else {
        // Null means no row matches all three values.
        _result = null;
      }
      // Returned from inside try, so the finally block still runs after the result is chosen.
      return _result;
    } finally {
      // Cleanup runs whether a row was found or an exception was thrown.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LocalAppo> getAppos(String appId) {
    // Lists all rows sharing one appId, whatever their versionId or developerMode, in no fixed
    // order. getAppoById runs the same SQL but keeps only the first row.
    final String _sql = "SELECT * FROM appo WHERE appId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null appId binds NULL, so the list comes back empty.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    // Checked before the cursor opens, as in every read here.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved once by name and reused for each row in the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      // An exactly sized list; zero rows leaves it empty.
      final List<LocalAppo> _result = new ArrayList<LocalAppo>(_cursor.getCount());
      // Each row becomes its own LocalAppo, in the order SQLite returns them.
      while(_cursor.moveToNext()) {
        final LocalAppo _item;
        _item = new LocalAppo();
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _item.appo = null;
        } else {
          _item.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        _item.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _item.ser_version = null;
        } else {
          _item.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _item.ser_androidClient = null;
        } else {
          _item.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _item.link = null;
        } else {
          _item.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _item.xmlFile = null;
        } else {
          _item.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _item.jwtToken = null;
        } else {
          _item.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _item.ser_address = null;
        } else {
          _item.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _item.lastVisitTime = null;
        } else {
          _item.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _item.ser_updateDate = null;
        } else {
          _item.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _item.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _item.description = null;
        } else {
          _item.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _item.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _item.ser_pinDate = null;
        } else {
          _item.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _item.lastMsgDate = null;
        } else {
          _item.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _item.ser_muteDate = null;
        } else {
          _item.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _item.vibrate = null;
        } else {
          _item.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // The disabled integer is read before the boolean conversion on the next line.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _item.disabled = _tmp != 0;
        _item.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _item.botUrl = null;
        } else {
          _item.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _item.botMessaging = null;
        } else {
          _item.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _item.versionTag = null;
        } else {
          _item.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _item.access = null;
        } else {
          _item.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _item.location = null;
        } else {
          _item.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _item.apiKey = null;
        } else {
          _item.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _item.webHookUrl = null;
        } else {
          _item.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _item.views = null;
        } else {
          _item.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _item.login = null;
        } else {
          _item.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _item.profile = null;
        } else {
          _item.profile = _cursor.getString(_cursorIndexOfProfile);
        }
        // The finished object joins the list only after every field is copied.
        _result.add(_item);
      }
      // An empty list rather than null when no row has this appId.
      return _result;
    } finally {
      // The cursor is closed and the statement released even after a failure while reading.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LocalAppo getAppo(String appId, int developerMode) {
    // Returns the first row for one appId in one developerMode, or null. It uses the same SQL as
    // getAppos(String, int), which returns every such row, so when several versionId rows match,
    // this picks one without a fixed order.
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND developerMode= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null appId binds NULL and matches no row, giving a null result.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    // developerMode is bound as an integer at position 2 and compared by value.
    _statement.bindLong(_argIndex, developerMode);
    // The suspending-transaction check comes just before the query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Every column is found by name once; if the table lacks one, this throws before any object
      // is made.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
      final int _cursorIndexOfVibrate = CursorUtil.getColumnIndexOrThrow(_cursor, "vibrate");
      final int _cursorIndexOfDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "disabled");
      final int _cursorIndexOfSerBlocked = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_blocked");
      final int _cursorIndexOfBotUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "botUrl");
      final int _cursorIndexOfBotMessaging = CursorUtil.getColumnIndexOrThrow(_cursor, "botMessaging");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfVersionTag = CursorUtil.getColumnIndexOrThrow(_cursor, "versionTag");
      final int _cursorIndexOfAccess = CursorUtil.getColumnIndexOrThrow(_cursor, "access");
      final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
      final int _cursorIndexOfApiKey = CursorUtil.getColumnIndexOrThrow(_cursor, "apiKey");
      final int _cursorIndexOfWebHookUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webHookUrl");
      final int _cursorIndexOfViews = CursorUtil.getColumnIndexOrThrow(_cursor, "views");
      final int _cursorIndexOfLogin = CursorUtil.getColumnIndexOrThrow(_cursor, "login");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final LocalAppo _result;
      // Only the first row is read; with no row, control goes to the null branch.
      if(_cursor.moveToFirst()) {
        _result = new LocalAppo();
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
        if (_cursor.isNull(_cursorIndexOfAppo)) {
          _result.appo = null;
        } else {
          _result.appo = _cursor.getString(_cursorIndexOfAppo);
        }
        _result.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfVersion);
        }
        if (_cursor.isNull(_cursorIndexOfAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfAndroidClient);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _result.name = null;
        } else {
          _result.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfLink)) {
          _result.link = null;
        } else {
          _result.link = _cursor.getString(_cursorIndexOfLink);
        }
        if (_cursor.isNull(_cursorIndexOfXmlFile)) {
          _result.xmlFile = null;
        } else {
          _result.xmlFile = _cursor.getString(_cursorIndexOfXmlFile);
        }
        if (_cursor.isNull(_cursorIndexOfJwtToken)) {
          _result.jwtToken = null;
        } else {
          _result.jwtToken = _cursor.getString(_cursorIndexOfJwtToken);
        }
        if (_cursor.isNull(_cursorIndexOfAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSeen);
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _result.description = null;
        } else {
          _result.description = _cursor.getString(_cursorIndexOfDescription);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        _result.ser_notification = _cursor.getInt(_cursorIndexOfNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfFake);
        if (_cursor.isNull(_cursorIndexOfPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // Reads the disabled integer, which the next line makes true for any nonzero value.
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        _result.disabled = _tmp != 0;
        _result.ser_blocked = _cursor.getInt(_cursorIndexOfSerBlocked);
        if (_cursor.isNull(_cursorIndexOfBotUrl)) {
          _result.botUrl = null;
        } else {
          _result.botUrl = _cursor.getString(_cursorIndexOfBotUrl);
        }
        if (_cursor.isNull(_cursorIndexOfBotMessaging)) {
          _result.botMessaging = null;
        } else {
          _result.botMessaging = _cursor.getString(_cursorIndexOfBotMessaging);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfVersionTag)) {
          _result.versionTag = null;
        } else {
          _result.versionTag = _cursor.getString(_cursorIndexOfVersionTag);
        }
        if (_cursor.isNull(_cursorIndexOfAccess)) {
          _result.access = null;
        } else {
          _result.access = _cursor.getString(_cursorIndexOfAccess);
        }
        if (_cursor.isNull(_cursorIndexOfLocation)) {
          _result.location = null;
        } else {
          _result.location = _cursor.getString(_cursorIndexOfLocation);
        }
        if (_cursor.isNull(_cursorIndexOfApiKey)) {
          _result.apiKey = null;
        } else {
          _result.apiKey = _cursor.getString(_cursorIndexOfApiKey);
        }
        if (_cursor.isNull(_cursorIndexOfWebHookUrl)) {
          _result.webHookUrl = null;
        } else {
          _result.webHookUrl = _cursor.getString(_cursorIndexOfWebHookUrl);
        }
        if (_cursor.isNull(_cursorIndexOfViews)) {
          _result.views = null;
        } else {
          _result.views = _cursor.getString(_cursorIndexOfViews);
        }
        if (_cursor.isNull(_cursorIndexOfLogin)) {
          _result.login = null;
        } else {
          _result.login = _cursor.getString(_cursorIndexOfLogin);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
      } else {
        // No row matched both appId and developerMode, so null is returned.
        _result = null;
      }
      return _result;
    } finally {
      // Closes the cursor, then returns the pooled statement, in every case, including after an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
