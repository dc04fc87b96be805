/*
 * Stores and reads NotificationMessage objects in the SQLite table messages through Room: writes
 * turn each object's fields into column values, and reads rebuild objects from cursor rows. Writes
 * use statements defined once in the constructor and run under explicit begin, mark-successful,
 * end transactions. Reads run SQL inside callables that RxRoom wraps as a Single or as a Flowable;
 * each Flowable re-runs its query whenever the messages table is invalidated. A single
 * ClubcardTypeConverters instance turns media lists, message types and styles into strings and
 * back. Columns do not match getter names one to one (delivered goes to isSeenLocal, acknowledged
 * to isSeen, pinned to isSeenStatusSend, localNotificationId to reminderId), so the bind and read
 * sides must change together.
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

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.messages.data.Media;
import com.ixrara.clubcard.feature.messages.data.MessageType;
import com.ixrara.clubcard.feature.messages.data.NotificationMessage;
import com.ixrara.clubcard.feature.messages.data.SmartMessageStyle;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements MessageDao on top of the RoomDatabase passed to the constructor. Every method here
 * reads or writes the messages table only, and every read builds NotificationMessage objects with
 * the same column mapping.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
  // Database that owns the connection and transactions. Every query, every transaction and every
  // shared statement below is created against it.
  private final RoomDatabase __database;

  // Binds one NotificationMessage per row into the INSERT below. insertAll passes it whole lists,
  // and it binds and runs each element in turn.
  private final EntityInsertionAdapter<NotificationMessage> __insertionAdapterOfNotificationMessage;

  // Shared by the insert binder and by all four readers, so a converter's string form must
  // round-trip through its matching to-method. For example, fromMessageType's output must be
  // accepted by toMessageType.
  private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

  // Reusable UPDATE for reminderId. A caller acquires it, binds the arguments, runs it, and must
  // release it so the statement can be used again.
  private final SharedSQLiteStatement __preparedStmtOfUpdateReminderId;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSeenLocal;

  private final SharedSQLiteStatement __preparedStmtOfUpdateSeenStatusSend;

  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Unfiltered DELETE used by deleteAll. It has no bind arguments, so the same statement can run
  // again without rebinding.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Builds the insertion adapter and the five shared statements. Their SQL is supplied through
  // createQuery, and nothing runs against the database until a DAO method is called.
  public MessageDaoImpl(RoomDatabase __db) {
    this.__database = __db;
    this.__insertionAdapterOfNotificationMessage = new EntityInsertionAdapter<NotificationMessage>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR IGNORE skips any row that would break a table constraint, such as an
        // already-stored key, instead of throwing. The existing row stays as it was and the rest
        // of the list still goes in. The 17 placeholders are filled by bind in this exact column
        // order.
        return "INSERT OR IGNORE INTO `messages` (`isSeenLocal`,`isSeen`,`isSeenStatusSend`,`reminderId`,`id`,`body`,`title`,`createdAt`,`plannedAt`,`validTo`,`sentAt`,`media`,`type`,`target`,`targetWebsite`,`style`,`readAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationMessage value) {
        final int _tmp;
        // SQLite has no boolean type, so the flag is stored as 1 or 0. getDelivered goes into the
        // isSeenLocal column (placeholder 1).
        _tmp = value.getDelivered() ? 1 : 0;
        stmt.bindLong(1, _tmp);
        final int _tmp_1;
        // getAcknowledged is stored in the isSeen column, which getAll sorts on and observeUnseen
        // filters on.
        _tmp_1 = value.getAcknowledged() ? 1 : 0;
        stmt.bindLong(2, _tmp_1);
        final int _tmp_2;
        // getPinned is stored in the isSeenStatusSend column.
        _tmp_2 = value.getPinned() ? 1 : 0;
        stmt.bindLong(3, _tmp_2);
        // A null localNotificationId becomes SQL NULL in reminderId, not 0, so the readers can
        // restore null through their isNull check.
        if (value.getLocalNotificationId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getLocalNotificationId());
        }
        // Bound with no null check because getId is read as a plain int.
        stmt.bindLong(5, value.getId());
        if (value.getBody() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBody());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getCreatedAt() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatedAt());
        }
        if (value.getPlannedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPlannedAt());
        }
        if (value.getValidTo() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getValidTo());
        }
        if (value.getSentAt() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSentAt());
        }
        // The media list is stored as one string produced by the converter. When the converter
        // returns null, the column gets SQL NULL instead of a string.
        final String _tmp_3 = __clubcardTypeConverters.fromMediaList(value.getMedia());
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp_3);
        }
        // The message type is stored in string form. A null from the converter is bound as NULL.
        final String _tmp_4 = __clubcardTypeConverters.fromMessageType(value.getType());
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_4);
        }
        if (value.getTarget() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getTarget());
        }
        if (value.getTargetWebsite() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getTargetWebsite());
        }
        // The style is stored through its converter in the same way; a null result is stored as
        // NULL.
        final String _tmp_5 = __clubcardTypeConverters.fromSmartMessageStyle(value.getStyle());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmp_5);
        }
        if (value.getReadAt() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReadAt());
        }
      }
    };
    this.__preparedStmtOfUpdateReminderId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // First argument is the new reminderId (nullable), second is the row id. When no row has
        // that id, the update changes nothing and does not fail.
        final String _query = "UPDATE messages SET reminderId = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeenLocal = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the isSeenLocal flag of one row, which observeUnseen filters on. Argument order is
        // flag, then id.
        final String _query = "UPDATE messages SET isSeenLocal = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateSeenStatusSend = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets the isSeenStatusSend flag of one row. No DAO method shown here acquires this
        // statement.
        final String _query = "UPDATE messages SET isSeenStatusSend = ? WHERE id =?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows matching the given id. It is used only by deleteById.
        final String _query = "DELETE FROM messages WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Clears the whole table. Each Flowable observing messages then re-runs its query.
        final String _query = "DELETE FROM messages";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(List<NotificationMessage> smartMessages) {
    // Fails fast when called inside a suspending transaction, where this blocking write could not
    // join that transaction.
    __database.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction, so it commits all together or not at all.
    __database.beginTransaction();
    try {
      // An empty list runs no INSERT, and the transaction still commits with no effect.
      __insertionAdapterOfNotificationMessage.insert(smartMessages);
      __database.setTransactionSuccessful();
    } finally {
      // Without setTransactionSuccessful having run, for example after an exception from insert,
      // endTransaction rolls back every row of this call.
      __database.endTransaction();
    }
  }

  @Override
  public void saveAll(List<NotificationMessage> smartMessages) {
    // Whatever the default saveAll does through other DAO methods joins this outer transaction.
    // Its writes therefore commit or roll back as one unit.
    __database.beginTransaction();
    try {
      // runs the interface's default implementation inside one transaction
      MessageDao.DefaultImpls.saveAll(this, smartMessages);
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
    }
  }

  @Override
  public Single<List<NotificationMessage>> getAll() {
    // Rows with isSeen 0 come before rows with isSeen 1. Within each group, higher plannedAt
    // values come first. For example, a row with isSeen 0 is listed before a row with isSeen 1
    // even if its plannedAt is lower.
    final String _sql = "SELECT * FROM messages ORDER BY isSeen ASC, plannedAt DESC";
    // Takes a pooled query with zero bind arguments. It goes back to the pool in finalize, not
    // after the first run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable when subscribed. A table with no rows gives an empty list
    // rather than an error, because this callable never throws for no rows.
    return RxRoom.createSingle(new Callable<List<NotificationMessage>>() {
      @Override
      public List<NotificationMessage> call() throws Exception {
        // The cursor is not wrapped for copying (false), and no cancellation signal is passed
        // (null).
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          // Column positions are looked up by name once before the loop. A missing column throws
          // instead of returning -1, so a schema mismatch fails the query rather than reading the
          // wrong column.
          final int _cursorIndexOfIsSeenLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenLocal");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
          final int _cursorIndexOfIsSeenStatusSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenStatusSend");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPlannedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedAt");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWebsite");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          // Sized to the row count so the list does not grow while rows are added.
          final List<NotificationMessage> _result = new ArrayList<NotificationMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpPlannedAt;
            _tmpPlannedAt = _cursor.getString(_cursorIndexOfPlannedAt);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpSentAt;
            _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
            final List<Media> _tmpMedia;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedia);
            // A NULL media column reaches the converter as a null string. The converter decides
            // what list, if any, comes back.
            _tmpMedia = __clubcardTypeConverters.toMediaList(_tmp);
            final MessageType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toMessageType(_tmp_1);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            final String _tmpTargetWebsite;
            _tmpTargetWebsite = _cursor.getString(_cursorIndexOfTargetWebsite);
            final SmartMessageStyle _tmpStyle;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyle);
            _tmpStyle = __clubcardTypeConverters.toSmartMessageStyle(_tmp_2);
            final String _tmpReadAt;
            _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            // Only the 13 content fields go through the constructor. The four state values below
            // are applied afterwards with setters.
            final NotificationMessage _item = new NotificationMessage(_tmpId,_tmpBody,_tmpTitle,_tmpCreatedAt,_tmpPlannedAt,_tmpValidTo,_tmpSentAt,_tmpMedia,_tmpType,_tmpTarget,_tmpTargetWebsite,_tmpStyle,_tmpReadAt);
            final boolean _tmpIsSeenLocal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeenLocal);
            // Any nonzero integer reads as true, matching the 1 or 0 that bind writes. isSeenLocal
            // feeds setDelivered.
            _tmpIsSeenLocal = _tmp_3 != 0;
            _item.setDelivered(_tmpIsSeenLocal);
            final boolean _tmpIsSeen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_4 != 0;
            // isSeen feeds setAcknowledged, mirroring how bind wrote it.
            _item.setAcknowledged(_tmpIsSeen);
            final boolean _tmpIsSeenStatusSend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeenStatusSend);
            _tmpIsSeenStatusSend = _tmp_5 != 0;
            // isSeenStatusSend feeds setPinned.
            _item.setPinned(_tmpIsSeenStatusSend);
            final Integer _tmpReminderId;
            // getInt alone would not tell a NULL reminderId apart from a stored 0, so the null
            // check comes first.
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
            }
            _item.setLocalNotificationId(_tmpReminderId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when a converter or column lookup throws, while the pooled
          // statement stays held for later runs.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the pooled query only when the callable is collected, because the query must
        // stay bound for every subscription.
        _statement.release();
      }
    });
  }

  @Override
  public void updateReminderId(int smartMessageId, Integer reminderId) {
    // Same suspending-transaction guard as insertAll, because this update blocks the calling
    // thread.
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReminderId.acquire();
    int _argIndex = 1;
    // A null reminderId clears the column to NULL instead of storing 0.
    if (reminderId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, reminderId);
    }
    _argIndex = 2;
    // The row id is the second placeholder, matching the WHERE id = ? clause.
    _stmt.bindLong(_argIndex, smartMessageId);
    __database.beginTransaction();
    try {
      // The count of changed rows is not returned. An unknown id leaves the table unchanged
      // without error.
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      // Releasing in finally returns the shared statement even when the update throws, so later
      // calls are not blocked from using it.
      __preparedStmtOfUpdateReminderId.release(_stmt);
    }
  }

  @Override
  public int deleteAll() {
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __database.beginTransaction();
    try {
      // The count is kept before the commit so it can be returned after the finally block ends the
      // transaction.
      final int _result = _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
      return _result;
    } finally {
      __database.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public Flowable<NotificationMessage> observeById(int id) {
    // Filters on id. The single bound argument stays fixed for every re-run of this Flowable.
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // Watches only the messages table. Any insert, update or delete there re-runs the callable and
    // emits a fresh result.
    return RxRoom.createFlowable(__database, false, new String[]{"messages"}, new Callable<NotificationMessage>() {
      @Override
      public NotificationMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfIsSeenLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenLocal");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
          final int _cursorIndexOfIsSeenStatusSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenStatusSend");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPlannedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedAt");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWebsite");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final NotificationMessage _result;
          // Only the first row is read. When no row matches, the callable yields null.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpPlannedAt;
            _tmpPlannedAt = _cursor.getString(_cursorIndexOfPlannedAt);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpSentAt;
            _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
            final List<Media> _tmpMedia;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedia);
            _tmpMedia = __clubcardTypeConverters.toMediaList(_tmp);
            final MessageType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toMessageType(_tmp_1);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            final String _tmpTargetWebsite;
            _tmpTargetWebsite = _cursor.getString(_cursorIndexOfTargetWebsite);
            final SmartMessageStyle _tmpStyle;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyle);
            _tmpStyle = __clubcardTypeConverters.toSmartMessageStyle(_tmp_2);
            final String _tmpReadAt;
            _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            _result = new NotificationMessage(_tmpId,_tmpBody,_tmpTitle,_tmpCreatedAt,_tmpPlannedAt,_tmpValidTo,_tmpSentAt,_tmpMedia,_tmpType,_tmpTarget,_tmpTargetWebsite,_tmpStyle,_tmpReadAt);
            final boolean _tmpIsSeenLocal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeenLocal);
            _tmpIsSeenLocal = _tmp_3 != 0;
            _result.setDelivered(_tmpIsSeenLocal);
            final boolean _tmpIsSeen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_4 != 0;
            _result.setAcknowledged(_tmpIsSeen);
            final boolean _tmpIsSeenStatusSend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeenStatusSend);
            _tmpIsSeenStatusSend = _tmp_5 != 0;
            _result.setPinned(_tmpIsSeenStatusSend);
            final Integer _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
            }
            _result.setLocalNotificationId(_tmpReminderId);
          } else {
            // No matching row, for example after deleteById removed it, gives null here rather
            // than an exception.
            _result = null;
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
  public Flowable<List<NotificationMessage>> observeAllByValidTo() {
    // Rows with the highest validTo values come first. There is no second sort key, so rows with
    // equal validTo have no fixed order.
    final String _sql = "SELECT * FROM messages ORDER BY validTo DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-queries the whole table on each change and emits the full list, including an empty list
    // when the table is empty.
    return RxRoom.createFlowable(__database, false, new String[]{"messages"}, new Callable<List<NotificationMessage>>() {
      @Override
      public List<NotificationMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfIsSeenLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenLocal");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
          final int _cursorIndexOfIsSeenStatusSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenStatusSend");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPlannedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedAt");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWebsite");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final List<NotificationMessage> _result = new ArrayList<NotificationMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpPlannedAt;
            _tmpPlannedAt = _cursor.getString(_cursorIndexOfPlannedAt);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpSentAt;
            _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
            final List<Media> _tmpMedia;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedia);
            _tmpMedia = __clubcardTypeConverters.toMediaList(_tmp);
            final MessageType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toMessageType(_tmp_1);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            final String _tmpTargetWebsite;
            _tmpTargetWebsite = _cursor.getString(_cursorIndexOfTargetWebsite);
            final SmartMessageStyle _tmpStyle;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyle);
            _tmpStyle = __clubcardTypeConverters.toSmartMessageStyle(_tmp_2);
            final String _tmpReadAt;
            _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            final NotificationMessage _item = new NotificationMessage(_tmpId,_tmpBody,_tmpTitle,_tmpCreatedAt,_tmpPlannedAt,_tmpValidTo,_tmpSentAt,_tmpMedia,_tmpType,_tmpTarget,_tmpTargetWebsite,_tmpStyle,_tmpReadAt);
            final boolean _tmpIsSeenLocal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeenLocal);
            _tmpIsSeenLocal = _tmp_3 != 0;
            _item.setDelivered(_tmpIsSeenLocal);
            final boolean _tmpIsSeen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_4 != 0;
            _item.setAcknowledged(_tmpIsSeen);
            final boolean _tmpIsSeenStatusSend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeenStatusSend);
            _tmpIsSeenStatusSend = _tmp_5 != 0;
            _item.setPinned(_tmpIsSeenStatusSend);
            final Integer _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
            }
            _item.setLocalNotificationId(_tmpReminderId);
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
  public Flowable<List<NotificationMessage>> observeUnseen() {
    // Keeps only rows whose isSeen and isSeenLocal are both 0, meaning objects stored with
    // acknowledged and delivered both false. No ORDER BY is given, so row order is not fixed.
    final String _sql = "SELECT * FROM messages WHERE isSeen = 0 AND isSeenLocal = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Emits a new list whenever messages changes, so a row leaves the list once updateSeenLocal
    // sets its flag to 1.
    return RxRoom.createFlowable(__database, false, new String[]{"messages"}, new Callable<List<NotificationMessage>>() {
      @Override
      public List<NotificationMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfIsSeenLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenLocal");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
          final int _cursorIndexOfIsSeenStatusSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenStatusSend");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPlannedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedAt");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWebsite");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final List<NotificationMessage> _result = new ArrayList<NotificationMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpPlannedAt;
            _tmpPlannedAt = _cursor.getString(_cursorIndexOfPlannedAt);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpSentAt;
            _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
            final List<Media> _tmpMedia;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedia);
            _tmpMedia = __clubcardTypeConverters.toMediaList(_tmp);
            final MessageType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toMessageType(_tmp_1);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            final String _tmpTargetWebsite;
            _tmpTargetWebsite = _cursor.getString(_cursorIndexOfTargetWebsite);
            final SmartMessageStyle _tmpStyle;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyle);
            _tmpStyle = __clubcardTypeConverters.toSmartMessageStyle(_tmp_2);
            final String _tmpReadAt;
            _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            final NotificationMessage _item = new NotificationMessage(_tmpId,_tmpBody,_tmpTitle,_tmpCreatedAt,_tmpPlannedAt,_tmpValidTo,_tmpSentAt,_tmpMedia,_tmpType,_tmpTarget,_tmpTargetWebsite,_tmpStyle,_tmpReadAt);
            final boolean _tmpIsSeenLocal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeenLocal);
            _tmpIsSeenLocal = _tmp_3 != 0;
            _item.setDelivered(_tmpIsSeenLocal);
            final boolean _tmpIsSeen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_4 != 0;
            _item.setAcknowledged(_tmpIsSeen);
            final boolean _tmpIsSeenStatusSend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeenStatusSend);
            _tmpIsSeenStatusSend = _tmp_5 != 0;
            _item.setPinned(_tmpIsSeenStatusSend);
            final Integer _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
            }
            _item.setLocalNotificationId(_tmpReminderId);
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
  public Completable deleteById(final int id) {
    // Nothing runs until subscription. Each subscription acquires, binds and runs the delete
    // again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside the callable, so it is held only while the delete runs
        // on the subscribing thread.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __database.setTransactionSuccessful();
          // A Void callable must return null. The Completable completes whether or not a row
          // matched the id.
          return null;
        } finally {
          __database.endTransaction();
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    });
  }

  @Override
  public void updateSeenLocal(int id, boolean isSeenLocal) {
    // Writes the flag that observeUnseen filters on, so setting true removes the row from that
    // stream's next emission.
    __database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateSeenLocal.acquire();
    int _argIndex = 1;
    final int _tmp;
    // The boolean is stored as 1 or 0, matching how bind writes isSeenLocal on insert.
    _tmp = isSeenLocal ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __database.setTransactionSuccessful();
    } finally {
      __database.endTransaction();
      __preparedStmtOfUpdateSeenLocal.release(_stmt);
    }
  }

  @Override
  public Single<NotificationMessage> getById(int id) {
    final String _sql = "SELECT * FROM messages WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<NotificationMessage>() {
      @Override
      public NotificationMessage call() throws Exception {
        final Cursor _cursor = DBUtil.query(__database, _statement, false, null);
        try {
          final int _cursorIndexOfIsSeenLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenLocal");
          final int _cursorIndexOfIsSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeen");
          final int _cursorIndexOfIsSeenStatusSend = CursorUtil.getColumnIndexOrThrow(_cursor, "isSeenStatusSend");
          final int _cursorIndexOfReminderId = CursorUtil.getColumnIndexOrThrow(_cursor, "reminderId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfPlannedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "plannedAt");
          final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validTo");
          final int _cursorIndexOfSentAt = CursorUtil.getColumnIndexOrThrow(_cursor, "sentAt");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTarget = CursorUtil.getColumnIndexOrThrow(_cursor, "target");
          final int _cursorIndexOfTargetWebsite = CursorUtil.getColumnIndexOrThrow(_cursor, "targetWebsite");
          final int _cursorIndexOfStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "style");
          final int _cursorIndexOfReadAt = CursorUtil.getColumnIndexOrThrow(_cursor, "readAt");
          final NotificationMessage _result;
          // Builds the object only when a row exists. Otherwise the result stays null and the
          // check below handles it.
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpBody;
            _tmpBody = _cursor.getString(_cursorIndexOfBody);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
            final String _tmpPlannedAt;
            _tmpPlannedAt = _cursor.getString(_cursorIndexOfPlannedAt);
            final String _tmpValidTo;
            _tmpValidTo = _cursor.getString(_cursorIndexOfValidTo);
            final String _tmpSentAt;
            _tmpSentAt = _cursor.getString(_cursorIndexOfSentAt);
            final List<Media> _tmpMedia;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfMedia);
            _tmpMedia = __clubcardTypeConverters.toMediaList(_tmp);
            final MessageType _tmpType;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfType);
            _tmpType = __clubcardTypeConverters.toMessageType(_tmp_1);
            final String _tmpTarget;
            _tmpTarget = _cursor.getString(_cursorIndexOfTarget);
            final String _tmpTargetWebsite;
            _tmpTargetWebsite = _cursor.getString(_cursorIndexOfTargetWebsite);
            final SmartMessageStyle _tmpStyle;
            final String _tmp_2;
            _tmp_2 = _cursor.getString(_cursorIndexOfStyle);
            _tmpStyle = __clubcardTypeConverters.toSmartMessageStyle(_tmp_2);
            final String _tmpReadAt;
            _tmpReadAt = _cursor.getString(_cursorIndexOfReadAt);
            _result = new NotificationMessage(_tmpId,_tmpBody,_tmpTitle,_tmpCreatedAt,_tmpPlannedAt,_tmpValidTo,_tmpSentAt,_tmpMedia,_tmpType,_tmpTarget,_tmpTargetWebsite,_tmpStyle,_tmpReadAt);
            final boolean _tmpIsSeenLocal;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsSeenLocal);
            _tmpIsSeenLocal = _tmp_3 != 0;
            _result.setDelivered(_tmpIsSeenLocal);
            final boolean _tmpIsSeen;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsSeen);
            _tmpIsSeen = _tmp_4 != 0;
            _result.setAcknowledged(_tmpIsSeen);
            final boolean _tmpIsSeenStatusSend;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsSeenStatusSend);
            _tmpIsSeenStatusSend = _tmp_5 != 0;
            _result.setPinned(_tmpIsSeenStatusSend);
            final Integer _tmpReminderId;
            if (_cursor.isNull(_cursorIndexOfReminderId)) {
              _tmpReminderId = null;
            } else {
              _tmpReminderId = _cursor.getInt(_cursorIndexOfReminderId);
            }
            _result.setLocalNotificationId(_tmpReminderId);
          } else {
            _result = null;
          }
          // No matching id makes the Single fail with EmptyResultSetException carrying the SQL
          // text, so subscribers must handle that error.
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
        // Returns the pooled query once this callable is collected, the same as in the other
        // readers.
        _statement.release();
      }
    });
  }
}
