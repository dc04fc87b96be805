/*
 * Reads and writes points data in a Room database: PointsLocal rows in the points table and
 * PointsPeriodLocal rows in the pointsPeriod table. The constructor ties two insertion adapters
 * and two shared delete statements to one database. The adapters turn list and BigDecimal fields
 * into text with a single converter instance, and the read callables turn that text back with the
 * matching methods of the same instance. Each write or delete runs synchronously in its own
 * transaction on the caller's thread. Reads return RxRoom Flowables that re-run their query when
 * the watched table changes and build an object from the first row only.
 */
package app.points.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.api.benefit.points.PointsLocal;
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal;
import com.ixrara.clubcard.api.benefit.points.Period;
import com.ixrara.clubcard.api.benefit.points.Transaction;
import com.ixrara.clubcard.database.ClubcardTypeConverters;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.Callable;

public final class RoomPointsStore implements PointsDao {
    /**
     * Every adapter, shared statement and query below runs against this database, so they share
     * its transactions and its table-change tracking.
     */
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<PointsLocal> __insertionAdapterOfPointsLocal;

    private final EntityInsertionAdapter<PointsPeriodLocal> __insertionAdapterOfPointsPeriodLocal;

    /**
     * One converter both writes and reads, so text made by apiListToJson, stringListToJson,
     * apiGroupListToJson and bigDecimalToString must parse back through jsonToApiList,
     * jsonToStringList, jsonToApiGroupList and stringToBigDecimal.
     */
    private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

