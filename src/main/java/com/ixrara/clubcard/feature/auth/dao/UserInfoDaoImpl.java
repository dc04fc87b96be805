/*
 * Stores and reads a single user record in the Room userInfo table. insert writes a UserInfoLocal
 * with INSERT OR REPLACE, deleteAll empties the table, and getUserInfo returns the first row as an
 * RxJava Single. The nested StatementLocal is spread over twenty-one meta_ columns, while the
 * campaign connection list and the statistics are stored as JSON text through
 * ClubcardTypeConverters. The write and delete methods run on the caller's thread inside their own
 * transaction. The read runs only when the Single is subscribed.
 */
package com.ixrara.clubcard.feature.auth.dao;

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
import com.ixrara.clubcard.feature.auth.model.CampaignConnectionLocal;
import com.ixrara.clubcard.feature.auth.model.StatementLocal;
import com.ixrara.clubcard.feature.auth.model.UserInfoLocal;
import com.ixrara.clubcard.feature.auth.model.UserLoginInfo;
import com.ixrara.clubcard.feature.auth.model.UserStatistics;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class UserInfoDaoImpl implements UserInfoDao {
  /**
   * All statements, queries and transactions in this DAO go through this one database instance.
   */
  private final RoomDatabase database;

  /**
   * Binds a UserInfoLocal to the 28 placeholders of the insert query; the bind positions must stay
   * in the same order as the column list in createQuery.
   */
  private final EntityInsertionAdapter<UserInfoLocal> insertAdapter;

  /**
   * The same converter instance serializes on write and parses on read, so the JSON written by
   * insert is the format that getUserInfo expects.
   */
  private final ClubcardTypeConverters converters = new ClubcardTypeConverters();

  /**
   * Holds a reusable compiled DELETE; callers must acquire it before use and release it
   * afterwards, as deleteAll does.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public UserInfoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<UserInfoLocal>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE removes any existing row that conflicts on a key or unique constraint
        // before inserting, so saving the same id again overwrites it instead of failing.
        // Positions 1 to 7 are the top-level fields and 8 to 28 are the flattened meta fields.
        return "INSERT OR REPLACE INTO `userInfo` (`id`,`clubcard`,`customerId`,`employeeId`,`isDeveloper`,`dratetecConnections`,`statistics`,`meta_bonusPoints`,`meta_totalPoints`,`meta_normalPoints`,`meta_rewardAmount`,`meta_partnerPoints`,`meta_productPoints`,`meta_welcomePoints`,`meta_convertedPoints`,`meta_partnerPoints1`,`meta_partnerPoints2`,`meta_partnerPoints3`,`meta_partnerPoints4`,`meta_partnerPoints5`,`meta_partnerPoints6`,`meta_partnerPoints7`,`meta_partnerPoints8`,`meta_partnerPoints9`,`meta_partnerPoints10`,`meta_remainingPoints`,`meta_pfsNormalPoints`,`meta_broughtForwardPoints`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserInfoLocal value) {
        // SQLite placeholders are 1-based. The int id is widened to long here and read back with
        // getInt.
        stmt.bindLong(1, value.getId());
        // A null clubcard or customerId is stored as SQL NULL; on read, customerId is checked with
        // isNull so that it comes back as null rather than 0.
        if (value.getClubcard() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClubcard());
        }
        if (value.getCustomerId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getCustomerId());
        }
        // employeeId is bound without a null check; on read, getInt would turn a NULL in this
        // column into 0.
        stmt.bindLong(4, value.getEmployeeId());
        // SQLite has no boolean type, so the flag is stored as 1 or 0, and the read path treats
        // any nonzero value as true.
        final int tmp = value.isDeveloper() ? 1 : 0;
        stmt.bindLong(5, tmp);
        // The connection list is stored as JSON text; if the converter returns null, the column
        // gets NULL.
        final String _tmp = converters.campaignConnectionsToJson(value.getDratetecConnections());
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
        // Statistics go through two steps, first to UserLoginInfo and then to JSON. getUserInfo
        // reverses them in the opposite order, parsing the JSON to UserLoginInfo and then
        // converting that to UserStatistics.
        final UserLoginInfo _tmp_1 = converters.statisticsToLoginInfo(value.getStatistics());
        final String _tmp_2 = converters.loginInfoToJson(_tmp_1);
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        // A non-null meta always writes a value into column 12, because getPartnerPoints is an int
        // and is bound without a null check. For example, a meta whose string fields are all null
        // and whose partnerPoints is 0 stores 0 there. The read check then does not find every
        // meta column NULL, so it rebuilds a StatementLocal rather than returning null.
        final StatementLocal _tmpDratetecMeta = value.getDratetecMeta();
        if (_tmpDratetecMeta != null) {
          if (_tmpDratetecMeta.getBonusPoints() == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpDratetecMeta.getBonusPoints());
          }
          if (_tmpDratetecMeta.getTotalPoints() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpDratetecMeta.getTotalPoints());
          }
          if (_tmpDratetecMeta.getNormalPoints() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpDratetecMeta.getNormalPoints());
          }
          if (_tmpDratetecMeta.getRewardAmount() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpDratetecMeta.getRewardAmount());
          }
          // The int point fields in columns 12 and 16 to 25 are bound directly as longs; only the
          // String fields can become NULL in this branch.
          stmt.bindLong(12, _tmpDratetecMeta.getPartnerPoints());
          if (_tmpDratetecMeta.getProductPoints() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpDratetecMeta.getProductPoints());
          }
          if (_tmpDratetecMeta.getWelcomePoints() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpDratetecMeta.getWelcomePoints());
          }
          if (_tmpDratetecMeta.getConvertedPoints() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpDratetecMeta.getConvertedPoints());
          }
          // partnerPoints1 to partnerPoints10 map in order to positions 16 to 25.
          stmt.bindLong(16, _tmpDratetecMeta.getPartnerPoints1());
          stmt.bindLong(17, _tmpDratetecMeta.getPartnerPoints2());
          stmt.bindLong(18, _tmpDratetecMeta.getPartnerPoints3());
          stmt.bindLong(19, _tmpDratetecMeta.getPartnerPoints4());
          stmt.bindLong(20, _tmpDratetecMeta.getPartnerPoints5());
          stmt.bindLong(21, _tmpDratetecMeta.getPartnerPoints6());
          stmt.bindLong(22, _tmpDratetecMeta.getPartnerPoints7());
          stmt.bindLong(23, _tmpDratetecMeta.getPartnerPoints8());
          stmt.bindLong(24, _tmpDratetecMeta.getPartnerPoints9());
          stmt.bindLong(25, _tmpDratetecMeta.getPartnerPoints10());
          if (_tmpDratetecMeta.getRemainingPoints() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDratetecMeta.getRemainingPoints());
          }
          if (_tmpDratetecMeta.getPfsNormalPoints() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpDratetecMeta.getPfsNormalPoints());
          }
          if (_tmpDratetecMeta.getBroughtForwardPoints() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpDratetecMeta.getBroughtForwardPoints());
          }
        } else {
          // A missing meta becomes NULL in all 21 columns, positions 8 to 28. The read side turns
          // exactly this all-NULL state back into a null meta.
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
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
      }
    };
    // Removes every row with no WHERE clause; a later getUserInfo then fails with
    // EmptyResultSetException until a new row is inserted.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userInfo";
        return _query;
      }
    };
  }

  /**
   * Forwards to UserInfoDao.DefaultImpls.save and passes this DAO, so the shared save logic runs
   * against this class's insert and deleteAll.
   */
  @Override
  public void save(final UserInfoLocal userInfo) {
    // Delegates to the interface's default implementation
    UserInfoDao.DefaultImpls.save(this, userInfo);
  }

  @Override
  public void insert(final UserInfoLocal userInfo) {
    // This is Room's check that the blocking call is not made from inside a suspending
    // transaction; it runs before any transaction is opened.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally, and
      // endTransaction in the finally block either commits or rolls back. A failing bind or insert
      // therefore leaves the table unchanged and lets the exception through.
      insertAdapter.insert(userInfo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction opens and released in the finally
    // block after endTransaction, so it goes back for reuse even when the delete throws.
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
  public Single<UserInfoLocal> getUserInfo() {
    // LIMIT 1 with no ORDER BY returns at most one row, and if the table ever holds several rows,
    // SQLite does not specify which one comes back.
    final String _sql = "SELECT * FROM userInfo LIMIT 1";
    // The query has no bind arguments, hence 0. It is released in the callable's finalize rather
    // than after each run, so every subscription can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // RxRoom.createSingle defers the query until subscription, and an exception thrown by call(),
    // including EmptyResultSetException, reaches the subscriber as the Single's error.
    return RxRoom.createSingle(new Callable<UserInfoLocal>() {
      @Override
      public UserInfoLocal call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indices are looked up once by name before reading. A missing column throws
          // here, before any value is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClubcard = CursorUtil.getColumnIndexOrThrow(_cursor, "clubcard");
          final int _cursorIndexOfCustomerId = CursorUtil.getColumnIndexOrThrow(_cursor, "customerId");
          final int _cursorIndexOfEmployeeId = CursorUtil.getColumnIndexOrThrow(_cursor, "employeeId");
          final int _cursorIndexOfIsDeveloper = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeveloper");
          final int _cursorIndexOfDratetecConnections = CursorUtil.getColumnIndexOrThrow(_cursor, "dratetecConnections");
          final int _cursorIndexOfStatistics = CursorUtil.getColumnIndexOrThrow(_cursor, "statistics");
          final int _cursorIndexOfDratetecMetaBonusPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_bonusPoints");
          final int _cursorIndexOfDratetecMetaTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_totalPoints");
          final int _cursorIndexOfDratetecMetaNormalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_normalPoints");
          final int _cursorIndexOfDratetecMetaRewardAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_rewardAmount");
          final int _cursorIndexOfDratetecMetaPartnerPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints");
          final int _cursorIndexOfDratetecMetaProductPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_productPoints");
          final int _cursorIndexOfDratetecMetaWelcomePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_welcomePoints");
          final int _cursorIndexOfDratetecMetaConvertedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_convertedPoints");
          final int _cursorIndexOfDratetecMetaPartnerPoints1 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints1");
          final int _cursorIndexOfDratetecMetaPartnerPoints2 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints2");
          final int _cursorIndexOfDratetecMetaPartnerPoints3 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints3");
          final int _cursorIndexOfDratetecMetaPartnerPoints4 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints4");
          final int _cursorIndexOfDratetecMetaPartnerPoints5 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints5");
          final int _cursorIndexOfDratetecMetaPartnerPoints6 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints6");
          final int _cursorIndexOfDratetecMetaPartnerPoints7 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints7");
          final int _cursorIndexOfDratetecMetaPartnerPoints8 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints8");
          final int _cursorIndexOfDratetecMetaPartnerPoints9 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints9");
          final int _cursorIndexOfDratetecMetaPartnerPoints10 = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_partnerPoints10");
          final int _cursorIndexOfDratetecMetaRemainingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_remainingPoints");
          final int _cursorIndexOfDratetecMetaPfsNormalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_pfsNormalPoints");
          final int _cursorIndexOfDratetecMetaBroughtForwardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "meta_broughtForwardPoints");
          final UserInfoLocal _result;
          // moveToFirst returns false only when the table is empty. In that case _result stays
          // null, and the check below turns it into an error.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpClubcard;
            // getString returns null for a NULL clubcard, so the nullable value survives without
            // an isNull check.
            _tmpClubcard = _cursor.getString(_cursorIndexOfClubcard);
            final Integer _tmpCustomerId;
            if (_cursor.isNull(_cursorIndexOfCustomerId)) {
              _tmpCustomerId = null;
            } else {
              _tmpCustomerId = _cursor.getInt(_cursorIndexOfCustomerId);
            }
            final int _tmpEmployeeId;
            _tmpEmployeeId = _cursor.getInt(_cursorIndexOfEmployeeId);
            final boolean _tmpIsDeveloper;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsDeveloper);
            // Any nonzero stored value reads as true, which matches the 1 or 0 written by bind.
            _tmpIsDeveloper = _tmp != 0;
            final List<CampaignConnectionLocal> _tmpDratetecConnections;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfDratetecConnections);
            // A NULL column is handed to the converter as null; the shown code does not decide
            // what the converter returns for it.
            _tmpDratetecConnections = converters.jsonToCampaignConnections(_tmp_1);
            final UserStatistics _tmpStatistics;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStatistics);
            final UserLoginInfo _tmp_3 = converters.jsonToUserLoginInfo(_tmp_2);
            _tmpStatistics = converters.loginInfoToStatistics(_tmp_3);
            final StatementLocal _tmpDratetecMeta;
            // The meta object is rebuilt unless all 21 meta columns are NULL; if even one holds a
            // value, every field is read, and NULL int columns become 0 through getInt.
            if (! (_cursor.isNull(_cursorIndexOfDratetecMetaBonusPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaTotalPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaNormalPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaRewardAmount) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaProductPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaWelcomePoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaConvertedPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints1) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints2) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints3) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints4) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints5) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints6) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints7) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints8) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints9) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPartnerPoints10) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaRemainingPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaPfsNormalPoints) 
                && _cursor.isNull(_cursorIndexOfDratetecMetaBroughtForwardPoints))) {
              final String _tmpBonusPoints;
              _tmpBonusPoints = _cursor.getString(_cursorIndexOfDratetecMetaBonusPoints);
              final String _tmpTotalPoints;
              _tmpTotalPoints = _cursor.getString(_cursorIndexOfDratetecMetaTotalPoints);
              final String _tmpNormalPoints;
              _tmpNormalPoints = _cursor.getString(_cursorIndexOfDratetecMetaNormalPoints);
              final String _tmpRewardAmount;
              _tmpRewardAmount = _cursor.getString(_cursorIndexOfDratetecMetaRewardAmount);
              final int _tmpPartnerPoints;
              // The int fields use getInt, so any NULL among them reads as 0 instead of failing.
              _tmpPartnerPoints = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints);
              final String _tmpProductPoints;
              _tmpProductPoints = _cursor.getString(_cursorIndexOfDratetecMetaProductPoints);
              final String _tmpWelcomePoints;
              _tmpWelcomePoints = _cursor.getString(_cursorIndexOfDratetecMetaWelcomePoints);
              final String _tmpConvertedPoints;
              _tmpConvertedPoints = _cursor.getString(_cursorIndexOfDratetecMetaConvertedPoints);
              final int _tmpPartnerPoints1;
              _tmpPartnerPoints1 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints1);
              final int _tmpPartnerPoints2;
              _tmpPartnerPoints2 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints2);
              final int _tmpPartnerPoints3;
              _tmpPartnerPoints3 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints3);
              final int _tmpPartnerPoints4;
              _tmpPartnerPoints4 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints4);
              final int _tmpPartnerPoints5;
              _tmpPartnerPoints5 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints5);
              final int _tmpPartnerPoints6;
              _tmpPartnerPoints6 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints6);
              final int _tmpPartnerPoints7;
              _tmpPartnerPoints7 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints7);
              final int _tmpPartnerPoints8;
              _tmpPartnerPoints8 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints8);
              final int _tmpPartnerPoints9;
              _tmpPartnerPoints9 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints9);
              final int _tmpPartnerPoints10;
              _tmpPartnerPoints10 = _cursor.getInt(_cursorIndexOfDratetecMetaPartnerPoints10);
              final String _tmpRemainingPoints;
              _tmpRemainingPoints = _cursor.getString(_cursorIndexOfDratetecMetaRemainingPoints);
              final String _tmpPfsNormalPoints;
              _tmpPfsNormalPoints = _cursor.getString(_cursorIndexOfDratetecMetaPfsNormalPoints);
              final String _tmpBroughtForwardPoints;
              _tmpBroughtForwardPoints = _cursor.getString(_cursorIndexOfDratetecMetaBroughtForwardPoints);
              _tmpDratetecMeta = new StatementLocal(_tmpBonusPoints,_tmpTotalPoints,_tmpNormalPoints,_tmpRewardAmount,_tmpPartnerPoints,_tmpProductPoints,_tmpWelcomePoints,_tmpConvertedPoints,_tmpPartnerPoints1,_tmpPartnerPoints2,_tmpPartnerPoints3,_tmpPartnerPoints4,_tmpPartnerPoints5,_tmpPartnerPoints6,_tmpPartnerPoints7,_tmpPartnerPoints8,_tmpPartnerPoints9,_tmpPartnerPoints10,_tmpRemainingPoints,_tmpPfsNormalPoints,_tmpBroughtForwardPoints);
            } else {
              _tmpDratetecMeta = null;
            }
            // The constructor takes meta before statistics, which is a different order from the
            // table columns; this call must follow UserInfoLocal's parameter order, not the column
            // order.
            _result = new UserInfoLocal(_tmpId,_tmpClubcard,_tmpCustomerId,_tmpEmployeeId,_tmpIsDeveloper,_tmpDratetecConnections,_tmpDratetecMeta,_tmpStatistics);
          } else {
            _result = null;
          }
          if(_result == null) {
            // The message includes the SQL text so the failing query can be identified;
            // subscribers see an error rather than a null value.
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          // The cursor is closed in finally so that it does not leak when a column lookup, a
          // converter or the empty-result check throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this callable is garbage-collected, since every
        // subscription to the Single runs call() again with the same statement.
        _statement.release();
      }
    });
  }
}
