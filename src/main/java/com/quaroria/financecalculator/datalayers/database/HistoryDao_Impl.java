/*
 * Implements HistoryDao against a RoomDatabase for the historyTb table: it inserts rows, deletes
 * them by id or by a list of ids, trims one title's oldest row, counts or checks titles, and reads
 * rows back as HistoryDbModel objects. Writes are suspend calls run through
 * CoroutinesRoom.execute, each in its own begin/succeed/end transaction. The count, existence and
 * by-name reads block the calling thread. getAllHistory instead returns LiveData that requeries
 * whenever historyTb changes. The insert binder and both cursor readers map the same 17 columns to
 * model fields, so a column change must be made in all three places.
 */
package com.quaroria.financecalculator.datalayers.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import kotlin.coroutines.Continuation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Holds one database and three statements that are built once in the constructor and borrowed by
 * the DAO methods on each call.
 */
public final class HistoryDao_Impl implements HistoryDao {
    /**
     * Every query, statement and transaction in this class runs against this database.
     */
    private final RoomDatabase __db;

    /**
     * Compiles the INSERT once and binds one HistoryDbModel per insert call.
     */
    private final EntityInsertionAdapter<HistoryDbModel> __insertionAdapterOfHistoryDbModel;

    /**
     * Shared statements must be acquired before use and released afterwards so later calls can
     * reuse the compiled SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteRecord;

    private final SharedSQLiteStatement __preparedStmtOfRemoveOldData;

    public HistoryDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfHistoryDbModel = new EntityInsertionAdapter<HistoryDbModel>(__db) {
            @Override
            public String createQuery() {
                // Column order here fixes the bind indexes 1–17 used below. nullif turns an id of
                // 0 into NULL, which lets SQLite choose the key when id is an integer primary key;
                // any other id is inserted as given. OR ABORT makes a constraint conflict throw
                // and undoes this statement.
                return "INSERT OR ABORT INTO `historyTb` (`id`,`headerName`,`currentCalName`,`calIcon`,`firstColumnAns`,`secondColumnAns`,`thirdColumnAns`,`fourthColumnAns`,`fifthColumnAns`,`sixthColumnAns`,`seventhColumnAns`,`calculatorQuery`,`calculatorAns`,`date`,`yearOrMonth`,`selectionMode`,`isSelected`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, HistoryDbModel value) {
                // Each index matches the position of its column in the INSERT list, so reordering
                // either side silently stores values in the wrong columns.
                stmt.bindLong(1, value.getId());
                // Null strings are bound with bindNull, because Android's bindString rejects a
                // null value.
                if (value.getHeaderName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getHeaderName());
                }
                if (value.getCurrentCalName() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getCurrentCalName());
                }
                stmt.bindLong(4, value.getCalIcon());
                // The seven double results fill columns 5 through 11 in order.
                stmt.bindDouble(5, value.getFirstColumnAns());
                stmt.bindDouble(6, value.getSecondColumnAns());
                stmt.bindDouble(7, value.getThirdColumnAns());
                stmt.bindDouble(8, value.getFourthColumnAns());
                stmt.bindDouble(9, value.getFifthColumnAns());
                stmt.bindDouble(10, value.getSixthColumnAns());
                stmt.bindDouble(11, value.getSeventhColumnAns());
                if (value.getCalculatorQuery() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCalculatorQuery());
                }
                if (value.getCalculatorAns() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCalculatorAns());
                }
                // The date is stored as a long, and the readers sort on it with ORDER BY date
                // DESC.
                stmt.bindLong(14, value.getDate());
                // The forYear flag goes into the yearOrMonth column as 1 or 0, since SQLite has no
                // boolean type; for example, true is stored as 1.
                final int tmp = value.getForYear() ? 1 : 0;
                stmt.bindLong(15, tmp);
                stmt.bindLong(16, value.getSelectionMode());
                // isSelected is persisted as 1/0 here, while the readers restore it through
                // setSelected because the model constructor does not take it.
                final int tmp_1 = value.isSelected() ? 1 : 0;
                stmt.bindLong(17, tmp_1);
            }
        };
        this.__preparedStmtOfDeleteRecord = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes the single row with this id; an unknown id deletes nothing and does not
                // throw.
                final String _query = "Delete from historyTb where id = ?";
                return _query;
            }
        };
        this.__preparedStmtOfRemoveOldData = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // ORDER BY and LIMIT 20 apply to the whole UNION ALL, so the kept set is the 20
                // highest ids of the combined list, where ids under this title appear twice.
                // Example: title rows 1–15 and other rows 16–25 give 25…16, 15,15 … 11,11, so ids
                // 11–25 are kept and row 1, the oldest of rows 1–10, is deleted. With no
                // candidate, the inner SELECT yields NULL, id = NULL matches nothing, and no row
                // is deleted.
                final String _query = "\n"
                        + "    DELETE FROM historyTb\n"
                        + "    WHERE id = (SELECT id FROM historyTb\n"
                        + "        WHERE id NOT IN (SELECT id\n"
                        + "            FROM historyTb WHERE headerName = ? UNION ALL SELECT id FROM historyTb ORDER BY id DESC LIMIT 20) AND headerName = ?\n"
                        + "        ORDER BY id LIMIT 1\n"
                        + "    )\n"
                        + "    ";
                return _query;
            }
        };
    }

    /**
     * Runs the insert off the caller's thread as a suspend call and resumes the continuation with
     * Unit when it is done.
     */
    @Override
    public Object addHistory(final HistoryDbModel historyDbModel, final Continuation<? super Unit> dContinuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // If the insert throws, setTransactionSuccessful is skipped, so endTransaction
                    // rolls the transaction back and the exception reaches the caller.
                    __insertionAdapterOfHistoryDbModel.insert(historyDbModel);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction commits only when setTransactionSuccessful ran first, and
                    // sits in finally so the transaction is closed on every path.
                    __db.endTransaction();
                }
            }
        }, dContinuation);
    }

    @Override
    public Object deleteRecord(final int id, final Continuation<? super Unit> dContinuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Borrows the shared compiled DELETE, and the finally block hands it back for the
                // next caller.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteRecord.acquire();
                // The id is bound before the transaction opens; binding touches no data, so the
                // order does not matter here.
                _stmt.bindLong(1, id);
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteRecord.release(_stmt);
                }
            }
        }, dContinuation);
    }

    /**
     * Deletes every row whose id is in the list with one statement in one transaction, so either
     * all matching rows go or none do.
     */
    @Override
    public Object deleteRecords(final List<Integer> ids, final Continuation<? super Unit> dContinuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
                _stringBuilder.append("DELETE FROM historyTb WHERE id IN (");
                // Adds one placeholder per id; for example, ids [3, 7, 9] give "DELETE FROM
                // historyTb WHERE id IN (?,?,?)". SQLite accepts an empty IN list, so an empty
                // list deletes nothing.
                StringUtil.appendPlaceholders(_stringBuilder, ids.size());
                _stringBuilder.append(")");
                final String _sql = _stringBuilder.toString();
                // The statement is compiled on every call because its SQL text depends on the list
                // size, so it cannot be a shared statement.
                final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
                int _argIndex = 1;
                for (Integer _item : ids) {
                    // A null element is bound as NULL, which matches no row because id = NULL is
                    // never true.
                    if (_item == null) {
                        _stmt.bindNull(_argIndex);
                    } else {
                        _stmt.bindLong(_argIndex, _item.intValue());
                    }
                    // Placeholders are 1-based, so the first id goes to index 1 and the last to
                    // ids.size().
                    _argIndex++;
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, dContinuation);
    }

    /**
     * Blocks the calling thread. Room's query path rejects the main thread unless the database
     * allows main-thread queries.
     */
    @Override
    public boolean doesTitleExist(final String title) {
        // The comparison makes the query return 1 or 0; a null title returns 0 because headerName
        // = NULL is never true.
        final String _sql = "SELECT COUNT(*) > 0 FROM historyTb WHERE headerName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        // Throws if it is called from inside a suspending transaction, where a blocking query
        // would be unsafe.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final boolean _result;
            // COUNT yields exactly one row, so the else branch is reached only if the cursor comes
            // back empty.
            if (_cursor.moveToFirst()) {
                final int _tmp;
                _tmp = _cursor.getInt(0);
                _result = _tmp != 0;
            } else {
                _result = false;
            }
            return _result;
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when reading
            // throws, and returns the query to Room's reusable pool.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns LiveData that reruns the query on a background executor each time historyTb is
     * invalidated while the LiveData is observed, listing rows newest date first.
     */
    @Override
    public LiveData<List<HistoryDbModel>> getAllHistory() {
        final String _sql = "SELECT * FROM historyTb ORDER BY date DESC";
        // One query object serves every requery of this LiveData, so it is released only in
        // finalize below, not after each run.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"historyTb"}, false, new Callable<List<HistoryDbModel>>() {
            @Override
            public List<HistoryDbModel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so the order of SELECT * does not matter; a
                    // missing column throws IllegalArgumentException.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfHeaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "headerName");
                    final int _cursorIndexOfCurrentCalName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCalName");
                    final int _cursorIndexOfCalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "calIcon");
                    final int _cursorIndexOfFirstColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "firstColumnAns");
                    final int _cursorIndexOfSecondColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "secondColumnAns");
                    final int _cursorIndexOfThirdColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdColumnAns");
                    final int _cursorIndexOfFourthColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "fourthColumnAns");
                    final int _cursorIndexOfFifthColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "fifthColumnAns");
                    final int _cursorIndexOfSixthColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "sixthColumnAns");
                    final int _cursorIndexOfSeventhColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "seventhColumnAns");
                    final int _cursorIndexOfCalculatorQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatorQuery");
                    final int _cursorIndexOfCalculatorAns = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatorAns");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    // The model's forYear field is read from the column named yearOrMonth,
                    // matching the insert binder.
                    final int _cursorIndexOfForYear = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOrMonth");
                    final int _cursorIndexOfSelectionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "selectionMode");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    // Presizes the list to the row count to avoid regrowth while rows are added.
                    final List<HistoryDbModel> _result = new ArrayList<HistoryDbModel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final HistoryDbModel _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpHeaderName;
                        // Nullable text columns are checked first so that a stored NULL comes back
                        // as a Java null.
                        if (_cursor.isNull(_cursorIndexOfHeaderName)) {
                            _tmpHeaderName = null;
                        } else {
                            _tmpHeaderName = _cursor.getString(_cursorIndexOfHeaderName);
                        }
                        final String _tmpCurrentCalName;
                        if (_cursor.isNull(_cursorIndexOfCurrentCalName)) {
                            _tmpCurrentCalName = null;
                        } else {
                            _tmpCurrentCalName = _cursor.getString(_cursorIndexOfCurrentCalName);
                        }
                        final int _tmpCalIcon;
                        _tmpCalIcon = _cursor.getInt(_cursorIndexOfCalIcon);
                        final double _tmpFirstColumnAns;
                        _tmpFirstColumnAns = _cursor.getDouble(_cursorIndexOfFirstColumnAns);
                        final double _tmpSecondColumnAns;
                        _tmpSecondColumnAns = _cursor.getDouble(_cursorIndexOfSecondColumnAns);
                        final double _tmpThirdColumnAns;
                        _tmpThirdColumnAns = _cursor.getDouble(_cursorIndexOfThirdColumnAns);
                        final double _tmpFourthColumnAns;
                        _tmpFourthColumnAns = _cursor.getDouble(_cursorIndexOfFourthColumnAns);
                        final double _tmpFifthColumnAns;
                        _tmpFifthColumnAns = _cursor.getDouble(_cursorIndexOfFifthColumnAns);
                        final double _tmpSixthColumnAns;
                        _tmpSixthColumnAns = _cursor.getDouble(_cursorIndexOfSixthColumnAns);
                        final double _tmpSeventhColumnAns;
                        _tmpSeventhColumnAns = _cursor.getDouble(_cursorIndexOfSeventhColumnAns);
                        final String _tmpCalculatorQuery;
                        if (_cursor.isNull(_cursorIndexOfCalculatorQuery)) {
                            _tmpCalculatorQuery = null;
                        } else {
                            _tmpCalculatorQuery = _cursor.getString(_cursorIndexOfCalculatorQuery);
                        }
                        final String _tmpCalculatorAns;
                        if (_cursor.isNull(_cursorIndexOfCalculatorAns)) {
                            _tmpCalculatorAns = null;
                        } else {
                            _tmpCalculatorAns = _cursor.getString(_cursorIndexOfCalculatorAns);
                        }
                        final long _tmpDate;
                        _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                        final boolean _tmpForYear;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfForYear);
                        // Any nonzero stored value maps to true; for example, 1 gives true and 0
                        // gives false.
                        _tmpForYear = _tmp != 0;
                        final int _tmpSelectionMode;
                        _tmpSelectionMode = _cursor.getInt(_cursorIndexOfSelectionMode);
                        // The constructor takes 16 values; isSelected is not among them and is
                        // applied just after.
                        _item = new HistoryDbModel(_tmpId,_tmpHeaderName,_tmpCurrentCalName,_tmpCalIcon,_tmpFirstColumnAns,_tmpSecondColumnAns,_tmpThirdColumnAns,_tmpFourthColumnAns,_tmpFifthColumnAns,_tmpSixthColumnAns,_tmpSeventhColumnAns,_tmpCalculatorQuery,_tmpCalculatorAns,_tmpDate,_tmpForYear,_tmpSelectionMode);
                        final boolean _tmpIsSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_1 != 0;
                        _item.setSelected(_tmpIsSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed after every run, while the shared query stays open for
                    // the next invalidation.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Blocks the caller and binds the whole string to a single placeholder, so IN (?) compares
     * headerName with the entire string; for example, "A,B" matches only rows titled "A,B", not
     * rows titled A or B.
     */
    @Override
    public List<HistoryDbModel> getAllHistoryByNames(final String titles) {
        final String _sql = "SELECT * FROM historyTb WHERE headerName IN (?) ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (titles == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, titles);
        }
        // Like doesTitleExist, this rejects being called from a suspending transaction before it
        // runs the blocking query.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Row mapping is the same as in getAllHistory and must be kept in step with it and
            // with the insert binder.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfHeaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "headerName");
            final int _cursorIndexOfCurrentCalName = CursorUtil.getColumnIndexOrThrow(_cursor, "currentCalName");
            final int _cursorIndexOfCalIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "calIcon");
            final int _cursorIndexOfFirstColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "firstColumnAns");
            final int _cursorIndexOfSecondColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "secondColumnAns");
            final int _cursorIndexOfThirdColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "thirdColumnAns");
            final int _cursorIndexOfFourthColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "fourthColumnAns");
            final int _cursorIndexOfFifthColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "fifthColumnAns");
            final int _cursorIndexOfSixthColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "sixthColumnAns");
            final int _cursorIndexOfSeventhColumnAns = CursorUtil.getColumnIndexOrThrow(_cursor, "seventhColumnAns");
            final int _cursorIndexOfCalculatorQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatorQuery");
            final int _cursorIndexOfCalculatorAns = CursorUtil.getColumnIndexOrThrow(_cursor, "calculatorAns");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfForYear = CursorUtil.getColumnIndexOrThrow(_cursor, "yearOrMonth");
            final int _cursorIndexOfSelectionMode = CursorUtil.getColumnIndexOrThrow(_cursor, "selectionMode");
            final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
            final List<HistoryDbModel> _result = new ArrayList<HistoryDbModel>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final HistoryDbModel _item;
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpHeaderName;
                if (_cursor.isNull(_cursorIndexOfHeaderName)) {
                    _tmpHeaderName = null;
                } else {
                    _tmpHeaderName = _cursor.getString(_cursorIndexOfHeaderName);
                }
                final String _tmpCurrentCalName;
                if (_cursor.isNull(_cursorIndexOfCurrentCalName)) {
                    _tmpCurrentCalName = null;
                } else {
                    _tmpCurrentCalName = _cursor.getString(_cursorIndexOfCurrentCalName);
                }
                final int _tmpCalIcon;
                _tmpCalIcon = _cursor.getInt(_cursorIndexOfCalIcon);
                final double _tmpFirstColumnAns;
                _tmpFirstColumnAns = _cursor.getDouble(_cursorIndexOfFirstColumnAns);
                final double _tmpSecondColumnAns;
                _tmpSecondColumnAns = _cursor.getDouble(_cursorIndexOfSecondColumnAns);
                final double _tmpThirdColumnAns;
                _tmpThirdColumnAns = _cursor.getDouble(_cursorIndexOfThirdColumnAns);
                final double _tmpFourthColumnAns;
                _tmpFourthColumnAns = _cursor.getDouble(_cursorIndexOfFourthColumnAns);
                final double _tmpFifthColumnAns;
                _tmpFifthColumnAns = _cursor.getDouble(_cursorIndexOfFifthColumnAns);
                final double _tmpSixthColumnAns;
                _tmpSixthColumnAns = _cursor.getDouble(_cursorIndexOfSixthColumnAns);
                final double _tmpSeventhColumnAns;
                _tmpSeventhColumnAns = _cursor.getDouble(_cursorIndexOfSeventhColumnAns);
                final String _tmpCalculatorQuery;
                if (_cursor.isNull(_cursorIndexOfCalculatorQuery)) {
                    _tmpCalculatorQuery = null;
                } else {
                    _tmpCalculatorQuery = _cursor.getString(_cursorIndexOfCalculatorQuery);
                }
                final String _tmpCalculatorAns;
                if (_cursor.isNull(_cursorIndexOfCalculatorAns)) {
                    _tmpCalculatorAns = null;
                } else {
                    _tmpCalculatorAns = _cursor.getString(_cursorIndexOfCalculatorAns);
                }
                final long _tmpDate;
                _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final boolean _tmpForYear;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfForYear);
                _tmpForYear = _tmp != 0;
                final int _tmpSelectionMode;
                _tmpSelectionMode = _cursor.getInt(_cursorIndexOfSelectionMode);
                // isSelected is applied after construction, as in getAllHistory.
                _item = new HistoryDbModel(_tmpId,_tmpHeaderName,_tmpCurrentCalName,_tmpCalIcon,_tmpFirstColumnAns,_tmpSecondColumnAns,_tmpThirdColumnAns,_tmpFourthColumnAns,_tmpFifthColumnAns,_tmpSixthColumnAns,_tmpSeventhColumnAns,_tmpCalculatorQuery,_tmpCalculatorAns,_tmpDate,_tmpForYear,_tmpSelectionMode);
                final boolean _tmpIsSelected;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                _tmpIsSelected = _tmp_1 != 0;
                _item.setSelected(_tmpIsSelected);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            // Unlike the LiveData query, this one-shot query is released right after its single
            // read.
            _statement.release();
        }
    }

    /**
     * Each call deletes at most one row: the lowest id under this title that lies outside the kept
     * set described in the query.
     */
    @Override
    public Object removeOldData(final String specificTitle, final Continuation<? super Unit> dContinuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveOldData.acquire();
                int _argIndex = 1;
                // The title fills the first placeholder, inside the UNION; a null title makes both
                // comparisons false, so nothing under it is found or deleted.
                if (specificTitle == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, specificTitle);
                }
                // The second placeholder is the outer headerName filter, so the same title must be
                // bound at both indexes.
                _argIndex = 2;
                if (specificTitle == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, specificTitle);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Returned in finally, after the transaction ends, so the shared DELETE is
                    // reusable even when it fails.
                    __preparedStmtOfRemoveOldData.release(_stmt);
                }
            }
        }, dContinuation);
    }

    /**
     * Counts the rows whose headerName equals the title exactly; a null title counts 0 because =
     * NULL matches nothing.
     */
    @Override
    public int titleCount(final String title) {
        final String _sql = "SELECT COUNT(*) FROM historyTb WHERE headerName = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (title == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, title);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            // COUNT always returns one row; the 0 fallback covers only an empty cursor.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list because every mapped field is an int, long, double, boolean or String
     * that binds directly, so no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
