/*
 * Stores and reads Voucher rows in the `voucher` table of a Room database. Every write statement
 * is built once in the constructor and reused: an INSERT OR REPLACE adapter for batches, and
 * shared DELETE statements that are acquired, bound, run inside a transaction and then released.
 * Reads bind a long date bound and turn each cursor row back into a Voucher, either once through a
 * Single or through a Flowable that runs the query again when the table changes. Amounts go
 * through the same ClubcardTypeConverters instance as text in both directions.
 */
package com.ixrara.clubcard.feature.benefit.voucher;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.benefit.data.Voucher;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VoucherDaoImpl implements VoucherDao {
    private final RoomDatabase database;

    /**
     * Reused for every batch insert; bind() must fill the seven placeholders in the same order as
     * the column list in createQuery().
     */
    private final EntityInsertionAdapter<Voucher> insertionAdapter;

    /**
     * Shared statements are compiled once and lent out by acquire(); each acquire must be matched
     * by a release, or later callers get a fresh compile instead of the cached one.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    private final SharedSQLiteStatement deleteExpiredStatement;

    private final SharedSQLiteStatement deleteByCodeStatement;

    /**
     * One instance serves the insert binder and both readers, so text written by
     * bigDecimalToString must be readable by stringToBigDecimal.
     */
    private final ClubcardTypeConverters converter = new ClubcardTypeConverters();

    public VoucherDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<Voucher>(database) {
            @Override
            public String createQuery() {
                // OR REPLACE makes a row that collides on a unique or primary key overwrite the
                // stored row instead of failing the batch, so inserting the same voucher twice
                // leaves one row.
                return "INSERT OR REPLACE INTO `voucher` (`expirationDate`,`isUsed`,`value`,`expirationDateText`,`voucherCode`,`amount`,`amountO2`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Voucher value) {
                // Every nullable field binds SQL NULL explicitly because bindString and bindLong
                // take no null; parameter indexes are 1-based and follow the column list above.
                if (value.getRowId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getRowId());
                }
                // getActive() is stored in the `isUsed` column as 1 or 0, and any nonzero value
                // reads back as true.
                stmt.bindLong(2, value.getActive() ? 1 : 0);
                if (value.getValue() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getValue());
                }
                if (value.getExpirationDateText() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getExpirationDateText());
                }
                if (value.getVoucherCode() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getVoucherCode());
                }
                // Amounts are stored as text; a null from the converter becomes a NULL column,
                // which reads back through stringToBigDecimal on the query side.
                final String _amount = converter.bigDecimalToString(value.getAmount());
                if (_amount == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _amount);
                }
                final String _amountO2 = converter.bigDecimalToString(value.getAmountO2());
                if (_amountO2 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _amountO2);
                }
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM voucher";
                return _query;
            }
        };
        this.deleteExpiredStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM voucher WHERE expirationDate < ?";
                return _query;
            }
        };
        this.deleteByCodeStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String _query = "DELETE FROM voucher WHERE voucherCode = ?";
                return _query;
            }
        };
    }

    @Override
    public void insertVouchers(final List<Voucher> vouchers) {
        // Room rejects this blocking call when it is made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        // The whole list goes in under one transaction, so if any row fails nothing is committed;
        // an empty list commits an empty transaction.
        database.beginTransaction();
        try {
            insertionAdapter.insert(vouchers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteVoucher(final String voucherCode) {
        database.assertNotSuspendingTransaction();
        // The borrowed statement is bound before the transaction starts and is returned in the
        // finally block even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteByCodeStatement.acquire();
        // A null code binds NULL, and `voucherCode = NULL` is never true in SQL, so deleting with
        // null removes no rows.
        if (voucherCode == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, voucherCode);
        }
        database.beginTransaction();
        try {
            // The count of deleted rows is ignored, so deleting an unknown code is silent.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteByCodeStatement.release(_stmt);
        }
    }

    @Override
    public Flowable<List<Voucher>> observeValidVouchers(final long date) {
        // The comparison is inclusive: with date 1000 a row expiring at 1000 is returned and one
        // at 999 is not; rows whose expirationDate is NULL never match.
        final String _sql = "SELECT * FROM voucher WHERE expirationDate >= ?";
        // Takes a pooled query sized for one argument; it is bound once here and reused on every
        // re-run of the Flowable.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        // Emits the list on subscription, then runs the Callable again each time the `voucher`
        // table is invalidated, for example after insertVouchers or deleteVoucher. The false flag
        // runs each query outside a transaction.
        return RxRoom.createFlowable(database, false, new String[]{"voucher"}, new Callable<List<Voucher>>() {
            @Override
            public List<Voucher> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are looked up by name once per run, so the column order from SELECT
                    // * does not matter; a missing column throws instead of reading the wrong
                    // field.
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfExpirationDateText = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateText");
                    final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherCode");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfAmountO2 = CursorUtil.getColumnIndexOrThrow(_cursor, "amountO2");
                    // The cursor's row count sizes the list up front; an empty table gives an
                    // empty list, not null.
                    final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        final String _tmpExpirationDateText;
                        _tmpExpirationDateText = _cursor.getString(_cursorIndexOfExpirationDateText);
                        final String _tmpVoucherCode;
                        _tmpVoucherCode = _cursor.getString(_cursorIndexOfVoucherCode);
                        final BigDecimal _tmpAmount;
                        final String _tmpAmountText;
                        _tmpAmountText = _cursor.getString(_cursorIndexOfAmount);
                        _tmpAmount = converter.stringToBigDecimal(_tmpAmountText);
                        final BigDecimal _tmpAmountO2;
                        final String _tmpAmountO2Text;
                        _tmpAmountO2Text = _cursor.getString(_cursorIndexOfAmountO2);
                        _tmpAmountO2 = converter.stringToBigDecimal(_tmpAmountO2Text);
                        final Voucher _item;
                        // The constructor takes five of the fields; the remaining two are set on
                        // the object afterwards.
                        _item = new Voucher(_tmpValue,_tmpExpirationDateText,_tmpVoucherCode,_tmpAmount,_tmpAmountO2);
                        final Long _tmpExpirationDate;
                        // isNull is checked first because getLong returns 0 for a NULL column,
                        // which would turn a missing value into 0.
                        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                            _tmpExpirationDate = null;
                        } else {
                            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                        }
                        _item.setRowId(_tmpExpirationDate);
                        final boolean _tmpIsActive;
                        final int _tmpIsActiveValue;
                        _tmpIsActiveValue = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmpIsActiveValue != 0;
                        _item.setActive(_tmpIsActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping a row throws; the query object itself
                    // stays alive for later re-runs.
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
    public void replaceVouchers(List<Voucher> vouchers) {
        // The interface's default replace logic runs inside this one transaction. If it throws,
        // setTransactionSuccessful is skipped and endTransaction rolls back everything it wrote,
        // so readers never see a half-replaced table.
        database.beginTransaction();
        try {
            VoucherDao.DefaultImpls.replaceVouchers(VoucherDaoImpl.this,vouchers);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAllVouchers() {
        database.assertNotSuspendingTransaction();
        // Same acquire, run and release pattern as deleteVoucher, without a parameter; it removes
        // every row in one statement.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public Single<List<Voucher>> fetchValidVouchers(final long date) {
        // Same inclusive filter as observeValidVouchers, but the query runs once per subscription
        // and does not track later table changes.
        final String _sql = "SELECT * FROM voucher WHERE expirationDate >= ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        // The Callable runs when the Single is subscribed, on the subscriber's thread or
        // scheduler; the list is never null, so an empty table emits an empty list.
        return RxRoom.createSingle(new Callable<List<Voucher>>() {
            @Override
            public List<Voucher> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfExpirationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
                    final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isUsed");
                    final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
                    final int _cursorIndexOfExpirationDateText = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDateText");
                    final int _cursorIndexOfVoucherCode = CursorUtil.getColumnIndexOrThrow(_cursor, "voucherCode");
                    final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
                    final int _cursorIndexOfAmountO2 = CursorUtil.getColumnIndexOrThrow(_cursor, "amountO2");
                    // The row mapping from here on is the same as in observeValidVouchers; a
                    // change to the column layout has to be made in both places.
                    final List<Voucher> _result = new ArrayList<Voucher>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpValue;
                        _tmpValue = _cursor.getString(_cursorIndexOfValue);
                        final String _tmpExpirationDateText;
                        _tmpExpirationDateText = _cursor.getString(_cursorIndexOfExpirationDateText);
                        final String _tmpVoucherCode;
                        _tmpVoucherCode = _cursor.getString(_cursorIndexOfVoucherCode);
                        final BigDecimal _tmpAmount;
                        final String _tmpAmountText;
                        _tmpAmountText = _cursor.getString(_cursorIndexOfAmount);
                        _tmpAmount = converter.stringToBigDecimal(_tmpAmountText);
                        final BigDecimal _tmpAmountO2;
                        final String _tmpAmountO2Text;
                        _tmpAmountO2Text = _cursor.getString(_cursorIndexOfAmountO2);
                        _tmpAmountO2 = converter.stringToBigDecimal(_tmpAmountO2Text);
                        final Voucher _item;
                        _item = new Voucher(_tmpValue,_tmpExpirationDateText,_tmpVoucherCode,_tmpAmount,_tmpAmountO2);
                        final Long _tmpExpirationDate;
                        if (_cursor.isNull(_cursorIndexOfExpirationDate)) {
                            _tmpExpirationDate = null;
                        } else {
                            _tmpExpirationDate = _cursor.getLong(_cursorIndexOfExpirationDate);
                        }
                        _item.setRowId(_tmpExpirationDate);
                        final boolean _tmpIsActive;
                        final int _tmpIsActiveValue;
                        _tmpIsActiveValue = _cursor.getInt(_cursorIndexOfIsActive);
                        _tmpIsActive = _tmpIsActiveValue != 0;
                        _item.setActive(_tmpIsActive);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in the Flowable, the query returns to the pool only at garbage collection, so
                // resubscribing to the same Single reuses the bound argument.
                _statement.release();
            }
        });
    }
}
