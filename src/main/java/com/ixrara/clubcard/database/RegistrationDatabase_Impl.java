/*
 * Builds the SQLite open helper for the registration database and keeps Room's view of its three
 * tables in step with the file on disk. createOpenHelper wraps a RoomOpenHelper delegate whose
 * callbacks create, drop, open and validate the schema, then hands it to the helper factory from
 * the configuration. The identity hash written into room_master_table is the same value passed to
 * RoomOpenHelper, so a file whose stored hash differs is treated as holding another schema.
 * createInvalidationTracker names the same three tables so observers hear about writes,
 * clearAllTables empties them, and registrationDao lazily builds one DAO for this database object.
 */
package com.ixrara.clubcard.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixrara.clubcard.feature.registration.model.RegistrationDao;
import com.ixrara.clubcard.feature.registration.model.RegistrationDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room database implementation behind RegistrationDatabase, written in the form Room generates:
 * the schema of the registrationData, registrationMetaData and registrationDataValidity tables at
 * version 1, and the RegistrationDao built on first use. The columns follow the entities and the
 * INSERT statements of RegistrationDaoImpl.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RegistrationDatabase_Impl extends RegistrationDatabase {
  // Written once under the lock in registrationDao and read without it. Being volatile means a DAO
  // built on one thread is seen fully constructed by readers on other threads.
  private volatile RegistrationDao _registrationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 is the schema version that RoomOpenHelper compares with the version stored in the file
    // before it decides to create the tables, migrate them or open them as they are.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets this run on a file that already has the table without failing.
        // Nullability here must agree with onValidateSchema, where id is the only NOT NULL column
        // of this table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `registrationData` (`id` INTEGER NOT NULL, `birthdate` TEXT, `city` TEXT, `clubcardNumber` TEXT, `email` TEXT, `firstName` TEXT, `gender` TEXT, `lastName` TEXT, `marketingConsent` INTEGER, `phone` TEXT, `province` TEXT, `street` TEXT, `streetNumber` TEXT, `zipcode` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `registrationMetaData` (`id` INTEGER NOT NULL, `email` TEXT NOT NULL, `password` TEXT NOT NULL, `clubcardNumber` TEXT NOT NULL, `isSkeleton` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `registrationDataValidity` (`id` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table holds the identity hash in a single fixed-id row. INSERT OR REPLACE
        // overwrites that row instead of adding a second one, and RoomOpenHelper reads it back on
        // later opens.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c80a1bcc4990b0c819b09ca1c5b622d1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the three entity tables are dropped; room_master_table stays. Each registered
        // callback is then told about the destructive migration. mCallbacks is null when no
        // callbacks were registered, hence the guard.
        _db.execSQL("DROP TABLE IF EXISTS `registrationData`");
        _db.execSQL("DROP TABLE IF EXISTS `registrationMetaData`");
        _db.execSQL("DROP TABLE IF EXISTS `registrationDataValidity`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a new file and only forwards the event to registered
        // callbacks.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The base class keeps the opened database. The invalidation tracker is set up on it
        // before the user callbacks run, so any queries those callbacks make are already tracked.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Runs before migration steps and drops any FTS sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Builds the expected shape of each table and compares it with what TableInfo.read finds
        // in the file. The first mismatch ends validation with a message that shows both shapes.
        // In each Column the boolean means NOT NULL and the int is the position in the primary
        // key: 1 for id and 0 for every other column.
        final HashMap<String, TableInfo.Column> _columnsRegistrationData = new HashMap<String, TableInfo.Column>(14);
        _columnsRegistrationData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("birthdate", new TableInfo.Column("birthdate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("clubcardNumber", new TableInfo.Column("clubcardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // A nullable INTEGER, unlike isSkeleton in registrationMetaData, so NULL is a valid stored
        // value for this column.
        _columnsRegistrationData.put("marketingConsent", new TableInfo.Column("marketingConsent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("province", new TableInfo.Column("province", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("street", new TableInfo.Column("street", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("streetNumber", new TableInfo.Column("streetNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationData.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistrationData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegistrationData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegistrationData = new TableInfo("registrationData", _columnsRegistrationData, _foreignKeysRegistrationData, _indicesRegistrationData);
        final TableInfo _existingRegistrationData = TableInfo.read(_db, "registrationData");
        if (! _infoRegistrationData.equals(_existingRegistrationData)) {
          return new RoomOpenHelper.ValidationResult(false, "registrationData(com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData).\n"
                  + " Expected:\n" + _infoRegistrationData + "\n"
                  + " Found:\n" + _existingRegistrationData);
        }
        // Every column of registrationMetaData is NOT NULL (true), matching its CREATE statement,
        // so a row with any null field is rejected by SQLite.
        final HashMap<String, TableInfo.Column> _columnsRegistrationMetaData = new HashMap<String, TableInfo.Column>(5);
        _columnsRegistrationMetaData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationMetaData.put("email", new TableInfo.Column("email", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationMetaData.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationMetaData.put("clubcardNumber", new TableInfo.Column("clubcardNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationMetaData.put("isSkeleton", new TableInfo.Column("isSkeleton", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistrationMetaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegistrationMetaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegistrationMetaData = new TableInfo("registrationMetaData", _columnsRegistrationMetaData, _foreignKeysRegistrationMetaData, _indicesRegistrationMetaData);
        final TableInfo _existingRegistrationMetaData = TableInfo.read(_db, "registrationMetaData");
        if (! _infoRegistrationMetaData.equals(_existingRegistrationMetaData)) {
          return new RoomOpenHelper.ValidationResult(false, "registrationMetaData(com.ixrara.clubcard.feature.registration.data.entity.RegistrationMetaData).\n"
                  + " Expected:\n" + _infoRegistrationMetaData + "\n"
                  + " Found:\n" + _existingRegistrationMetaData);
        }
        final HashMap<String, TableInfo.Column> _columnsRegistrationDataValidity = new HashMap<String, TableInfo.Column>(2);
        _columnsRegistrationDataValidity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRegistrationDataValidity.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRegistrationDataValidity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRegistrationDataValidity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRegistrationDataValidity = new TableInfo("registrationDataValidity", _columnsRegistrationDataValidity, _foreignKeysRegistrationDataValidity, _indicesRegistrationDataValidity);
        final TableInfo _existingRegistrationDataValidity = TableInfo.read(_db, "registrationDataValidity");
        if (! _infoRegistrationDataValidity.equals(_existingRegistrationDataValidity)) {
          return new RoomOpenHelper.ValidationResult(false, "registrationDataValidity(com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity).\n"
                  + " Expected:\n" + _infoRegistrationDataValidity + "\n"
                  + " Found:\n" + _existingRegistrationDataValidity);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "c80a1bcc4990b0c819b09ca1c5b622d1", "c80a1bcc4990b0c819b09ca1c5b622d1");
    // Wraps the callback in a helper configuration that uses the database name from the Room
    // configuration. The factory chosen when the database was built creates the actual helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty. The varargs list names each table
    // whose writes notify observers, such as RxRoom flowables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "registrationData","registrationMetaData","registrationDataValidity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so they commit together or are rolled back
      // together.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `registrationData`");
      _db.execSQL("DELETE FROM `registrationMetaData`");
      _db.execSQL("DELETE FROM `registrationDataValidity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint moves committed pages into the main
      // file, and VACUUM then shrinks it. SQLite cannot VACUUM inside a transaction, so the step
      // is skipped while an outer transaction is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public RegistrationDao registrationDao() {
    // Double-checked locking. The unlocked read covers the usual case, and the second check under
    // the lock stops two threads that both saw null from building two DAOs.
    if (_registrationDao != null) {
      return _registrationDao;
    } else {
      synchronized(this) {
        if(_registrationDao == null) {
          _registrationDao = new RegistrationDaoImpl(this);
        }
        return _registrationDao;
      }
    }
  }
}
