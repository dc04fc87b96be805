/*
 * Stores and reads QrCouponLocal rows in the qr_coupon table through Room. An insertion adapter
 * writes each coupon with INSERT OR REPLACE, turning status and expiry into text through a shared
 * converter and flattening the optional Reward into the description and imageUri columns. A
 * deletion adapter removes rows by smartBarcode, and a cached statement empties the table. Reads
 * come either as a one-shot Single of all rows or as a Flowable ordered by expiry that emits again
 * whenever qr_coupon changes, and both rebuild the Reward with the same null rule. replaceCoupons
 * and clearCoupons run the interface's default bodies inside one outer transaction.
 */
package com.ixrara.clubcard.feature.benefit.voucher;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal;
import com.ixrara.clubcard.feature.benefit.data.Reward;

import app.model.CouponStatus;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.ZonedDateTime;

public final class QrCouponDaoImpl implements QrCouponDao {
  private final RoomDatabase __db;

  /**
   * A coupon that conflicts with an existing row's key or unique constraint replaces that row
   * instead of failing the insert.
   */
  private final EntityInsertionAdapter<QrCouponLocal> __insertionAdapterOfQrCouponLocal;

  /**
   * Used by bind and by both readers, so the status and date conversions must stay inverse for a
   * coupon to survive a round trip.
   */
  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  /**
   * Binds only smartBarcode; every other field of the passed entity is ignored when deleting.
   */
  private final EntityDeletionOrUpdateAdapter<QrCouponLocal> __deletionAdapterOfQrCouponLocal;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCoupons;

