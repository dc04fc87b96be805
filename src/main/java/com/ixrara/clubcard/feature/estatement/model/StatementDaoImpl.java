/*
 * Stores and reads statement rows in the SQLite table `statement` through Room, flattening each
 * StatementEntity and its nested StatementPointsLocal into one row of 27 columns. Writes go
 * through a precompiled INSERT OR REPLACE whose 27 placeholders are filled by the adapter's bind,
 * inside a transaction on the shared database. Reads are wrapped in RxJava Singles that run their
 * query on each subscription, find columns by name and rebuild the entity, including the nested
 * points object. The partner point amounts are BigDecimal values: the shared converter turns them
 * into text for storage and parses that text back on read. deleteAll and replaceAll also run
 * inside transactions, so a failure inside one leaves the table as it was before that call.
 */
package com.ixrara.clubcard.feature.estatement.model;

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

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StatementDaoImpl implements StatementDao {
    /**
     * Shared by every method here. It supplies the transactions for the writes and runs the
     * queries for the reads.
     */
    private final RoomDatabase database;

    /**
     * Binds one entity at a time into the INSERT OR REPLACE from createQuery. insertAll reuses it
     * for every entity in a list.
     */
    private final EntityInsertionAdapter<StatementEntity> insertionAdapter;

    /**
     * Only the eleven partner point columns go through this. bind stores them with
     * bigDecimalToString, and the readers parse them back with stringToBigDecimal, so both
     * directions use this one instance.
     */
    private final ClubcardTypeConverters converter = new ClubcardTypeConverters();

    /**
     * Reusable DELETE statement. deleteAll acquires it on each call and hands it back when done.
     */
    private final SharedSQLiteStatement deleteStatement;

    /**
     * Sets up the two write statements against the given database. The read queries are built on
     * demand in each load method instead.
     */
    public StatementDaoImpl(RoomDatabase database) {
        this.database = database;
        insertionAdapter = new EntityInsertionAdapter<StatementEntity>(database) {
            // Placeholder positions are 1-based and follow the column list in createQuery.
            // Positions 1 to 6 come from the entity itself, and 7 to 27 from its statement data.
            // Every position is bound on every call, including those whose value is null.
            @Override
            public void bind(
                    SupportSQLiteStatement statement, StatementEntity entity
            ) {
                // Neither id nor order is null-checked. The readers take both back with getInt,
                // which yields a primitive.
                statement.bindLong(1, entity.getId());
                // batchId comes back as a boxed value, because the readers rebuild it as an
                // Integer. Passing a null Integer straight to bindLong would unbox it and throw a
                // NullPointerException, so null is bound as SQL NULL instead.
                if (entity.getBatchId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, entity.getBatchId());
                }
                // The string columns use bindNull rather than handing null to bindString. A null
                // date, banner URL or card number is stored as SQL NULL.
                if (entity.getDate() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDate());
                }
                if (entity.getBannerUrl() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getBannerUrl());
                }
                if (entity.getClubcardNumber() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getClubcardNumber());
                }
                statement.bindLong(6, entity.getOrder());
                // The nested points object has no table of its own. Its 21 fields fill columns 7
                // to 27 of the same row.
                final StatementPointsLocal _tmpStatementData = entity.getStatementData();
                if (_tmpStatementData != null) {
                    if (_tmpStatementData.getBonusPoints() == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, _tmpStatementData.getBonusPoints());
                    }
                    if (_tmpStatementData.getTotalPoints() == null) {
                        statement.bindNull(8);
                    } else {
                        statement.bindString(8, _tmpStatementData.getTotalPoints());
                    }
                    if (_tmpStatementData.getNormalPoints() == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, _tmpStatementData.getNormalPoints());
                    }
                    if (_tmpStatementData.getRewardAmount() == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, _tmpStatementData.getRewardAmount());
                    }
                    // A null converter result is bound as NULL, whether the amount itself was null
                    // or the converter gave null for it. Either way, the reader hands the stored
                    // NULL back to stringToBigDecimal.
                    final String _tmp = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints()
                    );
                    if (_tmp == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, _tmp);
                    }
                    if (_tmpStatementData.getProductPoints() == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, _tmpStatementData.getProductPoints());
                    }
                    if (_tmpStatementData.getWelcomePoints() == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindString(13, _tmpStatementData.getWelcomePoints());
                    }
                    if (_tmpStatementData.getConvertedPoints() == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, _tmpStatementData.getConvertedPoints());
                    }
                    // partnerPoints1 through partnerPoints10 follow the same convert-then-bind
                    // pattern at positions 15 to 24. Each position tests its own converted string,
                    // so a null in one of them leaves the others unaffected.
                    final String _tmp_1 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints1()
                    );
                    if (_tmp_1 == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, _tmp_1);
                    }
                    final String _tmp_2 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints2()
                    );
                    if (_tmp_2 == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindString(16, _tmp_2);
                    }
                    final String _tmp_3 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints3()
                    );
                    if (_tmp_3 == null) {
                        statement.bindNull(17);
                    } else {
                        statement.bindString(17, _tmp_3);
                    }
                    final String _tmp_4 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints4()
                    );
                    if (_tmp_4 == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindString(18, _tmp_4);
                    }
                    final String _tmp_5 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints5()
                    );
                    if (_tmp_5 == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindString(19, _tmp_5);
                    }
                    final String _tmp_6 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints6()
                    );
                    if (_tmp_6 == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, _tmp_6);
                    }
                    final String _tmp_7 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints7()
                    );
                    if (_tmp_7 == null) {
                        statement.bindNull(21);
                    } else {
                        statement.bindString(21, _tmp_7);
                    }
                    final String _tmp_8 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints8()
                    );
                    if (_tmp_8 == null) {
                        statement.bindNull(22);
                    } else {
                        statement.bindString(22, _tmp_8);
                    }
                    final String _tmp_9 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints9()
                    );
                    if (_tmp_9 == null) {
                        statement.bindNull(23);
                    } else {
                        statement.bindString(23, _tmp_9);
                    }
                    final String _tmp_10 = converter.bigDecimalToString(
                            _tmpStatementData.getPartnerPoints10()
                    );
                    if (_tmp_10 == null) {
                        statement.bindNull(24);
                    } else {
                        statement.bindString(24, _tmp_10);
                    }
                    // The last three fields are plain strings bound at 25 to 27, with the same
                    // null handling as the other string columns.
                    if (_tmpStatementData.getRemainingPoints() == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, _tmpStatementData.getRemainingPoints());
                    }
                    if (_tmpStatementData.getPfsNormalPoints() == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindString(26, _tmpStatementData.getPfsNormalPoints());
                    }
                    if (_tmpStatementData.getBroughtForwardPoints() == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, _tmpStatementData.getBroughtForwardPoints());
                    }
                } else {
                    // A missing points object still binds NULL at all 21 positions. insertAll
                    // binds and runs this one compiled statement once per list entity. A position
                    // left unbound here could therefore keep the previous entity's value and write
                    // it into this row.
                    statement.bindNull(7);
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                    statement.bindNull(19);
                    statement.bindNull(20);
                    statement.bindNull(21);
                    statement.bindNull(22);
                    statement.bindNull(23);
                    statement.bindNull(24);
                    statement.bindNull(25);
                    statement.bindNull(26);
                    statement.bindNull(27);
                }
            }

            @Override
            public String createQuery() {
                // The column order here fixes which placeholder each bind call fills, so the two
                // must change together. When a row clashes with an existing row on a uniqueness
                // constraint, the new row replaces the old one instead of making the insert fail.
                // The backquotes are needed because names such as `order` are SQL keywords.
                return "INSERT OR REPLACE INTO `statement` (`id`,`batchId`,`date`,`bannerUrl`,`clubcardNumber`,`order`,`bonusPoints`,`totalPoints`,`normalPoints`,`rewardAmount`,`partnerPoints`,`productPoints`,`welcomePoints`,`convertedPoints`,`partnerPoints1`,`partnerPoints2`,`partnerPoints3`,`partnerPoints4`,`partnerPoints5`,`partnerPoints6`,`partnerPoints7`,`partnerPoints8`,`partnerPoints9`,`partnerPoints10`,`remainingPoints`,`pfsNormalPoints`,`broughtForwardPoints`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The statement has no WHERE clause, so it removes every row in the table.
                final String _query = "DELETE FROM statement";
                return _query;
            }
        };
    }

    /**
     * The Single succeeds with one entity, or fails with EmptyResultSetException when no row has
     * the given batchId. If several rows share the batchId, only the first one the cursor returns
     * is mapped. The query has no ORDER BY, so which row that is isn't fixed by this SQL.
     */
    @Override
    public Single<StatementEntity> loadByBatchId(final int batchId) {
        final String _sql = "SELECT * FROM statement where batchId = ?";
        // Takes a pooled query object with room for one argument. The batchId is bound to it once
        // here, and every later subscription reuses that binding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, batchId);
        return RxRoom.createSingle(new Callable<StatementEntity>() {
            @Override
            public StatementEntity call() throws Exception {
                // The query runs each time the Single is subscribed to, not when loadByBatchId is
                // called. The two trailing arguments request no in-memory copy of the cursor and
                // no cancellation signal.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, so the mapping does not depend on the order in
                    // which SELECT * returns them. If a column is missing from the table, the
                    // lookup throws an IllegalArgumentException, which the Single reports as its
                    // error.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
                    final int _cursorIndexOfClubcardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "clubcardNumber");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfBonusPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusPoints");
                    final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
                    final int _cursorIndexOfNormalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "normalPoints");
                    final int _cursorIndexOfRewardAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAmount");
                    final int _cursorIndexOfPartnerPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints");
                    final int _cursorIndexOfProductPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productPoints");
                    final int _cursorIndexOfWelcomePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePoints");
                    final int _cursorIndexOfConvertedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedPoints");
                    final int _cursorIndexOfPartnerPoints1 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints1");
                    final int _cursorIndexOfPartnerPoints2 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints2");
                    final int _cursorIndexOfPartnerPoints3 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints3");
                    final int _cursorIndexOfPartnerPoints4 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints4");
                    final int _cursorIndexOfPartnerPoints5 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints5");
                    final int _cursorIndexOfPartnerPoints6 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints6");
                    final int _cursorIndexOfPartnerPoints7 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints7");
                    final int _cursorIndexOfPartnerPoints8 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints8");
                    final int _cursorIndexOfPartnerPoints9 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints9");
                    final int _cursorIndexOfPartnerPoints10 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints10");
                    final int _cursorIndexOfRemainingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingPoints");
                    final int _cursorIndexOfPfsNormalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "pfsNormalPoints");
                    final int _cursorIndexOfBroughtForwardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "broughtForwardPoints");
                    final com.ixrara.clubcard.feature.estatement.model.StatementEntity _result;
                    // moveToFirst returns false for an empty result, which leads to the null
                    // result and the exception below.
                    if (_cursor.moveToFirst()) {
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final Integer _tmpBatchId;
                        // A stored NULL in batchId would read as 0 through getInt. The isNull
                        // check keeps it as a null Integer instead, so a missing batch is not
                        // mistaken for batch 0.
                        if (_cursor.isNull(_cursorIndexOfBatchId)) {
                            _tmpBatchId = null;
                        } else {
                            _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
                        }
                        final String _tmpDate;
                        // getString returns null for a NULL column, so the string fields need no
                        // separate isNull check.
                        _tmpDate = _cursor.getString(_cursorIndexOfDate);
                        final String _tmpBannerUrl;
                        _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                        final String _tmpClubcardNumber;
                        _tmpClubcardNumber = _cursor.getString(_cursorIndexOfClubcardNumber);
                        final int _tmpOrder;
                        _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                        final StatementPointsLocal _tmpStatementData;
                        // The points object is rebuilt as null only when all 21 of its columns are
                        // NULL. A row holding only totalPoints "120" gets a StatementPointsLocal
                        // whose other 20 fields are null. In the other direction, a points object
                        // whose 21 fields were all null is stored as 21 NULLs and reads back as no
                        // points object at all.
                        if (_cursor.isNull(_cursorIndexOfBonusPoints) && _cursor.isNull(_cursorIndexOfTotalPoints) && _cursor.isNull(_cursorIndexOfNormalPoints) && _cursor.isNull(_cursorIndexOfRewardAmount) && _cursor.isNull(_cursorIndexOfPartnerPoints) && _cursor.isNull(_cursorIndexOfProductPoints) && _cursor.isNull(_cursorIndexOfWelcomePoints) && _cursor.isNull(_cursorIndexOfConvertedPoints) && _cursor.isNull(_cursorIndexOfPartnerPoints1) && _cursor.isNull(_cursorIndexOfPartnerPoints2) && _cursor.isNull(_cursorIndexOfPartnerPoints3) && _cursor.isNull(_cursorIndexOfPartnerPoints4) && _cursor.isNull(_cursorIndexOfPartnerPoints5) && _cursor.isNull(_cursorIndexOfPartnerPoints6) && _cursor.isNull(_cursorIndexOfPartnerPoints7) && _cursor.isNull(_cursorIndexOfPartnerPoints8) && _cursor.isNull(_cursorIndexOfPartnerPoints9) && _cursor.isNull(_cursorIndexOfPartnerPoints10) && _cursor.isNull(_cursorIndexOfRemainingPoints) && _cursor.isNull(_cursorIndexOfPfsNormalPoints) && _cursor.isNull(_cursorIndexOfBroughtForwardPoints)) {
                            _tmpStatementData = null;
                        } else {
                            final String _tmpBonusPoints;
                            _tmpBonusPoints = _cursor.getString(_cursorIndexOfBonusPoints);
                            final String _tmpTotalPoints;
                            _tmpTotalPoints = _cursor.getString(_cursorIndexOfTotalPoints);
                            final String _tmpNormalPoints;
                            _tmpNormalPoints = _cursor.getString(_cursorIndexOfNormalPoints);
                            final String _tmpRewardAmount;
                            _tmpRewardAmount = _cursor.getString(_cursorIndexOfRewardAmount);
                            final java.math.BigDecimal _tmpPartnerPoints;
                            final String _tmp;
                            _tmp = _cursor.getString(_cursorIndexOfPartnerPoints);
                            // The stored text is passed to the converter unchanged, including
                            // null. Whatever the converter returns for it becomes the BigDecimal
                            // field.
                            _tmpPartnerPoints = converter.stringToBigDecimal(_tmp);
                            final String _tmpProductPoints;
                            _tmpProductPoints = _cursor.getString(_cursorIndexOfProductPoints);
                            final String _tmpWelcomePoints;
                            _tmpWelcomePoints = _cursor.getString(_cursorIndexOfWelcomePoints);
                            final String _tmpConvertedPoints;
                            _tmpConvertedPoints = _cursor.getString(_cursorIndexOfConvertedPoints);
                            final java.math.BigDecimal _tmpPartnerPoints1;
                            final String _tmp_1;
                            _tmp_1 = _cursor.getString(_cursorIndexOfPartnerPoints1);
                            _tmpPartnerPoints1 = converter.stringToBigDecimal(_tmp_1);
                            final java.math.BigDecimal _tmpPartnerPoints2;
                            final String _tmp_2;
                            _tmp_2 = _cursor.getString(_cursorIndexOfPartnerPoints2);
                            _tmpPartnerPoints2 = converter.stringToBigDecimal(_tmp_2);
                            final java.math.BigDecimal _tmpPartnerPoints3;
                            final String _tmp_3;
                            _tmp_3 = _cursor.getString(_cursorIndexOfPartnerPoints3);
                            _tmpPartnerPoints3 = converter.stringToBigDecimal(_tmp_3);
                            final java.math.BigDecimal _tmpPartnerPoints4;
                            final String _tmp_4;
                            _tmp_4 = _cursor.getString(_cursorIndexOfPartnerPoints4);
                            _tmpPartnerPoints4 = converter.stringToBigDecimal(_tmp_4);
                            final java.math.BigDecimal _tmpPartnerPoints5;
                            final String _tmp_5;
                            _tmp_5 = _cursor.getString(_cursorIndexOfPartnerPoints5);
                            _tmpPartnerPoints5 = converter.stringToBigDecimal(_tmp_5);
                            final java.math.BigDecimal _tmpPartnerPoints6;
                            final String _tmp_6;
                            _tmp_6 = _cursor.getString(_cursorIndexOfPartnerPoints6);
                            _tmpPartnerPoints6 = converter.stringToBigDecimal(_tmp_6);
                            final java.math.BigDecimal _tmpPartnerPoints7;
                            final String _tmp_7;
                            _tmp_7 = _cursor.getString(_cursorIndexOfPartnerPoints7);
                            _tmpPartnerPoints7 = converter.stringToBigDecimal(_tmp_7);
                            final java.math.BigDecimal _tmpPartnerPoints8;
                            final String _tmp_8;
                            _tmp_8 = _cursor.getString(_cursorIndexOfPartnerPoints8);
                            _tmpPartnerPoints8 = converter.stringToBigDecimal(_tmp_8);
                            final java.math.BigDecimal _tmpPartnerPoints9;
                            final String _tmp_9;
                            _tmp_9 = _cursor.getString(_cursorIndexOfPartnerPoints9);
                            _tmpPartnerPoints9 = converter.stringToBigDecimal(_tmp_9);
                            final java.math.BigDecimal _tmpPartnerPoints10;
                            final String _tmp_10;
                            _tmp_10 = _cursor.getString(_cursorIndexOfPartnerPoints10);
                            _tmpPartnerPoints10 = converter.stringToBigDecimal(_tmp_10);
                            final String _tmpRemainingPoints;
                            _tmpRemainingPoints = _cursor.getString(_cursorIndexOfRemainingPoints);
                            final String _tmpPfsNormalPoints;
                            _tmpPfsNormalPoints = _cursor.getString(_cursorIndexOfPfsNormalPoints);
                            final String _tmpBroughtForwardPoints;
                            _tmpBroughtForwardPoints = _cursor.getString(_cursorIndexOfBroughtForwardPoints);
                            _tmpStatementData = new StatementPointsLocal(_tmpBonusPoints,_tmpTotalPoints,_tmpNormalPoints,_tmpRewardAmount,_tmpPartnerPoints,_tmpProductPoints,_tmpWelcomePoints,_tmpConvertedPoints,_tmpPartnerPoints1,_tmpPartnerPoints2,_tmpPartnerPoints3,_tmpPartnerPoints4,_tmpPartnerPoints5,_tmpPartnerPoints6,_tmpPartnerPoints7,_tmpPartnerPoints8,_tmpPartnerPoints9,_tmpPartnerPoints10,_tmpRemainingPoints,_tmpPfsNormalPoints,_tmpBroughtForwardPoints);
                        }
                        // Column values pass to the constructor in the same field order that bind
                        // uses when writing them.
                        _result = new StatementEntity(_tmpId,_tmpBatchId,_tmpDate,_tmpBannerUrl,_tmpClubcardNumber,_tmpOrder,_tmpStatementData);
                    } else {
                        _result = null;
                    }
                    // An empty result becomes an EmptyResultSetException rather than a null value.
                    // The exception message carries the SQL text, and the Single reports it as an
                    // error.
                    if(_result == null) {
                        throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when a column lookup, the converter
                    // or the empty-result check throws.
                    _cursor.close();
                }
            }

            // The pooled query is released only when this callable is garbage-collected, not after
            // each run. This lets the same Single be subscribed to repeatedly with its bound
            // argument still in place.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public Single<List<StatementEntity>> loadAll() {
        final String _sql = "SELECT * FROM statement";
        // There are no arguments to bind, so the pooled query is acquired with zero argument
        // slots.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<StatementEntity>>() {
            @Override
            public List<StatementEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfBatchId = CursorUtil.getColumnIndexOrThrow(_cursor, "batchId");
                    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
                    final int _cursorIndexOfBannerUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "bannerUrl");
                    final int _cursorIndexOfClubcardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "clubcardNumber");
                    final int _cursorIndexOfOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "order");
                    final int _cursorIndexOfBonusPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "bonusPoints");
                    final int _cursorIndexOfTotalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPoints");
                    final int _cursorIndexOfNormalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "normalPoints");
                    final int _cursorIndexOfRewardAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "rewardAmount");
                    final int _cursorIndexOfPartnerPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints");
                    final int _cursorIndexOfProductPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "productPoints");
                    final int _cursorIndexOfWelcomePoints = CursorUtil.getColumnIndexOrThrow(_cursor, "welcomePoints");
                    final int _cursorIndexOfConvertedPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "convertedPoints");
                    final int _cursorIndexOfPartnerPoints1 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints1");
                    final int _cursorIndexOfPartnerPoints2 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints2");
                    final int _cursorIndexOfPartnerPoints3 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints3");
                    final int _cursorIndexOfPartnerPoints4 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints4");
                    final int _cursorIndexOfPartnerPoints5 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints5");
                    final int _cursorIndexOfPartnerPoints6 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints6");
                    final int _cursorIndexOfPartnerPoints7 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints7");
                    final int _cursorIndexOfPartnerPoints8 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints8");
                    final int _cursorIndexOfPartnerPoints9 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints9");
                    final int _cursorIndexOfPartnerPoints10 = CursorUtil.getColumnIndexOrThrow(_cursor, "partnerPoints10");
                    final int _cursorIndexOfRemainingPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "remainingPoints");
                    final int _cursorIndexOfPfsNormalPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "pfsNormalPoints");
                    final int _cursorIndexOfBroughtForwardPoints = CursorUtil.getColumnIndexOrThrow(_cursor, "broughtForwardPoints");
                    // The row count sizes the list up front. For an empty table that is zero, and
                    // an empty list is returned.
                    final List<StatementEntity> _result = new ArrayList<StatementEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits every row,
                    // starting with the first, and stops after the last.
                    while (_cursor.moveToNext()) {
                            final StatementEntity _item;
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final Integer _tmpBatchId;
                            // Same isNull handling as in loadByBatchId, so a NULL batchId stays
                            // null instead of becoming 0.
                            if (_cursor.isNull(_cursorIndexOfBatchId)) {
                                _tmpBatchId = null;
                            } else {
                                _tmpBatchId = _cursor.getInt(_cursorIndexOfBatchId);
                            }
                            final String _tmpDate;
                            _tmpDate = _cursor.getString(_cursorIndexOfDate);
                            final String _tmpBannerUrl;
                            _tmpBannerUrl = _cursor.getString(_cursorIndexOfBannerUrl);
                            final String _tmpClubcardNumber;
                            _tmpClubcardNumber = _cursor.getString(_cursorIndexOfClubcardNumber);
                            final int _tmpOrder;
                            _tmpOrder = _cursor.getInt(_cursorIndexOfOrder);
                            final StatementPointsLocal _tmpStatementData;
                            // Same all-NULL rule as loadByBatchId: one non-null points column is
                            // enough to build a StatementPointsLocal for the row.
                            if (_cursor.isNull(_cursorIndexOfBonusPoints) && _cursor.isNull(_cursorIndexOfTotalPoints) && _cursor.isNull(_cursorIndexOfNormalPoints) && _cursor.isNull(_cursorIndexOfRewardAmount) && _cursor.isNull(_cursorIndexOfPartnerPoints) && _cursor.isNull(_cursorIndexOfProductPoints) && _cursor.isNull(_cursorIndexOfWelcomePoints) && _cursor.isNull(_cursorIndexOfConvertedPoints) && _cursor.isNull(_cursorIndexOfPartnerPoints1) && _cursor.isNull(_cursorIndexOfPartnerPoints2) && _cursor.isNull(_cursorIndexOfPartnerPoints3) && _cursor.isNull(_cursorIndexOfPartnerPoints4) && _cursor.isNull(_cursorIndexOfPartnerPoints5) && _cursor.isNull(_cursorIndexOfPartnerPoints6) && _cursor.isNull(_cursorIndexOfPartnerPoints7) && _cursor.isNull(_cursorIndexOfPartnerPoints8) && _cursor.isNull(_cursorIndexOfPartnerPoints9) && _cursor.isNull(_cursorIndexOfPartnerPoints10) && _cursor.isNull(_cursorIndexOfRemainingPoints) && _cursor.isNull(_cursorIndexOfPfsNormalPoints) && _cursor.isNull(_cursorIndexOfBroughtForwardPoints)) {
                                _tmpStatementData = null;
                            } else {
                                final String _tmpBonusPoints;
                                _tmpBonusPoints = _cursor.getString(_cursorIndexOfBonusPoints);
                                final String _tmpTotalPoints;
                                _tmpTotalPoints = _cursor.getString(_cursorIndexOfTotalPoints);
                                final String _tmpNormalPoints;
                                _tmpNormalPoints = _cursor.getString(_cursorIndexOfNormalPoints);
                                final String _tmpRewardAmount;
                                _tmpRewardAmount = _cursor.getString(_cursorIndexOfRewardAmount);
                                final java.math.BigDecimal _tmpPartnerPoints;
                                final String _tmp;
                                _tmp = _cursor.getString(_cursorIndexOfPartnerPoints);
                                _tmpPartnerPoints = converter.stringToBigDecimal(_tmp);
                                final String _tmpProductPoints;
                                _tmpProductPoints = _cursor.getString(_cursorIndexOfProductPoints);
                                final String _tmpWelcomePoints;
                                _tmpWelcomePoints = _cursor.getString(_cursorIndexOfWelcomePoints);
                                final String _tmpConvertedPoints;
                                _tmpConvertedPoints = _cursor.getString(_cursorIndexOfConvertedPoints);
                                final java.math.BigDecimal _tmpPartnerPoints1;
                                final String _tmp_1;
                                _tmp_1 = _cursor.getString(_cursorIndexOfPartnerPoints1);
                                _tmpPartnerPoints1 = converter.stringToBigDecimal(_tmp_1);
                                final java.math.BigDecimal _tmpPartnerPoints2;
                                final String _tmp_2;
                                _tmp_2 = _cursor.getString(_cursorIndexOfPartnerPoints2);
                                _tmpPartnerPoints2 = converter.stringToBigDecimal(_tmp_2);
                                final java.math.BigDecimal _tmpPartnerPoints3;
                                final String _tmp_3;
                                _tmp_3 = _cursor.getString(_cursorIndexOfPartnerPoints3);
                                _tmpPartnerPoints3 = converter.stringToBigDecimal(_tmp_3);
                                final java.math.BigDecimal _tmpPartnerPoints4;
                                final String _tmp_4;
                                _tmp_4 = _cursor.getString(_cursorIndexOfPartnerPoints4);
                                _tmpPartnerPoints4 = converter.stringToBigDecimal(_tmp_4);
                                final java.math.BigDecimal _tmpPartnerPoints5;
                                final String _tmp_5;
                                _tmp_5 = _cursor.getString(_cursorIndexOfPartnerPoints5);
                                _tmpPartnerPoints5 = converter.stringToBigDecimal(_tmp_5);
                                final java.math.BigDecimal _tmpPartnerPoints6;
                                final String _tmp_6;
                                _tmp_6 = _cursor.getString(_cursorIndexOfPartnerPoints6);
                                _tmpPartnerPoints6 = converter.stringToBigDecimal(_tmp_6);
                                final java.math.BigDecimal _tmpPartnerPoints7;
                                final String _tmp_7;
                                _tmp_7 = _cursor.getString(_cursorIndexOfPartnerPoints7);
                                _tmpPartnerPoints7 = converter.stringToBigDecimal(_tmp_7);
                                final java.math.BigDecimal _tmpPartnerPoints8;
                                final String _tmp_8;
                                _tmp_8 = _cursor.getString(_cursorIndexOfPartnerPoints8);
                                _tmpPartnerPoints8 = converter.stringToBigDecimal(_tmp_8);
                                final java.math.BigDecimal _tmpPartnerPoints9;
                                final String _tmp_9;
                                _tmp_9 = _cursor.getString(_cursorIndexOfPartnerPoints9);
                                _tmpPartnerPoints9 = converter.stringToBigDecimal(_tmp_9);
                                final java.math.BigDecimal _tmpPartnerPoints10;
                                final String _tmp_10;
                                _tmp_10 = _cursor.getString(_cursorIndexOfPartnerPoints10);
                                _tmpPartnerPoints10 = converter.stringToBigDecimal(_tmp_10);
                                final String _tmpRemainingPoints;
                                _tmpRemainingPoints = _cursor.getString(_cursorIndexOfRemainingPoints);
                                final String _tmpPfsNormalPoints;
                                _tmpPfsNormalPoints = _cursor.getString(_cursorIndexOfPfsNormalPoints);
                                final String _tmpBroughtForwardPoints;
                                _tmpBroughtForwardPoints = _cursor.getString(_cursorIndexOfBroughtForwardPoints);
                                _tmpStatementData = new StatementPointsLocal(_tmpBonusPoints,_tmpTotalPoints,_tmpNormalPoints,_tmpRewardAmount,_tmpPartnerPoints,_tmpProductPoints,_tmpWelcomePoints,_tmpConvertedPoints,_tmpPartnerPoints1,_tmpPartnerPoints2,_tmpPartnerPoints3,_tmpPartnerPoints4,_tmpPartnerPoints5,_tmpPartnerPoints6,_tmpPartnerPoints7,_tmpPartnerPoints8,_tmpPartnerPoints9,_tmpPartnerPoints10,_tmpRemainingPoints,_tmpPfsNormalPoints,_tmpBroughtForwardPoints);
                            }
                            _item = new StatementEntity(_tmpId,_tmpBatchId,_tmpDate,_tmpBannerUrl,_tmpClubcardNumber,_tmpOrder,_tmpStatementData);
                            // Each row becomes its own entity, so the list holds exactly one item
                            // per row in the table.
                            _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even if mapping fails partway through. In that case the
                    // partly filled list is discarded and the Single fails.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As in loadByBatchId, the pooled query stays held until the callable is
                // collected, so the Single can be subscribed to more than once.
                _statement.release();
            }
        });
    }

    @Override
    public void insertAll(List<StatementEntity> statements) {
        // Room's check against running this blocking write from inside a suspending transaction.
        // It runs before any transaction is opened.
        database.assertNotSuspendingTransaction();
        // The whole list is written in one transaction. If any insert throws,
        // setTransactionSuccessful is skipped, and endTransaction then rolls back the rows already
        // written in this call. An empty list commits with no change.
        database.beginTransaction();
        try {
            insertionAdapter.insert(statements);
            database.setTransactionSuccessful();
        } finally {
            // endTransaction in finally runs whether or not the inserts succeeded. Without it, the
            // transaction would stay open on the database after a failure.
            database.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<StatementEntity> statementEntityList) {
        // Every change the default implementation makes commits or rolls back as one unit. If it
        // throws, nothing it did persists.
        database.beginTransaction();
        try {
            // Runs the interface's default implementation inside this transaction
            StatementDao.DefaultImpls.replaceAll(this, statementEntityList);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        database.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction opens. It is returned in the
        // finally block after the transaction ends, so it can be reused by later calls.
        final SupportSQLiteStatement _stmt = deleteStatement.acquire();
        database.beginTransaction();
        try {
            // The count of deleted rows that executeUpdateDelete returns is not used. An empty
            // table simply commits with nothing removed.
            _stmt.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // The release comes after endTransaction, so the statement is only handed back once
            // the delete has been committed or rolled back.
            deleteStatement.release(_stmt);
        }
    }
}
