/*
 * Room-style data access for the coupon table, built on a single RoomDatabase. Writes run inside
 * explicit transactions. Reads are wrapped as RxJava sources: a Flowable that re-queries whenever
 * the coupon table changes, and Singles that query once per subscription. Each read maps cursor
 * rows back into Coupon objects. The insert adapter and the two fixed DELETE statements are
 * created once in the constructor and reused; the NOT IN delete is compiled on every call because
 * its placeholder count varies.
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
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.feature.benefit.data.Coupon;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class CouponDaoImpl implements CouponDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Coupon> __insertionAdapterOfCoupon;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCoupons;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredCoupons;

  public CouponDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five Coupon fields to the five placeholders in the order the columns are listed. A
    // null field is bound as SQL NULL. OR REPLACE makes a row that clashes with an existing key
    // overwrite it instead of failing the batch.
    this.__insertionAdapterOfCoupon = new EntityInsertionAdapter<Coupon>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `coupon` (`expirationDate`,`itemId`,`image`,`validTill`,`couponCode`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Coupon value) {
        if (value.getDatabaseId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getDatabaseId());
        }
        if (value.getItemId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getItemId());
        }
        if (value.getImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImage());
        }
        if (value.getValidTill() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getValidTill());
        }
        if (value.getCouponCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCouponCode());
        }
      }
    };
    // SharedSQLiteStatement compiles its query once and hands out the same statement; it must be
    // released after each use so it can be handed out again.
    this.__preparedStmtOfDeleteAllCoupons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coupon";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredCoupons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM coupon WHERE expirationDate < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertCoupons(List<Coupon> coupons) {
    // Room throws here if the call is made inside a suspending transaction, because mixing the two
    // transaction styles could deadlock.
    __db.assertNotSuspendingTransaction();
    // The whole list is written in one transaction, so either every coupon is stored or, if an
    // insert throws, none are. endTransaction commits only when setTransactionSuccessful was
    // reached.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCoupon.insert(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<Coupon>> observeValidCoupons(long time) {
    // The threshold is inclusive. With time = 100, a row with expirationDate 100 is returned and a
    // row with 99 is not. Results come earliest-expiring first.
    final String _sql = "SELECT * FROM coupon WHERE expirationDate >= ? ORDER BY expirationDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    // Listing "coupon" makes the Flowable run call() again after every change to that table, so
    // subscribers get a fresh list on each insert or delete. The false flag runs the query outside
    // a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"coupon"}, new Callable<List<Coupon>>() {
      @Override
      public List<Coupon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow fails fast if the result set lacks a named column, instead of
          // reading a wrong index.
          final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "validTill");
          final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
          // The list is presized to the row count, so an empty table gives an empty list, not
          // null.
          final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Coupon _item;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpValidTill;
            _tmpValidTill = _cursor.getString(_cursorIndexOfValidTill);
            final String _tmpCouponCode;
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
            _item = new Coupon(_tmpItemId,_tmpImage,_tmpValidTill,_tmpCouponCode);
            final Long _tmpId;
            // The null check keeps a NULL column as a null Long, instead of letting getLong
            // produce a number.
            if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfDatabaseId);
            }
            _item.setDatabaseId(_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement is reused on every re-query, so it can only be released once the
      // callable itself is discarded, not after each call.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<Coupon>> getValidCoupons(long time) {
    // Same inclusive filter as observeValidCoupons, but evaluated once per subscription and with
    // no ORDER BY, so row order is not guaranteed.
    final String _sql = "SELECT * FROM coupon WHERE expirationDate >= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, time);
    return RxRoom.createSingle(new Callable<List<Coupon>>() {
      @Override
      public List<Coupon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "validTill");
          final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
          final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Coupon _item;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpValidTill;
            _tmpValidTill = _cursor.getString(_cursorIndexOfValidTill);
            final String _tmpCouponCode;
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
            _item = new Coupon(_tmpItemId,_tmpImage,_tmpValidTill,_tmpCouponCode);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfDatabaseId);
            }
            _item.setDatabaseId(_tmpId);
            _result.add(_item);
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

  @Override
  public Single<List<Coupon>> getAllCoupons() {
    final String _sql = "SELECT * FROM coupon";
    // Zero arguments: the query has no placeholders. It returns every row regardless of
    // expirationDate.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Coupon>>() {
      @Override
      public List<Coupon> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDatabaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "expirationDate");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfValidTill = CursorUtil.getColumnIndexOrThrow(_cursor, "validTill");
          final int _cursorIndexOfCouponCode = CursorUtil.getColumnIndexOrThrow(_cursor, "couponCode");
          final List<Coupon> _result = new ArrayList<Coupon>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Coupon _item;
            final String _tmpItemId;
            _tmpItemId = _cursor.getString(_cursorIndexOfItemId);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final String _tmpValidTill;
            _tmpValidTill = _cursor.getString(_cursorIndexOfValidTill);
            final String _tmpCouponCode;
            _tmpCouponCode = _cursor.getString(_cursorIndexOfCouponCode);
            _item = new Coupon(_tmpItemId,_tmpImage,_tmpValidTill,_tmpCouponCode);
            final Long _tmpId;
            if (_cursor.isNull(_cursorIndexOfDatabaseId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getLong(_cursorIndexOfDatabaseId);
            }
            _item.setDatabaseId(_tmpId);
            _result.add(_item);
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

  @Override
  public void deleteExpiredCoupons(long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpiredCoupons.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing in finally returns the shared statement even when the delete throws, so later
      // calls can acquire it again.
      __preparedStmtOfDeleteExpiredCoupons.release(_stmt);
    }
  }

  @Override
  public void deleteAllCoupons() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCoupons.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCoupons.release(_stmt);
    }
  }

  @Override
  public void deleteCouponsNotIn(List<String> itemIds) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM coupon WHERE itemId NOT IN (");
    final int _inputSize = itemIds.size();
    // One placeholder is appended per id. For three ids the SQL becomes "DELETE FROM coupon WHERE
    // itemId NOT IN (?,?,?)". That is why this statement is compiled fresh on each call and not
    // shared.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // Placeholders are 1-based and are filled in list order, one per id.
    int _argIndex = 1;
    for (String _item : itemIds) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
