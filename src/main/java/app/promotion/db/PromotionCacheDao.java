/*
 * Stores and reads promotion data in a local Room database: promotion categories, individual
 * promotions, and cached pages that each hold a JSON list of promotion ids. Writes go through
 * three INSERT OR REPLACE adapters and three reusable DELETE statements, all built once in the
 * constructor and run inside a database transaction. Category reads return Flowables that re-run
 * their query whenever the promotionCategory table changes, a page lookup returns a Single that
 * fails when no row matches, and promotions are fetched synchronously by id. One converter turns
 * id lists into JSON text and discount types into integers on write and back again on read, so
 * both directions must stay in step.
 */
package app.promotion.db;

import android.database.Cursor;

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

import app.promotions.PromotionCachedPage;
import app.promotions.PromotionCategory;

import com.ixrara.clubcard.api.discount.DiscountType;
import com.ixrara.clubcard.database.ClubcardTypeConverters;
import com.ixrara.clubcard.feature.promotions.data.Promotion;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements the PromotionDao operations against the given RoomDatabase. Every query names its
 * columns and bind positions by hand, so a schema change must be mirrored in the insert SQL, the
 * bind indices and the column lookups of each read.
 */
@SuppressWarnings("unchecked")
public final class PromotionCacheDao extends PromotionDao {
    private final RoomDatabase database;

    /**
     * Writes whole category rows; the column order in its SQL fixes the 1-based indices used in
     * its bind method.
     */
    private final EntityInsertionAdapter<PromotionCategory> categoryInsertionAdapter;

    /**
     * Writes whole promotion rows across fourteen columns, bound in the order the SQL lists them.
     */
    private final EntityInsertionAdapter<Promotion> promotionInsertionAdapter;

    /**
     * Writes a page id together with its JSON list of promotion ids.
     */
    private final EntityInsertionAdapter<PromotionCachedPage> cachedPageInsertionAdapter;

    /**
     * Reusable DELETE statement: acquire hands out the cached statement, or a new one if it is
     * busy, and every acquire must be matched by a release.
     */
    private final SharedSQLiteStatement deleteCachedPagesStatement;

    /**
     * Same reuse rule as above; this statement clears the promotion table.
     */
    private final SharedSQLiteStatement deletePromotionsStatement;

    /**
     * Same reuse rule as above; this statement takes one bound cutoff value per run.
     */
    private final SharedSQLiteStatement deleteExpiredPromotionsStatement;


    /**
     * Set by the field initializer, so it already exists when the constructor body creates the
     * anonymous adapters whose bind methods call it.
     */
    private final ClubcardTypeConverters converter = new ClubcardTypeConverters();