  public QrCouponDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQrCouponLocal = new EntityInsertionAdapter<QrCouponLocal>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the indices used in bind: 1 is smartBarcode, 3 is status, 6 is
        // expireAt, and 8 and 9 are the reward fields.
        return "INSERT OR REPLACE INTO `qr_coupon` (`smartBarcode`,`ean`,`status`,`claimedAt`,`redeemedAt`,`expireAt`,`validFrom`,`description`,`imageUri`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCouponLocal value) {
        if (value.getSmartBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSmartBarcode());
        }
        if (value.getEan() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEan());
        }
        final String _tmp = __clubcardTypeConverters.couponStatusToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getClaimedAt() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getClaimedAt());
        }
        if (value.getRedeemedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRedeemedAt());
        }
        // Stored as text. The expiry sort reads this text with SQLite datetime(), which gives NULL
        // for text it cannot parse, and SQLite places NULLs first in ascending order.
        final String _tmpExpireAtText = __clubcardTypeConverters.zonedDateTimeToString(value.getExpireAt());
        if (_tmpExpireAtText == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmpExpireAtText);
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValidFrom());
        }
        // The embedded reward fills the description and imageUri columns
        final Reward _tmpReward = value.getReward();
        if (_tmpReward != null) {
          if (_tmpReward.getDescription() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpReward.getDescription());
          }
          if (_tmpReward.getImageUri() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpReward.getImageUri());
          }
        } else {
          // A null reward writes NULL to both columns. A non-null Reward whose description and
          // imageUri are both null is stored the same way, so it reads back as a null reward.
          stmt.bindNull(8);
          stmt.bindNull(9);
        }
      }
    };
    this.__deletionAdapterOfQrCouponLocal = new EntityDeletionOrUpdateAdapter<QrCouponLocal>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `qr_coupon` WHERE `smartBarcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCouponLocal value) {
        if (value.getSmartBarcode() == null) {
          // A null barcode binds NULL, and smartBarcode = NULL is never true in SQL, so such an
          // entity deletes no row.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSmartBarcode());
        }
      }
    };
    this.__preparedStmtOfDeleteAllCoupons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM qr_coupon";
        return _query;
      }
    };
  }

  @Override
  public void insertCoupons(final List<QrCouponLocal> couponsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All coupons go in under one transaction; a failure on any row rolls back the whole list.
      __insertionAdapterOfQrCouponLocal.insert(couponsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteCouponsRow(final List<QrCouponLocal> couponsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the delete once per entity inside this transaction; entities with no matching row are
      // skipped without error, and the returned count is not used.
      __deletionAdapterOfQrCouponLocal.handleMultiple(couponsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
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
      // Returned to the cache in finally, after the transaction ends, even if the delete throws.
      __preparedStmtOfDeleteAllCoupons.release(_stmt);
    }
  }

  @Override
  public Single<List<QrCouponLocal>> getAllCoupons() {
    final String _sql = "SELECT * FROM qr_coupon";
    // No bind arguments; the query object lives until the callable's finalize releases it, so
    // repeated subscriptions reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs only on subscription and emits the list once; an empty table gives an empty list.
    return RxRoom.createSingle(new Callable<List<QrCouponLocal>>() {
      @Override
      public List<QrCouponLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, so a missing column throws before any row is mapped.
          final int _cursorIndexOfSmartBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "smartBarcode");
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
          final int _cursorIndexOfRedeemedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final List<QrCouponLocal> _result = new ArrayList<QrCouponLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QrCouponLocal _item;
            final String _tmpSmartBarcode;
            _tmpSmartBarcode = _cursor.getString(_cursorIndexOfSmartBarcode);
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final CouponStatus _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __clubcardTypeConverters.stringToCouponStatus(_tmp);
            final String _tmpClaimedAt;
            _tmpClaimedAt = _cursor.getString(_cursorIndexOfClaimedAt);
            final String _tmpRedeemedAt;
            _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
            final ZonedDateTime _tmpExpireAt;
            final String _tmpExpireAtText;
            _tmpExpireAtText = _cursor.getString(_cursorIndexOfExpireAt);
            // Null expiry text is passed to the converter as is, and its result becomes the
            // coupon's expireAt.
            _tmpExpireAt = __clubcardTypeConverters.stringToZonedDateTime(_tmpExpireAtText);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            // A reward exists only if at least one of its columns is set
            final Reward _tmpReward;
            // For example, description NULL and imageUri 'x' gives Reward(null, 'x'), while both
            // NULL gives no reward.
            if ((_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUri))) {
              _tmpReward = null;
            } else {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpImageUri;
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
              _tmpReward = new Reward(_tmpDescription,_tmpImageUri);
            }
            _item = new QrCouponLocal(_tmpSmartBarcode,_tmpEan,_tmpStatus,_tmpClaimedAt,_tmpRedeemedAt,_tmpExpireAt,_tmpValidFrom,_tmpReward);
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
  public Flowable<List<QrCouponLocal>> getCouponsSortedByExpiry() {
    // datetime() parses the stored text so ordering follows time rather than string order; coupons
    // with equal expiry come back in no defined order.
    final String _sql = "SELECT * FROM qr_coupon ORDER BY datetime(expireAt) ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room watches qr_coupon and re-runs the callable each time that table is written, emitting a
    // fresh list; the false argument means the read is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"qr_coupon"}, new Callable<List<QrCouponLocal>>() {
      @Override
      public List<QrCouponLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSmartBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "smartBarcode");
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
          final int _cursorIndexOfRedeemedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          // The row mapping matches getAllCoupons, so a change to one mapping must be made in
          // both.
          final List<QrCouponLocal> _result = new ArrayList<QrCouponLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QrCouponLocal _item;
            final String _tmpSmartBarcode;
            _tmpSmartBarcode = _cursor.getString(_cursorIndexOfSmartBarcode);
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final CouponStatus _tmpStatus;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __clubcardTypeConverters.stringToCouponStatus(_tmp);
            final String _tmpClaimedAt;
            _tmpClaimedAt = _cursor.getString(_cursorIndexOfClaimedAt);
            final String _tmpRedeemedAt;
            _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
            final ZonedDateTime _tmpExpireAt;
            final String _tmpExpireAtText;
            _tmpExpireAtText = _cursor.getString(_cursorIndexOfExpireAt);
            _tmpExpireAt = __clubcardTypeConverters.stringToZonedDateTime(_tmpExpireAtText);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            // A reward exists only if at least one of its columns is set
            final Reward _tmpReward;
            if ((_cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUri))) {
              _tmpReward = null;
            } else {
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpImageUri;
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
              _tmpReward = new Reward(_tmpDescription,_tmpImageUri);
            }
            _item = new QrCouponLocal(_tmpSmartBarcode,_tmpEan,_tmpStatus,_tmpClaimedAt,_tmpRedeemedAt,_tmpExpireAt,_tmpValidFrom,_tmpReward);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only when the callable is collected, since the Flowable may re-run the same
        // query for every table change.
        _statement.release();
      }
    });
  }

  @Override
  public void replaceCoupons(final List<QrCouponLocal> couponsList) {
    __db.beginTransaction();
    try {
      // Nested DAO transactions started by the default body join this one, so the replacement
      // commits all at once or rolls back entirely.
      QrCouponDao.DefaultImpls.replaceCoupons(this, couponsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearCoupons() {
    __db.beginTransaction();
    try {
      // Whatever the default body does commits or rolls back as one unit, as in replaceCoupons.
      QrCouponDao.DefaultImpls.clearCoupons(this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
