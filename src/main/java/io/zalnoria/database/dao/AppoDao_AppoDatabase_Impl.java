/*
 * Stores and loads LocalAppo rows in the appo table of a Room database, converting each entity
 * field to or from a column by hand. Writes go through three adapters built once in the
 * constructor. insert, delete and update each open a transaction, hand the entity to the matching
 * adapter, which binds its fields to a prepared statement, and commit only if that statement did
 * not throw. Reads take a pooled query, bind the filter arguments, walk the cursor and copy all 36
 * columns into a new LocalAppo, then close the cursor and release the query in a finally block.
 * Single-row lookups return the first matching row or null, and list lookups return a possibly
 * empty list, never null. The column order in the INSERT and UPDATE strings must match the bind
 * indexes exactly, and every query reads the same columns by name.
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
 * Implements AppoDao against a single RoomDatabase. Besides that database it holds only the three
 * statement adapters, all final and set in the constructor, so every method works from the same
 * fixed set of objects for as long as the instance lives.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppoDao_AppoDatabase_Impl implements AppoDao {
  // Database that owns the connection, the transactions and the query pool. Every method calls
  // into it, and each adapter below is created against this same instance, so the statements the
  // adapters run take part in the transactions that insert, delete and update open here.
  private final RoomDatabase __db;

  // Builds and binds the INSERT statement. createQuery and bind must stay in step column for
  // column, because bind addresses placeholders only by number and never by column name.
  private final EntityInsertionAdapter<LocalAppo> __insertionAdapterOfLocalAppo;

  // Deletes by id alone; every other field of the entity is ignored when it is bound.
  private final EntityDeletionOrUpdateAdapter<LocalAppo> __deletionAdapterOfLocalAppo;

  // Rewrites all 36 columns of the row whose id equals the entity's id. id is set from the entity
  // and is also bound a second time, as argument 37, for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<LocalAppo> __updateAdapterOfLocalAppo;

  // Wires the three adapters to the given database. No SQL runs here. The instance must be built
  // with the same database whose appo table the query methods below read, since both paths go
  // through __db.
  public AppoDao_AppoDatabase_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLocalAppo = new EntityInsertionAdapter<LocalAppo>(__db) {
      @Override
      public String createQuery() {
        // The column list fixes the bind order, 1 to 36, used by bind below. nullif(?, 0) passes
        // NULL instead of an id of 0, so an entity whose id is still 0 does not write 0 as its id,
        // while any other id is written as given. OR ABORT makes a constraint violation fail this
        // statement with an exception and undo only this statement's change.
        return "INSERT OR ABORT INTO `appo` (`id`,`appId`,`versionId`,`appo`,`developerMode`,`ser_version`,`ser_androidClient`,`name`,`link`,`xmlFile`,`jwtToken`,`ser_address`,`lastVisitTime`,`ser_updateDate`,`ser_seen`,`description`,`image`,`ser_notification`,`ser_fake`,`ser_pinDate`,`lastMsgDate`,`ser_muteDate`,`vibrate`,`disabled`,`ser_blocked`,`botUrl`,`botMessaging`,`type`,`versionTag`,`access`,`location`,`apiKey`,`webHookUrl`,`views`,`login`,`profile`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Copies each field of value into the matching placeholder. String fields are checked for
      // null first, because a null must go through bindNull rather than bindString, which rejects
      // null. Numeric fields and disabled are bound with no null branch. Each index is the 1-based
      // position of the column in createQuery, so adding or moving a column means renumbering
      // every later index here, in the update adapter and in the UPDATE string.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppo value) {
        // Placeholder 1 is the value nullif inspects, so an id of 0 reaches the table as NULL and
        // any other number is kept.
        stmt.bindLong(1, value.id);
        // If appId is null the row stores NULL. The lookups below all compare appId with =, and
        // NULL never compares equal to anything in SQL, so a row saved without appId cannot be
        // found by any of them except the unfiltered getAppos().
        if (value.appId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appId);
        }
        // versionId is the second key the two- and three-argument getAppo lookups filter on. A
        // NULL stored here makes the row invisible to those lookups for the same reason as a NULL
        // appId.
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
        // Written as given. The lookups that filter on developerMode compare it for equality, so a
        // caller must later pass exactly this number to find the row again. For example, a row
        // stored with 1 is not returned when 0 is passed.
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
        // getAppos() sorts on this string, so the text format stored here decides where the row
        // lands in that list.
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
        // SQLite has no boolean type, so disabled is stored as the integer 1 for true and 0 for
        // false. The read paths below turn any non-zero value back into true.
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
      }
    };
    // Deletes match on id only. If no row has that id, the statement changes nothing and raises no
    // error.
    this.__deletionAdapterOfLocalAppo = new EntityDeletionOrUpdateAdapter<LocalAppo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `appo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppo value) {
        // Only value.id is read. A LocalAppo whose other fields are stale or null still deletes
        // the right row as long as its id equals the stored one.
        stmt.bindLong(1, value.id);
      }
    };
    this.__updateAdapterOfLocalAppo = new EntityDeletionOrUpdateAdapter<LocalAppo>(__db) {
      @Override
      public String createQuery() {
        // Sets every column, id included, from the entity, then picks the row by the same id
        // through placeholder 37. OR ABORT turns a constraint violation into an exception for this
        // statement only. An entity whose id matches no stored row updates nothing and reports no
        // error.
        return "UPDATE OR ABORT `appo` SET `id` = ?,`appId` = ?,`versionId` = ?,`appo` = ?,`developerMode` = ?,`ser_version` = ?,`ser_androidClient` = ?,`name` = ?,`link` = ?,`xmlFile` = ?,`jwtToken` = ?,`ser_address` = ?,`lastVisitTime` = ?,`ser_updateDate` = ?,`ser_seen` = ?,`description` = ?,`image` = ?,`ser_notification` = ?,`ser_fake` = ?,`ser_pinDate` = ?,`lastMsgDate` = ?,`ser_muteDate` = ?,`vibrate` = ?,`disabled` = ?,`ser_blocked` = ?,`botUrl` = ?,`botMessaging` = ?,`type` = ?,`versionTag` = ?,`access` = ?,`location` = ?,`apiKey` = ?,`webHookUrl` = ?,`views` = ?,`login` = ?,`profile` = ? WHERE `id` = ?";
      }

      // Same field-to-index mapping as the insert adapter for placeholders 1 to 36, plus one extra
      // bind at the end for the WHERE clause. Both bind methods must be edited together whenever a
      // column changes.
      @Override
      public void bind(SupportSQLiteStatement stmt, LocalAppo value) {
        // Unlike the insert, id is bound raw here with no nullif, so an id of 0 is written as 0
        // and matched as 0.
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
        // Same 1/0 encoding as the insert, so a row written by either path reads back with the
        // same disabled value.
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
        // Placeholder 37 repeats value.id from placeholder 1. The SET and the WHERE therefore use
        // the same number, so the row keeps its id and only the row with that id is rewritten.
        stmt.bindLong(37, value.id);
      }
    };
  }

  // Lists the type converter classes this DAO needs. The list is empty because every column here
  // is bound and read directly as a String, a number or the 1/0 boolean, with no converter
  // involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Adds one row inside its own transaction. If the caller already holds a transaction on this
  // database, beginTransaction nests inside it, and the row is kept only if the outer transaction
  // also succeeds. Any exception from the adapter, such as an OR ABORT constraint failure, skips
  // setTransactionSuccessful and propagates after endTransaction has rolled the write back.
  @Override
  public void insert(final LocalAppo appo) {
    // Throws when called from inside a suspending transaction. This blocking call would not run as
    // part of that transaction, so it is refused before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter takes its shared statement, binds appo through bind above and executes the
      // insert. The new row id is not passed back to the caller from this method.
      __insertionAdapterOfLocalAppo.insert(appo);
      // Must run after the write and before endTransaction. Without it, endTransaction rolls the
      // insert back even though nothing threw.
      __db.setTransactionSuccessful();
    } finally {
      // Placed in finally so the transaction is closed on both the success and the exception path.
      // Otherwise the connection would stay inside an open transaction.
      __db.endTransaction();
    }
  }

  // Removes the row whose id equals appo's id. It uses its own transaction with the same commit
  // and rollback rules as insert.
  @Override
  public void delete(final LocalAppo appo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, but the count is discarded here. A caller
      // cannot tell a deleted row from an id that matched nothing.
      __deletionAdapterOfLocalAppo.handle(appo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Rewrites every column of the stored row that has appo's id. A field left null on appo
  // overwrites the stored value with NULL rather than keeping it, so callers should update an
  // entity loaded in full.
  @Override
  public void update(final LocalAppo appo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is dropped. An id that matches no row leaves the table
      // unchanged and reports nothing.
      __updateAdapterOfLocalAppo.handle(appo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the row matching both appId and versionId, or null if none does. Only the first cursor
  // row is used. If more than one row matched, which one comes first is not fixed, because the
  // query has no ORDER BY.
  @Override
  public LocalAppo getAppo(final String appId, final String versionId) {
    // SELECT * makes the cursor's columns follow the table's. That is why each column is found by
    // name below rather than assumed at a fixed position.
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND versionId= ?";
    // Takes a query object from Room's shared pool, sized for 2 arguments to match the two
    // placeholders. It must be released exactly once, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null appId is bound as SQL NULL. appId = NULL is never true in SQL, so passing null finds
    // no row and the method returns null, even if rows with a NULL appId exist.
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
    // Runs the query on the calling thread. false means the cursor is not first copied into
    // memory, and null means no cancellation signal. Room rejects this call on the main thread
    // unless the database was built to allow main-thread queries.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is resolved once, before any row is read. getColumnIndexOrThrow throws
      // IllegalArgumentException if the table lacks the column, so a renamed or dropped column
      // fails here, before any field is filled.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      // moveToFirst is false on an empty cursor, which leads to the null result. On a hit only
      // this first row is copied; the cursor is never advanced to later matches.
      if(_cursor.moveToFirst()) {
        _result = new LocalAppo();
        // Numeric columns such as id are read with getInt and skip the isNull test the String
        // columns get. Only String fields can carry a null back to the caller.
        _result.id = _cursor.getInt(_cursorIndexOfId);
        // String columns test isNull first so that a stored NULL becomes a Java null instead of
        // whatever getString would return for it. Non-null values are copied with getString.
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
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _result.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        // Reverses the 1/0 encoding used by the adapters: 0 gives false and any other integer, not
        // only 1, gives true.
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
        // No row matched, so callers of this method must handle a null result.
        _result = null;
      }
      return _result;
    } finally {
      // Both cleanup steps run on every path, including when a column lookup above throws, so the
      // cursor is closed and the pooled query goes back to the pool.
      _cursor.close();
      // Returns the query object to the pool; it must not be touched after this call.
      _statement.release();
    }
  }

  // Filters on the appId column, not on the integer id column, so the id is never consulted. When
  // several rows share an appId, for example one per versionId, the first row the cursor yields is
  // returned, and with no ORDER BY that choice is up to SQLite.
  @Override
  public LocalAppo getAppoById(final String appId) {
    final String _sql = "SELECT * FROM appo WHERE appId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null appId matches no row, as in the two-argument getAppo, so the method returns null.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved fresh on every call rather than cached between calls, so each
      // lookup method works on its own against the table's current columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      // Reads at most one row; any further matches stay unread and are discarded when the cursor
      // is closed.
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
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _result.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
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
        // Reached on an empty cursor, which includes every call made with a null appId.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Loads every row in the table, newest lastMsgDate first. There is no filter and no limit, so
  // the whole table is read into memory at once, one LocalAppo per row.
  @Override
  public List<LocalAppo> getAppos() {
    // lastMsgDate is bound and read as a String. When stored as text, DESC orders by character
    // comparison rather than by parsed dates, so the stored format decides the order: for example
    // '9' sorts above '10' because '9' > '1'. Rows whose lastMsgDate is NULL come last, since
    // SQLite ranks NULL below every other value.
    final String _sql = "SELECT * FROM appo ORDER BY lastMsgDate DESC";
    // Acquired with zero arguments because this SQL has no placeholders; nothing is bound before
    // the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      // Sized from getCount so the list does not regrow while it fills. An empty table yields an
      // empty list, never null.
      final List<LocalAppo> _result = new ArrayList<LocalAppo>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row exactly once, in
      // the ORDER BY order, and the loop ends when the cursor is exhausted.
      while(_cursor.moveToNext()) {
        final LocalAppo _item;
        // A fresh LocalAppo for each row, so no object is shared between list entries.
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
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _item.ser_version = null;
        } else {
          _item.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _item.ser_androidClient = null;
        } else {
          _item.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _item.ser_address = null;
        } else {
          _item.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _item.lastVisitTime = null;
        } else {
          _item.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _item.ser_updateDate = null;
        } else {
          _item.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _item.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _item.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _item.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _item.ser_pinDate = null;
        } else {
          _item.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _item.lastMsgDate = null;
        } else {
          _item.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _item.ser_muteDate = null;
        } else {
          _item.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _item.vibrate = null;
        } else {
          _item.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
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
        // Appended in cursor order, so position 0 holds the row with the greatest lastMsgDate and
        // rows with NULL lastMsgDate sit at the end.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all rows with this appId whose developerMode equals the given number, in no defined
  // order because the SQL has no ORDER BY. Unlike the single-row getAppo with the same filter,
  // every match is returned.
  @Override
  public List<LocalAppo> getAppos(final String appId, final int developerMode) {
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND developerMode= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null appId matches nothing here either, so the returned list is empty.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    // developerMode is bound as a long and compared by equality with the stored value. Passing 1
    // returns only rows saved with developerMode 1.
    _statement.bindLong(_argIndex, developerMode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      final List<LocalAppo> _result = new ArrayList<LocalAppo>(_cursor.getCount());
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
        // Each returned item's developerMode matches the argument, since the WHERE clause selected
        // on that column.
        _item.developerMode = _cursor.getInt(_cursorIndexOfDeveloperMode);
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _item.ser_version = null;
        } else {
          _item.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _item.ser_androidClient = null;
        } else {
          _item.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _item.ser_address = null;
        } else {
          _item.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _item.lastVisitTime = null;
        } else {
          _item.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _item.ser_updateDate = null;
        } else {
          _item.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _item.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _item.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _item.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _item.ser_pinDate = null;
        } else {
          _item.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _item.lastMsgDate = null;
        } else {
          _item.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _item.ser_muteDate = null;
        } else {
          _item.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _item.vibrate = null;
        } else {
          _item.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDisabled);
        // Same 1/0 decoding as the other reads; a stored 2 would also read back as true.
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
        _result.add(_item);
      }
      // Returned even when empty, so callers need no null check.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The narrowest lookup: appId, versionId and developerMode must all match. It returns the first
  // such row or null. A null appId or versionId always gives null, since neither can compare equal
  // to NULL.
  @Override
  public LocalAppo getAppo(final String appId, final String versionId,
      final int developerMode) {
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND versionId= ? AND developerMode= ?";
    // The argument count 3 must equal the number of ? in the SQL. The _argIndex values 1, 2 and 3
    // below follow the placeholders' left-to-right order in that string.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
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
    _argIndex = 3;
    // Placeholder 3 is the developerMode comparison, bound as a long like the other numeric
    // filters.
    _statement.bindLong(_argIndex, developerMode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      // If several rows share all three values, the first in cursor order is returned and the rest
      // are ignored.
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
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _result.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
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
        // No row matched all three values.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row with this appId across all versionId and developerMode values, in no defined
  // order. It differs from getAppoById only in returning the whole list instead of the first row.
  @Override
  public List<LocalAppo> getAppos(final String appId) {
    final String _sql = "SELECT * FROM appo WHERE appId= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null appId the list comes back empty, since appId = NULL matches nothing.
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      final List<LocalAppo> _result = new ArrayList<LocalAppo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocalAppo _item;
        _item = new LocalAppo();
        // Each item is built from scratch with all 36 columns. Changing an item in the returned
        // list does not touch the table until that item is passed to update.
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
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _item.ser_version = null;
        } else {
          _item.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _item.ser_androidClient = null;
        } else {
          _item.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _item.ser_address = null;
        } else {
          _item.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _item.lastVisitTime = null;
        } else {
          _item.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _item.ser_updateDate = null;
        } else {
          _item.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _item.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _item.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _item.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _item.ser_pinDate = null;
        } else {
          _item.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _item.lastMsgDate = null;
        } else {
          _item.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _item.ser_muteDate = null;
        } else {
          _item.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _item.vibrate = null;
        } else {
          _item.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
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
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one row with this appId and developerMode, ignoring versionId. If several versions
  // match, which one is returned is not fixed, because only the first cursor row is read and the
  // SQL has no ORDER BY. getAppos(appId, developerMode) returns all of them.
  @Override
  public LocalAppo getAppo(final String appId, final int developerMode) {
    final String _sql = "SELECT * FROM appo WHERE appId= ? AND developerMode= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (appId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, appId);
    }
    _argIndex = 2;
    // Placeholder 2 is the developerMode comparison. A value that no stored row carries simply
    // leads to the null result.
    _statement.bindLong(_argIndex, developerMode);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfVersionId = CursorUtil.getColumnIndexOrThrow(_cursor, "versionId");
      final int _cursorIndexOfAppo = CursorUtil.getColumnIndexOrThrow(_cursor, "appo");
      final int _cursorIndexOfDeveloperMode = CursorUtil.getColumnIndexOrThrow(_cursor, "developerMode");
      final int _cursorIndexOfSerVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_version");
      final int _cursorIndexOfSerAndroidClient = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_androidClient");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfLink = CursorUtil.getColumnIndexOrThrow(_cursor, "link");
      final int _cursorIndexOfXmlFile = CursorUtil.getColumnIndexOrThrow(_cursor, "xmlFile");
      final int _cursorIndexOfJwtToken = CursorUtil.getColumnIndexOrThrow(_cursor, "jwtToken");
      final int _cursorIndexOfSerAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_address");
      final int _cursorIndexOfLastVisitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastVisitTime");
      final int _cursorIndexOfSerUpdateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_updateDate");
      final int _cursorIndexOfSerSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_seen");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfSerNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_notification");
      final int _cursorIndexOfSerFake = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_fake");
      final int _cursorIndexOfSerPinDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_pinDate");
      final int _cursorIndexOfLastMsgDate = CursorUtil.getColumnIndexOrThrow(_cursor, "lastMsgDate");
      final int _cursorIndexOfSerMuteDate = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_muteDate");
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
      // Copies only the first match; later matches are never read.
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
        if (_cursor.isNull(_cursorIndexOfSerVersion)) {
          _result.ser_version = null;
        } else {
          _result.ser_version = _cursor.getString(_cursorIndexOfSerVersion);
        }
        if (_cursor.isNull(_cursorIndexOfSerAndroidClient)) {
          _result.ser_androidClient = null;
        } else {
          _result.ser_androidClient = _cursor.getString(_cursorIndexOfSerAndroidClient);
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
        if (_cursor.isNull(_cursorIndexOfSerAddress)) {
          _result.ser_address = null;
        } else {
          _result.ser_address = _cursor.getString(_cursorIndexOfSerAddress);
        }
        if (_cursor.isNull(_cursorIndexOfLastVisitTime)) {
          _result.lastVisitTime = null;
        } else {
          _result.lastVisitTime = _cursor.getString(_cursorIndexOfLastVisitTime);
        }
        if (_cursor.isNull(_cursorIndexOfSerUpdateDate)) {
          _result.ser_updateDate = null;
        } else {
          _result.ser_updateDate = _cursor.getString(_cursorIndexOfSerUpdateDate);
        }
        _result.ser_seen = _cursor.getInt(_cursorIndexOfSerSeen);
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
        _result.ser_notification = _cursor.getInt(_cursorIndexOfSerNotification);
        _result.ser_fake = _cursor.getInt(_cursorIndexOfSerFake);
        if (_cursor.isNull(_cursorIndexOfSerPinDate)) {
          _result.ser_pinDate = null;
        } else {
          _result.ser_pinDate = _cursor.getString(_cursorIndexOfSerPinDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastMsgDate)) {
          _result.lastMsgDate = null;
        } else {
          _result.lastMsgDate = _cursor.getString(_cursorIndexOfLastMsgDate);
        }
        if (_cursor.isNull(_cursorIndexOfSerMuteDate)) {
          _result.ser_muteDate = null;
        } else {
          _result.ser_muteDate = _cursor.getString(_cursorIndexOfSerMuteDate);
        }
        if (_cursor.isNull(_cursorIndexOfVibrate)) {
          _result.vibrate = null;
        } else {
          _result.vibrate = _cursor.getString(_cursorIndexOfVibrate);
        }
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
        // No row has both this appId and this developerMode, or appId was null.
        _result = null;
      }
      return _result;
    } finally {
      // Cleanup runs on both paths, as in the other lookups, so neither the cursor nor the pooled
      // query outlives this call.
      _cursor.close();
      _statement.release();
    }
  }
}