    /**
     * Only builds the adapter and statement objects; no SQL is executed here.
     */
    public PromotionCacheDao(final RoomDatabase database) {
        this.database = database;
        this.categoryInsertionAdapter = new EntityInsertionAdapter<PromotionCategory>(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE means a row that clashes on a key or unique constraint is
                // removed and the new one written, so re-inserting a refreshed category overwrites
                // it instead of failing.
                return "INSERT OR REPLACE INTO `promotionCategory` (`promotionIds`,`nameRes`,`isSelected`,`id`,`parentid`,`name`,`domain`,`prodCount`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromotionCategory value) {
                // Child ids are stored as JSON text; if the converter returns null the column gets
                // SQL NULL, and reads decode it again through jsonToStringList.
                final String _tmp = converter.stringListToJson(value.getChildIds());
                if (_tmp == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, _tmp);
                }
                // Boxed values are checked for null first because bindLong takes a primitive, and
                // unboxing null would throw.
                if (value.getTitleResId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getTitleResId());
                }
                // SQLite has no boolean type, so isSelectable() is stored as 1 or 0 in the
                // isSelected column; reads treat any non-zero value as true.
                final int _tmp_1 = value.isSelectable() ? 1 : 0;
                stmt.bindLong(3, _tmp_1);
                if (value.getId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getId());
                }
                if (value.getParentid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getParentid());
                }
                if (value.getName() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getName());
                }
                if (value.getDomain() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getDomain());
                }
                if (value.getProductCount() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getProductCount());
                }
            }
        };
        this.promotionInsertionAdapter = new EntityInsertionAdapter<Promotion>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `promotion` (`imageUrl`,`validityToTimestamp`,`id`,`name`,`description`,`validityFrom`,`validityTo`,`oldprice`,`newprice`,`leafletid`,`newUnitPrice`,`unitType`,`discountType`,`discountRate`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Promotion value) {
                if (value.getAbsoluteImageUrl() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getAbsoluteImageUrl());
                }
                // getValidToEpochSeconds returns a primitive long, so it needs no null check; this
                // column is the value deleteExpiredPromotions compares against.
                stmt.bindLong(2, value.getValidToEpochSeconds());
                if (value.getId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getId());
                }
                if (value.getName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getName());
                }
                if (value.getDescription() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getDescription());
                }
                if (value.getValidityFrom() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getValidityFrom());
                }
                if (value.getValidityTo() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getValidityTo());
                }
                if (value.getOldPrice() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getOldPrice());
                }
                if (value.getNewPrice() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getNewPrice());
                }
                if (value.getLeafletId() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getLeafletId());
                }
                if (value.getNewUnitPrice() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getNewUnitPrice());
                }
                if (value.getUnitType() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getUnitType());
                }
                // The discount type is stored as the integer from apiTypeToId without a null
                // check. getPromotionsByIds maps it back with intToApiType, so the two mappings
                // must agree for a type to survive a round trip.
                stmt.bindLong(13, converter.apiTypeToId(value.getDiscountType()));
                if (value.getDiscountRate() == null) {
                    stmt.bindNull(14);
                } else {
                    // The rate is a nullable Double bound as REAL, so a missing rate stays NULL
                    // instead of becoming 0.0.
                    stmt.bindDouble(14, value.getDiscountRate());
                }
            }
        };
        this.cachedPageInsertionAdapter = new EntityInsertionAdapter<PromotionCachedPage>(database) {
            @Override
            public String createQuery() {
                // One row per page id; inserting the same page id again replaces its old id list.
                return "INSERT OR REPLACE INTO `promotionCachedPage` (`id`,`listOfIds`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, PromotionCachedPage value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                final String _tmp = converter.stringListToJson(value.getListOfIds());
                if (_tmp == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, _tmp);
                }
            }
        };
        this.deleteCachedPagesStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every cached page row is removed.
                final String _query = "DELETE FROM promotionCachedPage";
                return _query;
            }
        };
        this.deletePromotionsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Removes all promotions regardless of their expiry.
                final String _query = "DELETE FROM promotion";
                return _query;
            }
        };
        this.deleteExpiredPromotionsStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The comparison is strict: with a cutoff of 1000, a row stored as 999 is deleted
                // and a row stored as 1000 is kept.
                final String _query = "DELETE FROM promotion WHERE validityToTimestamp < ?";
                return _query;
            }
        };
    }

    /**
     * Returns a deferred Completable. Nothing is deleted until it is subscribed, and the delete
     * runs again for every subscription.
     */
    @Override
    public Completable deleteExpiredPromotions(final long timestamp) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired inside the callable so that each run binds its own
                // cutoff, and the finally block hands it back even if the delete throws.
                final SupportSQLiteStatement _stmt = deleteExpiredPromotionsStatement.acquire();
                int _argIndex = 1;
                // The cutoff must be in the same unit as the values written from
                // getValidToEpochSeconds, because the database compares the raw numbers.
                _stmt.bindLong(_argIndex, timestamp);
                // The delete only commits if setTransactionSuccessful runs before endTransaction.
                // An exception skips that call, so a failed run leaves the table unchanged.
                database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    // Completable ignores the callable's return value, so null only signals
                    // completion.
                    return null;
                } finally {
                    database.endTransaction();
                    deleteExpiredPromotionsStatement.release(_stmt);
                }
            }
        });
    }

    /**
     * The query object is acquired and bound as soon as this method is called, but the SELECT runs
     * only when the Single is subscribed, once per subscription.
     */
    @Override
    public Single<PromotionCachedPage> getCachedPage(final String pageId) {
        final String _sql = "SELECT * FROM promotionCachedPage WHERE id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null pageId binds SQL NULL. Because id = NULL is never true in SQL, the Single then
        // fails with EmptyResultSetException.
        if (pageId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, pageId);
        }
        return RxRoom.createSingle(new Callable<PromotionCachedPage>() {
            @Override
            public PromotionCachedPage call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfListOfIds = CursorUtil.getColumnIndexOrThrow(_cursor, "listOfIds");
                    final PromotionCachedPage _result;
                    // Only the first matching row is read; the page is rebuilt from its id and
                    // from the JSON list decoded by the converter.
                    if(_cursor.moveToFirst()) {
                        final String _tmpPageId;
                        _tmpPageId = _cursor.getString(_cursorIndexOfId);
                        final List<String> _tmpListOfIds;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfListOfIds);
                        _tmpListOfIds = converter.jsonToStringList(_tmp);
                        _result = new PromotionCachedPage(_tmpPageId,_tmpListOfIds);
                    } else {
                        _result = null;
                    }
                    // A missing page becomes an error rather than a null value, which a Single
                    // cannot emit; callers see a miss in onError.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is no longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Emits the children of parentId on subscription and again each time the promotionCategory
     * table is changed through this database (for example by insertCategories), until the
     * subscriber cancels.
     */
    @Override
    public Flowable<List<PromotionCategory>> getCategoriesForParent(final String parentId) {
        final String _sql = "SELECT * FROM promotionCategory WHERE parentid = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (parentId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, parentId);
        }
        // false means the read is not wrapped in a transaction; the table array lists the tables
        // whose invalidation triggers a re-query.
        return RxRoom.createFlowable(database, false, new String[]{"promotionCategory"}, new Callable<List<PromotionCategory>>() {
            @Override
            public List<PromotionCategory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionIds");
                    final int _cursorIndexOfLabelResId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRes");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                    final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "prodCount");
                    // getCount only presizes the list; a query with no matching rows yields an
                    // empty list, not an error.
                    final List<PromotionCategory> _result = new ArrayList<PromotionCategory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PromotionCategory _item;
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpDomain;
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        final Integer _tmpProductCount;
                        // prodCount can be NULL. Checking isNull keeps it as null, where getInt
                        // alone would return 0.
                        if (_cursor.isNull(_cursorIndexOfProductCount)) {
                            _tmpProductCount = null;
                        } else {
                            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
                        }
                        // The constructor takes five columns; child ids, title resource id and the
                        // selectable flag are applied afterwards through setters.
                        _item = new PromotionCategory(_tmpCategoryId,_tmpParentId,_tmpDisplayName,_tmpDomain,_tmpProductCount);
                        final List<String> _tmpChildIds;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfChildIds);
                        _tmpChildIds = converter.jsonToStringList(_tmp);
                        _item.setChildIds(_tmpChildIds);
                        final Integer _tmpLabelResId;
                        if (_cursor.isNull(_cursorIndexOfLabelResId)) {
                            _tmpLabelResId = null;
                        } else {
                            _tmpLabelResId = _cursor.getInt(_cursorIndexOfLabelResId);
                        }
                        _item.setTitleResId(_tmpLabelResId);
                        final boolean _tmpIsSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        // Any non-zero value counts as selected: 1 gives true and 0 gives false.
                        _tmpIsSelected = _tmp_1 != 0;
                        _item.setSelectable(_tmpIsSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is no longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Runs on the calling thread and returns a plain list. For three ids the SQL becomes SELECT *
     * FROM promotion WHERE id IN (?,?,?), with the ids bound at positions 1 to 3. There is no
     * ORDER BY, so result order need not follow ids; ids with no row are left out, and a repeated
     * id still matches its row once. A null list throws at ids.size().
     */
    @Override
    public List<Promotion> getPromotionsByIds(final List<String> ids) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM promotion WHERE id IN (");
        final int _inputSize = ids.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One bind argument per id; the leading 0 counts the fixed arguments, and this query has
        // none.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : ids) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            // The position advances for every element, so a null element still takes its slot and
            // binds NULL, which matches no row.
            _argIndex ++;
        }
        // Throws if this is called while a suspending transaction is open on this database, before
        // any query runs.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfAbsoluteImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
            final int _cursorIndexOfValidTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityToTimestamp");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfValidityFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "validityFrom");
            final int _cursorIndexOfValidityTo = CursorUtil.getColumnIndexOrThrow(_cursor, "validityTo");
            final int _cursorIndexOfOldPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "oldprice");
            final int _cursorIndexOfNewPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newprice");
            final int _cursorIndexOfLeafletId = CursorUtil.getColumnIndexOrThrow(_cursor, "leafletid");
            final int _cursorIndexOfNewUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "newUnitPrice");
            final int _cursorIndexOfUnitType = CursorUtil.getColumnIndexOrThrow(_cursor, "unitType");
            final int _cursorIndexOfDiscountType = CursorUtil.getColumnIndexOrThrow(_cursor, "discountType");
            final int _cursorIndexOfDiscountRate = CursorUtil.getColumnIndexOrThrow(_cursor, "discountRate");
            final List<Promotion> _result = new ArrayList<Promotion>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Promotion _item_1;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final String _tmpValidityFrom;
                _tmpValidityFrom = _cursor.getString(_cursorIndexOfValidityFrom);
                final String _tmpValidityTo;
                _tmpValidityTo = _cursor.getString(_cursorIndexOfValidityTo);
                final String _tmpOldPrice;
                _tmpOldPrice = _cursor.getString(_cursorIndexOfOldPrice);
                final String _tmpNewPrice;
                _tmpNewPrice = _cursor.getString(_cursorIndexOfNewPrice);
                final String _tmpLeafletId;
                _tmpLeafletId = _cursor.getString(_cursorIndexOfLeafletId);
                final String _tmpNewUnitPrice;
                _tmpNewUnitPrice = _cursor.getString(_cursorIndexOfNewUnitPrice);
                final String _tmpUnitType;
                _tmpUnitType = _cursor.getString(_cursorIndexOfUnitType);
                final int _tmpDiscountType;
                // The stored integer is turned back into a DiscountType by the converter,
                // reversing the apiTypeToId mapping used on insert.
                _tmpDiscountType = _cursor.getInt(_cursorIndexOfDiscountType);
                final DiscountType _tmpDiscountTypeApiType =  converter.intToApiType(_tmpDiscountType);
                final Double _tmpDiscountRate;
                if (_cursor.isNull(_cursorIndexOfDiscountRate)) {
                    _tmpDiscountRate = null;
                }  else {
                    _tmpDiscountRate = _cursor.getDouble(_cursorIndexOfDiscountRate);
                }
                // Twelve columns go through the constructor; the image URL and the expiry seconds
                // are applied afterwards through setters.
                _item_1 = new Promotion(_tmpId,_tmpName,_tmpDescription,_tmpValidityFrom,_tmpValidityTo,_tmpOldPrice,_tmpNewPrice,_tmpLeafletId,_tmpNewUnitPrice,_tmpUnitType,_tmpDiscountTypeApiType,_tmpDiscountRate);
                final String _tmpAbsoluteImageUrl;
                _tmpAbsoluteImageUrl = _cursor.getString(_cursorIndexOfAbsoluteImageUrl);
                _item_1.setImageUrl(_tmpAbsoluteImageUrl);
                final long _tmpValidToEpochSeconds;
                _tmpValidToEpochSeconds = _cursor.getLong(_cursorIndexOfValidTo);
                _item_1.setValidToEpochSeconds(_tmpValidToEpochSeconds);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _cursor.close();
            // Released here rather than by a finalizer because the query has finished before the
            // method returns.
            _statement.release();
        }
    }

    @Override
    public Flowable<List<PromotionCategory>> getRootCategories() {
        // The parent value is written into the SQL itself, so the query is acquired with zero bind
        // arguments.
        final String _sql = "SELECT * FROM promotionCategory WHERE parentid = 0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Uses the same row mapping as getCategoriesForParent and re-emits whenever
        // promotionCategory changes.
        return RxRoom.createFlowable(database, false, new String[]{"promotionCategory"}, new Callable<List<PromotionCategory>>() {
            @Override
            public List<PromotionCategory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfChildIds = CursorUtil.getColumnIndexOrThrow(_cursor, "promotionIds");
                    final int _cursorIndexOfLabelResId = CursorUtil.getColumnIndexOrThrow(_cursor, "nameRes");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentid");
                    final int _cursorIndexOfDisplayName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfDomain = CursorUtil.getColumnIndexOrThrow(_cursor, "domain");
                    final int _cursorIndexOfProductCount = CursorUtil.getColumnIndexOrThrow(_cursor, "prodCount");
                    final List<PromotionCategory> _result = new ArrayList<PromotionCategory>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final PromotionCategory _item;
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        final String _tmpParentId;
                        _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
                        final String _tmpDisplayName;
                        _tmpDisplayName = _cursor.getString(_cursorIndexOfDisplayName);
                        final String _tmpDomain;
                        _tmpDomain = _cursor.getString(_cursorIndexOfDomain);
                        final Integer _tmpProductCount;
                        if (_cursor.isNull(_cursorIndexOfProductCount)) {
                            _tmpProductCount = null;
                        } else {
                            _tmpProductCount = _cursor.getInt(_cursorIndexOfProductCount);
                        }
                        _item = new PromotionCategory(_tmpCategoryId,_tmpParentId,_tmpDisplayName,_tmpDomain,_tmpProductCount);
                        final List<String> _tmpChildIds;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfChildIds);
                        _tmpChildIds = converter.jsonToStringList(_tmp);
                        _item.setChildIds(_tmpChildIds);
                        final Integer _tmpLabelResId;
                        if (_cursor.isNull(_cursorIndexOfLabelResId)) {
                            _tmpLabelResId = null;
                        } else {
                            _tmpLabelResId = _cursor.getInt(_cursorIndexOfLabelResId);
                        }
                        _item.setTitleResId(_tmpLabelResId);
                        final boolean _tmpIsSelected;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_1 != 0;
                        _item.setSelectable(_tmpIsSelected);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is no longer referenced.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Writes one page in its own transaction; a page with a clashing key is replaced.
     */
    @Override
    public void insertCachedPage(final PromotionCachedPage cache) {
        // The assertion comes before beginTransaction, so a call made inside a suspending
        // transaction fails without opening a new one.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.cachedPageInsertionAdapter.insert(cache);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts the whole list in one transaction. If any row fails, endTransaction runs without
     * setTransactionSuccessful and none of the rows are kept. A successful commit invalidates
     * promotionCategory, which makes open category Flowables re-query.
     */
    @Override
    public void insertCategories(final List<PromotionCategory> categories) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.categoryInsertionAdapter.insert(categories);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Same all-or-nothing insert for promotions; a promotion with a clashing key is overwritten
     * with the new values.
     */
    @Override
    public void insertPromotions(final List<Promotion> promotions) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.promotionInsertionAdapter.insert(promotions);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Clears the page table synchronously. The shared statement is acquired before the transaction
     * and released after it ends, even when the delete fails.
     */
    @Override
    public void deleteCachedPages() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = deleteCachedPagesStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteCachedPagesStatement.release(_stmt);
        }
    }

    /**
     * Clears the promotion table synchronously. Cached pages are untouched and may still list ids
     * of removed promotions, which getPromotionsByIds then leaves out.
     */
    @Override
    public void deleteAllPromotions() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.deletePromotionsStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deletePromotionsStatement.release(_stmt);
        }
    }
}
