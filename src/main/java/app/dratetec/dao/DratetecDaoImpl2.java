/*
 * Keeps a feature's local data in a Room database across four tables: one info row, a list of
 * steps, products, and coupons that each embed a product. Writes use insertion adapters and shared
 * prepared statements built once in the constructor, and each write runs inside a transaction that
 * nests in any transaction already open on the same database. Reads return RxJava Singles whose
 * callables query when subscribed and rebuild entities from cursor columns looked up by name.
 * BigDecimal, reward type and image list values pass through one shared converter instance in both
 * directions, so the text a write stores must be text the matching read method accepts.
 */
package app.dratetec.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.campaigns.data.Image;
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep;
import com.ixrara.clubcard.feature.dratetec.data.local.TeltafenInfo;
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponEntity;
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductEntity;
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecRewardType;
import com.ixrara.clubcard.feature.dratetec.data.remote.Rewards;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Every method works on the one database passed to the constructor; the adapters and statements
 * below are bound to it and are not shared with other databases.
 */
public final class DratetecDaoImpl2 implements DratetecDao {
  /**
   * Database on which all transactions begin and end and all queries run; the adapters and shared
   * statements keep their own reference to it as well.
   */
  private final RoomDatabase __db;

  /**
   * Insertion adapters hold the INSERT text and the binding logic for one entity type, and bind
   * and execute once per entity when given a list.
   */
  private final EntityInsertionAdapter<TeltafenInfo> __insertionAdapterOfTeltafenInfo;

  private final EntityInsertionAdapter<DratetecStep> __insertionAdapterOfDratetecStep;

  private final EntityInsertionAdapter<DratetecCouponEntity> __insertionAdapterOfDratetecCouponEntity;

  private final EntityInsertionAdapter<DratetecProductEntity> __insertionAdapterOfDratetecProductEntity;

  /**
   * Shared statements compile their SQL on first acquire and reuse it only after release returns
   * it, so each acquire below is paired with a release in a finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSteps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTeltafenCount;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCouponsByCampaign;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCoupons;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllProducts;

  /**
   * One converter instance serves every bind and every read, so a change to its text formats
   * affects all four tables at once.
   */
  private final ClubcardTypeConverters __converters = new ClubcardTypeConverters();

