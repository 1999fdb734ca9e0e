/*
 * Backs a Room database that holds one table, historyTb, and hands out a single shared
 * HistoryDao_Impl bound to it. createOpenHelper builds a RoomOpenHelper whose delegate creates the
 * table on first open, drops it on destructive migration, and on each open compares the table on
 * disk with the expected column map. The invalidation tracker watches the same table so observers
 * hear about writes. clearAllTables empties the table in a transaction, then checkpoints and
 * compacts the file.
 */
package com.quaroria.financecalculator.datalayers.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * Volatile so a DAO published by one thread inside the lock is seen fully built by threads that
   * read it without locking.
   */
  private volatile HistoryDao _historyDao;

  @Override
  public void clearAllTables() {
    // Room rejects this call on the main thread unless the configuration allows main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `historyTb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flush the write-ahead log, then compact the file when no transaction is open
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only historyTb is tracked; there are no shadow tables and no views to map onto it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "historyTb");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 passed to the delegate is the schema version that the open helper compares against the
    // stored database version.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column here must match the map in onValidateSchema in name, type and nullability,
        // or validation fails on the next open.
        db.execSQL("CREATE TABLE IF NOT EXISTS `historyTb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headerName` TEXT NOT NULL, `currentCalName` TEXT NOT NULL, `calIcon` INTEGER NOT NULL, `firstColumnAns` REAL NOT NULL, `secondColumnAns` REAL NOT NULL, `thirdColumnAns` REAL NOT NULL, `fourthColumnAns` REAL NOT NULL, `fifthColumnAns` REAL NOT NULL, `sixthColumnAns` REAL NOT NULL, `seventhColumnAns` REAL NOT NULL, `calculatorQuery` TEXT NOT NULL, `calculatorAns` TEXT NOT NULL, `date` INTEGER NOT NULL, `yearOrMonth` INTEGER NOT NULL, `selectionMode` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Stores the identity hash in the fixed row 42, so later opens can compare it with the
        // hash passed to the open helper.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '196a61d34c825f237791939df62c4b2b')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `historyTb`");
        // mCallbacks stays null when no callbacks were registered, so each loop is guarded.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The database reference and the invalidation tracker are set up before user onOpen
        // callbacks run, so those callbacks can already query and observe.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // Runs before any migration step, clearing FTS sync triggers so migrations can alter
        // tables freely.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsHistoryTb = new HashMap<String, TableInfo.Column>(17);
        // Arguments are name, type, not-null, primary-key position, default value and origin; id
        // is the only column with position 1, every other column has 0.
        _columnsHistoryTb.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryTb.put("headerName", new TableInfo.Column("headerName", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("currentCalName", new TableInfo.Column("currentCalName", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("calIcon", new TableInfo.Column("calIcon", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("firstColumnAns", new TableInfo.Column("firstColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("secondColumnAns", new TableInfo.Column("secondColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("thirdColumnAns", new TableInfo.Column("thirdColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("fourthColumnAns", new TableInfo.Column("fourthColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("fifthColumnAns", new TableInfo.Column("fifthColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("sixthColumnAns", new TableInfo.Column("sixthColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("seventhColumnAns", new TableInfo.Column("seventhColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("calculatorQuery", new TableInfo.Column("calculatorQuery", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("calculatorAns", new TableInfo.Column("calculatorAns", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("yearOrMonth", new TableInfo.Column("yearOrMonth", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("selectionMode", new TableInfo.Column("selectionMode", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHistoryTb = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHistoryTb = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHistoryTb = new TableInfo("historyTb", _columnsHistoryTb, _foreignKeysHistoryTb, _indicesHistoryTb);
        final TableInfo _existingHistoryTb = TableInfo.read(db, "historyTb");
        // Any difference, such as a changed type or a dropped NOT NULL, returns a failed result
        // whose message lists the expected and found table definitions.
        if (!_infoHistoryTb.equals(_existingHistoryTb)) {
          return new RoomOpenHelper.ValidationResult(false, "historyTb(com.quaroria.financecalculator.datalayers.database.HistoryDbModel).\n"
                  + " Expected:\n" + _infoHistoryTb + "\n"
                  + " Found:\n" + _existingHistoryTb);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "196a61d34c825f237791939df62c4b2b", "8148a25054718c508c7346be0832fb03");
    // The file name comes from the caller's configuration, and the callback wires the delegate's
    // create, open and migrate hooks into SQLite.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration decides which SQLite helper implementation is used.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared, so any version change needs a migration supplied elsewhere.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room check at build time that every type converter the DAO needs has been supplied.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao historyDao() {
    // The first check skips the lock once the DAO exists; the second check inside the lock stops
    // two threads from both creating one.
    if (_historyDao != null) {
      return _historyDao;
    } else {
      synchronized(this) {
        if(_historyDao == null) {
          _historyDao = new HistoryDao_Impl(this);
        }
        return _historyDao;
      }
    }
  }
}
