/*
 * Implements AppDatabase for Room. createOpenHelper builds the SQLite helper, whose RoomOpenHelper
 * callback creates the single CountryEntityModel table, checks an existing file against the
 * expected schema and opens it. createInvalidationTracker tells Room which table to watch, so
 * LiveData queries refresh after writes. clearAllTables empties that table, and countryDao hands
 * out one lazily built CountryDao_Impl shared by every caller. The CREATE statement, the TableInfo
 * in onValidateSchema and the identity hash strings must all describe the same schema.
 */
package com.vallevo.anemocheckmobile.roomdb;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.room.util.TableInfo.Column;
import androidx.room.util.TableInfo.ForeignKey;
import androidx.room.util.TableInfo.Index;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Callback;
import androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration;

import com.vallevo.anemocheckmobile.roomdb.dao.CountryDao;
import com.vallevo.anemocheckmobile.roomdb.dao.CountryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Written by hand in the form room-compiler 2.2.5 generates; Room.databaseBuilder finds it by the
 * "_Impl" suffix. The identity hash only has to stay the same while the schema does (it is the
 * MD5 of the table's CREATE statement); change it, and the version, when the schema changes.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile, so the double-checked creation in countryDao publishes a fully built DAO to other
  // threads.
  private volatile CountryDao _countryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) is the version SQLite stores and compares on open; keep it equal to the version
    // in AppDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must match the TableInfo built in onValidateSchema, or
        // validation fails when the file is opened.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CountryEntityModel` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `dialCode` TEXT, `code` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 is the fixed key under which Room keeps the identity hash; the value must equal
        // the strings passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '57468e61b7977e0e04c0cfb7cdd6d9b9')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration; registered callbacks are told only after the table is
        // gone.
        _db.execSQL("DROP TABLE IF EXISTS `CountryEntityModel`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored in RoomDatabase's field and the invalidation tracker is
        // started on it before user callbacks run, so callbacks already see a working database.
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
        // Drops any Room FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsCountryEntityModel = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, not-null, primary-key position and default value; id is
        // primary key 1, and the other columns are nullable with position 0.
        _columnsCountryEntityModel.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryEntityModel.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryEntityModel.put("dialCode", new TableInfo.Column("dialCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCountryEntityModel.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountryEntityModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountryEntityModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCountryEntityModel = new TableInfo("CountryEntityModel", _columnsCountryEntityModel, _foreignKeysCountryEntityModel, _indicesCountryEntityModel);
        // Reads the table as it exists in the file; a missing table or any differing column makes
        // equals return false.
        final TableInfo _existingCountryEntityModel = TableInfo.read(_db, "CountryEntityModel");
        if (! _infoCountryEntityModel.equals(_existingCountryEntityModel)) {
          // Room fails the open with this text, which lists the expected and the found schema side
          // by side.
          return new RoomOpenHelper.ValidationResult(false, "CountryEntityModel(com.vallevo.anemocheckmobile.roomdb.entity.CountryEntityModel).\n"
                  + " Expected:\n" + _infoCountryEntityModel + "\n"
                  + " Found:\n" + _existingCountryEntityModel);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "57468e61b7977e0e04c0cfb7cdd6d9b9", "57468e61b7977e0e04c0cfb7cdd6d9b9");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder's configuration, so the framework SQLite helper is used
    // unless the builder was given another factory.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the one table the tracker watches; there are no FTS shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CountryEntityModel");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the method writes and vacuums.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CountryEntityModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after endTransaction so the checkpoint and VACUUM see the deleted rows; VACUUM is
      // skipped inside an outer transaction because SQLite refuses it there.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CountryDao countryDao() {
    // Returns without locking once the DAO exists; the synchronized block checks again, so two
    // threads racing here never build two DAOs.
    if (_countryDao != null) {
      return _countryDao;
    } else {
      synchronized(this) {
        if(_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
        return _countryDao;
      }
    }
  }
}