  public DratetecDaoImpl2(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTeltafenInfo = new EntityInsertionAdapter<TeltafenInfo>(__db) {
      @Override
      public String createQuery() {
        // Parameter positions 1 to 5 follow the column list here, and the bind method below must
        // use the same numbers; a clash on a key or unique constraint replaces the old row instead
        // of failing.
        return "INSERT OR REPLACE INTO `teltafenInfo` (`id`,`isConnected`,`teltafenCount`,`teltafenNumber`,`termsAndConditions`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TeltafenInfo value) {
        // The id is bound as given; getInfo and updateTeltafenCount only touch the row whose id is
        // 1, so an info stored under another id is written but never read back by them.
        stmt.bindLong(1, value.getId());
        final int _tmp;
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getInfo treats any
        // nonzero value as true.
        _tmp = value.isConnected() ? 1 : 0;
        stmt.bindLong(2, _tmp);
        // A null count, or a converter that yields null, becomes SQL NULL instead of an empty
        // string.
        final String _tmp_1 = __converters.bigDecimalToString(value.getTeltafenCount());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getTeltafenNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTeltafenNumber());
        }
        if (value.getTermsAndConditions() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTermsAndConditions());
        }
      }
    };
    this.__insertionAdapterOfDratetecStep = new EntityInsertionAdapter<DratetecStep>(__db) {
      @Override
      public String createQuery() {
        // Steps use three parameters: the id, the value as converter text and the checked flag as
        // 1 or 0.
        return "INSERT OR REPLACE INTO `dratetecStep` (`id`,`value`,`checked`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DratetecStep value) {
        stmt.bindLong(1, value.getId());
        final String _tmp;
        _tmp = __converters.bigDecimalToString(value.getValue());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        final int _tmp_1;
        // The flag is stored as 1 or 0, and getSteps maps any nonzero integer back to true.
        _tmp_1 = value.getChecked() ? 1 : 0;
        stmt.bindLong(3, _tmp_1);
      }
    };
    this.__insertionAdapterOfDratetecCouponEntity = new EntityInsertionAdapter<DratetecCouponEntity>(__db) {
      @Override
      public String createQuery() {
        // The coupon row is itemId and ean followed by every product column, with the same names,
        // shifted two places. For example, title is parameter 4 in dratetecProduct and parameter 6
        // here. Any new product column has to be added to both statements and both readers in the
        // same position.
        return "INSERT OR REPLACE INTO `dratetecCoupon` (`itemId`,`ean`,`id`,`campaignId`,`type`,`title`,`description`,`manufacturerLogo`,`image`,`originalPrice`,`discountPrice`,`discountPercentage`,`teltafenCount`,`validFrom`,`validTo`,`redeemedCouponCount`,`images`,`left`,`redeemed`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DratetecCouponEntity value) {
        // The item id is a BigDecimal and goes in as converter text in column 1, ahead of the
        // product columns that start at 3.
        final String _tmp;
        _tmp = __converters.bigDecimalToString(value.getItemId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getEan() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEan());
        }
        // The product is flattened into columns 3 to 20 of the coupon row instead of going into
        // its own table, so deleting products never removes coupon data.
        final DratetecProductEntity _tmpProduct = value.getProduct();
        if (_tmpProduct != null) {
          // The id, campaign id and redeemed count are primitives bound as numbers, so a coupon
          // with a product always has non-null values there and getCoupons reads back a product,
          // not null.
          stmt.bindLong(3, _tmpProduct.getId());
          stmt.bindLong(4, _tmpProduct.getCampaignId());
          final String _tmp_1;
          // The reward type is stored as the converter's string for it and turned back with
          // stringToRemoteKind on read.
          _tmp_1 = __converters.remoteKindToString(_tmpProduct.getType());
          if (_tmp_1 == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmp_1);
          }
          if (_tmpProduct.getTitle() == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpProduct.getTitle());
          }
          if (_tmpProduct.getDescription() == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpProduct.getDescription());
          }
          if (_tmpProduct.getManufacturerLogo() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProduct.getManufacturerLogo());
          }
          if (_tmpProduct.getImage() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpProduct.getImage());
          }
          final String _tmp_2;
          _tmp_2 = __converters.bigDecimalToString(_tmpProduct.getOriginalPrice());
          if (_tmp_2 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp_2);
          }
          final String _tmp_3;
          _tmp_3 = __converters.bigDecimalToString(_tmpProduct.getDiscountPrice());
          if (_tmp_3 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_3);
          }
          final String _tmp_4;
          _tmp_4 = __converters.bigDecimalToString(_tmpProduct.getDiscountPercentage());
          if (_tmp_4 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_4);
          }
          final String _tmp_5;
          _tmp_5 = __converters.bigDecimalToString(_tmpProduct.getTeltafenCount());
          if (_tmp_5 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_5);
          }
          if (_tmpProduct.getValidFrom() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProduct.getValidFrom());
          }
          if (_tmpProduct.getValidTo() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpProduct.getValidTo());
          }
          // The redeemed count is a primitive and is always bound as a number whenever a product
          // is present.
          stmt.bindLong(16, _tmpProduct.getRedeemedCouponCount());
          final String _tmp_6;
          // The image list is stored as one JSON text value and parsed back with jsonToImages, so
          // the whole list is rewritten on every replace.
          _tmp_6 = __converters.imagesToJson(_tmpProduct.getImages());
          if (_tmp_6 == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_6);
          }
          // The three reward counts are stored or cleared together: a null Rewards gives three
          // NULLs, which the readers map back to a null Rewards.
          final Rewards _tmpRewards = _tmpProduct.getRewards();
          if (_tmpRewards != null) {
            stmt.bindLong(18, _tmpRewards.getLeft());
            stmt.bindLong(19, _tmpRewards.getRedeemed());
            stmt.bindLong(20, _tmpRewards.getTotal());
          } else {
            stmt.bindNull(18);
            stmt.bindNull(19);
            stmt.bindNull(20);
          }
        } else {
          // With no product, all 18 product columns are NULL; for example, a coupon with itemId 5
          // and no product stores only columns 1 and 2, and getCoupons rebuilds it with a null
          // product.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    this.__insertionAdapterOfDratetecProductEntity = new EntityInsertionAdapter<DratetecProductEntity>(__db) {
      @Override
      public String createQuery() {
        // Eighteen parameters in the same column order as coupon parameters 3 to 20, so bind index
        // n here corresponds to index n + 2 in the coupon statement.
        return "INSERT OR REPLACE INTO `dratetecProduct` (`id`,`campaignId`,`type`,`title`,`description`,`manufacturerLogo`,`image`,`originalPrice`,`discountPrice`,`discountPercentage`,`teltafenCount`,`validFrom`,`validTo`,`redeemedCouponCount`,`images`,`left`,`redeemed`,`total`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DratetecProductEntity value) {
        // The id and campaign id are primitives and are never NULL in a product row.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCampaignId());
        final String _tmp;
        _tmp = __converters.remoteKindToString(value.getType());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getManufacturerLogo() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getManufacturerLogo());
        }
        if (value.getImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImage());
        }
        final String _tmp_1;
        _tmp_1 = __converters.bigDecimalToString(value.getOriginalPrice());
        if (_tmp_1 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = __converters.bigDecimalToString(value.getDiscountPrice());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3;
        _tmp_3 = __converters.bigDecimalToString(value.getDiscountPercentage());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4;
        _tmp_4 = __converters.bigDecimalToString(value.getTeltafenCount());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getValidTo());
        }
        // Bound as a number, so the column is never NULL for a product row.
        stmt.bindLong(14, value.getRedeemedCouponCount());
        final String _tmp_5;
        _tmp_5 = __converters.imagesToJson(value.getImages());
        if (_tmp_5 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_5);
        }
        // Rewards use columns 16 to 18 here, which are coupon columns 18 to 20; a null Rewards
        // leaves all three NULL.
        final Rewards _tmpRewards = value.getRewards();
        if (_tmpRewards != null) {
          stmt.bindLong(16, _tmpRewards.getLeft());
          stmt.bindLong(17, _tmpRewards.getRedeemed());
          stmt.bindLong(18, _tmpRewards.getTotal());
        } else {
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
        }
      }
    };
    this.__preparedStmtOfDeleteSteps = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every step row, with no filter.
        final String _query = "DELETE FROM dratetecStep";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes the info row, and any other rows in that table.
        final String _query = "DELETE FROM teltafenInfo";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateTeltafenCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only the row with id 1 changes; if it is missing, the update affects zero rows and
        // reports no error.
        final String _query = "UPDATE teltafenInfo SET teltafenCount = ? WHERE id = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteCouponsByCampaign = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unlike the other deletes, this one takes a parameter, so only coupons of one campaign
        // are removed.
        final String _query = "DELETE FROM dratetecCoupon WHERE campaignId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCoupons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes coupons of every campaign.
        final String _query = "DELETE FROM dratetecCoupon";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllProducts = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes products of every campaign, whatever campaignId they carry.
        final String _query = "DELETE FROM dratetecProduct";
        return _query;
      }
    };
  }

  @Override
  public void insertInfo(final TeltafenInfo info) {
    // The insert runs in its own transaction; if it throws, endTransaction runs without the
    // success mark and the write is rolled back.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTeltafenInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSteps(final List<DratetecStep> steps) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either every step is stored or none is;
      // an empty list commits without writing anything.
      __insertionAdapterOfDratetecStep.insert(steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertCoupons(final List<DratetecCouponEntity> coupons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All coupons in the list commit or roll back together, and each replaces any existing row
      // with the same key.
      __insertionAdapterOfDratetecCouponEntity.insert(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertProducts(final List<DratetecProductEntity> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Products are written as a batch in one transaction, like the coupons.
      __insertionAdapterOfDratetecProductEntity.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside one transaction.
  @Override
  public void replaceSteps(final List<DratetecStep> steps) {
    // Starts the outer transaction that the default implementation runs in; when it calls methods
    // of this object, their own begin and end calls nest inside it.
    __db.beginTransaction();
    try {
      // Passing this means any DAO calls the default makes come back through the methods here, and
      // an exception from it skips setTransactionSuccessful, so all of its work is rolled back.
      DratetecDao.DefaultImpls.replaceSteps(this, steps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside one transaction.
  @Override
  public void replaceCoupons(final int campaignId, final List<DratetecCouponEntity> coupons) {
    __db.beginTransaction();
    try {
      // Same pattern as replaceSteps with a campaign id: an exception anywhere in the default
      // rolls back all of its changes together.
      DratetecDao.DefaultImpls.replaceCoupons(this, campaignId, coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSteps() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released only after it ends, in
    // finally, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSteps.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded here, unlike the coupon and product deletes, which
      // return it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSteps.release(_stmt);
    }
  }

  @Override
  public void deleteInfo() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInfo.acquire();
    __db.beginTransaction();
    try {
      // Runs inside its own transaction; in nested use, it commits only when the outer transaction
      // does.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInfo.release(_stmt);
    }
  }

  /**
   * Nothing runs until the Completable is subscribed, and each subscription repeats the update.
   * The value is bound inside the callable, so it is the teltafenCount captured at call time.
   */
  @Override
  public Completable updateTeltafenCount(final BigDecimal teltafenCount) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired and released inside each run of the callable, so repeated
        // subscriptions never hold it between runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateTeltafenCount.acquire();
        int _argIndex = 1;
        final String _tmp;
        _tmp = __converters.bigDecimalToString(teltafenCount);
        // A null count or a null conversion stores SQL NULL in teltafenCount rather than clearing
        // the row.
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, _tmp);
        }
        __db.beginTransaction();
        try {
          // If there is no row with id 1, this changes nothing and the Completable still completes
          // normally.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateTeltafenCount.release(_stmt);
        }
        return null;
      }
    });
  }

  @Override
  public int deleteCouponsByCampaign(final int campaignId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCouponsByCampaign.acquire();
    int _argIndex = 1;
    // The campaign id is bound before the transaction starts, while this thread holds the shared
    // statement.
    _stmt.bindLong(_argIndex, campaignId);
    __db.beginTransaction();
    try {
      // The result is the number of rows removed, for example 0 when the campaign has no coupons,
      // and is read before the commit.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCouponsByCampaign.release(_stmt);
    }
  }

  @Override
  public int deleteAllCoupons() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCoupons.acquire();
    __db.beginTransaction();
    try {
      // Returns how many coupon rows were removed across all campaigns.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCoupons.release(_stmt);
    }
  }

  @Override
  public int deleteAllProducts() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProducts.acquire();
    __db.beginTransaction();
    try {
      // Returns how many product rows were removed; coupons keep their embedded copies of
      // products.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllProducts.release(_stmt);
    }
  }

  @Override
  public Single<TeltafenInfo> getInfo() {
    // The id is fixed at 1 in the SQL, matching the update statement, so it must be the id used
    // when inserting the info row.
    final String _sql = "SELECT * FROM teltafenInfo WHERE id = 1";
    // The query comes from Room's pool with zero arguments and goes back to the pool only in
    // finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each subscription runs call again on the same statement, so a resubscribe sees the table as
    // it is at that time.
    return RxRoom.createSingle(new Callable<TeltafenInfo>() {
      @Override
      public TeltafenInfo call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name because the query selects *, so the table's
          // column order does not matter, but a renamed or missing column throws here.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfIsConnected = CursorUtil.getColumnIndexOrThrow(_cursor, "isConnected");
          final int _cursorIndexOfTeltafenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "teltafenCount");
          final int _cursorIndexOfTeltafenNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "teltafenNumber");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final TeltafenInfo _result;
          // Only the first row is read; with the id filter there is at most one row, because id is
          // in the WHERE clause.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final boolean _tmpIsConnected;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsConnected);
            _tmpIsConnected = _tmp != 0;
            final BigDecimal _tmpTeltafenCount;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfTeltafenCount);
            _tmpTeltafenCount = __converters.stringToBigDecimal(_tmp_1);
            final String _tmpTeltafenNumber;
            _tmpTeltafenNumber = _cursor.getString(_cursorIndexOfTeltafenNumber);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            _result = new TeltafenInfo(_tmpId,_tmpIsConnected,_tmpTeltafenCount,_tmpTeltafenNumber,_tmpTermsAndConditions);
          } else {
            _result = null;
          }
          // A missing row makes the Single fail with EmptyResultSetException instead of emitting
          // null, so callers must handle that error for a fresh database.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releasing in finalize returns the pooled query only after the callable is garbage
      // collected, which lets one Single be subscribed many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<DratetecStep>> getSteps() {
    final String _sql = "SELECT * FROM dratetecStep";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<DratetecStep>>() {
      @Override
      public List<DratetecStep> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // The list is sized from the row count; an empty table gives an empty list and a
          // successful Single, unlike getInfo.
          final List<DratetecStep> _result = new ArrayList<DratetecStep>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DratetecStep _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final BigDecimal _tmpValue;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfValue);
            _tmpValue = __converters.stringToBigDecimal(_tmp);
            final boolean _tmpChecked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfChecked);
            _tmpChecked = _tmp_1 != 0;
            _item = new DratetecStep(_tmpId,_tmpValue,_tmpChecked);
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
  public Single<List<DratetecCouponEntity>> getCoupons(final int campaignId) {
    final String _sql = "SELECT * FROM dratetecCoupon WHERE campaignId = ?";
    // The campaign id is bound once when getCoupons is called, so every subscription to the
    // returned Single queries that same campaign.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campaignId);
    return RxRoom.createSingle(new Callable<List<DratetecCouponEntity>>() {
      @Override
      public List<DratetecCouponEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfManufacturerLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerLogo");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfTeltafenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "teltafenCount");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfRedeemedCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedCouponCount");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
          final int _cursorIndexOfRedeemed = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemed");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          final List<DratetecCouponEntity> _result = new ArrayList<DratetecCouponEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DratetecCouponEntity _item;
            final BigDecimal _tmpItemId;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfItemId);
            _tmpItemId = __converters.stringToBigDecimal(_tmp);
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final DratetecProductEntity _tmpProduct;
            // The embedded product is absent only when all of its columns are null.
            if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfTitle) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfManufacturerLogo) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfOriginalPrice) && _cursor.isNull(_cursorIndexOfDiscountPrice) && _cursor.isNull(_cursorIndexOfDiscountPercentage) && _cursor.isNull(_cursorIndexOfTeltafenCount) && _cursor.isNull(_cursorIndexOfValidFrom) && _cursor.isNull(_cursorIndexOfValidTo) && _cursor.isNull(_cursorIndexOfRedeemedCouponCount) && _cursor.isNull(_cursorIndexOfImages) && _cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRedeemed) && _cursor.isNull(_cursorIndexOfTotal)) {
              _tmpProduct = null;
            } else {
              final int _tmpId;
              // These columns were bound as numbers on insert and are read as integers here.
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final int _tmpCampaignId;
              _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
              final DratetecRewardType _tmpType;
              final String _tmp_1;
              _tmp_1 = _cursor.getString(_cursorIndexOfType);
              _tmpType = __converters.stringToRemoteKind(_tmp_1);
              final String _tmpTitle;
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpManufacturerLogo;
              _tmpManufacturerLogo = _cursor.getString(_cursorIndexOfManufacturerLogo);
              final String _tmpImage;
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
              final BigDecimal _tmpOriginalPrice;
              final String _tmp_2;
              _tmp_2 = _cursor.getString(_cursorIndexOfOriginalPrice);
              _tmpOriginalPrice = __converters.stringToBigDecimal(_tmp_2);
              final BigDecimal _tmpDiscountPrice;
              final String _tmp_3;
              _tmp_3 = _cursor.getString(_cursorIndexOfDiscountPrice);
              _tmpDiscountPrice = __converters.stringToBigDecimal(_tmp_3);
              final BigDecimal _tmpDiscountPercentage;
              final String _tmp_4;
              _tmp_4 = _cursor.getString(_cursorIndexOfDiscountPercentage);
              _tmpDiscountPercentage = __converters.stringToBigDecimal(_tmp_4);
              final BigDecimal _tmpTeltafenCount;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTeltafenCount);
              _tmpTeltafenCount = __converters.stringToBigDecimal(_tmp_5);
              final String _tmpValidFrom;
              _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
              final String _tmpValidTo;
              _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
              final int _tmpRedeemedCouponCount;
              _tmpRedeemedCouponCount = _cursor.getInt(_cursorIndexOfRedeemedCouponCount);
              final List<Image> _tmpImages;
              final String _tmp_6;
              _tmp_6 = _cursor.getString(_cursorIndexOfImages);
              _tmpImages = __converters.jsonToImages(_tmp_6);
              final Rewards _tmpRewards;
              // Rewards come back null only when all three columns are NULL, matching how the
              // insert writes a null Rewards.
              if (_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRedeemed) && _cursor.isNull(_cursorIndexOfTotal)) {
                _tmpRewards = null;
              } else {
                final int _tmpLeft;
                _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
                final int _tmpRedeemed;
                _tmpRedeemed = _cursor.getInt(_cursorIndexOfRedeemed);
                final int _tmpTotal;
                _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
                _tmpRewards = new Rewards(_tmpLeft,_tmpRedeemed,_tmpTotal);
              }
              // The constructor takes rewards before images, the reverse of their column order, so
              // arguments must follow the constructor and not the table.
              _tmpProduct = new DratetecProductEntity(_tmpId,_tmpCampaignId,_tmpType,_tmpTitle,_tmpDescription,_tmpManufacturerLogo,_tmpImage,_tmpOriginalPrice,_tmpDiscountPrice,_tmpDiscountPercentage,_tmpTeltafenCount,_tmpValidFrom,_tmpValidTo,_tmpRedeemedCouponCount,_tmpRewards,_tmpImages);
            }
            // The item id, EAN and possibly null product are combined into one coupon, preserving
            // the column order of the query.
            _item = new DratetecCouponEntity(_tmpItemId,_tmpEan,_tmpProduct);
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
  public Single<List<DratetecProductEntity>> getProducts(final int campaignId) {
    // Reads only products of the given campaign; the id is bound now and reused on each
    // subscription.
    final String _sql = "SELECT * FROM dratetecProduct WHERE campaignId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, campaignId);
    return RxRoom.createSingle(new Callable<List<DratetecProductEntity>>() {
      @Override
      public List<DratetecProductEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfManufacturerLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "manufacturerLogo");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfDiscountPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPrice");
          final int _cursorIndexOfDiscountPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercentage");
          final int _cursorIndexOfTeltafenCount = CursorUtil.getColumnIndexOrThrow(_cursor, "teltafenCount");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfRedeemedCouponCount = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedCouponCount");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "left");
          final int _cursorIndexOfRedeemed = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemed");
          final int _cursorIndexOfTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "total");
          // Presized from the cursor count; no matching rows gives an empty list.
          final List<DratetecProductEntity> _result = new ArrayList<DratetecProductEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DratetecProductEntity _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpCampaignId;
            _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
            final DratetecRewardType _tmpType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfType);
            _tmpType = __converters.stringToRemoteKind(_tmp);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpManufacturerLogo;
            _tmpManufacturerLogo = _cursor.getString(_cursorIndexOfManufacturerLogo);
            final String _tmpImage;
            _tmpImage = _cursor.getString(_cursorIndexOfImage);
            final BigDecimal _tmpOriginalPrice;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfOriginalPrice);
            _tmpOriginalPrice = __converters.stringToBigDecimal(_tmp_1);
            final BigDecimal _tmpDiscountPrice;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfDiscountPrice);
            _tmpDiscountPrice = __converters.stringToBigDecimal(_tmp_2);
            final BigDecimal _tmpDiscountPercentage;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfDiscountPercentage);
            _tmpDiscountPercentage = __converters.stringToBigDecimal(_tmp_3);
            final BigDecimal _tmpTeltafenCount;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfTeltafenCount);
            _tmpTeltafenCount = __converters.stringToBigDecimal(_tmp_4);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final int _tmpRedeemedCouponCount;
            _tmpRedeemedCouponCount = _cursor.getInt(_cursorIndexOfRedeemedCouponCount);
            final List<Image> _tmpImages;
            final String _tmp_5;
            _tmp_5 = _cursor.getString(_cursorIndexOfImages);
            _tmpImages = __converters.jsonToImages(_tmp_5);
            final Rewards _tmpRewards;
            // Same all-NULL test as for coupons: any non-NULL reward column produces a Rewards
            // object.
            if (_cursor.isNull(_cursorIndexOfLeft) && _cursor.isNull(_cursorIndexOfRedeemed) && _cursor.isNull(_cursorIndexOfTotal)) {
              _tmpRewards = null;
            } else {
              final int _tmpLeft;
              _tmpLeft = _cursor.getInt(_cursorIndexOfLeft);
              final int _tmpRedeemed;
              _tmpRedeemed = _cursor.getInt(_cursorIndexOfRedeemed);
              final int _tmpTotal;
              _tmpTotal = _cursor.getInt(_cursorIndexOfTotal);
              _tmpRewards = new Rewards(_tmpLeft,_tmpRedeemed,_tmpTotal);
            }
            // Same argument order as in getCoupons, with rewards before images.
            _item = new DratetecProductEntity(_tmpId,_tmpCampaignId,_tmpType,_tmpTitle,_tmpDescription,_tmpManufacturerLogo,_tmpImage,_tmpOriginalPrice,_tmpDiscountPrice,_tmpDiscountPercentage,_tmpTeltafenCount,_tmpValidFrom,_tmpValidTo,_tmpRedeemedCouponCount,_tmpRewards,_tmpImages);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the callable is collected, as in the other readers.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
