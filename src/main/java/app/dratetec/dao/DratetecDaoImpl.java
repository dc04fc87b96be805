/*
 * Reads, writes and clears DratetecBonusProduct rows through a RoomDatabase. insertAll binds each
 * product into a ten-column INSERT OR REPLACE, and getAll maps each cursor row back into a
 * product. The status column passes through the same converter in both directions. deleteAll and
 * insertAll each run in a transaction of their own, while replaceAll opens one outer transaction
 * around the interface's default replaceAll, so the whole replacement commits or rolls back as one
 * unit.
 */
package app.dratetec.dao;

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
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct;
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecStatus;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed store for rows of the dratetecBonusProduct table. Column names in the SQL and in the
 * cursor reads must match that table's schema.
 */
public final class DratetecDaoImpl implements DratetecBonusProductDao {
  private final RoomDatabase __db;

  /**
   * Its bind method fills placeholders 1 to 10 in the column order of its createQuery, from id
   * through validFrom. Reordering either side alone writes values into the wrong columns.
   */
  private final EntityInsertionAdapter<DratetecBonusProduct> __insertionAdapterOfDratetecBonusProduct;

  /**
   * Compiled once and reused, so deleteAll acquires it and must release it when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Converts DratetecStatus to and from the text kept in the status column. The same instance serves
   * both writes and reads, so the two directions stay consistent.
   */
  private final ClubcardTypeConverters __dratetecConverter = new ClubcardTypeConverters();

  public DratetecDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDratetecBonusProduct = new EntityInsertionAdapter<DratetecBonusProduct>(__db) {
      @Override
      public String createQuery() {
        // On a clash with a unique or primary key, SQLite deletes the existing row and inserts
        // this one, so inserting a product again overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `dratetecBonusProduct` (`id`,`barcode`,`campaignId`,`productDescription`,`dratetecValue`,`imageUrl`,`status`,`productName`,`validTo`,`validFrom`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DratetecBonusProduct value) {
        // Nullable text fields are bound as SQL NULL when absent. id, campaignId and dratetecValue
        // are always bound.
        stmt.bindLong(1, value.getId());
        if (value.getBarcode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBarcode());
        }
        stmt.bindLong(3, value.getCampaignId());
        if (value.getProductDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getProductDescription());
        }
        // Written as a double but read back with getFloat in getAll, so the stored value comes
        // back at float precision.
        stmt.bindDouble(5, value.getDratetecValue());
        if (value.getImageUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getImageUrl());
        }
        // The status is converted to text first, and if the converter returns null the column is
        // stored as SQL NULL.
        final String _tmp = __dratetecConverter.remoteEnumToString(value.getStatus());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getProductName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getProductName());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValidTo());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getValidFrom());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM dratetecBonusProduct";
        return _query;
      }
    };
  }

  @Override
  public Single<List<DratetecBonusProduct>> getAll() {
    final String _sql = "SELECT * FROM dratetecBonusProduct";
    // Zero bind arguments, as the query has no placeholders. The statement is released in finalize
    // below, when the callable is collected, rather than after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DratetecBonusProduct>>() {
      @Override
      public List<DratetecBonusProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name once before the loop, so a missing column throws here
          // instead of yielding misread values.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "barcode");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfProductDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "productDescription");
          final int _cursorIndexOfDratetecValue = CursorUtil.getColumnIndexOrThrow(_cursor, "dratetecValue");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          // Presized from the row count, so an empty table yields an empty list.
          final List<DratetecBonusProduct> _result = new ArrayList<DratetecBonusProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final DratetecBonusProduct _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBarcode;
            _tmpBarcode = _cursor.getString(_cursorIndexOfBarcode);
            final int _tmpCampaignId;
            _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
            final String _tmpProductDescription;
            _tmpProductDescription = _cursor.getString(_cursorIndexOfProductDescription);
            final float _tmpDratetecValue;
            _tmpDratetecValue = _cursor.getFloat(_cursorIndexOfDratetecValue);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final DratetecStatus _tmpStatus;
            final String _tmp;
            // A NULL status column comes back as null and goes to the converter unchanged.
            _tmp = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __dratetecConverter.stringToRemoteEnum(_tmp);
            final String _tmpProductName;
            _tmpProductName = _cursor.getString(_cursorIndexOfProductName);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            // The constructor is positional and follows the same column order as the insert
            // statement.
            _item = new DratetecBonusProduct(_tmpId,_tmpBarcode,_tmpCampaignId,_tmpProductDescription,_tmpDratetecValue,_tmpImageUrl,_tmpStatus,_tmpProductName,_tmpValidTo,_tmpValidFrom);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed even when a conversion throws.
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
  public void deleteAll() {
    // Room's guard that this blocking call is not made from within a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // If this throws, setTransactionSuccessful is skipped and endTransaction rolls back. The
      // shared statement is returned in either case.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public void insertAll(List<DratetecBonusProduct> product) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every product is inserted inside one transaction, so a failure part way keeps none of the
      // list, and an empty list commits nothing.
      __insertionAdapterOfDratetecBonusProduct.insert(product);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(List<DratetecBonusProduct> bonusProducts) {
    __db.beginTransaction();
    try {
      // The default method receives this DAO, so anything it does through it runs inside the
      // transaction begun above and commits only if it returns normally.
      DratetecBonusProductDao.DefaultImpls.replaceAll(DratetecDaoImpl.this, bonusProducts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