    /**
     * A shared statement compiles its DELETE once and hands it out through acquire(), and each
     * acquire must be paired with a release() after use.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeletePoints;

    private final SharedSQLiteStatement __preparedStmtOfDeletePeriods;

    public RoomPointsStore(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfPointsLocal = new EntityInsertionAdapter<PointsLocal>(__db) {
            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, a row that conflicts with an existing key overwrites
                // that row instead of failing, so inserting the same record twice leaves one row.
                return "INSERT OR REPLACE INTO `points` (`id`,`pointsMessage`,`points`,`periodList`,`pointsAsInt`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final PointsLocal value) {
                // Placeholders are numbered from 1 in the column order of the query. id and
                // pointsAsInt are bound as longs with no null check, while the nullable text
                // fields become SQL NULL.
                stmt.bindLong(1, value.getId());
                if (value.getPointsMessage() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getPointsMessage());
                }
                if (value.getPoints() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getPoints());
                }

                final String _tmp;
                // The period list is stored as JSON text. A null from the converter is written as
                // NULL, and the reader passes that back to jsonToApiList.
                _tmp = __clubcardTypeConverters.apiListToJson(value.getPeriodList());
                if (_tmp == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp);
                }
                stmt.bindLong(5, value.getPointsAsInt());
            }
        };
        this.__insertionAdapterOfPointsPeriodLocal = new EntityInsertionAdapter<PointsPeriodLocal>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `pointsPeriod` (`periodId`,`clubcardList`,`shopList`,`transactionList`,`points`) VALUES (?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, final PointsPeriodLocal value) {
                // A null periodId is stored as NULL, and getPeriodsById can never find that row
                // again, because SQL equality with NULL is never true.
                if (value.getPeriodId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getPeriodId());
                }

                final String _tmp;
                _tmp = __clubcardTypeConverters.stringListToJson(value.getClubcardList());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }

                final String _tmp_1;
                _tmp_1 = __clubcardTypeConverters.stringListToJson(value.getShopList());
                if (_tmp_1 == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, _tmp_1);
                }

                final String _tmp_2;
                _tmp_2 = __clubcardTypeConverters.apiGroupListToJson(value.getTransactionList());
                if (_tmp_2 == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, _tmp_2);
                }

                final String _tmp_3;
                // The points amount is stored as text rather than in a numeric column and is read
                // back with stringToBigDecimal.
                _tmp_3 = __clubcardTypeConverters.bigDecimalToString(value.getPoints());
                if (_tmp_3 == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, _tmp_3);
                }
            }
        };
        this.__preparedStmtOfDeletePoints = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so each call empties the whole points table.
                final String _query = "DELETE FROM points";
                return _query;
            }
        };
        this.__preparedStmtOfDeletePeriods = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM pointsPeriod";
                return _query;
            }
        };
    }

    @Override
    public Flowable<PointsLocal> getAllPoints() {
        final String _sql = "SELECT * FROM points";
        // The callable holds this query object for the Flowable's whole life, because each table
        // change re-runs it. The object goes back to the pool only in finalize below, when the
        // callable is collected.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // inTransaction is false and only the points table is watched, so a change to pointsPeriod
        // does not re-run this query.
        return RxRoom.createFlowable(__db, false, new String[]{"points"}, new Callable<PointsLocal>() {
            @Override
            public PointsLocal call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // A column lookup throws if the table lacks the named column, and the Flowable
                    // then delivers that exception as an error.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfPointsMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsMessage");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final int _cursorIndexOfPeriodList = CursorUtil.getColumnIndexOrThrow(_cursor, "periodList");
                    final int _cursorIndexOfPointsAsInt = CursorUtil.getColumnIndexOrThrow(_cursor, "pointsAsInt");
                    final PointsLocal _result;
                    // Only the first row is read and any further rows are ignored. An empty table
                    // gives null, which the RxRoom Flowable skips instead of emitting.
                    if(_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpPointsMessage;
                        _tmpPointsMessage = _cursor.getString(_cursorIndexOfPointsMessage);
                        final String _tmpPoints;
                        _tmpPoints = _cursor.getString(_cursorIndexOfPoints);
                        final List<Period> _tmpPeriodList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfPeriodList);
                        _tmpPeriodList = __clubcardTypeConverters.jsonToApiList(_tmp);
                        final int _tmpPointsAsInt;
                        _tmpPointsAsInt = _cursor.getInt(_cursorIndexOfPointsAsInt);
                        _result = new PointsLocal(_tmpId,_tmpPointsMessage,_tmpPoints,_tmpPeriodList,_tmpPointsAsInt);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup or a converter
                    // throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public void insertPoint(final PointsLocal point) {
        // This throws when called inside a suspending transaction, because this blocking method
        // must run outside one.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfPointsLocal.insert(point);
            // Marking success before endTransaction commits the insert. If insert throws, this
            // step is skipped and endTransaction rolls the insert back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insertPoints(final List<PointsPeriodLocal> periodList) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The whole list is inserted in one transaction, so if any element fails none of the
            // list is kept. An empty list commits nothing.
            __insertionAdapterOfPointsPeriodLocal.insert(periodList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clearPoints() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction opens and released in finally after the
        // transaction ends, so it goes back to the pool even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePoints.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows is not used, and deleting from an empty table succeeds
            // with no effect.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePoints.release(_stmt);
        }
    }

    @Override
    public void clearPeriods() {
        // This follows the same pattern as clearPoints but empties pointsPeriod. The two clears
        // use separate transactions, so calling both is not atomic.
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePeriods.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeletePeriods.release(_stmt);
        }
    }

    @Override
    public Flowable<PointsPeriodLocal> getPeriodsById(final String periodId) {
        final String _sql = "SELECT * FROM pointsPeriod WHERE periodId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // For example, getPeriodsById(null) binds NULL, and periodId = NULL matches no row, so the
        // Flowable emits nothing even when rows with a NULL periodId exist.
        if (periodId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, periodId);
        }
        // The query re-runs whenever pointsPeriod changes, reusing the periodId bound once above
        // on every run.
        return RxRoom.createFlowable(__db, false, new String[]{"pointsPeriod"}, new Callable<PointsPeriodLocal>() {
            @Override
            public PointsPeriodLocal call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "periodId");
                    final int _cursorIndexOfClubcardList = CursorUtil.getColumnIndexOrThrow(_cursor, "clubcardList");
                    final int _cursorIndexOfShopList = CursorUtil.getColumnIndexOrThrow(_cursor, "shopList");
                    final int _cursorIndexOfTransactionList = CursorUtil.getColumnIndexOrThrow(_cursor, "transactionList");
                    final int _cursorIndexOfPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "points");
                    final PointsPeriodLocal _result;
                    // Only the first matching row becomes an object. No match gives null, which
                    // the Flowable does not emit.
                    if(_cursor.moveToFirst()) {
                        final String _tmpPeriodId;
                        _tmpPeriodId = _cursor.getString(_cursorIndexOfPeriodId);
                        final List<String> _tmpClubcardList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfClubcardList);
                        _tmpClubcardList = __clubcardTypeConverters.jsonToStringList(_tmp);
                        final List<String> _tmpShopList;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfShopList);
                        _tmpShopList = __clubcardTypeConverters.jsonToStringList(_tmp_1);
                        final List<Transaction> _tmpTransactionList;
                        final String _tmp_2;
                        _tmp_2 = _cursor.getString(_cursorIndexOfTransactionList);
                        _tmpTransactionList = __clubcardTypeConverters.jsonToApiGroupList(_tmp_2);
                        final BigDecimal _tmpPoints;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfPoints);
                        // Each text column is decoded by the counterpart of the converter method
                        // that bind used to write it.
                        _tmpPoints = __clubcardTypeConverters.stringToBigDecimal(_tmp_3);
                        _result = new PointsPeriodLocal(_tmpPeriodId,_tmpClubcardList,_tmpShopList,_tmpTransactionList,_tmpPoints);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
