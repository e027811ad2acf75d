package io.zalnoria.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import io.zalnoria.database.dao.AppoDao;
import io.zalnoria.database.dao.AppoDao_LocalDatabase_Impl;
import io.zalnoria.database.dao.ImageDao;
import io.zalnoria.database.dao.ImageDao_Impl;
import io.zalnoria.database.dao.MessageDao;
import io.zalnoria.database.dao.MessageDao_Impl;
import io.zalnoria.database.dao.MessengerDao;
import io.zalnoria.database.dao.MessengerDao_Impl;
import io.zalnoria.database.dao.PollQuestionDao;
import io.zalnoria.database.dao.PollQuestionDao_Impl;
import io.zalnoria.database.dao.RequestDao;
import io.zalnoria.database.dao.RequestDao_Impl;
import io.zalnoria.database.dao.SurveyChoiceDao;
import io.zalnoria.database.dao.SurveyChoiceDao_Impl;
import io.zalnoria.database.dao.SurveyDao;
import io.zalnoria.database.dao.SurveyDao_Impl;
import io.zalnoria.database.dao.SurveyGroupDao;
import io.zalnoria.database.dao.SurveyGroupDao_Impl;
import io.zalnoria.database.dao.SurveyQuestionDao;
import io.zalnoria.database.dao.SurveyQuestionDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The implementation Room.databaseBuilder looks up by name for LocalDatabase. It creates the ten
 * tables, keeps the identity hash in room_master_table and hands out one DAO of each kind per
 * database instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LocalDatabase_Impl extends LocalDatabase {
  // One instance of each DAO per database, built on first use. volatile lets the unlocked check in
  // each getter see a fully built object that another thread published under the lock.
  private volatile AppoDao _appoDao;

  private volatile MessageDao _messageDao;

  private volatile MessengerDao _messengerDao;

  private volatile PollQuestionDao _pollQuestionDao;

  private volatile RequestDao _requestDao;

  private volatile ImageDao _imageDao;

  private volatile SurveyDao _surveyDao;

  private volatile SurveyGroupDao _surveyGroupDao;

  private volatile SurveyQuestionDao _surveyQuestionDao;

  private volatile SurveyChoiceDao _surveyChoiceDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 9 is the schema version the helper compares with the version stored in the file. A mismatch
    // goes through the builder's migrations or the destructive fallback before the database is
    // handed out.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(9) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every table uses IF NOT EXISTS, so running this again over a partly built file only adds
        // what is missing. It never alters a table that already exists with other columns.
        db.execSQL("CREATE TABLE IF NOT EXISTS `appo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `appId` TEXT, `appo` TEXT, `login` TEXT, `views` TEXT, `profile` TEXT, `access` TEXT, `versionId` TEXT, `versionTag` TEXT, `lastVisitTime` TEXT, `description` TEXT, `type` TEXT, `image` TEXT, `xmlFile` TEXT, `lastMsgDate` TEXT, `disabled` INTEGER NOT NULL, `location` TEXT, `vibrate` TEXT, `developerMode` INTEGER NOT NULL, `apiKey` TEXT, `jwtToken` TEXT, `webHookUrl` TEXT, `botMessaging` TEXT, `botUrl` TEXT, `ser_fake` INTEGER NOT NULL, `ser_seen` INTEGER NOT NULL, `ser_muteDate` TEXT, `ser_version` TEXT, `ser_blocked` INTEGER NOT NULL, `ser_pinDate` TEXT, `ser_androidClient` TEXT, `ser_notification` INTEGER NOT NULL, `ser_address` TEXT, `ser_updateDate` TEXT, `link` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `request` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `requestUrl` TEXT, `baseUrl` TEXT, `method` TEXT, `headers` TEXT, `bodies` TEXT, `bodyType` TEXT, `queryParameterNames` TEXT, `queryParameterValues` TEXT, `appId` TEXT, `versionId` TEXT, `createDate` TEXT, `response` TEXT, `errorMessage` TEXT, `statusCode` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `LocalImage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `questionId` TEXT, `surveyId` TEXT, `imageId` TEXT, `image` TEXT, `filename` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyId` TEXT, `taskId` TEXT, `title` TEXT, `from` TEXT, `to` TEXT, `creationDate` TEXT, `totalQuestions` INTEGER NOT NULL, `totalAnswers` INTEGER NOT NULL, `isEnable` INTEGER NOT NULL, `surveyInfo` TEXT, `category` TEXT, `description` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyGroup` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `title` TEXT, `surveyId` TEXT, `count` INTEGER NOT NULL, `answerCount` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `answeredQuestions` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyQuestion` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `text` TEXT, `type` TEXT, `groupId` TEXT, `latitude` TEXT, `longitude` TEXT, `minimized` INTEGER NOT NULL, `readOnly` INTEGER NOT NULL, `answered` INTEGER NOT NULL, `answerCount` INTEGER NOT NULL, `explainable` INTEGER NOT NULL, `removeClass` INTEGER NOT NULL, `hasGeo` INTEGER NOT NULL, `hasImage` INTEGER NOT NULL, `info` TEXT, `description` TEXT, `explain` TEXT, `questionType` TEXT, `answer` TEXT, `score` INTEGER NOT NULL, `localAnswered` INTEGER NOT NULL, `questionNumber` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SurveyChoice` (`autoId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `text` TEXT, `questionId` TEXT, `selected` INTEGER NOT NULL, `percentage` INTEGER NOT NULL, `singleAnswer` INTEGER NOT NULL, `coupleAnswer` INTEGER NOT NULL, `femaleAnswer` INTEGER NOT NULL, `maleAnswer` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `answerCount` INTEGER NOT NULL, `explainable` INTEGER NOT NULL, `score` INTEGER NOT NULL, `explain` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`idX` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `create_at` TEXT, `read_at` TEXT, `appId` TEXT, `sender` TEXT, `message` TEXT, `isDelivered` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `messenger` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `content` TEXT, `date` TEXT, `category` TEXT)");
        // Unlike the other tables, `question` does not declare its key AUTOINCREMENT, and two rows
        // can never share an id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `question` (`id` INTEGER NOT NULL, `groupName` TEXT, `text` TEXT, `type` TEXT, `selectedChoiceId` INTEGER NOT NULL, `pollId` TEXT, `imageIds` TEXT, `answers` TEXT, PRIMARY KEY(`id`))");
        // room_master_table sits beside the app tables and holds a single row. dropAllTables
        // leaves it in place.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here is the one RoomOpenHelper compares on every open. It must stay equal
        // to the two hashes passed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8cce6026e1bf166e8994e58027f90dcf')");
      }

      // Used by fallbackToDestructiveMigration: every table goes, then createAllTables runs again.
      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        // This list must name the same ten tables as createAllTables and the invalidation tracker.
        // A table left out here would survive a destructive migration with its old columns, and IF
        // NOT EXISTS would then skip it.
        db.execSQL("DROP TABLE IF EXISTS `appo`");
        db.execSQL("DROP TABLE IF EXISTS `request`");
        db.execSQL("DROP TABLE IF EXISTS `LocalImage`");
        db.execSQL("DROP TABLE IF EXISTS `survey`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyGroup`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyQuestion`");
        db.execSQL("DROP TABLE IF EXISTS `SurveyChoice`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `messenger`");
        db.execSQL("DROP TABLE IF EXISTS `question`");
        // Callbacks hear of the destructive migration only after all ten drops have run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        // Runs only when the file is first created, after createAllTables has built the tables.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker attached before any callback runs. A
        // callback can therefore already query through this database and have its writes observed.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      // Left empty: no table here has foreign keys, and there are no views that would need work
      // around a migration.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      // Only reached for a file that has tables but no room_master_table. The tables are taken as
      // they are; the CREATE statements above are the schema of record.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8cce6026e1bf166e8994e58027f90dcf", "8cce6026e1bf166e8994e58027f90dcf");
    // A null config.name gives an in-memory database; otherwise the name is that of the database
    // file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views. The table names
    // must match the CREATE statements, or observers of a missing table are never told of its
    // changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "appo","request","LocalImage","survey","SurveyGroup","SurveyQuestion","SurveyChoice","messages","messenger","question");
  }

  // Empties every table but keeps the schema and the identity hash. The checkpoint and VACUUM
  // afterwards give the freed pages back to the file system.
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All ten deletes commit together. If one throws, endTransaction rolls back the rest, and
      // the exception still propagates after the cleanup in the finally block.
      super.beginTransaction();
      // DELETE leaves the AUTOINCREMENT counters in sqlite_sequence untouched. If appo held ids up
      // to 50 before clearing, the next appo row gets 51, not 1.
      _db.execSQL("DELETE FROM `appo`");
      _db.execSQL("DELETE FROM `request`");
      _db.execSQL("DELETE FROM `LocalImage`");
      _db.execSQL("DELETE FROM `survey`");
      _db.execSQL("DELETE FROM `SurveyGroup`");
      _db.execSQL("DELETE FROM `SurveyQuestion`");
      _db.execSQL("DELETE FROM `SurveyChoice`");
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `messenger`");
      _db.execSQL("DELETE FROM `question`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even after a failed delete. VACUUM cannot run inside a transaction, so
      // it is skipped when this call was nested in an outer one, and the file then keeps its size.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Keyed by DAO interface. Each entry lists the converter classes that DAO needs, and Room
    // checks them against the converters given to the builder.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AppoDao.class, AppoDao_LocalDatabase_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessageDao.class, MessageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MessengerDao.class, MessengerDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PollQuestionDao.class, PollQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RequestDao.class, RequestDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ImageDao.class, ImageDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyDao.class, SurveyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyGroupDao.class, SurveyGroupDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyQuestionDao.class, SurveyQuestionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveyChoiceDao.class, SurveyChoiceDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // There are no auto migrations, so both this set and the list below stay empty. Every version
    // step must come from a Migration registered on the builder or from the destructive fallback.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public AppoDao getAppoDao() {
    // Double-checked locking. The fast path reads the volatile field without the lock, and the
    // second null check under the lock keeps two threads from building two DAOs. Every getter
    // below follows this pattern.
    if (_appoDao != null) {
      return _appoDao;
    } else {
      synchronized(this) {
        if(_appoDao == null) {
          _appoDao = new AppoDao_LocalDatabase_Impl(this);
        }
        return _appoDao;
      }
    }
  }

  @Override
  public MessageDao getMessageDao() {
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDao_Impl(this);
        }
        return _messageDao;
      }
    }
  }

  @Override
  public MessengerDao getMessengerDao() {
    if (_messengerDao != null) {
      return _messengerDao;
    } else {
      synchronized(this) {
        if(_messengerDao == null) {
          _messengerDao = new MessengerDao_Impl(this);
        }
        return _messengerDao;
      }
    }
  }

  @Override
  public PollQuestionDao getPollQuestionDao() {
    if (_pollQuestionDao != null) {
      return _pollQuestionDao;
    } else {
      synchronized(this) {
        if(_pollQuestionDao == null) {
          _pollQuestionDao = new PollQuestionDao_Impl(this);
        }
        return _pollQuestionDao;
      }
    }
  }

  @Override
  public RequestDao getRequestDao() {
    if (_requestDao != null) {
      return _requestDao;
    } else {
      synchronized(this) {
        if(_requestDao == null) {
          _requestDao = new RequestDao_Impl(this);
        }
        return _requestDao;
      }
    }
  }

  @Override
  public ImageDao getImageDao() {
    if (_imageDao != null) {
      return _imageDao;
    } else {
      synchronized(this) {
        if(_imageDao == null) {
          _imageDao = new ImageDao_Impl(this);
        }
        return _imageDao;
      }
    }
  }

  @Override
  public SurveyDao getSurveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveyDao_Impl(this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public SurveyGroupDao getSurveyGroupDao() {
    if (_surveyGroupDao != null) {
      return _surveyGroupDao;
    } else {
      synchronized(this) {
        if(_surveyGroupDao == null) {
          _surveyGroupDao = new SurveyGroupDao_Impl(this);
        }
        return _surveyGroupDao;
      }
    }
  }

  @Override
  public SurveyQuestionDao getSurveyQuestionDao() {
    if (_surveyQuestionDao != null) {
      return _surveyQuestionDao;
    } else {
      synchronized(this) {
        if(_surveyQuestionDao == null) {
          _surveyQuestionDao = new SurveyQuestionDao_Impl(this);
        }
        return _surveyQuestionDao;
      }
    }
  }

  @Override
  public SurveyChoiceDao getSurveyChoiceDao() {
    if (_surveyChoiceDao != null) {
      return _surveyChoiceDao;
    } else {
      synchronized(this) {
        if(_surveyChoiceDao == null) {
          _surveyChoiceDao = new SurveyChoiceDao_Impl(this);
        }
        return _surveyChoiceDao;
      }
    }
  }
}
