/*
 * Stores shop records and per-store favourite flags in the Room tables `stores` and
 * `favouriteStore`, and reads them back as StoreItem objects that pair one store row with the
 * favourite rows sharing its id. Writes go through insertion adapters or DELETE statements, each
 * run inside a database transaction; the favourites insert is wrapped in a Completable that does
 * nothing until subscribed. Every list reader follows the same three steps on one cursor: collect
 * the distinct storeId values into an ArrayMap of empty lists, fill those lists with
 * __fetchRelationshipFavouriteStore, then rewind and build one StoreItem per row. The Flowable
 * readers watch both tables and re-query after any change to either, while the Single readers run
 * once per subscription. One shared converters instance maps StoreType values and opening-time
 * lists to and from column values in both directions.
 */
package com.ixrara.clubcard.database.dao;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.store.model.FavouriteStore;
import com.ixrara.clubcard.feature.store.model.OpeningTime;
import com.ixrara.clubcard.feature.store.model.StoreItem;
import com.ixrara.clubcard.feature.store.model.StoreRemote;

import app.store.detail.StoreType;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

/**
 * Concrete StoreDao backed by a RoomDatabase: the two insertion adapters and the favourite delete
 * statement are created once in the constructor and reused by every call, while every other query
 * is built again on each call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StoreDaoImpl extends StoreDao {
    // Database handle that every statement is compiled on and every transaction is opened on; it
    // is fixed for the lifetime of this DAO.
    private final RoomDatabase __db;

    // Writes FavouriteStore rows with INSERT OR REPLACE, so a row that breaks a uniqueness
    // constraint on favouriteStore replaces the stored row instead of aborting the insert.
    private final EntityInsertionAdapter<FavouriteStore> __insertionAdapterOfFavouriteStore;

    // Writes StoreRemote rows into stores with the same replace-on-conflict rule; its bind method
    // fills fourteen placeholders from fourteen getters in a fixed order.
    private final EntityInsertionAdapter<StoreRemote> __insertionAdapterOfStoreRemote;


    // One DELETE-by-id statement kept for reuse across calls: acquire hands it out and release
    // must always follow, otherwise it cannot be handed out cleanly to the next deleteFavourite
    // call.
    private final SharedSQLiteStatement __preparedStmtOfDeleteFavourite;

    // Creates the adapters and the shared statement against the given database; no SQL is run
    // here, only objects that will compile and execute their queries when first used.
    public StoreDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfFavouriteStore = new EntityInsertionAdapter<FavouriteStore>(__db) {
            public String createQuery() {
                // Placeholder 1 is the id and placeholder 2 the favourite flag; bind below must
                // fill them in exactly this order.
                return "INSERT OR REPLACE INTO `favouriteStore` (`id`,`isFavourite`) VALUES (?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, FavouriteStore value) {
                // A null id is bound as SQL NULL instead of being passed to bindString.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1,value.getId());
                }
                // The boolean is stored as an integer, true as 1 and false as 0; the relation
                // loader turns it back with a nonzero test, so 1 reads as true and 0 as false.
                stmt.bindLong(2, value.isFavourite() ? 1L : 0L);
            }
        };
        this.__insertionAdapterOfStoreRemote = new EntityInsertionAdapter<StoreRemote>(__db) {
            public String createQuery() {
                // The column order here fixes the placeholder numbers used in bind, so adding or
                // moving a column means renumbering every bind call below. Several getters feed
                // columns with other names: getId goes to storeId, getCityName to cityname,
                // getOpening to currentOpening, getDistanceMeters to distanceToUser and getNote to
                // currentOpeningMessage.
                return "INSERT OR REPLACE INTO `stores` (`storeId`,`name`,`zipcode`,`address`,`cityname`,`latitude`,`longitude`,`currentOpening`,`phone`,`distance`,`type`,`openingFull`,`distanceToUser`,`currentOpeningMessage`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            public void bind(SupportSQLiteStatement stmt, StoreRemote value) {
                // Each nullable text field follows one pattern: NULL when the getter returns null,
                // otherwise the string itself, at the index matching its column in the list above.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1,value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2,value.getName());
                }
                if (value.getZipcode() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3,value.getZipcode());
                }
                if (value.getAddress() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4,value.getAddress());
                }
                if (value.getCityName() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5,value.getCityName());
                }
                // Latitude and longitude are kept as text, so they are bound with bindString here
                // and read back with getString in every reader.
                if (value.getLatitude() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6,value.getLatitude());
                }
                if (value.getLongitude() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7,value.getLongitude());
                }
                if (value.getOpening() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8,value.getOpening());
                }
                if (value.getPhone() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9,value.getPhone());
                }
                // getDistance yields a primitive int, so this column is always bound with a number
                // and never NULL.
                stmt.bindLong(10, value.getDistance());
                // StoreType is stored as the integer produced by the shared converters; every
                // reader maps it back with intToDeliveryType, so the two conversions must stay
                // inverse to each other.
                stmt.bindLong(11, converters.deliveryTypeToValue(value.getType()));
                String _tmp;
                // The full opening-time list is serialized into one JSON string; if the converter
                // returns null the column is set to NULL rather than to text.
                _tmp = converters.openingTimesToJson(value.getOpeningFull());
                if (_tmp == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12,_tmp);
                }
                // The float distance to the user is written with bindDouble and read back with
                // getFloat, so it round-trips at float precision.
                stmt.bindDouble(13, value.getDistanceMeters());
                if (value.getNote() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14,value.getNote());
                }
            }
        };
        // The single placeholder is the favourite id, bound on each call in deleteFavourite before
        // execution.
        this.__preparedStmtOfDeleteFavourite = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                final String _query = "DELETE FROM favouriteStore WHERE id = ?";
                return _query;
            }
        };
    }

    // Instance field initializers run before the constructor body, so this instance exists before
    // any adapter can call bind; the writer and all readers share it.
    private final ClubcardTypeConverters converters = new ClubcardTypeConverters();



    // Returns a deferred insert: nothing is written until the Completable is subscribed, and each
    // subscription writes the whole list again in its own transaction.
    @Override
    public Completable insertFavourites(List<FavouriteStore> favourites) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // All rows go in one transaction, so if any row fails, none of the list is kept.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfFavouriteStore.insert(favourites);
                    // Success is marked only after every row was inserted; endTransaction in the
                    // finally block commits when it is marked and rolls back otherwise, including
                    // when insert throws.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    // Writes all given stores synchronously on the calling thread in one transaction; a row that
    // conflicts with a stored row replaces it.
    @Override
    public void insertStores(final List<StoreRemote> storeList) {
        // Room check run before any blocking database work on this thread; it throws instead of
        // letting the write start.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter binds and executes its statement once per list element; an empty list
            // executes nothing, but the transaction is still opened and committed.
            __insertionAdapterOfStoreRemote.insert(storeList);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Removes favouriteStore rows whose id equals the argument, synchronously and inside a
    // transaction; the number of deleted rows is not reported back.
    @Override
    public void deleteFavourite(final String id) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFavourite.acquire();
        // A null id binds NULL, and in SQL `id = NULL` is never true, so a null argument deletes
        // no rows.
        if (id == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, id);
        }
        __db.beginTransaction();
        try {
            // The affected-row count is discarded, so deleting an id that is not stored finishes
            // silently.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Release happens in the finally block after endTransaction, so the shared statement
            // is given back even when the delete throws.
            __preparedStmtOfDeleteFavourite.release(_stmt);
        }
    }

    // Deletes every store whose storeId is in the list, synchronously and inside a transaction,
    // with a statement compiled just for this call.
    @Override
    public void deleteStores(final List<String> ids) {
        __db.assertNotSuspendingTransaction();
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        // One placeholder per id is appended, e.g. three ids give "DELETE FROM stores WHERE
        // storeId IN (?,?,?)".
        _stringBuilder.append("DELETE FROM stores WHERE storeId IN (");
        // The placeholder count is taken from the list size here, so the list must not change
        // before the binding loop below runs.
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        int _argIndex = 1;
        for (String _item : ids) {
            // A null item binds NULL, which never matches through IN, so it removes nothing while
            // the other ids still apply.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // Binding is done before the transaction starts; only the execution runs inside it.
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // Emits the number of rows in favouriteStore once for each subscription, running the count
    // inside a read transaction.
    @Override
    public Single<Integer> getFavouriteCount() {
        final String _sql = "SELECT COUNT(*) FROM favouriteStore";
        // The pooled query object is taken here, when the Single is built, not when it is
        // subscribed; it is returned to the pool only by finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        return RxRoom.createSingle(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        Integer _result;
                        // The count is read from the first column of the first row; with no row,
                        // or a NULL in that column, the result stays null.
                        if(_cursor.moveToFirst()) {
                            if (_cursor.isNull(0)) {
                                _result = null;
                            } else {
                                _result = _cursor.getInt(0);
                            }
                        } else {
                            _result = null;
                        }
                        // A null result makes the Single fail with EmptyResultSetException instead
                        // of emitting null; COUNT(*) normally yields one integer row, 0 for an
                        // empty table.
                        if(_result == null) {
                            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                        }
                        // Success is marked only after a value was found; on the exception path
                        // the transaction ends without it, which undoes nothing since this is a
                        // read.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // Returns the pooled query when this callable is garbage collected, so the query stays
            // usable for every re-subscription until then.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }


    // Emits the stores that have a matching favouriteStore row, each with the favourite rows
    // sharing its storeId, and re-queries whenever stores or favouriteStore changes.
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public Flowable<List<StoreItem>> getVelnoRaFlowable() {
        // The INNER JOIN drops stores without a favouriteStore row; a store matching several
        // favourite rows would come back once per match.
        final String _sql = "SELECT * FROM stores INNER JOIN favouriteStore ON stores.storeId = favouriteStore.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

        // The true flag runs the callable inside a transaction, and the table array lists the
        // tables whose changes trigger a new emission.
        return RxRoom.createFlowable(__db, true, new String[]{"favouriteStore","stores"},new Callable<List<StoreItem>>() {
            @Override
            public List<StoreItem> call() throws Exception {
                // The row query and the second query in __fetchRelationshipFavouriteStore both run
                // in this transaction, so both read the same state of the tables.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        // Columns are found by name, so the joined favouriteStore columns are
                        // present in the cursor but not read here; a missing stores column makes
                        // getColumnIndexOrThrow throw.
                        final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                        final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpening");
                        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfOpeningFull = CursorUtil.getColumnIndexOrThrow(_cursor, "openingFull");
                        final int _cursorIndexOfDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToUser");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpeningMessage");
                        // Maps each distinct storeId to the list the relation loader will fill;
                        // the same list object is later handed to every StoreItem with that
                        // storeId.
                        final ArrayMap<String, ArrayList<FavouriteStore>> _collectionFavourites = new ArrayMap<String, ArrayList<FavouriteStore>>();
                        while(_cursor.moveToNext()) {
                            {
                                if(!_cursor.isNull(_cursorIndexOfStoreId)) {
                                    final String _key = _cursor.getString(_cursorIndexOfStoreId);
                                    // A repeated storeId keeps the first list, so rows with ids A,
                                    // B, A produce a map with two keys.
                                    if(_collectionFavourites.get(_key) == null) {
                                        _collectionFavourites.put(_key, new ArrayList<FavouriteStore>());
                                    }
                                }
                            }
                        }
                        // Rewinds to before the first row so the second loop walks every row again
                        // from the start.
                        _cursor.moveToPosition(-1);
                        // Fills the lists in place; after the call a key with no favouriteStore
                        // row still maps to an empty list, never to null.
                        __fetchRelationshipFavouriteStore(_collectionFavourites);
                        // Capacity is the row count because each row yields exactly one StoreItem,
                        // null store or not.
                        final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final StoreRemote _item;
                            // A StoreRemote is built unless all fourteen columns are NULL, in
                            // which case the item's storeRemote stays null; a row with even one
                            // non-null column builds an object with nulls in its missing text
                            // fields.
                            if (!(_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfOpening) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOpeningFull) && _cursor.isNull(_cursorIndexOfDistanceMeters) && _cursor.isNull(_cursorIndexOfNote))) {
                                final String _tmpStoreId;
                                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final String _tmpZipcode;
                                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                                final String _tmpAddress;
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                final String _tmpCityName;
                                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                                final String _tmpLatitude;
                                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                                final String _tmpLongitude;
                                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                                final String _tmpOpening;
                                _tmpOpening = _cursor.getString(_cursorIndexOfOpening);
                                final String _tmpPhone;
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                                final int _tmpDistance;
                                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                                final StoreType _tmpType;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfType);
                                // The stored integer goes back to a StoreType through the same
                                // converters the writer used.
                                _tmpType = converters.intToDeliveryType(_tmp);
                                final ArrayList<OpeningTime> _tmpOpeningFull;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfOpeningFull);
                                // The JSON text from openingFull is parsed into the opening-time
                                // list; a NULL column hands null to the converter.
                                _tmpOpeningFull = converters.jsonToOpeningTimes(_tmp_1);
                                final float _tmpDistanceMeters;
                                _tmpDistanceMeters = _cursor.getFloat(_cursorIndexOfDistanceMeters);
                                final String _tmpNote;
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                                _item = new StoreRemote(_tmpStoreId,_tmpName,_tmpZipcode,_tmpAddress,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpOpening,_tmpPhone,_tmpDistance,_tmpType,_tmpOpeningFull,_tmpDistanceMeters,_tmpNote);
                            }  else  {
                                _item = null;
                            }
                            // A row with a NULL storeId skips the map lookup and falls through to
                            // a new empty list, so setFavourites never receives null.
                            ArrayList<FavouriteStore> _tmpFavouritesCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfStoreId)) {
                                final String _key_1 = _cursor.getString(_cursorIndexOfStoreId);
                                _tmpFavouritesCollection = _collectionFavourites.get(_key_1);
                            }
                            if (_tmpFavouritesCollection == null) {
                                _tmpFavouritesCollection = new ArrayList<FavouriteStore>();
                            }
                            // storeRemote is set as a field directly, while the favourites go
                            // through setFavourites.
                            final StoreItem _tmpStoreItem = new StoreItem();
                            _tmpStoreItem.storeRemote = _item;
                            _tmpStoreItem.setFavourites(_tmpFavouritesCollection);
                            _result.add(_tmpStoreItem);
                        }
                        // Committing only after every row is mapped means a failure in a converter
                        // aborts the whole list and ends the transaction unmarked.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // One-shot version of getVelnoRaFlowable: the same join and mapping, run once per subscription
    // without watching the tables; an empty join emits an empty list, since only a null result
    // would fail the Single.
    @SuppressWarnings({"unchecked", "RedundantCast"})
    @Override
    public Single<List<StoreItem>> getVelnoRaSingle() {
        final String _sql = "SELECT * FROM stores INNER JOIN favouriteStore ON stores.storeId = favouriteStore.id";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<StoreItem>>() {
            @Override
            public List<StoreItem> call() throws Exception {
                // The transaction keeps the store rows and the favourites lookup consistent with
                // each other, as in the Flowable form.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                        final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpening");
                        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfOpeningFull = CursorUtil.getColumnIndexOrThrow(_cursor, "openingFull");
                        final int _cursorIndexOfDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToUser");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpeningMessage");
                        // Distinct storeIds become keys with empty lists, filled by the relation
                        // loader before any StoreItem is built.
                        final ArrayMap<String, ArrayList<FavouriteStore>> _collectionFavourites = new ArrayMap<String, ArrayList<FavouriteStore>>();
                        while(_cursor.moveToNext()) {
                            {
                                if(!_cursor.isNull(_cursorIndexOfStoreId)) {
                                    final String _key = _cursor.getString(_cursorIndexOfStoreId);
                                    if(_collectionFavourites.get(_key) == null) {
                                        _collectionFavourites.put(_key, new ArrayList<FavouriteStore>());
                                    }
                                }
                            }
                        }
                        // Rewind so the mapping loop sees the rows the key loop already passed.
                        _cursor.moveToPosition(-1);
                        // Lists are filled in place; keys without favourites keep their empty
                        // lists.
                        __fetchRelationshipFavouriteStore(_collectionFavourites);
                        final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final StoreRemote _item;
                            // Only a row with every column NULL leaves storeRemote null; any other
                            // row builds a full StoreRemote.
                            if (!(_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfOpening) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOpeningFull) && _cursor.isNull(_cursorIndexOfDistanceMeters) && _cursor.isNull(_cursorIndexOfNote))) {
                                final String _tmpStoreId;
                                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final String _tmpZipcode;
                                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                                final String _tmpAddress;
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                final String _tmpCityName;
                                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                                final String _tmpLatitude;
                                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                                final String _tmpLongitude;
                                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                                final String _tmpOpening;
                                _tmpOpening = _cursor.getString(_cursorIndexOfOpening);
                                final String _tmpPhone;
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                                final int _tmpDistance;
                                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                                final StoreType _tmpType;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfType);
                                _tmpType = converters.intToDeliveryType(_tmp);
                                final ArrayList<OpeningTime> _tmpOpeningFull;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfOpeningFull);
                                _tmpOpeningFull = converters.jsonToOpeningTimes(_tmp_1);
                                final float _tmpDistanceMeters;
                                _tmpDistanceMeters = _cursor.getFloat(_cursorIndexOfDistanceMeters);
                                final String _tmpNote;
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                                _item = new StoreRemote(_tmpStoreId,_tmpName,_tmpZipcode,_tmpAddress,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpOpening,_tmpPhone,_tmpDistance,_tmpType,_tmpOpeningFull,_tmpDistanceMeters,_tmpNote);
                            }  else  {
                                _item = null;
                            }
                            // NULL storeIds and keys missing from the map both end with a fresh
                            // empty list.
                            ArrayList<FavouriteStore> _tmpFavouritesCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfStoreId)) {
                                final String _key_1 = _cursor.getString(_cursorIndexOfStoreId);
                                _tmpFavouritesCollection = _collectionFavourites.get(_key_1);
                            }
                            if (_tmpFavouritesCollection == null) {
                                _tmpFavouritesCollection = new ArrayList<FavouriteStore>();
                            }
                            final StoreItem _tmpStoreItem = new StoreItem();
                            _tmpStoreItem.storeRemote = _item;
                            _tmpStoreItem.setFavourites(_tmpFavouritesCollection);
                            _result.add(_tmpStoreItem);
                        }
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Emits the stores whose storeId equals the argument, each with its favourite rows, and
    // re-queries whenever either table changes; a null id matches no row, so the list is empty.
    @Override
    public Flowable<List<StoreItem>> getStoreByIdFlowable(final String id) {
        final String _sql = "SELECT * FROM stores WHERE storeId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        // The id is bound once when the Flowable is built, so every later re-query uses that same
        // value.
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // The false flag means no transaction is wrapped around the callable, and the callable
        // opens none itself, so the row query and the favourites query run as two separate reads.
        return RxRoom.createFlowable(__db, false, new String[]{"favouriteStore","stores"},new Callable<List<StoreItem>>() {
            @Override
            public List<StoreItem> call() throws Exception {
                // The cursor is opened straight away, without beginTransaction, unlike in the
                // joined readers.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpening");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfOpeningFull = CursorUtil.getColumnIndexOrThrow(_cursor, "openingFull");
                    final int _cursorIndexOfDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToUser");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpeningMessage");
                    // Keys come from the matching rows only, so the favourites lookup asks just
                    // for the requested id.
                    final ArrayMap<String, ArrayList<FavouriteStore>> _collectionFavourites = new ArrayMap<String, ArrayList<FavouriteStore>>();
                    while(_cursor.moveToNext()) {
                        {
                            if(!_cursor.isNull(_cursorIndexOfStoreId)) {
                                final String _key = _cursor.getString(_cursorIndexOfStoreId);
                                if(_collectionFavourites.get(_key) == null) {
                                    _collectionFavourites.put(_key, new ArrayList<FavouriteStore>());
                                }
                            }
                        }
                    }
                    // Rewind before the second pass over the same rows.
                    _cursor.moveToPosition(-1);
                    // Fills the key's list in place with the favourite rows sharing this storeId.
                    __fetchRelationshipFavouriteStore(_collectionFavourites);
                    final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final StoreRemote _item;
                        // The same all-columns-NULL rule decides between a built StoreRemote and a
                        // null one.
                        if (!(_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfOpening) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOpeningFull) && _cursor.isNull(_cursorIndexOfDistanceMeters) && _cursor.isNull(_cursorIndexOfNote))) {
                            final String _tmpStoreId;
                            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpZipcode;
                            _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                            final String _tmpAddress;
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            final String _tmpCityName;
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                            final String _tmpLatitude;
                            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                            final String _tmpLongitude;
                            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                            final String _tmpOpening;
                            _tmpOpening = _cursor.getString(_cursorIndexOfOpening);
                            final String _tmpPhone;
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            final int _tmpDistance;
                            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                            final StoreType _tmpType;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfType);
                            _tmpType = converters.intToDeliveryType(_tmp);
                            final ArrayList<OpeningTime> _tmpOpeningFull;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfOpeningFull);
                            _tmpOpeningFull = converters.jsonToOpeningTimes(_tmp_1);
                            final float _tmpDistanceMeters;
                            _tmpDistanceMeters = _cursor.getFloat(_cursorIndexOfDistanceMeters);
                            final String _tmpNote;
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            _item = new StoreRemote(_tmpStoreId,_tmpName,_tmpZipcode,_tmpAddress,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpOpening,_tmpPhone,_tmpDistance,_tmpType,_tmpOpeningFull,_tmpDistanceMeters,_tmpNote);
                        }  else  {
                            _item = null;
                        }
                        // Falls back to an empty list when the storeId is NULL or has no map
                        // entry.
                        ArrayList<FavouriteStore> _tmpFavouritesCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfStoreId)) {
                            final String _key_1 = _cursor.getString(_cursorIndexOfStoreId);
                            _tmpFavouritesCollection = _collectionFavourites.get(_key_1);
                        }
                        if (_tmpFavouritesCollection == null) {
                            _tmpFavouritesCollection = new ArrayList<FavouriteStore>();
                        }
                        final StoreItem _tmpStoreItem = new StoreItem();
                        _tmpStoreItem.storeRemote = _item;
                        _tmpStoreItem.setFavourites(_tmpFavouritesCollection);
                        _result.add(_tmpStoreItem);
                    }
                    // Returns without setTransactionSuccessful because no transaction was opened
                    // in this callable.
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

    // Emits every row of stores, each with its favouriteStore rows or an empty list when none
    // match, and re-emits after any change to either table; unlike the joined readers, stores
    // without favourites are kept.
    @Override
    public Flowable<List<StoreItem>> getAllStoresFlowable() {
        final String _sql = "SELECT * FROM stores";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createFlowable(__db, true, new String[]{"favouriteStore","stores"},new Callable<List<StoreItem>>() {
            @Override
            public List<StoreItem> call() throws Exception {
                // Both reads run in one transaction so the store list and favourite lists come
                // from the same database state.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                    try {
                        final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                        final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                        final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                        final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
                        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                        final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpening");
                        final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                        final int _cursorIndexOfOpeningFull = CursorUtil.getColumnIndexOrThrow(_cursor, "openingFull");
                        final int _cursorIndexOfDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToUser");
                        final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpeningMessage");
                        // One key per distinct storeId across the whole table, so a large table
                        // leads to batched lookups in the relation loader.
                        final ArrayMap<String, ArrayList<FavouriteStore>> _collectionFavourites = new ArrayMap<String, ArrayList<FavouriteStore>>();
                        while(_cursor.moveToNext()) {
                            {
                                if(!_cursor.isNull(_cursorIndexOfStoreId)) {
                                    final String _key = _cursor.getString(_cursorIndexOfStoreId);
                                    if(_collectionFavourites.get(_key) == null) {
                                        _collectionFavourites.put(_key, new ArrayList<FavouriteStore>());
                                    }
                                }
                            }
                        }
                        // Rewind after the key pass so mapping starts from the first row.
                        _cursor.moveToPosition(-1);
                        // Fills all lists in place before any StoreItem is created.
                        __fetchRelationshipFavouriteStore(_collectionFavourites);
                        final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final StoreRemote _item;
                            // Builds the StoreRemote unless every column in the row is NULL.
                            if (!(_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfOpening) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOpeningFull) && _cursor.isNull(_cursorIndexOfDistanceMeters) && _cursor.isNull(_cursorIndexOfNote))) {
                                final String _tmpStoreId;
                                _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                                final String _tmpName;
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                final String _tmpZipcode;
                                _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                                final String _tmpAddress;
                                _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                                final String _tmpCityName;
                                _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                                final String _tmpLatitude;
                                _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                                final String _tmpLongitude;
                                _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                                final String _tmpOpening;
                                _tmpOpening = _cursor.getString(_cursorIndexOfOpening);
                                final String _tmpPhone;
                                _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                                final int _tmpDistance;
                                _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                                final StoreType _tmpType;
                                final int _tmp;
                                _tmp = _cursor.getInt(_cursorIndexOfType);
                                _tmpType = converters.intToDeliveryType(_tmp);
                                final ArrayList<OpeningTime> _tmpOpeningFull;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfOpeningFull);
                                _tmpOpeningFull = converters.jsonToOpeningTimes(_tmp_1);
                                final float _tmpDistanceMeters;
                                _tmpDistanceMeters = _cursor.getFloat(_cursorIndexOfDistanceMeters);
                                final String _tmpNote;
                                _tmpNote = _cursor.getString(_cursorIndexOfNote);
                                _item = new StoreRemote(_tmpStoreId,_tmpName,_tmpZipcode,_tmpAddress,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpOpening,_tmpPhone,_tmpDistance,_tmpType,_tmpOpeningFull,_tmpDistanceMeters,_tmpNote);
                            }  else  {
                                _item = null;
                            }
                            // Stores with no favouriteStore row end up here with the empty list
                            // the key pass created for them.
                            ArrayList<FavouriteStore> _tmpFavouritesCollection = null;
                            if (!_cursor.isNull(_cursorIndexOfStoreId)) {
                                final String _key_1 = _cursor.getString(_cursorIndexOfStoreId);
                                _tmpFavouritesCollection = _collectionFavourites.get(_key_1);
                            }
                            if (_tmpFavouritesCollection == null) {
                                _tmpFavouritesCollection = new ArrayList<FavouriteStore>();
                            }
                            final StoreItem _tmpStoreItem = new StoreItem();
                            _tmpStoreItem.storeRemote = _item;
                            _tmpStoreItem.setFavourites(_tmpFavouritesCollection);
                            _result.add(_tmpStoreItem);
                        }
                        // Marked successful only after all rows are mapped, so an exception leaves
                        // the transaction unmarked.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    // Reads all stores with their favourite rows once per subscription, with no table watching and
    // no transaction; an empty table emits an empty list.
    @Override
    public Single<List<StoreItem>> getAllStoresSingle() {
        final String _sql = "SELECT * FROM stores";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<StoreItem>>() {
            @Override
            public List<StoreItem> call() throws Exception {
                // No transaction is opened, so the store rows and the favourites lookup are read
                // by two separate queries.
                final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
                try {
                    final int _cursorIndexOfStoreId = CursorUtil.getColumnIndexOrThrow(_cursor, "storeId");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "zipcode");
                    final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
                    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
                    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
                    final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpening");
                    final int _cursorIndexOfPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "phone");
                    final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfOpeningFull = CursorUtil.getColumnIndexOrThrow(_cursor, "openingFull");
                    final int _cursorIndexOfDistanceMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceToUser");
                    final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "currentOpeningMessage");
                    // Keys are the distinct storeIds of every store row.
                    final ArrayMap<String, ArrayList<FavouriteStore>> _collectionFavourites = new ArrayMap<String, ArrayList<FavouriteStore>>();
                    while(_cursor.moveToNext()) {
                        {
                            if(!_cursor.isNull(_cursorIndexOfStoreId)) {
                                final String _key = _cursor.getString(_cursorIndexOfStoreId);
                                if(_collectionFavourites.get(_key) == null) {
                                    _collectionFavourites.put(_key, new ArrayList<FavouriteStore>());
                                }
                            }
                        }
                    }
                    // Rewind so the mapping loop walks the full cursor again.
                    _cursor.moveToPosition(-1);
                    // Lists are filled in place, batched when there are more than 999 keys.
                    __fetchRelationshipFavouriteStore(_collectionFavourites);
                    final List<StoreItem> _result = new ArrayList<StoreItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final StoreRemote _item;
                        // The same all-columns-NULL rule sets storeRemote to null or builds a
                        // StoreRemote.
                        if (!(_cursor.isNull(_cursorIndexOfStoreId) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfAddress) && _cursor.isNull(_cursorIndexOfCityName) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfOpening) && _cursor.isNull(_cursorIndexOfPhone) && _cursor.isNull(_cursorIndexOfDistance) && _cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOpeningFull) && _cursor.isNull(_cursorIndexOfDistanceMeters) && _cursor.isNull(_cursorIndexOfNote))) {
                            final String _tmpStoreId;
                            _tmpStoreId = _cursor.getString(_cursorIndexOfStoreId);
                            final String _tmpName;
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                            final String _tmpZipcode;
                            _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                            final String _tmpAddress;
                            _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
                            final String _tmpCityName;
                            _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
                            final String _tmpLatitude;
                            _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
                            final String _tmpLongitude;
                            _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
                            final String _tmpOpening;
                            _tmpOpening = _cursor.getString(_cursorIndexOfOpening);
                            final String _tmpPhone;
                            _tmpPhone = _cursor.getString(_cursorIndexOfPhone);
                            final int _tmpDistance;
                            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
                            final StoreType _tmpType;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfType);
                            _tmpType = converters.intToDeliveryType(_tmp);
                            final ArrayList<OpeningTime> _tmpOpeningFull;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfOpeningFull);
                            _tmpOpeningFull = converters.jsonToOpeningTimes(_tmp_1);
                            final float _tmpDistanceMeters;
                            _tmpDistanceMeters = _cursor.getFloat(_cursorIndexOfDistanceMeters);
                            final String _tmpNote;
                            _tmpNote = _cursor.getString(_cursorIndexOfNote);
                            _item = new StoreRemote(_tmpStoreId,_tmpName,_tmpZipcode,_tmpAddress,_tmpCityName,_tmpLatitude,_tmpLongitude,_tmpOpening,_tmpPhone,_tmpDistance,_tmpType,_tmpOpeningFull,_tmpDistanceMeters,_tmpNote);
                        }  else  {
                            _item = null;
                        }
                        // A NULL storeId or missing key gives an empty favourites list, never
                        // null.
                        ArrayList<FavouriteStore> _tmpFavouritesCollection = null;
                        if (!_cursor.isNull(_cursorIndexOfStoreId)) {
                            final String _key_1 = _cursor.getString(_cursorIndexOfStoreId);
                            _tmpFavouritesCollection = _collectionFavourites.get(_key_1);
                        }
                        if (_tmpFavouritesCollection == null) {
                            _tmpFavouritesCollection = new ArrayList<FavouriteStore>();
                        }
                        final StoreItem _tmpStoreItem = new StoreItem();
                        _tmpStoreItem.storeRemote = _item;
                        _tmpStoreItem.setFavourites(_tmpFavouritesCollection);
                        _result.add(_tmpStoreItem);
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

    // Fills, in place, each list in the map with FavouriteStore rows whose id equals that list's
    // key; it returns nothing, and callers read the results through the list objects they put in
    // the map. It runs on the caller's thread and inside any transaction the caller holds.
    private void __fetchRelationshipFavouriteStore(ArrayMap<String, ArrayList<FavouriteStore>> _collectionFavourites) {
        final Set<String> __mapKeySet = _collectionFavourites.keySet();
        // Returns before any SQL is built when there are no keys, which happens when the caller's
        // cursor had no rows or only NULL storeIds.
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Large key sets are fetched recursively in batches of 999.
        if (_collectionFavourites.size() > 999) {
            // Batches of 999 keep each query within SQLite's long-standing default limit of 999
            // bound parameters. For example, 2,500 keys run as three queries of 999, 999 and 502
            // keys.
            final ArrayMap<String, ArrayList<FavouriteStore>> _tmpInnerMap = new ArrayMap<String, ArrayList<FavouriteStore>>(999);
            int _tmpIndex = 0;
            int _mapIndex = 0;
            final int _limit = _collectionFavourites.size();
            while (_mapIndex < _limit) {
                // The inner map holds the same list objects as the outer map, so rows added during
                // the recursive call land in the caller's lists; clear removes only the map
                // entries, not the rows already added to the lists.
                _tmpInnerMap.put(_collectionFavourites.keyAt(_mapIndex), _collectionFavourites.valueAt(_mapIndex));
                _tmpIndex++;
                if (_tmpIndex == 999) {
                    __fetchRelationshipFavouriteStore(_tmpInnerMap);
                    _tmpInnerMap.clear();
                    _tmpIndex = 0;
                }
                _mapIndex++;
            }
            // Handles the last partial batch; when the key count is an exact multiple of 999 the
            // counter is 0 here and no extra query runs.
            if (_tmpIndex > 0) {
                __fetchRelationshipFavouriteStore(_tmpInnerMap);
            }
            // Returns so the single unbatched query below does not also run on the full map.
            return;
        }
        StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`isFavourite` FROM `favouriteStore` WHERE `id` IN (");
        final int _inputSize = __mapKeySet.size();
        // One placeholder per key, e.g. keys A and B give "SELECT `id`,`isFavourite` FROM
        // `favouriteStore` WHERE `id` IN (?,?)".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The IN list holds the only arguments, so the argument count equals the key count.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Keys are bound in key-set iteration order, numbering placeholders from 1 to match the
        // list built above.
        for (String _item : __mapKeySet) {
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
        try {
            final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
            // Without an id column the rows cannot be matched to keys, so the method returns and
            // every list stays empty.
            if (_itemKeyIndex == -1) {
                return;
            }
            // The same id column is looked up again to fill the FavouriteStore's own id field.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "id");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndex(_cursor, "isFavourite");
            while(_cursor.moveToNext()) {
                // Rows with a NULL id cannot match any key and are skipped.
                if (!_cursor.isNull(_itemKeyIndex)) {
                    final String _tmpKey = _cursor.getString(_itemKeyIndex);
                    final ArrayList<FavouriteStore> _tmpRelation = _collectionFavourites.get(_tmpKey);
                    // Only rows whose id exactly equals one of the requested keys are added; other
                    // rows are ignored.
                    if (_tmpRelation != null) {
                        final String _tmpId;
                        // A missing column gives index -1, and the field then falls back to null
                        // for the id or false for the flag.
                        if (_cursorIndexOfId == -1) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final boolean _tmpIsFavourite;
                        if (_cursorIndexOfIsFavourite == -1) {
                            _tmpIsFavourite = false;
                        } else {
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfIsFavourite);
                            // Any nonzero integer counts as favourite, so a stored 1 becomes true
                            // and 0 becomes false.
                            _tmpIsFavourite = _tmp != 0;
                        }
                        final FavouriteStore _item_1 = new FavouriteStore(_tmpId,_tmpIsFavourite);
                        // Rows are appended in cursor order, so a key matched by several rows
                        // collects several FavouriteStore objects.
                        _tmpRelation.add(_item_1);
                    }
                }
            }
        } finally {
            // The cursor is closed on every path, including the early return when the id column is
            // missing.
            _cursor.close();
        }
    }

}
