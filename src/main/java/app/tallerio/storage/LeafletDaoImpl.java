/*
 * Stores, clears and reads leaflet rows through Room, turning each entity into the nine bound
 * values of an INSERT OR REPLACE and each cursor row back into an entity through the same two
 * converters. The constructor builds the insert adapters and the shared delete statements once.
 * Writes then run inside a database transaction. Reads hand Room a Callable that either reruns on
 * every change to its table, for the observe methods, or runs once per subscription, for the get
 * methods. Each read owns a pooled query whose single argument is bound before the Callable is
 * created, and it is released only when that Callable is finalized.
 */
package app.tallerio.storage;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.feature.tallerio.data.LeafletEntity;
import com.ixrara.clubcard.feature.tallerio.data.SpecialLeafletEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.threeten.bp.ZonedDateTime;

/**
 * Data access for two tables, tallerio and special_tallerio, which share the same columns. Every
 * insert, delete and read exists once for each table, so a column change must be made in both
 * copies. Dates are stored as numbers from ZonedDateTimeConverter, and the page URL list is stored
 * as JSON text from StringListConverter.
 */
public final class LeafletDaoImpl implements LeafletDao {
  /**
   * The database that every transaction and query here runs against; it is also passed to each
   * adapter and shared statement so they compile their SQL on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiles the tallerio insert once and binds one LeafletEntity per row, so insertTallerio can
   * write a whole list through a single compiled statement.
   */
  private final EntityInsertionAdapter<LeafletEntity> __insertionAdapterOfLeafletEntity;

  /**
   * Binds SpecialLeafletEntity values into the special_tallerio insert, one row at a time.
   */
  private final EntityInsertionAdapter<SpecialLeafletEntity> __insertionAdapterOfSpecialLeafletEntity;

