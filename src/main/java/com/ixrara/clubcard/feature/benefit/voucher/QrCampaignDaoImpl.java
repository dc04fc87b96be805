/*
 * Stores and reads QrCampaignLocal rows in the qr_campaign table through Room. Writes go through
 * an insertion adapter that binds each entity's eleven fields to an INSERT OR REPLACE, and through
 * two reusable statements: one sets a campaign's registration flag by id and the other empties the
 * table. Each of these writes runs in its own transaction. getAllCampaigns returns a Single that
 * runs the query only when subscribed and maps each row back to an entity, and replaceCampaigns
 * wraps the interface's default body in one outer transaction. One type-converter instance turns
 * the state enum into text and back in both directions.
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
import com.ixrara.clubcard.feature.benefit.data.QrCampaignLocal;

import io.reactivex.Single;

import app.model.EventStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class QrCampaignDaoImpl implements QrCampaignDao {
  private final RoomDatabase __db;

  /**
   * Because of OR REPLACE, a row that conflicts with an existing row's key or unique constraint
   * replaces that row instead of failing the insert.
   */
  private final EntityInsertionAdapter<QrCampaignLocal> __insertionAdapterOfQrCampaignLocal;

  /**
   * Shared by bind and the cursor mapping, so eventStatusToString and stringToEventStatus must
   * stay inverse for a state to survive a round trip.
   */
  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  /**
   * Cached UPDATE statement; every acquire is paired with a release in finally so the same
   * compiled statement can be handed out again.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateRegistration;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllCampaigns;

  public QrCampaignDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQrCampaignLocal = new EntityInsertionAdapter<QrCampaignLocal>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the placeholder indices used in bind: 1 is id, 5 is state, 11 is
        // isUserRegistered.
        return "INSERT OR REPLACE INTO `qr_campaign` (`id`,`title`,`description`,`termsAndConditions`,`state`,`preValidFrom`,`validFrom`,`collectableTo`,`validTo`,`postValidTo`,`isUserRegistered`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, QrCampaignLocal value) {
        stmt.bindLong(1, value.getId());
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getTermsAndConditions() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTermsAndConditions());
        }
        // A state the converter maps to null is stored as SQL NULL rather than failing the insert.
        final String _tmp = __clubcardTypeConverters.eventStatusToString(value.getState());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        if (value.getPreValidFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPreValidFrom());
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getValidFrom());
        }
        if (value.getCollectableTo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCollectableTo());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getValidTo());
        }
        if (value.getPostValidTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getPostValidTo());
        }
        // SQLite has no boolean type, so the flag is stored as 1 or 0; the reader turns any
        // non-zero value back into true.
        final int _tmpRegisteredFlag = value.isUserRegistered() ? 1 : 0;
        stmt.bindLong(11, _tmpRegisteredFlag);
      }
    };
    this.__preparedStmtOfUpdateRegistration = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE qr_campaign SET isUserRegistered = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllCampaigns = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM qr_campaign";
        return _query;
      }
    };
  }

  @Override
  public void insertCampaigns(final List<QrCampaignLocal> campaignsList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every campaign in the list is written inside this one transaction; if any row throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back all rows of the call. An
      // empty list commits without changes.
      __insertionAdapterOfQrCampaignLocal.insert(campaignsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateRegistration(final boolean isRegistered, final int campaignId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateRegistration.acquire();
    // Placeholder 1 takes the flag and 2 the id, so updateRegistration(true, 7) runs SET
    // isUserRegistered = 1 WHERE id = 7; an id with no row changes nothing and raises no error.
    int _argIndex = 1;
    final int _tmp = isRegistered ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, campaignId);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends, in finally, so the statement returns to the cache
      // even when the update throws.
      __preparedStmtOfUpdateRegistration.release(_stmt);
    }
  }

  @Override
  public void deleteAllCampaigns() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllCampaigns.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllCampaigns.release(_stmt);
    }
  }

  @Override
  public Single<List<QrCampaignLocal>> getAllCampaigns() {
    final String _sql = "SELECT * FROM qr_campaign";
    // The query has no bind arguments; the callable keeps it and releases it only in finalize, so
    // it stays usable however often the Single is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Nothing touches the database until subscription; each subscriber re-runs the query on
    // whichever thread it subscribes on.
    return RxRoom.createSingle(new Callable<List<QrCampaignLocal>>() {
      @Override
      public List<QrCampaignLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so table column order does not matter; a missing column
          // throws before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfTermsAndConditions = CursorUtil.getColumnIndexOrThrow(_cursor, "termsAndConditions");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfPreValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "preValidFrom");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfCollectableTo = CursorUtil.getColumnIndexOrThrow(_cursor, "collectableTo");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfPostValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "postValidTo");
          final int _cursorIndexOfIsUserRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "isUserRegistered");
          // Sized to the row count; an empty table yields an empty list, not an error.
          final List<QrCampaignLocal> _result = new ArrayList<QrCampaignLocal>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final QrCampaignLocal _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final String _tmpTermsAndConditions;
            _tmpTermsAndConditions = _cursor.getString(_cursorIndexOfTermsAndConditions);
            final EventStatus _tmpState;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfState);
            // Null or unknown text is handed to the converter as is; what the converter returns
            // for it becomes the entity's state.
            _tmpState = __clubcardTypeConverters.stringToEventStatus(_tmp);
            final String _tmpPreValidFrom;
            _tmpPreValidFrom = _cursor.getString(_cursorIndexOfPreValidFrom);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            final String _tmpCollectableTo;
            _tmpCollectableTo = _cursor.getString(_cursorIndexOfCollectableTo);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpPostValidTo;
            _tmpPostValidTo = _cursor.getString(_cursorIndexOfPostValidTo);
            final boolean _tmpIsUserRegistered;
            final int _tmpRegisteredFlag;
            _tmpRegisteredFlag = _cursor.getInt(_cursorIndexOfIsUserRegistered);
            _tmpIsUserRegistered = _tmpRegisteredFlag != 0;
            _item = new QrCampaignLocal(_tmpId,_tmpTitle,_tmpDescription,_tmpTermsAndConditions,_tmpState,_tmpPreValidFrom,_tmpValidFrom,_tmpCollectableTo,_tmpValidTo,_tmpPostValidTo,_tmpIsUserRegistered);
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
  public void replaceCampaigns(final List<QrCampaignLocal> campaignsList) {
    // Any DAO transactions the default body starts nest inside this one, so its steps commit
    // together or, if one throws, all roll back.
    __db.beginTransaction();
    try {
      // Delegates to the interface's default transaction body
      QrCampaignDao.DefaultImpls.replaceCampaigns(this, campaignsList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
