/*
 * Stores calendar campaigns and their coupons in two SQLite tables through Room, and reads them
 * back as RxJava streams. Writes go through insertion and deletion adapters or shared delete
 * statements, and each write runs in its own transaction. Three compound operations hand off to
 * the CalendarDao interface's default bodies inside an outer transaction. Reads take a pooled
 * query, bind their arguments when the method is called, and pass a callable to RxRoom, which maps
 * each cursor row to an entity. Campaign state goes through one shared type converter. Coupon rows
 * flatten an optional nested Reward into nine extra columns.
 */
package app.calendar.local;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal;
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal;
import com.ixrara.clubcard.feature.calendar.data.Reward;

import app.model.EventStatus;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CalendarDao over a single RoomDatabase. Every adapter and shared statement is built
 * once in the constructor and reused for the life of the instance.
 */
public final class CalendarDaoImpl implements CalendarDao {
  /**
   * The database that every query, adapter and transaction in this class runs against. All the
   * adapters and shared statements below are bound to this same instance.
   */
  private final RoomDatabase __db;
  /**
   * Writes a whole campaign row from a CalendarCampaignLocal. It is built once and reused by
   * insertCampaign.
   */
  private final EntityInsertionAdapter<CalendarCampaignLocal> __insertionAdapterOfCalendarCampaignLocal;

  private final EntityInsertionAdapter<CalendarCouponLocal> __insertionAdapterOfCalendarCouponLocal;

  /**
   * Removes coupons by matching smartBarcode alone. No other coupon column takes part in the
   * match.
   */
  private final EntityDeletionOrUpdateAdapter<CalendarCouponLocal> __deletionAdapterOfCalendarCouponLocal;

