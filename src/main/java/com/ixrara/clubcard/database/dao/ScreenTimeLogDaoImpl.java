/*
 * Records the time spent per item in the screenTimeLog table, looked up by itemId. Each write,
 * once subscribed, runs in its own transaction, and each subscription runs it again. The reads are
 * Singles that query once per subscription. getForItem fails with EmptyResultSetException when the
 * item has no row, and getAll emits an empty list when the table is empty.
 */
package com.ixrara.clubcard.database.dao;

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

import app.model.ScreenTimeLog;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room data access for the screenTimeLog table, behind LogDao. Writes return Completables that run
 * on subscription.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ScreenTimeLogDaoImpl implements LogDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ScreenTimeLog> __insertionAdapterOfScreenTimeLog;

  private final SharedSQLiteStatement __preparedStmtOfDeleteForItem;

  public ScreenTimeLogDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfScreenTimeLog = new EntityInsertionAdapter<ScreenTimeLog>(__db) {
      @Override
      public String createQuery() {
        // On a key conflict, OR REPLACE removes the old row and writes this one. bind fills
        // itemId, then timeSpend.
        return "INSERT OR REPLACE INTO `screenTimeLog` (`itemId`,`timeSpend`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ScreenTimeLog value) {
        stmt.bindLong(1, value.getItemId());
        stmt.bindLong(2, value.getTimeSpend());
      }
    };
    this.__preparedStmtOfDeleteForItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM screenTimeLog WHERE itemId = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final ScreenTimeLog screenTimeLog) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Subscribing twice runs the insert twice, each time in its own transaction.
          __insertionAdapterOfScreenTimeLog.insert(screenTimeLog);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteForItem(final int id) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The pooled statement is acquired and bound on each subscription and released in finally.
        // If no row has that itemId, the Completable still completes normally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteForItem.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteForItem.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<ScreenTimeLog> getForItem(final int id) {
    final String _sql = "SELECT * FROM screenTimeLog WHERE itemId = ?";
    // Bound once when getForItem is called, so every subscription to the returned Single runs the
    // same query with that id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<ScreenTimeLog>() {
      @Override
      public ScreenTimeLog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfTimeSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpend");
          final ScreenTimeLog _result;
          // Only the first row is read; any further rows with that itemId are ignored.
          if(_cursor.moveToFirst()) {
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final long _tmpTimeSpend;
            _tmpTimeSpend = _cursor.getLong(_cursorIndexOfTimeSpend);
            _result = new ScreenTimeLog(_tmpItemId,_tmpTimeSpend);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing row becomes an EmptyResultSetException error
          // that carries the SQL text.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
  public Single<List<ScreenTimeLog>> getAll() {
    final String _sql = "SELECT * FROM screenTimeLog";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ScreenTimeLog>>() {
      @Override
      public List<ScreenTimeLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "itemId");
          final int _cursorIndexOfTimeSpend = CursorUtil.getColumnIndexOrThrow(_cursor, "timeSpend");
          // Reads every row. An empty table yields an empty list, unlike the error from
          // getForItem.
          final List<ScreenTimeLog> _result = new ArrayList<ScreenTimeLog>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ScreenTimeLog _item;
            final int _tmpItemId;
            _tmpItemId = _cursor.getInt(_cursorIndexOfItemId);
            final long _tmpTimeSpend;
            _tmpTimeSpend = _cursor.getLong(_cursorIndexOfTimeSpend);
            _item = new ScreenTimeLog(_tmpItemId,_tmpTimeSpend);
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
