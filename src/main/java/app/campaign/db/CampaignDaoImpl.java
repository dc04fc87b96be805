/*
 * Stores and reads campaign rows in the campaigns table through Room. Writes go through one
 * insertion adapter that binds each CampaignLocal field to one of eighteen placeholders, turning
 * the enum, image, visual, badge and detail fields into strings with a shared converter instance.
 * Reads run SELECT queries and rebuild CampaignLocal objects with the matching converter calls.
 * Every write runs inside a transaction, and replaceAll wraps the interface's default body in one
 * outer transaction. getAllCampaigns emits again whenever the campaigns table changes, while
 * getCampaign answers once per subscription.
 */
package app.campaign.db;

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
import com.ixrara.clubcard.feature.campaigns.data.CampaignBadges;
import com.ixrara.clubcard.feature.campaigns.data.CampaignDetails;
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal;
import com.ixrara.clubcard.feature.campaigns.data.DratetecVisual;
import com.ixrara.clubcard.feature.campaigns.data.Image;

import app.model.DisplayType;
import app.model.EventStatus;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CampaignDaoImpl implements CampaignsDao {
    /**
     * One converter instance serves the insert binding and both read paths, so how a field is
     * written and how it is read are decided by methods of the same object.
     */
    private final ClubcardTypeConverters __clubcardTypeConverters = new ClubcardTypeConverters();

    private final RoomDatabase __db;

    /**
     * Reused across calls. Room prepares its statement from createQuery and fills it for each
     * entity through bind.
     */
    private final EntityInsertionAdapter<CampaignLocal> __insertionAdapterOfCampaignLocal;

    /**
     * Shared statement for deleteAll. acquire hands out the prepared statement and release returns
     * it, so later calls can reuse it.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    /**
     * The database passed in is the one that every method here queries and opens transactions on,
     * and both helpers are tied to it.
     */
    public CampaignDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfCampaignLocal = new EntityInsertionAdapter<CampaignLocal>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, CampaignLocal campaign) {
                // Placeholder numbers follow the column order in createQuery: 1 is id, 2 is type,
                // and so on up to 18 for details. Moving a column in the INSERT text without
                // renumbering these binds would put values into the wrong columns.
                statement.bindLong(1, campaign.getId());
                String type = CampaignDaoImpl.this.__clubcardTypeConverters.fromDisplayType(campaign.getType());
                // Nullable values get an explicit bindNull because bindString does not accept
                // null. For example, a campaign whose type converts to null stores NULL in the
                // type column instead of failing the insert.
                if (type == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, type);
                }
                if (campaign.getDescription() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, campaign.getDescription());
                }
                if (campaign.getMessageBox() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, campaign.getMessageBox());
                }
                // The image list is stored as the converter's single string form, so the column
                // holds one text value per campaign rather than rows in a separate table.
                String images = CampaignDaoImpl.this.__clubcardTypeConverters.imagesToJson(campaign.getImages());
                if (images == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, images);
                }
                if (campaign.getTermsAndConditions() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, campaign.getTermsAndConditions());
                }
                if (campaign.getTermsAndConditionsCompetition() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, campaign.getTermsAndConditionsCompetition());
                }
                String state = CampaignDaoImpl.this.__clubcardTypeConverters.eventStatusToString(campaign.getState());
                if (state == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, state);
                }
                if (campaign.getPreValidFrom() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, campaign.getPreValidFrom());
                }
                if (campaign.getValidFrom() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, campaign.getValidFrom());
                }
                if (campaign.getCollectableTo() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, campaign.getCollectableTo());
                }
                if (campaign.getValidTo() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, campaign.getValidTo());
                }
                String visual = CampaignDaoImpl.this.__clubcardTypeConverters.fromDratetecVisual(campaign.getVisual());
                if (visual == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, visual);
                }
                if (campaign.getPostValidTo() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, campaign.getPostValidTo());
                }
                // The coupon counts are bound with no null check. A campaign with 3 of 10 coupons
                // redeemed binds 10 at placeholder 15 and 3 at placeholder 16.
                statement.bindLong(15, campaign.getCouponsTotal());
                statement.bindLong(16, campaign.getCouponsRedeemed());
                String badges = CampaignDaoImpl.this.__clubcardTypeConverters.fromCampaignBadges(campaign.getCampaignBadges());
                if (badges == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindString(17, badges);
                }
                String details = CampaignDaoImpl.this.__clubcardTypeConverters.fromCampaignDetails(campaign.getDetails());
                if (details == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindString(18, details);
                }
            }

            @Override
            public String createQuery() {
                // OR REPLACE means that a row whose primary or unique key matches an existing row
                // replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `campaigns` (`id`,`type`,`description`,`messageBox`,`images`,`termsAndConditions`,`termsAndConditionsCompetition`,`state`,`preValidFrom`,`validFrom`,`collectableTo`,`validTo`,`visual`,`postValidTo`,`couponsTotal`,`couponsRedeemed`,`campaignBadges`,`details`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every campaign row is removed.
                String query = "DELETE FROM campaigns";
                return query;
            }
        };
    }

    @Override
    public void deleteAll() {
        // Room throws here if the current thread is inside a suspending transaction, because this
        // method opens a blocking one.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // The row count that executeUpdateDelete returns is discarded, so callers cannot tell
            // how many campaigns were removed. An already empty table is not an error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran, so an exception in the
            // delete rolls it back. The statement is released in every case so that the next
            // deleteAll can acquire it.
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(statement);
        }
    }

    @Override
    public Flowable<List<CampaignLocal>> getAllCampaigns() {
        // The 0 is the argument count, because this query has no placeholders.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM campaigns", 0);
        // Room reruns the callable each time the campaigns table is invalidated and emits the new
        // list, so subscribers see inserts and deletes made through this DAO. false means the read
        // is not wrapped in a transaction.
        return RxRoom.createFlowable(this.__db, false, new String[]{"campaigns"}, new Callable<List<CampaignLocal>>() {
            @Override
            protected void finalize() {
                query.release();
            }

            @Override
            public List<CampaignLocal> call() throws Exception {
                // Reads straight from the database cursor without copying it, and with no
                // cancellation signal.
                Cursor cursor = DBUtil.query(CampaignDaoImpl.this.__db, query, false, null);
                try {
                    // Column positions are looked up by name once per run, so the loop does not
                    // depend on the table's column order. A missing column throws before any row
                    // is read.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int messageBoxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageBox");
                    int imagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    int termsAndConditionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditions");
                    int termsAndConditionsCompetitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditionsCompetition");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int preValidFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preValidFrom");
                    int validFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validFrom");
                    int collectableToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectableTo");
                    int validToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validTo");
                    int visualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visual");
                    int postValidToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postValidTo");
                    int couponsTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "couponsTotal");
                    int couponsRedeemedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "couponsRedeemed");
                    int campaignBadgesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignBadges");
                    int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    // The list is sized to the row count so it does not grow while being filled.
                    // No rows gives an empty list, not null.
                    ArrayList<CampaignLocal> campaigns = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int campaignId = cursor.getInt(idIndex);
                        String typeValue = cursor.getString(typeIndex);
                        // Each converter call in this loop pairs with one in bind (type, images,
                        // state, visual, badges, details), so a change to how a field is written
                        // needs the matching change where it is read.
                        DisplayType type = CampaignDaoImpl.this.__clubcardTypeConverters.toDisplayType(typeValue);
                        String description = cursor.getString(descriptionIndex);
                        String messageBox = cursor.getString(messageBoxIndex);
                        String imagesValue = cursor.getString(imagesIndex);
                        List<Image> images = CampaignDaoImpl.this.__clubcardTypeConverters.jsonToImages(imagesValue);
                        String termsAndConditions = cursor.getString(termsAndConditionsIndex);
                        String termsAndConditionsCompetition = cursor.getString(termsAndConditionsCompetitionIndex);
                        String stateValue = cursor.getString(stateIndex);
                        EventStatus state = CampaignDaoImpl.this.__clubcardTypeConverters.stringToEventStatus(stateValue);
                        String preValidFrom = cursor.getString(preValidFromIndex);
                        String validFrom = cursor.getString(validFromIndex);
                        String collectableTo = cursor.getString(collectableToIndex);
                        String validTo = cursor.getString(validToIndex);
                        String visualValue = cursor.getString(visualIndex);
                        DratetecVisual visual = CampaignDaoImpl.this.__clubcardTypeConverters.toDratetecVisual(visualValue);
                        String postValidTo = cursor.getString(postValidToIndex);
                        int couponsTotal = cursor.getInt(couponsTotalIndex);
                        int couponsRedeemed = cursor.getInt(couponsRedeemedIndex);
                        String badgesValue = cursor.getString(campaignBadgesIndex);
                        CampaignBadges badges = CampaignDaoImpl.this.__clubcardTypeConverters.toCampaignBadges(badgesValue);
                        String detailsValue = cursor.getString(detailsIndex);
                        CampaignDetails details = CampaignDaoImpl.this.__clubcardTypeConverters.toCampaignDetails(detailsValue);
                        // The arguments are positional and must stay in the order that the
                        // CampaignLocal constructor declares; two swapped String fields would
                        // still compile.
                        campaigns.add(new CampaignLocal(campaignId, type, description, messageBox, images, termsAndConditions, termsAndConditionsCompetition, state, preValidFrom, validFrom, collectableTo, validTo, visual, postValidTo, couponsTotal, couponsRedeemed, badges, details));
                    }
                    return campaigns;
                } finally {
                    // The cursor is closed in finally so that an exception from a converter or a
                    // missing column does not leak it.
                    cursor.close();
                }
            }
        });
    }

    @Override
    public void insertCampaigns(List<CampaignLocal> campaigns) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The adapter runs the one prepared insert once for each element of the list. Because
            // it runs inside this transaction, a failure on any campaign also rolls back the ones
            // already inserted. An empty list just commits an empty transaction.
            this.__insertionAdapterOfCampaignLocal.insert(campaigns);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void replaceAll(List<CampaignLocal> campaigns) {
        // Unlike the other writes, this method makes no suspending-transaction check. The
        // interface's default replaceAll runs inside this outer transaction, so everything it
        // writes commits together or, on an exception, not at all. Transactions opened by DAO
        // methods it calls nest inside this one.
        this.__db.beginTransaction();
        try {
            CampaignsDao.DefaultImpls.replaceAll(this, campaigns);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public Single<List<CampaignLocal>> getCampaign(int id) {
        // One placeholder, for the id. The query is bound once here and reused by every run of the
        // callable.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM campaigns WHERE id = ?", 1);
        query.bindLong(1, id);
        // createSingle runs the callable once per subscription and does not watch the table,
        // unlike getAllCampaigns. The result is a list, which is empty when no row has the given
        // id.
        return RxRoom.createSingle(new Callable<List<CampaignLocal>>() {
            @Override
            protected void finalize() {
                // Each new subscription to the Single runs call again with this bound query, so it
                // is released on collection and not after the first call.
                query.release();
            }

            @Override
            public List<CampaignLocal> call() throws Exception {
                // The row mapping here is the same as in getAllCampaigns, so an edit to either
                // copy needs the same change in the other.
                Cursor cursor = DBUtil.query(CampaignDaoImpl.this.__db, query, false, null);
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int typeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "type");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int messageBoxIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messageBox");
                    int imagesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "images");
                    int termsAndConditionsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditions");
                    int termsAndConditionsCompetitionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "termsAndConditionsCompetition");
                    int stateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "state");
                    int preValidFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "preValidFrom");
                    int validFromIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validFrom");
                    int collectableToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "collectableTo");
                    int validToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validTo");
                    int visualIndex = CursorUtil.getColumnIndexOrThrow(cursor, "visual");
                    int postValidToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "postValidTo");
                    int couponsTotalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "couponsTotal");
                    int couponsRedeemedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "couponsRedeemed");
                    int campaignBadgesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "campaignBadges");
                    int detailsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "details");
                    ArrayList<CampaignLocal> campaigns = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        int campaignId = cursor.getInt(idIndex);
                        String typeValue = cursor.getString(typeIndex);
                        DisplayType type = CampaignDaoImpl.this.__clubcardTypeConverters.toDisplayType(typeValue);
                        String description = cursor.getString(descriptionIndex);
                        String messageBox = cursor.getString(messageBoxIndex);
                        String imagesValue = cursor.getString(imagesIndex);
                        List<Image> images = CampaignDaoImpl.this.__clubcardTypeConverters.jsonToImages(imagesValue);
                        String termsAndConditions = cursor.getString(termsAndConditionsIndex);
                        String termsAndConditionsCompetition = cursor.getString(termsAndConditionsCompetitionIndex);
                        String stateValue = cursor.getString(stateIndex);
                        EventStatus state = CampaignDaoImpl.this.__clubcardTypeConverters.stringToEventStatus(stateValue);
                        String preValidFrom = cursor.getString(preValidFromIndex);
                        String validFrom = cursor.getString(validFromIndex);
                        String collectableTo = cursor.getString(collectableToIndex);
                        String validTo = cursor.getString(validToIndex);
                        String visualValue = cursor.getString(visualIndex);
                        DratetecVisual visual = CampaignDaoImpl.this.__clubcardTypeConverters.toDratetecVisual(visualValue);
                        String postValidTo = cursor.getString(postValidToIndex);
                        int couponsTotal = cursor.getInt(couponsTotalIndex);
                        int couponsRedeemed = cursor.getInt(couponsRedeemedIndex);
                        String badgesValue = cursor.getString(campaignBadgesIndex);
                        CampaignBadges badges = CampaignDaoImpl.this.__clubcardTypeConverters.toCampaignBadges(badgesValue);
                        String detailsValue = cursor.getString(detailsIndex);
                        CampaignDetails details = CampaignDaoImpl.this.__clubcardTypeConverters.toCampaignDetails(detailsValue);
                        campaigns.add(new CampaignLocal(campaignId, type, description, messageBox, images, termsAndConditions, termsAndConditionsCompetition, state, preValidFrom, validFrom, collectableTo, validTo, visual, postValidTo, couponsTotal, couponsRedeemed, badges, details));
                    }
                    // An id with no matching row still yields a successful empty list, not an
                    // error, so callers must check for emptiness themselves.
                    return campaigns;
                } finally {
                    cursor.close();
                }
            }
        });
    }
}
