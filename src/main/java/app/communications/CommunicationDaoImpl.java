/*
 * Stores and reads communication rows in the Room table communications. The constructor prepares
 * two reusable statements tied to __db: an INSERT OR REPLACE adapter that binds fifteen columns
 * from a CommunicationLocal, and a DELETE of every row. The adapter turns the action list, media
 * list, status and kind into strings through the shared converter. Writes run inside a database
 * transaction that is ended in a finally block. The two reads map each cursor row back through the
 * same converter into CommunicationLocal; getCommunications re-emits when the table changes, while
 * getCommunicationsById queries once per subscription.
 */
package app.communications;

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
import com.ixrara.clubcard.feature.bcm.data.CommunicationAction;
import com.ixrara.clubcard.feature.bcm.data.CommunicationLocal;
import com.ixrara.clubcard.feature.bcm.data.CommunicationMedia;
import com.ixrara.clubcard.feature.bcm.data.CommunicationStatus;
import com.ixrara.clubcard.feature.bcm.data.CommunicationKind;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunicationDaoImpl implements CommunicationDao {
  // Database that every statement, query and transaction in this class runs against.
  private final RoomDatabase __db;

  // One converter is used for both directions: the from* methods on write and the to* methods on
  // read must agree on the string form, or stored lists, statuses and kinds will not round-trip.
  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  // Built once in the constructor and reused by every insertAll call.
  private final EntityInsertionAdapter<CommunicationLocal> __insertionAdapterOfCommunicationLocal;

  // Wraps a compiled statement that is reused across calls; each acquire in deleteAll is paired
  // with a release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public CommunicationDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunicationLocal = new EntityInsertionAdapter<CommunicationLocal>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing row on a unique key overwrite it
        // instead of failing the insert. Placeholders are numbered 1 to 15 in this column order,
        // and bind must use the same indexes.
        return "INSERT OR REPLACE INTO `communications` (`actions`,`bannerUri`,`contentLink`,`description`,`id`,`media`,`ordering`,`nonEligibleText`,`status`,`statementPosition`,`title`,`titleImage`,`type`,`validFrom`,`validTo`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommunicationLocal value) {
        // The converter may return null, which is stored as SQL NULL rather than as a string.
        final String _tmp;
        _tmp = __clubcardTypeConverters.fromActions(value.getActions());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getBannerUri() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBannerUri());
        }
        if (value.getContentLink() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentLink());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // id and ordering come from int getters, so they are bound directly with no null branch.
        stmt.bindLong(5, value.getId());
        final String _tmp_1;
        _tmp_1 = __clubcardTypeConverters.fromMedia(value.getMedia());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        stmt.bindLong(7, value.getOrdering());
        if (value.getNonEligibleText() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNonEligibleText());
        }
        final String _tmp_2;
        _tmp_2 = __clubcardTypeConverters.fromStatus(value.getStatus());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        // statementPosition is a nullable Integer; a null is stored as NULL, and the readers check
        // isNull so it comes back as null rather than 0.
        if (value.getStatementPosition() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.getStatementPosition());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getTitle());
        }
        if (value.getTitleImage() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getTitleImage());
        }
        final String _tmp_3;
        _tmp_3 = __clubcardTypeConverters.fromType(value.getType());
        if (_tmp_3 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_3);
        }
        if (value.getValidFrom() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getValidFrom());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getValidTo());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM communications";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<CommunicationLocal> communications) {
    // Room's guard against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction. If any row throws, setTransactionSuccessful
      // is skipped and endTransaction rolls back every row. An empty list commits with no changes.
      __insertionAdapterOfCommunicationLocal.insert(communications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<CommunicationLocal> communications) {
    // Any writes the default implementation makes through this object join this outer transaction,
    // so a failure partway through rolls all of them back together.
    __db.beginTransaction();
    try {
      // Runs the interface's default implementation inside one transaction
      CommunicationDao.DefaultImpls.replaceAll(this, communications);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction opens and released in finally after it
    // ends, so it returns to the shared holder even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned by the call but not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<List<CommunicationLocal>> getCommunications() {
    final String _sql = "SELECT * FROM communications";
    // Pooled query object with no bind arguments. It is kept alive for the Flowable's whole life
    // and released only in the callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the callable each time the communications table is invalidated by a write, so
    // subscribers get a fresh full list after insertAll, replaceAll or deleteAll. The false
    // argument means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"communications"}, new Callable<List<CommunicationLocal>>() {
      @Override
      public List<CommunicationLocal> call() throws Exception {
        // Runs the query with no cancellation signal. The same statement object is reused on every
        // re-run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up by name once per query rather than per row. A missing
          // column throws IllegalArgumentException before any row is read.
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfBannerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUri");
          final int _cursorIndexOfContentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfNonEligibleText = CursorUtil.getColumnIndexOrThrow(_cursor, "nonEligibleText");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatementPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "statementPosition");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "titleImage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          // Presized to the row count. An empty table yields an empty list, not null.
          final List<CommunicationLocal> _result = new ArrayList<CommunicationLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommunicationLocal _item;
            final List<CommunicationAction> _tmpActions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfActions);
            // Stored text, possibly null, is turned back into an action list by the converter that
            // wrote it.
            _tmpActions = __clubcardTypeConverters.toActions(_tmp);
            final String _tmpBannerUri;
            _tmpBannerUri = _cursor.getString(_cursorIndexOfBannerUri);
            final String _tmpContentLink;
            _tmpContentLink = _cursor.getString(_cursorIndexOfContentLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<CommunicationMedia> _tmpMedia;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMedia);
            _tmpMedia = __clubcardTypeConverters.toMedia(_tmp_1);
            final int _tmpOrdering;
            _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering);
            final String _tmpNonEligibleText;
            _tmpNonEligibleText = _cursor.getString(_cursorIndexOfNonEligibleText);
            final CommunicationStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            _tmpStatus = __clubcardTypeConverters.toStatus(_tmp_2);
            final Integer _tmpStatementPosition;
            // getInt cannot express NULL, so the column is tested first to keep a stored NULL as a
            // null Integer.
            if (_cursor.isNull(_cursorIndexOfStatementPosition)) {
              _tmpStatementPosition = null;
            } else {
              _tmpStatementPosition = _cursor.getInt(_cursorIndexOfStatementPosition);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleImage;
            _tmpTitleImage = _cursor.getString(_cursorIndexOfTitleImage);
            final CommunicationKind _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toType(_tmp_3);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            // Argument order must match the CommunicationLocal constructor's parameter order.
            // Swapping two same-typed String columns would compile but mix up the fields.
            _item = new CommunicationLocal(_tmpActions,_tmpBannerUri,_tmpContentLink,_tmpDescription,_tmpId,_tmpMedia,_tmpOrdering,_tmpNonEligibleText,_tmpStatus,_tmpStatementPosition,_tmpTitle,_tmpTitleImage,_tmpType,_tmpValidFrom,_tmpValidTo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so the cursor is freed even if a converter throws while building a
          // row.
          _cursor.close();
        }
      }

      // The pooled query is returned only when this callable is garbage collected, because the
      // Flowable may call it again after each table change.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CommunicationLocal>> getCommunicationsById(final int id) {
    // Same column mapping as getCommunications, filtered to one id. The result is still a list, so
    // a missing id gives an empty list.
    final String _sql = "SELECT * FROM communications WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // id is bound once, when this method is called. Every subscription to the returned Single
    // queries that same id.
    _statement.bindLong(_argIndex, id);
    // Unlike getCommunications, no table names are passed, so later writes do not trigger a
    // re-query. Each subscription runs the callable once.
    return RxRoom.createSingle(new Callable<List<CommunicationLocal>>() {
      @Override
      public List<CommunicationLocal> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are resolved by name once per query, exactly as in getCommunications.
          final int _cursorIndexOfActions = CursorUtil.getColumnIndexOrThrow(_cursor, "actions");
          final int _cursorIndexOfBannerUri = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUri");
          final int _cursorIndexOfContentLink = CursorUtil.getColumnIndexOrThrow(_cursor, "contentLink");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfOrdering = CursorUtil.getColumnIndexOrThrow(_cursor, "ordering");
          final int _cursorIndexOfNonEligibleText = CursorUtil.getColumnIndexOrThrow(_cursor, "nonEligibleText");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfStatementPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "statementPosition");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTitleImage = CursorUtil.getColumnIndexOrThrow(_cursor, "titleImage");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfValidFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validFrom");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final List<CommunicationLocal> _result = new ArrayList<CommunicationLocal>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CommunicationLocal _item;
            final List<CommunicationAction> _tmpActions;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfActions);
            _tmpActions = __clubcardTypeConverters.toActions(_tmp);
            final String _tmpBannerUri;
            _tmpBannerUri = _cursor.getString(_cursorIndexOfBannerUri);
            final String _tmpContentLink;
            _tmpContentLink = _cursor.getString(_cursorIndexOfContentLink);
            final String _tmpDescription;
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final List<CommunicationMedia> _tmpMedia;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfMedia);
            _tmpMedia = __clubcardTypeConverters.toMedia(_tmp_1);
            final int _tmpOrdering;
            _tmpOrdering = _cursor.getInt(_cursorIndexOfOrdering);
            final String _tmpNonEligibleText;
            _tmpNonEligibleText = _cursor.getString(_cursorIndexOfNonEligibleText);
            final CommunicationStatus _tmpStatus;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            // Status text is mapped back through the same converter that wrote it in bind.
            _tmpStatus = __clubcardTypeConverters.toStatus(_tmp_2);
            final Integer _tmpStatementPosition;
            // A stored NULL stays a null Integer instead of being read as 0.
            if (_cursor.isNull(_cursorIndexOfStatementPosition)) {
              _tmpStatementPosition = null;
            } else {
              _tmpStatementPosition = _cursor.getInt(_cursorIndexOfStatementPosition);
            }
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpTitleImage;
            _tmpTitleImage = _cursor.getString(_cursorIndexOfTitleImage);
            final CommunicationKind _tmpType;
            final String _tmp_3;
            _tmp_3 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toType(_tmp_3);
            final String _tmpValidFrom;
            _tmpValidFrom = _cursor.getString(_cursorIndexOfValidFrom);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            // Arguments follow the same constructor order as in getCommunications.
            _item = new CommunicationLocal(_tmpActions,_tmpBannerUri,_tmpContentLink,_tmpDescription,_tmpId,_tmpMedia,_tmpOrdering,_tmpNonEligibleText,_tmpStatus,_tmpStatementPosition,_tmpTitle,_tmpTitleImage,_tmpType,_tmpValidFrom,_tmpValidTo);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both success and failure.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released once this callable is no longer referenced.
        _statement.release();
      }
    });
  }
}
