/*
 * Stores employee discounts in the employeeDiscount table and exposes them as an observable list.
 * insert and deleteAll each run in their own transaction on the shared RoomDatabase. getAll
 * returns a Flowable that runs its query again after writes to that table. Each row is rebuilt in
 * two steps: a constructor for most fields, then setters for discountId and barcode. Column order
 * in the INSERT and the column names read back must stay in step.
 */
package com.ixrara.clubcard.database.dao;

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
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the employeeDiscount table. discountId is stored in the id column and
 * reason in message; limit and remains are BigDecimal values stored as TEXT.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmployeeDiscountDaoImpl implements EmployeeDiscountDao {
  private final RoomDatabase __db;

  // Nine positional parameters in column order. OR REPLACE overwrites a stored row when the key
  // conflicts.
  private final EntityInsertionAdapter<EmployeeDiscount> __insertionAdapterOfEmployeeDiscount;

  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public EmployeeDiscountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmployeeDiscount = new EntityInsertionAdapter<EmployeeDiscount>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `employeeDiscount` (`id`,`barcode`,`isAvailable`,`isEanValid`,`tpnb`,`limit`,`remains`,`addedAt`,`message`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmployeeDiscount value) {
        // discountId is bound directly, with no null branch.
        stmt.bindLong(1, value.getDiscountId());
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        final int _tmp;
        // Booleans are stored as INTEGER 1 or 0. getAll reads any non-zero value back as true.
        _tmp = value.isAvailable() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isEanValid() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getTpnb() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTpnb());
        }
        final String _tmp_2;
        // limit and remains pass through the converter, and a null result becomes SQL NULL.
        _tmp_2 = __clubcardTypeConverters.bigDecimalToString(value.getLimit());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __clubcardTypeConverters.bigDecimalToString(value.getRemains());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        if (value.getAddedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddedAt());
        }
        if (value.getReason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getReason());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM employeeDiscount";
        return _query;
      }
    };
  }

  @Override
  public void insert(final EmployeeDiscount employeeDiscount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction always ends in finally. It is rolled back unless setTransactionSuccessful
      // was reached.
      __insertionAdapterOfEmployeeDiscount.insert(employeeDiscount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // Returns the number of deleted rows: 3 when the table held three discounts, 0 when it was
      // empty.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<EmployeeDiscount>> getAll() {
    final String _sql = "SELECT * FROM employeeDiscount";
    // No placeholders, so the pooled query is acquired with zero argument slots.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching employeeDiscount makes the Flowable emit a new list after each committed write to
    // that table, including insert and deleteAll above.
    return RxRoom.createFlowable(__db, false, new String[]{"employeeDiscount"}, new Callable<List<EmployeeDiscount>>() {
      @Override
      public List<EmployeeDiscount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDiscountId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfIsAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "isAvailable");
          final int _cursorIndexOfIsEanValid = CursorUtil.getColumnIndexOrThrow(_cursor, "isEanValid");
          final int _cursorIndexOfTpnb = CursorUtil.getColumnIndexOrThrow(_cursor, "tpnb");
          final int _cursorIndexOfLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "limit");
          final int _cursorIndexOfRemains = CursorUtil.getColumnIndexOrThrow(_cursor, "remains");
          final int _cursorIndexOfAddedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "addedAt");
          final int _cursorIndexOfReason = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final List<EmployeeDiscount> _result = new ArrayList<EmployeeDiscount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final EmployeeDiscount _item;
            final boolean _tmpIsAvailable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsAvailable);
            // Any non-zero stored value maps to true, so 1 and 2 both read as available.
            _tmpIsAvailable = _tmp != 0;
            final boolean _tmpIsEanValid;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsEanValid);
            _tmpIsEanValid = _tmp_1 != 0;
            final String _tmpTpnb;
            _tmpTpnb = _cursor.getString(_cursorIndexOfTpnb);
            final BigDecimal _tmpLimit;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfLimit);
            _tmpLimit = __clubcardTypeConverters.stringToBigDecimal(_tmp_2);
            final BigDecimal _tmpRemains;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfRemains);
            _tmpRemains = __clubcardTypeConverters.stringToBigDecimal(_tmp_3);
            final String _tmpAddedAt;
            _tmpAddedAt = _cursor.getString(_cursorIndexOfAddedAt);
            final String _tmpReason;
            _tmpReason = _cursor.getString(_cursorIndexOfReason);
            // The constructor takes every field except discountId and barcode, which are set
            // afterwards from the id and barcode columns.
            _item = new EmployeeDiscount(_tmpIsAvailable,_tmpIsEanValid,_tmpTpnb,_tmpLimit,_tmpRemains,_tmpAddedAt,_tmpReason);
            final int _tmpDiscountId;
            _tmpDiscountId = _cursor.getInt(_cursorIndexOfDiscountId);
            _item.setDiscountId(_tmpDiscountId);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            _item.setBarcode(_tmpBarcode);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query when the Callable is collected, since the Flowable may run it
      // again until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