  /**
   * One converter instance shared by the campaign writer and both campaign readers. State is
   * therefore turned into text and back by the same object.
   */
  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  /**
   * A compiled delete that is reused across calls. Each use must pair acquire with release, and
   * the release must sit in a finally block so the statement is always handed back.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteCoupons;

  private final SharedSQLiteStatement __preparedStmtOfDeleteCampaigns;

  public CalendarDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means an incoming campaign that clashes with a stored row on a key or
    // unique constraint overwrites that row instead of failing. Re-inserting the same campaign
    // therefore updates it.
    this.__insertionAdapterOfCalendarCampaignLocal = new EntityInsertionAdapter<CalendarCampaignLocal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `calendarCampaign` (`id`,`calendarDays`,`calendarFrom`,`collectableTo`,`countryId`,`createdAt`,`deletedAt`,`description`,`externalId`,`externalKey`,`openableNext`,`openablePrevious`,`postValidTo`,`preValidFrom`,`termsAndConditions`,`updatedAt`,`validFrom`,`validTo`,`state`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholder numbers must follow the column list in createQuery exactly. Adding or
      // reordering a column means renumbering every bind here and matching the reads in both
      // campaign readers. The id is bound without a null check because it is a primitive; the
      // other fields are boxed or objects and bind NULL when absent.
      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarCampaignLocal value) {
        stmt.bindLong(1, value.getId());
        // Example: a campaign with calendarDays 24 binds the long 24 to slot 2. A null
        // calendarDays stores SQL NULL, which the readers turn back into a null Integer after
        // their isNull check.
        if (value.getCalendarDays() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getCalendarDays());
        }
        if (value.getCalendarFrom() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCalendarFrom());
        }
        if (value.getCollectableTo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCollectableTo());
        }
        if (value.getCountryId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getCountryId());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCreatedAt());
        }
        if (value.getDeletedAt() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDeletedAt());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDescription());
        }
        if (value.getExternalId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getExternalId());
        }
        if (value.getExternalKey() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getExternalKey());
        }
        if (value.getOpenableNext() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.getOpenableNext());
        }
        if (value.getOpenablePrevious() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getOpenablePrevious());
        }
        if (value.getPostValidTo() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPostValidTo());
        }
        if (value.getPreValidFrom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPreValidFrom());
        }
        if (value.getTermsAndConditions() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTermsAndConditions());
        }
        if (value.getUpdatedAt() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getUpdatedAt());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getValidTo());
        }
        // state is converted to text before binding. A null result from the converter is stored as
        // NULL, and readers hand that null back to stringToEventStatus.
        final String _tmp = __clubcardTypeConverters.eventStatusToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp);
        }
      }
    };
    // Coupons also use INSERT OR REPLACE. Slots 9 to 17 hold the nested Reward's fields, flattened
    // into the coupon's own row.
    this.__insertionAdapterOfCalendarCouponLocal = new EntityInsertionAdapter<CalendarCouponLocal>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `calendarCoupon` (`ean`,`claimedAt`,`expireAt`,`position`,`redeemedAt`,`rewardId`,`smartBarcode`,`status`,`campaignId`,`createdAt`,`deletedAt`,`description`,`externalId`,`externalKey`,`id`,`imageUri`,`updatedAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Slots run in the order of the createQuery column list, with ean in slot 1 and the reward's
      // updatedAt in slot 17. A new coupon or reward column needs a matching slot here and a
      // matching read in all three coupon readers.
      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarCouponLocal value) {
        if (value.getEan() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getEan());
        }
        if (value.getClaimedAt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClaimedAt());
        }
        if (value.getExpireAt() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getExpireAt());
        }
        // position is a primitive and is always written as a number, never NULL. observeCoupons
        // sorts on this column.
        stmt.bindLong(4, value.getPosition());
        if (value.getRedeemedAt() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRedeemedAt());
        }
        // rewardId is a coupon column of its own. It is bound separately from the nested reward's
        // id in slot 15, and nothing here keeps the two equal.
        stmt.bindLong(6, value.getRewardId());
        if (value.getSmartBarcode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSmartBarcode());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getStatus());
        }
        // A non-null Reward always writes campaignId, externalKey and id as numbers. At least
        // those columns are then non-null, so every reader rebuilds a Reward for that row.
        final Reward _tmpReward = value.getReward();
        if (_tmpReward != null) {
          stmt.bindLong(9, _tmpReward.getCampaignId());
          if (_tmpReward.getCreatedAt() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpReward.getCreatedAt());
          }
          if (_tmpReward.getDeletedAt() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpReward.getDeletedAt());
          }
          if (_tmpReward.getDescription() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpReward.getDescription());
          }
          if (_tmpReward.getExternalId() == null) {
            stmt.bindNull(13);
          } else {
            // The reward's externalId is text, unlike the campaign's numeric externalId. The two
            // values live in different tables and must not be confused when editing.
            stmt.bindString(13, _tmpReward.getExternalId());
          }
          stmt.bindLong(14, _tmpReward.getExternalKey());
          stmt.bindLong(15, _tmpReward.getId());
          if (_tmpReward.getImageUri() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpReward.getImageUri());
          }
          if (_tmpReward.getUpdatedAt() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReward.getUpdatedAt());
          }
        } else {
          // With no Reward, all nine reward columns are NULL. This is exactly the pattern the
          // readers test for to return a null Reward, so binding any non-null value here would
          // make reads produce a Reward.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
        }
      }
    };
    // Deleting one coupon removes every stored coupon that shares its barcode. A coupon with a
    // null barcode binds NULL, and because a comparison with NULL is never true in SQL, it deletes
    // nothing.
    this.__deletionAdapterOfCalendarCouponLocal = new EntityDeletionOrUpdateAdapter<CalendarCouponLocal>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `calendarCoupon` WHERE `smartBarcode` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CalendarCouponLocal value) {
        if (value.getSmartBarcode() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSmartBarcode());
        }
      }
    };
    // Empties the whole coupon table, since the statement has no WHERE clause. Campaign rows are
    // untouched.
    this.__preparedStmtOfDeleteCoupons = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calendarCoupon";
        return _query;
      }
    };
    // Empties the whole campaign table. Coupon rows are left in place.
    this.__preparedStmtOfDeleteCampaigns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM calendarCampaign";
        return _query;
      }
    };
  }

  /**
   * Inserts the list inside one transaction, so either every coupon is written or none are if any
   * insert throws. An empty list writes nothing but still opens and commits a transaction.
   */
  @Override
  public void insertCoupons(final List<CalendarCouponLocal> coupons) {
    // Fails fast when called from inside a coroutine-based suspending Room transaction, which
    // blocking DAO calls like this one must not join.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCalendarCouponLocal.insert(coupons);
      // Marked successful only after every row is inserted. endTransaction in the finally block
      // commits when this line was reached and rolls back otherwise, for example when an insert
      // throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits all campaigns in the order SQLite returns them, since the query has no ORDER BY. An
   * empty table yields an empty list, not an error.
   */
  @Override
  public Single<List<CalendarCampaignLocal>> getCampaigns() {
    final String _sql = "SELECT * FROM calendarCampaign";
    // Taken from Room's shared query pool with zero bound arguments. It stays checked out until
    // finalize below releases it, not when the query finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CalendarCampaignLocal>>() {
      @Override
      public List<CalendarCampaignLocal> call() throws Exception {
        // Runs each time the Single is subscribed to, so resubscribing re-reads the table. No
        // cancellation signal is passed, so an in-flight read runs to the end.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, before the loop, so the mapping
          // does not depend on the order in which SELECT * returns columns. A missing column makes
          // getColumnIndexOrThrow throw, and the Single fails with that error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCalendarDays = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarDays");
          final int _cursorIndexOfCalendarFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarFrom");
          final int _cursorIndexOfCollectableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "collectableTo");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfExternalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "externalKey");
          final int _cursorIndexOfOpenableNext = CursorUtil.getColumnIndexOrThrow(_cursor, "openableNext");
          final int _cursorIndexOfOpenablePrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "openablePrevious");
          final int _cursorIndexOfPostValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "postValidTo");
          final int _cursorIndexOfPreValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "preValidFrom");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          // Sized to the cursor's row count so the list does not grow while it is being filled.
          final List<CalendarCampaignLocal> _result = new ArrayList<CalendarCampaignLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarCampaignLocal _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpCalendarDays;
            // Nullable integer columns are checked with isNull first, because getInt cannot report
            // NULL. Text columns are read straight with getString.
            if (_cursor.isNull(_cursorIndexOfCalendarDays)) {
              _tmpCalendarDays = null;
            } else {
              _tmpCalendarDays = _cursor.getInt(_cursorIndexOfCalendarDays);
            }
            final String _tmpCalendarFrom;
            _tmpCalendarFrom = _cursor.getString(_cursorIndexOfCalendarFrom);
            final String _tmpCollectableTo;
            _tmpCollectableTo = _cursor.getString(_cursorIndexOfCollectableTo);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpDeletedAt;
            _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final Integer _tmpExternalKey;
            if (_cursor.isNull(_cursorIndexOfExternalKey)) {
              _tmpExternalKey = null;
            } else {
              _tmpExternalKey = _cursor.getInt(_cursorIndexOfExternalKey);
            }
            final Integer _tmpOpenableNext;
            if (_cursor.isNull(_cursorIndexOfOpenableNext)) {
              _tmpOpenableNext = null;
            } else {
              _tmpOpenableNext = _cursor.getInt(_cursorIndexOfOpenableNext);
            }
            final Integer _tmpOpenablePrevious;
            if (_cursor.isNull(_cursorIndexOfOpenablePrevious)) {
              _tmpOpenablePrevious = null;
            } else {
              _tmpOpenablePrevious = _cursor.getInt(_cursorIndexOfOpenablePrevious);
            }
            final String _tmpPostValidTo;
            _tmpPostValidTo = _cursor.getString(_cursorIndexOfPostValidTo);
            final String _tmpPreValidFrom;
            _tmpPreValidFrom = _cursor.getString(_cursorIndexOfPreValidFrom);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final EventStatus _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            // Text from the state column goes back through the same converter that wrote it,
            // including the NULL case described at the writer.
            _tmpState = __clubcardTypeConverters.stringToEventStatus(_tmp);
            // Constructor arguments follow the table's column order, with id first and state last,
            // the same order the writer binds them in.
            _item = new CalendarCampaignLocal(_tmpId,_tmpCalendarDays,_tmpCalendarFrom,_tmpCollectableTo,_tmpCountryId,_tmpCreatedAt,_tmpDeletedAt,_tmpDescription,_tmpExternalId,_tmpExternalKey,_tmpOpenableNext,_tmpOpenablePrevious,_tmpPostValidTo,_tmpPreValidFrom,_tmpTermsAndConditions,_tmpUpdatedAt,_tmpValidFrom,_tmpValidTo,_tmpState);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in a finally block so the cursor is freed even when a column lookup, a read or
          // the converter throws.
          _cursor.close();
        }
      }

      // Releases the pooled query only once this callable is garbage-collected. This keeps the
      // statement valid for as long as the returned Single can still be subscribed to.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the interface's default implementation inside one transaction.
  @Override
  public void replaceCoupons(final List<CalendarCouponLocal> coupons) {
    __db.beginTransaction();
    try {
      CalendarDao.DefaultImpls.replaceCoupons(CalendarDaoImpl.this, coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllCoupons() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCoupons.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteCoupons.release(_stmt);
    }
  }

  /**
   * Emits the campaign whose id equals campaignId, or fails with EmptyResultSetException when no
   * row matches. If several rows matched, only the first would be used.
   */
  @Override
  public Single<CalendarCampaignLocal> getCampaignById(final int campaignId) {
    final String _sql = "SELECT * FROM calendarCampaign WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once, when the method is called, so every subscription to the returned Single looks up
    // the same id. For example, campaignId 7 binds the long 7 to the single placeholder.
    _statement.bindLong(_argIndex, campaignId);
    return RxRoom.createSingle(new Callable<CalendarCampaignLocal>() {
      @Override
      public CalendarCampaignLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same column mapping as getCampaigns. A change to the campaign columns has to
          // be made in both readers and in the writer's bind.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCalendarDays = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarDays");
          final int _cursorIndexOfCalendarFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "calendarFrom");
          final int _cursorIndexOfCollectableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "collectableTo");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "countryId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfExternalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "externalKey");
          final int _cursorIndexOfOpenableNext = CursorUtil.getColumnIndexOrThrow(_cursor, "openableNext");
          final int _cursorIndexOfOpenablePrevious = CursorUtil.getColumnIndexOrThrow(_cursor, "openablePrevious");
          final int _cursorIndexOfPostValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "postValidTo");
          final int _cursorIndexOfPreValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "preValidFrom");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final CalendarCampaignLocal _result;
          // Only the first row is read. If moveToFirst returns false, the table has no matching
          // row and the result stays null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final Integer _tmpCalendarDays;
            if (_cursor.isNull(_cursorIndexOfCalendarDays)) {
              _tmpCalendarDays = null;
            } else {
              _tmpCalendarDays = _cursor.getInt(_cursorIndexOfCalendarDays);
            }
            final String _tmpCalendarFrom;
            _tmpCalendarFrom = _cursor.getString(_cursorIndexOfCalendarFrom);
            final String _tmpCollectableTo;
            _tmpCollectableTo = _cursor.getString(_cursorIndexOfCollectableTo);
            final Integer _tmpCountryId;
            if (_cursor.isNull(_cursorIndexOfCountryId)) {
              _tmpCountryId = null;
            } else {
              _tmpCountryId = _cursor.getInt(_cursorIndexOfCountryId);
            }
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpDeletedAt;
            _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final Integer _tmpExternalId;
            if (_cursor.isNull(_cursorIndexOfExternalId)) {
              _tmpExternalId = null;
            } else {
              _tmpExternalId = _cursor.getInt(_cursorIndexOfExternalId);
            }
            final Integer _tmpExternalKey;
            if (_cursor.isNull(_cursorIndexOfExternalKey)) {
              _tmpExternalKey = null;
            } else {
              _tmpExternalKey = _cursor.getInt(_cursorIndexOfExternalKey);
            }
            final Integer _tmpOpenableNext;
            if (_cursor.isNull(_cursorIndexOfOpenableNext)) {
              _tmpOpenableNext = null;
            } else {
              _tmpOpenableNext = _cursor.getInt(_cursorIndexOfOpenableNext);
            }
            final Integer _tmpOpenablePrevious;
            if (_cursor.isNull(_cursorIndexOfOpenablePrevious)) {
              _tmpOpenablePrevious = null;
            } else {
              _tmpOpenablePrevious = _cursor.getInt(_cursorIndexOfOpenablePrevious);
            }
            final String _tmpPostValidTo;
            _tmpPostValidTo = _cursor.getString(_cursorIndexOfPostValidTo);
            final String _tmpPreValidFrom;
            _tmpPreValidFrom = _cursor.getString(_cursorIndexOfPreValidFrom);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final String _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final EventStatus _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            _tmpState = __clubcardTypeConverters.stringToEventStatus(_tmp);
            _result = new CalendarCampaignLocal(_tmpId,_tmpCalendarDays,_tmpCalendarFrom,_tmpCollectableTo,_tmpCountryId,_tmpCreatedAt,_tmpDeletedAt,_tmpDescription,_tmpExternalId,_tmpExternalKey,_tmpOpenableNext,_tmpOpenablePrevious,_tmpPostValidTo,_tmpPreValidFrom,_tmpTermsAndConditions,_tmpUpdatedAt,_tmpValidFrom,_tmpValidTo,_tmpState);
          } else {
            _result = null;
          }
          // A missing row becomes an error instead of a null item, because a Single cannot emit
          // null. The message includes the SQL text to help tracing.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query, together with its bound id, once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Emits every stored coupon, in no defined order, each with its Reward rebuilt from the
   * flattened columns. An empty table gives an empty list.
   */
  @Override
  public Single<List<CalendarCouponLocal>> getCoupons() {
    final String _sql = "SELECT * FROM calendarCoupon";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CalendarCouponLocal>>() {
      @Override
      public List<CalendarCouponLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The nine reward columns are looked up here alongside the coupon's own columns, since
          // they all live in the same row.
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfRedeemedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfRewardId = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardId");
          final int _cursorIndexOfSmartBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "smartBarcode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfExternalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "externalKey");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<CalendarCouponLocal> _result = new ArrayList<CalendarCouponLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarCouponLocal _item;
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final String _tmpClaimedAt;
            _tmpClaimedAt = _cursor.getString(_cursorIndexOfClaimedAt);
            final String _tmpExpireAt;
            _tmpExpireAt = _cursor.getString(_cursorIndexOfExpireAt);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpRedeemedAt;
            _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
            final int _tmpRewardId;
            _tmpRewardId = _cursor.getInt(_cursorIndexOfRewardId);
            final String _tmpSmartBarcode;
            _tmpSmartBarcode = _cursor.getString(_cursorIndexOfSmartBarcode);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Reward _tmpReward;
            // A Reward is built unless all nine reward columns are NULL, mirroring how the writer
            // stores a null Reward. If even one reward column holds a value, for example only
            // description, a Reward is created from all nine cursor values.
            if (! (_cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeletedAt) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfExternalKey) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
              final int _tmpCampaignId;
              _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpDeletedAt;
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpExternalId;
              // The reward's externalId is read as text, matching how the writer bound it.
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
              final int _tmpExternalKey;
              _tmpExternalKey = _cursor.getInt(_cursorIndexOfExternalKey);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpImageUri;
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              _tmpReward = new Reward(_tmpCampaignId,_tmpCreatedAt,_tmpDeletedAt,_tmpDescription,_tmpExternalId,_tmpExternalKey,_tmpId,_tmpImageUri,_tmpUpdatedAt);
            } else {
              _tmpReward = null;
            }
            // Argument order differs from column order: the Reward comes second, right after ean.
            // A new field must be placed by constructor parameter, not by its position in the
            // table.
            _item = new CalendarCouponLocal(_tmpEan,_tmpReward,_tmpClaimedAt,_tmpExpireAt,_tmpPosition,_tmpRedeemedAt,_tmpRewardId,_tmpSmartBarcode,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in a finally block so the cursor is freed even when building a row throws.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Wraps the interface's default replaceCampaign in a single transaction, so its work commits or
   * rolls back as one unit.
   */
  @Override
  public void replaceCampaign(final CalendarCampaignLocal campaign) {
    __db.beginTransaction();
    try {
      // The default body receives this instance, so any DAO calls it makes come back into the
      // methods of this class. Their own begin and end calls nest inside this transaction, and
      // nothing is committed until the outer endTransaction.
      CalendarDao.DefaultImpls.replaceCampaign(CalendarDaoImpl.this, campaign);
      // Reached only if the default body returns normally. An exception skips this line, so the
      // finally block rolls all the nested work back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes each listed coupon by its smartBarcode inside one transaction. The count of removed
   * rows is discarded, and an empty list deletes nothing.
   */
  @Override
  public void deleteCoupons(final List<CalendarCouponLocal> coupons) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple rebinds the shared delete once per coupon in list order. A duplicate
      // barcode in the list finds nothing to delete on its second pass.
      __deletionAdapterOfCalendarCouponLocal.handleMultiple(coupons);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Runs the interface's default clearAll inside one transaction, so whatever it deletes is
   * removed together or not at all.
   */
  @Override
  public void clearAll() {
    __db.beginTransaction();
    try {
      // Calls that the default body makes through this instance join the outer transaction instead
      // of committing one by one.
      CalendarDao.DefaultImpls.clearAll(CalendarDaoImpl.this);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Emits every coupon whose smartBarcode equals barcode, possibly several because the column is
   * not matched by key here. An empty list is emitted when nothing matches.
   */
  @Override
  public Single<List<CalendarCouponLocal>> getCouponsByBarcode(String barcode) {
    final String _sql = "SELECT * FROM calendarCoupon WHERE smartBarcode = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null barcode binds SQL NULL. Since a comparison with NULL is never true, the result is
    // then always an empty list, and coupons without a barcode are not returned.
    if (barcode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, barcode);
    }
    return RxRoom.createSingle(new Callable<List<CalendarCouponLocal>>() {
      @Override
      public List<CalendarCouponLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Uses the same row mapping as getCoupons and observeCoupons. All three readers must
          // stay in step with the coupon writer's columns.
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfRedeemedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfRewardId = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardId");
          final int _cursorIndexOfSmartBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "smartBarcode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfExternalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "externalKey");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<CalendarCouponLocal> _result = new ArrayList<CalendarCouponLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarCouponLocal _item;
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final String _tmpClaimedAt;
            _tmpClaimedAt = _cursor.getString(_cursorIndexOfClaimedAt);
            final String _tmpExpireAt;
            _tmpExpireAt = _cursor.getString(_cursorIndexOfExpireAt);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpRedeemedAt;
            _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
            final int _tmpRewardId;
            _tmpRewardId = _cursor.getInt(_cursorIndexOfRewardId);
            final String _tmpSmartBarcode;
            _tmpSmartBarcode = _cursor.getString(_cursorIndexOfSmartBarcode);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Reward _tmpReward;
            // Same Reward rule as in getCoupons: the Reward is null only when all nine flattened
            // columns are NULL.
            if (! (_cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeletedAt) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfExternalKey) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
              final int _tmpCampaignId;
              _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpDeletedAt;
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpExternalId;
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
              final int _tmpExternalKey;
              _tmpExternalKey = _cursor.getInt(_cursorIndexOfExternalKey);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpImageUri;
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              _tmpReward = new Reward(_tmpCampaignId,_tmpCreatedAt,_tmpDeletedAt,_tmpDescription,_tmpExternalId,_tmpExternalKey,_tmpId,_tmpImageUri,_tmpUpdatedAt);
            } else {
              _tmpReward = null;
            }
            // Reward is again the second constructor argument, after ean.
            _item = new CalendarCouponLocal(_tmpEan,_tmpReward,_tmpClaimedAt,_tmpExpireAt,_tmpPosition,_tmpRedeemedAt,_tmpRewardId,_tmpSmartBarcode,_tmpStatus);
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

  /**
   * Returns a live stream of all coupons sorted by position, ascending. The first list is emitted
   * on subscription, and a fresh list is emitted each time Room reports a change to the coupon
   * table.
   */
  @Override
  public Flowable<List<CalendarCouponLocal>> observeCoupons() {
    // Coupons with equal positions come back in no defined order relative to each other.
    final String _sql = "SELECT * FROM calendarCoupon ORDER BY position ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only calendarCoupon is watched, so changes to calendarCampaign never trigger a re-query. The
    // false flag means each re-query runs outside a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"calendarCoupon"}, new Callable<List<CalendarCouponLocal>>() {
      @Override
      public List<CalendarCouponLocal> call() throws Exception {
        // Runs again for every table change, so the whole table is re-read and a new list is built
        // each time.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfEan = CursorUtil.getColumnIndexOrThrow(_cursor, "ean");
          final int _cursorIndexOfClaimedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "claimedAt");
          final int _cursorIndexOfExpireAt = CursorUtil.getColumnIndexOrThrow(_cursor, "expireAt");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfRedeemedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "redeemedAt");
          final int _cursorIndexOfRewardId = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardId");
          final int _cursorIndexOfSmartBarcode = CursorUtil.getColumnIndexOrThrow(_cursor, "smartBarcode");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCampaignId = CursorUtil.getColumnIndexOrThrow(_cursor, "campaignId");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedAt");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfExternalId = CursorUtil.getColumnIndexOrThrow(_cursor, "externalId");
          final int _cursorIndexOfExternalKey = CursorUtil.getColumnIndexOrThrow(_cursor, "externalKey");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUri = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUri");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final List<CalendarCouponLocal> _result = new ArrayList<CalendarCouponLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CalendarCouponLocal _item;
            final String _tmpEan;
            _tmpEan = _cursor.getString(_cursorIndexOfEan);
            final String _tmpClaimedAt;
            _tmpClaimedAt = _cursor.getString(_cursorIndexOfClaimedAt);
            final String _tmpExpireAt;
            _tmpExpireAt = _cursor.getString(_cursorIndexOfExpireAt);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            final String _tmpRedeemedAt;
            _tmpRedeemedAt = _cursor.getString(_cursorIndexOfRedeemedAt);
            final int _tmpRewardId;
            _tmpRewardId = _cursor.getInt(_cursorIndexOfRewardId);
            final String _tmpSmartBarcode;
            _tmpSmartBarcode = _cursor.getString(_cursorIndexOfSmartBarcode);
            final String _tmpStatus;
            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            final Reward _tmpReward;
            // The Reward is rebuilt under the same all-NULL rule as the other coupon readers.
            if (! (_cursor.isNull(_cursorIndexOfCampaignId) && _cursor.isNull(_cursorIndexOfCreatedAt) && _cursor.isNull(_cursorIndexOfDeletedAt) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfExternalId) && _cursor.isNull(_cursorIndexOfExternalKey) && _cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfImageUri) && _cursor.isNull(_cursorIndexOfUpdatedAt))) {
              final int _tmpCampaignId;
              _tmpCampaignId = _cursor.getInt(_cursorIndexOfCampaignId);
              final String _tmpCreatedAt;
              _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
              final String _tmpDeletedAt;
              _tmpDeletedAt = _cursor.getString(_cursorIndexOfDeletedAt);
              final String _tmpDescription;
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              final String _tmpExternalId;
              _tmpExternalId = _cursor.getString(_cursorIndexOfExternalId);
              final int _tmpExternalKey;
              _tmpExternalKey = _cursor.getInt(_cursorIndexOfExternalKey);
              final int _tmpId;
              _tmpId = _cursor.getInt(_cursorIndexOfId);
              final String _tmpImageUri;
              _tmpImageUri = _cursor.getString(_cursorIndexOfImageUri);
              final String _tmpUpdatedAt;
              _tmpUpdatedAt = _cursor.getString(_cursorIndexOfUpdatedAt);
              _tmpReward = new Reward(_tmpCampaignId,_tmpCreatedAt,_tmpDeletedAt,_tmpDescription,_tmpExternalId,_tmpExternalKey,_tmpId,_tmpImageUri,_tmpUpdatedAt);
            } else {
              _tmpReward = null;
            }
            _item = new CalendarCouponLocal(_tmpEan,_tmpReward,_tmpClaimedAt,_tmpExpireAt,_tmpPosition,_tmpRedeemedAt,_tmpRewardId,_tmpSmartBarcode,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every emission, while the pooled statement stays alive for
          // the next re-query.
          _cursor.close();
        }
      }

      // Releases the pooled query once the callable is collected, which for a long-lived Flowable
      // can happen long after the last emission.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empties the campaign table in its own transaction, leaving coupons untouched.
   */
  @Override
  public void deleteAllCampaigns() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction begins and released after it ends, in that order, so the
    // shared statement is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCampaigns.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing lets the next call reuse this compiled statement instead of compiling a new one.
      __preparedStmtOfDeleteCampaigns.release(_stmt);
    }
  }

  /**
   * Writes one campaign. Because the adapter uses INSERT OR REPLACE, a campaign that clashes with
   * a stored row replaces that row.
   */
  @Override
  public void insertCampaign(final CalendarCampaignLocal campaign) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Any exception from the insert skips setTransactionSuccessful, so endTransaction in the
      // finally block rolls back and the exception reaches the caller.
      __insertionAdapterOfCalendarCampaignLocal.insert(campaign);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
