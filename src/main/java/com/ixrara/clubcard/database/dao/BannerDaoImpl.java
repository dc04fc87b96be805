/*
 * Reads and writes Banner rows in the banners table. Each write method opens its own transaction
 * on the shared RoomDatabase and commits only when its statement finished without throwing. The
 * delete statements are pooled SharedSQLiteStatements, acquired before each use and released
 * afterwards. getValid returns a Flowable that re-runs its query whenever the banners table
 * changes. replaceAll runs the interface's default body inside a single transaction.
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

import app.banners.model.Banner;

import com.ixrara.clubcard.database.ClubcardTypeConverters;

import io.reactivex.Flowable;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the banners table. id and validTo are BigDecimal values stored as TEXT
 * through the type converters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BannerDaoImpl implements BannerDao {
  private final RoomDatabase __db;

  // Binds each Banner field to the nine positional parameters in column order. OR REPLACE settles
  // a key conflict by replacing the stored row.
  private final EntityInsertionAdapter<Banner> __insertionAdapterOfBanner;

  // One converter instance serves both bind and the read path, so BigDecimal values round-trip
  // through the same TEXT form.
  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfDeleteExpired;

  public BannerDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfBanner = new EntityInsertionAdapter<Banner>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `banners` (`id`,`alt`,`backgroundColor`,`buttonText`,`content`,`src`,`targetUrl`,`textColor`,`validTo`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Banner value) {
        final String _tmp;
        // id goes through the converter first. A null result binds SQL NULL, and so does each
        // nullable String field below.
        _tmp = __clubcardTypeConverters.bigDecimalToString(value.getId());
        if (_tmp == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, _tmp);
        }
        if (value.getAlt() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAlt());
        }
        if (value.getBackgroundColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundColor());
        }
        if (value.getButtonText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getButtonText());
        }
        if (value.getContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getContent());
        }
        if (value.getSrc() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getSrc());
        }
        if (value.getTargetUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTargetUrl());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getTextColor());
        }
        final String _tmp_1;
        _tmp_1 = __clubcardTypeConverters.bigDecimalToString(value.getValidTo());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_1);
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banners";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpired = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM banners WHERE validTo < ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<Banner> banners) {
    // Throws inside a suspending transaction. The whole list is inserted in one transaction, so if
    // one banner fails, the banners before it are rolled back too.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBanner.insert(banners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<Banner> banners) {
    // Whatever statements the interface's default body issues run inside this transaction and
    // commit or roll back together.
    __db.beginTransaction();
    try {
      BannerDao.DefaultImpls.replaceAll(BannerDaoImpl.this, banners);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The pooled statement is taken before the transaction and returned in finally, after
    // endTransaction, so it goes back to the pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public int deleteExpired(final long timestamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteExpired.acquire();
    int _argIndex = 1;
    // timestamp fills the single placeholder. The returned count is the number of rows removed, 0
    // when none matched.
    _stmt.bindLong(_argIndex, timestamp);
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteExpired.release(_stmt);
    }
  }

  @Override
  public Flowable<List<Banner>> getValid(final long timestamp) {
    final String _sql = "SELECT * FROM banners WHERE validTo >= ?";
    // Acquires a pooled query with one argument slot. It is bound once here, and that same bound
    // statement runs each time the Flowable queries again.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    // false means the query runs outside a transaction. The table array lets the invalidation
    // tracker run call() again after any write to banners, which emits a fresh list.
    return RxRoom.createFlowable(__db, false, new String[]{"banners"}, new Callable<List<Banner>>() {
      @Override
      public List<Banner> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once per run and throw if a column is missing, so no
          // value is read from the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAlt = CursorUtil.getColumnIndexOrThrow(_cursor, "alt");
          final int _cursorIndexOfBackgroundColor = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundColor");
          final int _cursorIndexOfButtonText = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonText");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfSrc = CursorUtil.getColumnIndexOrThrow(_cursor, "src");
          final int _cursorIndexOfTargetUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "targetUrl");
          final int _cursorIndexOfTextColor = CursorUtil.getColumnIndexOrThrow(_cursor, "textColor");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          // Sized from the row count. No matching rows gives an empty list, not null.
          final List<Banner> _result = new ArrayList<Banner>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Banner _item;
            final BigDecimal _tmpId;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfId);
            // TEXT values turn back into BigDecimal through the same converter that bind used.
            _tmpId = __clubcardTypeConverters.stringToBigDecimal(_tmp);
            final String _tmpAlt;
            _tmpAlt = _cursor.getString(_cursorIndexOfAlt);
            final String _tmpBackgroundColor;
            _tmpBackgroundColor = _cursor.getString(_cursorIndexOfBackgroundColor);
            final String _tmpButtonText;
            _tmpButtonText = _cursor.getString(_cursorIndexOfButtonText);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final String _tmpSrc;
            _tmpSrc = _cursor.getString(_cursorIndexOfSrc);
            final String _tmpTargetUrl;
            _tmpTargetUrl = _cursor.getString(_cursorIndexOfTargetUrl);
            final String _tmpTextColor;
            _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            final BigDecimal _tmpValidTo;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfValidTo);
            _tmpValidTo = __clubcardTypeConverters.stringToBigDecimal(_tmp_1);
            _item = new Banner(_tmpId,_tmpAlt,_tmpBackgroundColor,_tmpButtonText,_tmpContent,_tmpSrc,_tmpTargetUrl,_tmpTextColor,_tmpValidTo);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled query once the Callable is garbage collected, since the Flowable can
      // run it again until then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
