package com.quaroria.financecalculator.datalayers.database;

import androidx.room.h_2;
import androidx.room.n0_2;
import androidx.room.p_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import m0.e_2;
import o0.i_2;
import o0.j_2;

/**
 * Room database over one table, historyTb. The DAO is created lazily and shared by every caller.
 */
public final class HistoryDatabase_Impl extends HistoryDatabase {
  /**
   * Volatile so a thread that skips the lock in historyDao still sees a fully constructed DAO.
   */
  private volatile HistoryDao _historyDao;

  @Override
  public void clearAllTables() {
    // Fails when called on the main thread, because the delete and compaction below can block.
    super.assertNotMainThread();
    final i_2 _db = super.getOpenHelper().G();
    try {
      // If the delete throws, setTransactionSuccessful is never reached, so the transaction rolls
      // back but is still ended in finally.
      super.beginTransaction();
      // Empties the table but keeps it. With AUTOINCREMENT, SQLite keeps the highest id in
      // sqlite_sequence, so new rows get ids above any deleted one.
      _db.i("DELETE FROM `historyTb`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Flush the write-ahead log, then compact the file when no transaction is open
      _db.K("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.b0()) {
        _db.i("VACUUM");
      }
    }
  }

  @Override
  protected p_2 createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // There are no shadow tables or views, so historyTb is the only table whose changes notify
    // observers.
    return new p_2(this, _shadowTablesMap, _viewTables, "historyTb");
  }

  @Override
  protected j_2 createOpenHelper(h_2 config) {
    final n0_2 _openCallback = new n0_2(config, new n0_2.b_2(1) {
      @Override
      public void createAllTables(i_2 db) {
        // Keep in step with the column map in onValidateSchema. A column changed here but not
        // there makes validation fail on open.
        db.i("CREATE TABLE IF NOT EXISTS `historyTb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `headerName` TEXT NOT NULL, `currentCalName` TEXT NOT NULL, `calIcon` INTEGER NOT NULL, `firstColumnAns` REAL NOT NULL, `secondColumnAns` REAL NOT NULL, `thirdColumnAns` REAL NOT NULL, `fourthColumnAns` REAL NOT NULL, `fifthColumnAns` REAL NOT NULL, `sixthColumnAns` REAL NOT NULL, `seventhColumnAns` REAL NOT NULL, `calculatorQuery` TEXT NOT NULL, `calculatorAns` TEXT NOT NULL, `date` INTEGER NOT NULL, `yearOrMonth` INTEGER NOT NULL, `selectionMode` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL)");
        db.i("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must be the same string as the first one passed to the callback below.
        // Changing the schema means changing both.
        db.i("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '196a61d34c825f237791939df62c4b2b')");
      }

      @Override
      public void dropAllTables(i_2 db) {
        db.i("DROP TABLE IF EXISTS `historyTb`");
        // No callbacks may be registered, so each loop checks for null first.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).b(db);
          }
        }
      }

      @Override
      public void onCreate(i_2 db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).a(db);
          }
        }
      }

      @Override
      public void onOpen(i_2 db) {
        // Stored before the invalidation tracker and callbacks run, so they work with this opened
        // database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).c(db);
          }
        }
      }

      @Override
      public void onPreMigrate(i_2 db) {
        m0.b_2.a(db);
      }

      @Override
      public void onPostMigrate(i_2 db) {
      }

      @Override
      public n0_2.c_2 onValidateSchema(i_2 db) {
        // Capacity 17 matches the 17 columns of historyTb. Every entry mirrors the CREATE TABLE
        // statement, and only id is the primary key.
        final HashMap<String, e_2.a_2> _columnsHistoryTb = new HashMap<String, e_2.a_2>(17);
        _columnsHistoryTb.put("id", new e_2.a_2("id", "INTEGER", true, 1, null, 1));
        _columnsHistoryTb.put("headerName", new e_2.a_2("headerName", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("currentCalName", new e_2.a_2("currentCalName", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("calIcon", new e_2.a_2("calIcon", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("firstColumnAns", new e_2.a_2("firstColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("secondColumnAns", new e_2.a_2("secondColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("thirdColumnAns", new e_2.a_2("thirdColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("fourthColumnAns", new e_2.a_2("fourthColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("fifthColumnAns", new e_2.a_2("fifthColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("sixthColumnAns", new e_2.a_2("sixthColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("seventhColumnAns", new e_2.a_2("seventhColumnAns", "REAL", true, 0, null, 1));
        _columnsHistoryTb.put("calculatorQuery", new e_2.a_2("calculatorQuery", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("calculatorAns", new e_2.a_2("calculatorAns", "TEXT", true, 0, null, 1));
        _columnsHistoryTb.put("date", new e_2.a_2("date", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("yearOrMonth", new e_2.a_2("yearOrMonth", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("selectionMode", new e_2.a_2("selectionMode", "INTEGER", true, 0, null, 1));
        _columnsHistoryTb.put("isSelected", new e_2.a_2("isSelected", "INTEGER", true, 0, null, 1));
        // Both sets are empty, so a table that gains a foreign key or an index no longer matches.
        final HashSet<e_2.c_2> _foreignKeysHistoryTb = new HashSet<e_2.c_2>(0);
        final HashSet<e_2.e_3> _indicesHistoryTb = new HashSet<e_2.e_3>(0);
        final e_2 _infoHistoryTb = new e_2("historyTb", _columnsHistoryTb, _foreignKeysHistoryTb, _indicesHistoryTb);
        final e_2 _existingHistoryTb = e_2.a(db, "historyTb");
        // On mismatch, the result carries the expected and the found table descriptions side by
        // side to show which column differs.
        if (!_infoHistoryTb.equals(_existingHistoryTb)) {
          return new n0_2.c_2(false, "historyTb(com.quaroria.financecalculator.datalayers.database.HistoryDbModel).\n"
                  + " Expected:\n" + _infoHistoryTb + "\n"
                  + " Found:\n" + _existingHistoryTb);
        }
        return new n0_2.c_2(true, null);
      }
    }, "196a61d34c825f237791939df62c4b2b", "8148a25054718c508c7346be0832fb03");
    final j_2.b_2 _sqliteConfig = j_2.b_2.a(config.a)
        .c(config.b)
        .b(_openCallback)
        .a();
    final j_2 _helper = config.c.a(_sqliteConfig);
    return _helper;
  }

  @Override
  public List<l0.a_2> getAutoMigrations(
      Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // No automatic migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<Object>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<Object>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // HistoryDao is the only DAO, so its converters are the only ones listed.
    _typeConvertersMap.put(HistoryDao.class, HistoryDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public HistoryDao historyDao() {
    // Double-checked locking: only the first caller takes the lock, and every later caller gets
    // the same instance.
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
