/*
 * Saves, clears and observes smart banners in the smartBanner table through Room. The constructor
 * prepares one insertion adapter and one shared delete statement. deleteAll and insertAll each run
 * inside their own transaction, while replaceAll runs the interface's default steps inside a
 * single outer transaction. The banner style is stored as a string through the shared converters
 * and mapped back on read. getAll emits a new list each time the table changes.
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

import app.banners.model.SmartBanner;

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.messages.data.SmartMessageStyle;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class SmartBannerDaoImpl implements SmartBannerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SmartBanner> __insertionAdapterOfSmartBanner;

  /**
   * This single compiled statement is reused: it is acquired and released around each deleteAll
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSmartBanner;

  private final ClubcardTypeConverters converters = new ClubcardTypeConverters();

  public SmartBannerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSmartBanner = new EntityInsertionAdapter<SmartBanner>(__db) {
      @Override
      public String createQuery() {
        // On an id conflict, OR REPLACE overwrites the existing banner, so inserting a list that
        // holds two banners with the same id leaves the last one.
        return "INSERT OR REPLACE INTO `smartBanner` (`id`,`body`,`validTo`,`style`,`destination`,`redirectLink`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SmartBanner value) {
        stmt.bindLong(1, value.getId());
        if (value.getBody() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBody());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getValidTo());
        }
        final String _tmp;
        // The style enum goes through the converter, and a null string from it is stored as SQL
        // NULL.
        _tmp = converters.fromSmartMessageStyle(value.getStyle());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, _tmp);
        }
        if (value.getDestination() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDestination());
        }
        if (value.getRedirectLink() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRedirectLink());
        }
      }
    };
    this.__preparedStmtOfDeleteSmartBanner = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every banner row is removed.
        final String _query = "DELETE FROM smartBanner";
        return _query;
      }
    };
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSmartBanner.acquire();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded, because deleteAll returns nothing.
      _stmt.executeUpdateDelete();
      // If the delete throws, this line is skipped, so endTransaction rolls the transaction back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteSmartBanner.release(_stmt);
    }
  }

  // Runs the interface's default implementation inside a single transaction.
  @Override
  public void replaceAll(List<SmartBanner> banners) {
    __db.beginTransaction();
    try {
      // Any deletes or inserts the default implementation runs on this DAO start nested
      // transactions that join this outer one, so the table is never left half-replaced.
      SmartBannerDao.DefaultImpls.replaceAll(this, banners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(List<SmartBanner> todoItemEntities) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every list element is bound and run through the same cached statement in turn, and an
      // empty list writes nothing.
      __insertionAdapterOfSmartBanner.insert(todoItemEntities);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flowable<List<SmartBanner>> getAll() {
    final String _sql = "SELECT * FROM smartBanner";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room re-runs the query after each change to the smartBanner table and emits the new list.
    return RxRoom.createFlowable(__db, false, new String[]{"smartBanner"}, new Callable<List<SmartBanner>>() {
      @Override
      public List<SmartBanner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfDestination = CursorUtil.getColumnIndexOrThrow(_cursor, "destination");
          final int _cursorIndexOfRedirectLink = CursorUtil.getColumnIndexOrThrow(_cursor, "redirectLink");
          final List<SmartBanner> _result = new ArrayList<SmartBanner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SmartBanner _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final SmartMessageStyle _tmpStyle;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfStyle);
            // The stored string is turned back into the style type by the same converter used on
            // insert.
            _tmpStyle = converters.toSmartMessageStyle(_tmp);
            final String _tmpDestination;
            _tmpDestination = _cursor.getString(_cursorIndexOfDestination);
            final String _tmpRedirectLink;
            _tmpRedirectLink = _cursor.getString(_cursorIndexOfRedirectLink);
            _item = new SmartBanner(_tmpId,_tmpBody,_tmpValidTo,_tmpStyle,_tmpDestination,_tmpRedirectLink);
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
}