  /**
   * A reusable compiled DELETE; each acquire must be paired with a release, as deleteTallerio does
   * in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteTallerio;

  /**
   * The special_tallerio counterpart of the full delete above.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteSpecialTallerio;

  /**
   * Holds the dated delete for tallerio; the one argument is compared against the stored active_to
   * number.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredTallerio;

  /**
   * Holds the dated delete for special_tallerio, bound and compared the same way as the tallerio
   * one.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteExpiredSpecialTallerio;

  public LeafletDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLeafletEntity = new EntityInsertionAdapter<LeafletEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes on a key overwrite the stored one instead of
        // failing, so inserting id 5 twice leaves one row holding the second values. The id goes
        // through nullif, so an entity with id 0 is written as NULL and the table's own handling
        // of a missing id applies instead of storing 0; id 7 is written as 7.
        return "INSERT OR REPLACE INTO `tallerio` (`name`,`active_from`,`active_to`,`offerFrom`,`offerTo`,`pdf_url`,`image_preview_url`,`image_pages_url`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, LeafletEntity value) {
        // Bind positions 1 to 9 follow the column list in createQuery, so reordering either side
        // without the other puts values into the wrong columns. Nullable values are checked first
        // because a null has to go through bindNull.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        // Each of the four dates goes through ZonedDateTimeConverter; a null result is bound as
        // SQL NULL, which lets the reads turn it back into a null date.
        final Long _tmp_active_from = ZonedDateTimeConverter.toEpochSeconds(value.getActiveFrom());
        if (_tmp_active_from == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_active_from);
        }
        final Long _tmp_active_to = ZonedDateTimeConverter.toEpochSeconds(value.getActiveTo());
        if (_tmp_active_to == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_active_to);
        }
        final Long _tmp_offerFrom = ZonedDateTimeConverter.toEpochSeconds(value.getOfferFrom());
        if (_tmp_offerFrom == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_offerFrom);
        }
        final Long _tmp_offerTo = ZonedDateTimeConverter.toEpochSeconds(value.getOfferTo());
        if (_tmp_offerTo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_offerTo);
        }
        if (value.getPdfUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPdfUrl());
        }
        if (value.getImagePreviewUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePreviewUrl());
        }
        // The whole page URL list becomes one text value; a null result is stored as NULL, and the
        // reads hand that NULL back to StringListConverter.fromJsonList.
        final String _tmp = StringListConverter.toJsonList(value.getImagePagesUrls());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // The id is bound with no null check; a value of 0 here is what the nullif in createQuery
        // turns into NULL.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__insertionAdapterOfSpecialLeafletEntity = new EntityInsertionAdapter<SpecialLeafletEntity>(__db) {
      @Override
      public String createQuery() {
        // This uses the same layout and id handling as the tallerio insert, so both adapters must
        // change together when a column is added or renamed.
        return "INSERT OR REPLACE INTO `special_tallerio` (`name`,`active_from`,`active_to`,`offerFrom`,`offerTo`,`pdf_url`,`image_preview_url`,`image_pages_url`,`id`) VALUES (?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpecialLeafletEntity value) {
        // Binding follows the tallerio adapter position for position, with every value read from a
        // SpecialLeafletEntity.
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        final Long _tmp_active_from = ZonedDateTimeConverter.toEpochSeconds(value.getActiveFrom());
        if (_tmp_active_from == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp_active_from);
        }
        final Long _tmp_active_to = ZonedDateTimeConverter.toEpochSeconds(value.getActiveTo());
        if (_tmp_active_to == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_active_to);
        }
        final Long _tmp_offerFrom = ZonedDateTimeConverter.toEpochSeconds(value.getOfferFrom());
        if (_tmp_offerFrom == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_offerFrom);
        }
        final Long _tmp_offerTo = ZonedDateTimeConverter.toEpochSeconds(value.getOfferTo());
        if (_tmp_offerTo == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_offerTo);
        }
        if (value.getPdfUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPdfUrl());
        }
        if (value.getImagePreviewUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImagePreviewUrl());
        }
        final String _tmp = StringListConverter.toJsonList(value.getImagePagesUrls());
        if (_tmp == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp);
        }
        // As for tallerio, an id of 0 is turned into NULL by the nullif in the query.
        stmt.bindLong(9, value.getId());
      }
    };
    this.__preparedStmtOfDeleteTallerio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so every tallerio row is removed whatever its dates are.
        final String _query = "DELETE FROM tallerio";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSpecialTallerio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only special_tallerio is emptied; tallerio rows are left as they are.
        final String _query = "DELETE FROM special_tallerio";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredTallerio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The comparison is strict: with 1000 bound, a row whose active_to is 999 is deleted, a
        // row with 1000 is kept, and a row whose active_to is NULL is kept because a comparison
        // with NULL never matches.
        final String _query = "DELETE FROM tallerio WHERE active_to < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteExpiredSpecialTallerio = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This uses the same strict comparison as the tallerio delete, applied to
        // special_tallerio.
        final String _query = "DELETE FROM special_tallerio WHERE active_to < ?";
        return _query;
      }
    };
  }

  @Override
  public void insertTallerio(List<LeafletEntity> tallerio) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in under one transaction. If any row fails, endTransaction runs without
    // setTransactionSuccessful and every row already inserted from this list is rolled back. An
    // empty list opens and commits a transaction that writes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLeafletEntity.insert(tallerio);
      // The commit is marked only after insert returns; an exception skips this line, so the
      // finally block rolls back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the interface's default implementation inside one transaction.
  @Override
  public void replaceTallerio(List<LeafletEntity> tallerio) {
    // If the default implementation throws, setTransactionSuccessful is skipped and all of its
    // writes are undone together. Any transactions it opens through this DAO's own methods nest
    // inside this one, so they commit or roll back with it.
    __db.beginTransaction();
    try {
      LeafletDao.DefaultImpls.replaceTallerio(this, tallerio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTallerio() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to its SharedSQLiteStatement even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTallerio.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were removed, and this method discards that
      // count.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteTallerio.release(_stmt);
    }
  }

  @Override
  public Flowable<List<LeafletEntity>> observeTallerio(long currentTimestamp) {
    // The comparison is strict: with currentTimestamp 1000, a row whose offerTo is 1001 is emitted
    // and one with 1000 is not. A NULL offerTo never matches. The timestamp must be in the same
    // units as the numbers ZonedDateTimeConverter stores.
    final String _sql = "SELECT * FROM tallerio WHERE offerTo > ?";
    // Takes a pooled query with room for one argument. It stays in use for the life of the
    // Flowable and is given back in finalize below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The timestamp is bound once here, not on each emission. The Flowable re-runs the query
    // whenever the tallerio table changes but keeps filtering against this same instant. Tallerio
    // that expire afterwards keep appearing until observeTallerio is called again with a newer
    // time.
    _statement.bindLong(_argIndex, currentTimestamp);
    // Only writes to the tallerio table trigger a re-query; changes to special_tallerio do not.
    return RxRoom.createFlowable(__db, false, new String[]{"tallerio"}, new Callable<List<LeafletEntity>>() {
      @Override
      public List<LeafletEntity> call() throws Exception {
        // Runs once for the first emission and again after each change to tallerio; the false and
        // null arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on each run, so SELECT * may return the columns
          // in any order. A missing column makes getColumnIndexOrThrow throw, which fails that
          // run.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "active_from");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "active_to");
          final int _cursorIndexOfOfferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "offerFrom");
          final int _cursorIndexOfOfferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTo");
          final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
          final int _cursorIndexOfImagePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview_url");
          final int _cursorIndexOfImagePagesUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_pages_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the row count so it does not grow while filling; a table with
          // no matching rows gives an empty list, not null.
          final List<LeafletEntity> _result = new ArrayList<LeafletEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeafletEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final ZonedDateTime _tmpActive_from;
            final Long _tmp;
            // getLong returns 0 for a NULL column, so this isNull check is what keeps a missing
            // date null instead of passing 0 to the converter.
            if (_cursor.isNull(_cursorIndexOfActiveFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfActiveFrom);
            }
            _tmpActive_from = ZonedDateTimeConverter.toZonedDateTime(_tmp);
            final ZonedDateTime _tmpActive_to;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActiveTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfActiveTo);
            }
            _tmpActive_to = ZonedDateTimeConverter.toZonedDateTime(_tmp_1);
            final ZonedDateTime _tmpOfferFrom;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOfferFrom)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOfferFrom);
            }
            _tmpOfferFrom = ZonedDateTimeConverter.toZonedDateTime(_tmp_2);
            final ZonedDateTime _tmpOfferTo;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfferTo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfferTo);
            }
            _tmpOfferTo = ZonedDateTimeConverter.toZonedDateTime(_tmp_3);
            final String _tmpPdfUrl;
            _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
            final String _tmpImagePreviewUrl;
            _tmpImagePreviewUrl = _cursor.getString(_cursorIndexOfImagePreviewUrl);
            final List<String> _tmpImagePagesUrls;
            final String _tmp_4;
            // getString yields null for a NULL column, and that null is passed to fromJsonList
            // unchanged.
            _tmp_4 = _cursor.getString(_cursorIndexOfImagePagesUrls);
            _tmpImagePagesUrls = StringListConverter.fromJsonList(_tmp_4);
            final int _tmpId;
            // The id is read without an isNull check; getInt would give 0 for a NULL id.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Arguments must stay in constructor order; swapping two of the dates would still
            // compile because they share a type.
            _item = new LeafletEntity(_tmpName,_tmpActive_from,_tmpActive_to,_tmpOfferFrom,_tmpOfferTo,_tmpPdfUrl,_tmpImagePreviewUrl,_tmpImagePagesUrls,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row or converting a value
          // throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same pooled query serves every re-run of call, so it can be given back only once
        // this Callable is no longer reachable.
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<SpecialLeafletEntity>> observeSpecialTallerio(long currentTimestamp) {
    final String _sql = "SELECT * FROM special_tallerio WHERE offerTo > ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, currentTimestamp);
    // This mirrors observeTallerio for special_tallerio, with the same strict offerTo filter and a
    // timestamp bound once per call. Only writes to special_tallerio trigger re-queries.
    return RxRoom.createFlowable(__db, false, new String[]{"special_tallerio"}, new Callable<List<SpecialLeafletEntity>>() {
      @Override
      public List<SpecialLeafletEntity> call() throws Exception {
        // The cursor is turned into entities with the same steps as in observeTallerio, building
        // SpecialLeafletEntity objects from special_tallerio rows.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "active_from");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "active_to");
          final int _cursorIndexOfOfferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "offerFrom");
          final int _cursorIndexOfOfferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTo");
          final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
          final int _cursorIndexOfImagePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview_url");
          final int _cursorIndexOfImagePagesUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_pages_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final List<SpecialLeafletEntity> _result = new ArrayList<SpecialLeafletEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialLeafletEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final ZonedDateTime _tmpActive_from;
            final Long _tmp;
            // As in observeTallerio, these isNull checks keep absent dates null rather than
            // turning them into 0.
            if (_cursor.isNull(_cursorIndexOfActiveFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfActiveFrom);
            }
            _tmpActive_from = ZonedDateTimeConverter.toZonedDateTime(_tmp);
            final ZonedDateTime _tmpActive_to;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActiveTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfActiveTo);
            }
            _tmpActive_to = ZonedDateTimeConverter.toZonedDateTime(_tmp_1);
            final ZonedDateTime _tmpOfferFrom;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOfferFrom)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOfferFrom);
            }
            _tmpOfferFrom = ZonedDateTimeConverter.toZonedDateTime(_tmp_2);
            final ZonedDateTime _tmpOfferTo;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfferTo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfferTo);
            }
            _tmpOfferTo = ZonedDateTimeConverter.toZonedDateTime(_tmp_3);
            final String _tmpPdfUrl;
            _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
            final String _tmpImagePreviewUrl;
            _tmpImagePreviewUrl = _cursor.getString(_cursorIndexOfImagePreviewUrl);
            final List<String> _tmpImagePagesUrls;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagePagesUrls);
            _tmpImagePagesUrls = StringListConverter.fromJsonList(_tmp_4);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // Arguments must stay in the SpecialLeafletEntity constructor order; the four dates
            // share a type, so a swap would not be caught at compile time.
            _item = new SpecialLeafletEntity(_tmpName,_tmpActive_from,_tmpActive_to,_tmpOfferFrom,_tmpOfferTo,_tmpPdfUrl,_tmpImagePreviewUrl,_tmpImagePagesUrls,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed on both normal and failing paths.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when the Callable is finalized, for the same reason as in
        // observeTallerio.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<LeafletEntity>> getLeaflet(Integer leafletId) {
    // Rows are matched on id alone, with no date filter, so a tallerio row past its offerTo is
    // still returned for as long as it is stored.
    final String _sql = "SELECT * FROM tallerio WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and id = NULL is never true in SQL, so the result is then an
    // empty list.
    if (leafletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, leafletId);
    }
    // The Callable runs on each subscription and reads the table as it is at that moment; no
    // tables are watched, so later writes do not produce a new emission.
    return RxRoom.createSingle(new Callable<List<LeafletEntity>>() {
      @Override
      public List<LeafletEntity> call() throws Exception {
        // No cursor copy and no cancellation signal are requested, as in the observe methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "active_from");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "active_to");
          final int _cursorIndexOfOfferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "offerFrom");
          final int _cursorIndexOfOfferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTo");
          final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
          final int _cursorIndexOfImagePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview_url");
          final int _cursorIndexOfImagePagesUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_pages_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // When no row matches, the Single emits an empty list rather than an error, so callers
          // have to check for emptiness themselves.
          final List<LeafletEntity> _result = new ArrayList<LeafletEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LeafletEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final ZonedDateTime _tmpActive_from;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfActiveFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfActiveFrom);
            }
            _tmpActive_from = ZonedDateTimeConverter.toZonedDateTime(_tmp);
            final ZonedDateTime _tmpActive_to;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActiveTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfActiveTo);
            }
            _tmpActive_to = ZonedDateTimeConverter.toZonedDateTime(_tmp_1);
            final ZonedDateTime _tmpOfferFrom;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOfferFrom)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOfferFrom);
            }
            _tmpOfferFrom = ZonedDateTimeConverter.toZonedDateTime(_tmp_2);
            final ZonedDateTime _tmpOfferTo;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfferTo)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfferTo);
            }
            _tmpOfferTo = ZonedDateTimeConverter.toZonedDateTime(_tmp_3);
            final String _tmpPdfUrl;
            _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
            final String _tmpImagePreviewUrl;
            _tmpImagePreviewUrl = _cursor.getString(_cursorIndexOfImagePreviewUrl);
            final List<String> _tmpImagePagesUrls;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagePagesUrls);
            _tmpImagePagesUrls = StringListConverter.fromJsonList(_tmp_4);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The entity is rebuilt with the same constructor order used by observeTallerio, so
            // both reads produce equal objects for the same row.
            _item = new LeafletEntity(_tmpName,_tmpActive_from,_tmpActive_to,_tmpOfferFrom,_tmpOfferTo,_tmpPdfUrl,_tmpImagePreviewUrl,_tmpImagePagesUrls,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed here even if a converter throws partway through a row.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is kept for any later subscription and is given back only when the
        // Callable is finalized.
        _statement.release();
      }
    });
  }

  /**
   * This mirrors getLeaflet on special_tallerio: a null or unknown id gives an empty list.
   */
  @Override
  public Single<List<SpecialLeafletEntity>> getSpecialLeaflet(Integer leafletId) {
    // Like getLeaflet, this has no date filter, so any stored special_tallerio row with that id is
    // returned.
    final String _sql = "SELECT * FROM special_tallerio WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (leafletId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, leafletId);
    }
    // This runs on each subscription, with no tables watched and no re-emission after writes.
    return RxRoom.createSingle(new Callable<List<SpecialLeafletEntity>>() {
      @Override
      public List<SpecialLeafletEntity> call() throws Exception {
        // A fresh cursor is opened for each subscription and closed in the finally block below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfActiveFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "active_from");
          final int _cursorIndexOfActiveTo = CursorUtil.getColumnIndexOrThrow(_cursor, "active_to");
          final int _cursorIndexOfOfferFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "offerFrom");
          final int _cursorIndexOfOfferTo = CursorUtil.getColumnIndexOrThrow(_cursor, "offerTo");
          final int _cursorIndexOfPdfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "pdf_url");
          final int _cursorIndexOfImagePreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "image_preview_url");
          final int _cursorIndexOfImagePagesUrls = CursorUtil.getColumnIndexOrThrow(_cursor, "image_pages_url");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          // The list is sized from the cursor count; an unknown id leaves it empty.
          final List<SpecialLeafletEntity> _result = new ArrayList<SpecialLeafletEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SpecialLeafletEntity _item;
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            final ZonedDateTime _tmpActive_from;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfActiveFrom)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfActiveFrom);
            }
            _tmpActive_from = ZonedDateTimeConverter.toZonedDateTime(_tmp);
            final ZonedDateTime _tmpActive_to;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfActiveTo)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfActiveTo);
            }
            _tmpActive_to = ZonedDateTimeConverter.toZonedDateTime(_tmp_1);
            final ZonedDateTime _tmpOfferFrom;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfOfferFrom)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfOfferFrom);
            }
            _tmpOfferFrom = ZonedDateTimeConverter.toZonedDateTime(_tmp_2);
            final ZonedDateTime _tmpOfferTo;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfOfferTo)) {
              _tmp_3 = null;
            } else {
              // A NULL offerTo stays null in the entity instead of becoming 0.
              _tmp_3 = _cursor.getLong(_cursorIndexOfOfferTo);
            }
            _tmpOfferTo = ZonedDateTimeConverter.toZonedDateTime(_tmp_3);
            final String _tmpPdfUrl;
            _tmpPdfUrl = _cursor.getString(_cursorIndexOfPdfUrl);
            final String _tmpImagePreviewUrl;
            _tmpImagePreviewUrl = _cursor.getString(_cursorIndexOfImagePreviewUrl);
            final List<String> _tmpImagePagesUrls;
            final String _tmp_4;
            _tmp_4 = _cursor.getString(_cursorIndexOfImagePagesUrls);
            _tmpImagePagesUrls = StringListConverter.fromJsonList(_tmp_4);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            // The constructor order here must match SpecialLeafletEntity, just as in
            // observeSpecialTallerio.
            _item = new SpecialLeafletEntity(_tmpName,_tmpActive_from,_tmpActive_to,_tmpOfferFrom,_tmpOfferTo,_tmpPdfUrl,_tmpImagePreviewUrl,_tmpImagePagesUrls,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when building an entity throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released back to Room's pool only once this Callable becomes unreachable.
        _statement.release();
      }
    });
  }
}
