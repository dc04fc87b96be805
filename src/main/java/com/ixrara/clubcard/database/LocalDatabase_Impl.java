/*
 * Builds, checks and empties a local SQLite schema of 34 entity tables through Room, and hands out
 * one lazily built DAO per getter. Room opens the file through createOpenHelper. Its
 * RoomOpenHelper delegate runs createAllTables on a new file, dropAllTables on a destructive
 * migration, onValidateSchema after migrations and onOpen on every open. The same 34 table names
 * appear in clearAllTables, createInvalidationTracker, createAllTables, dropAllTables and
 * onValidateSchema. A new table needs an entry in each list, or it will not be created, cleared,
 * dropped, validated or observed. Each DAO getter builds its DAO under the monitor of this object
 * and passes this database to it.
 */
package com.ixrara.clubcard.database;

import android.os.Build;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.calendar.local.CalendarDao;
import app.calendar.local.CalendarDaoImpl;
import app.campaign.db.CampaignDaoImpl;
import app.campaign.db.CampaignsDao;
import app.communications.CommunicationDao;
import app.communications.CommunicationDaoImpl;
import app.dratetec.dao.DratetecBonusProductDao;
import app.dratetec.dao.DratetecDao;
import app.dratetec.dao.DratetecDaoImpl;
import app.dratetec.dao.DratetecDaoImpl2;
import app.tallerio.storage.LeafletDao;
import app.tallerio.storage.LeafletDaoImpl;
import app.points.dao.PointsDao;
import app.points.dao.RoomPointsStore;
import app.promotion.db.PromotionCacheDao;
import app.promotion.db.PromotionDao;
import app.shopping.dao.ShoppingItemInsertAdapter;
import app.shopping.dao.ShoppingListDao;
import app.cache.CacheDao;
import app.cache.CacheDao2;

import com.ixrara.clubcard.database.dao.BannerDao;
import com.ixrara.clubcard.database.dao.BannerDaoImpl;
import com.ixrara.clubcard.database.dao.PersonalDetailsDao;
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao;
import com.ixrara.clubcard.database.dao.EmployeeDiscountDaoImpl;
import com.ixrara.clubcard.database.dao.LogDao;
import com.ixrara.clubcard.database.dao.MessageDao;
import com.ixrara.clubcard.database.dao.MessageDaoImpl;
import com.ixrara.clubcard.database.dao.ScreenTimeLogDaoImpl;
import com.ixrara.clubcard.database.dao.SmartBannerDao;
import com.ixrara.clubcard.database.dao.SmartBannerDaoImpl;
import com.ixrara.clubcard.database.dao.StoreDao;
import com.ixrara.clubcard.database.dao.StoreDaoImpl;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDaoImpl;
import com.ixrara.clubcard.feature.benefit.voucher.CouponDaoImpl;
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignDao;
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignDaoImpl;
import com.ixrara.clubcard.feature.benefit.voucher.QrCouponDao;
import com.ixrara.clubcard.feature.benefit.voucher.QrCouponDaoImpl;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherDao;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherDaoImpl;
import com.ixrara.clubcard.feature.estatement.model.StatementDao;
import com.ixrara.clubcard.feature.estatement.model.StatementDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Final subclass of LocalDatabase that supplies the schema callbacks and the DAO getters. Its
 * methods share little state: the cached DAO fields below, plus mDatabase and mCallbacks inherited
 * from Room's base class, which onOpen and the schema callbacks read and write. Nothing is built
 * in a constructor. The open helper, the invalidation tracker and every DAO come into being only
 * when Room or a caller first asks for them.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
  /**
   * Each of these 23 volatile fields caches the DAO that one getter builds, and it stays null
   * until that getter's first call. Field names do not follow the types they hold: benefitDao
   * holds the MessageDao from messagesDao, and couponDao holds the BannerDao from bannersDao. Find
   * a field through its getter, not through its name. The volatile modifier lets the unlocked
   * first read in each getter see a fully built instance that another thread wrote inside the
   * lock.
   */
  private volatile MessageDao benefitDao;
  private volatile BannerDao couponDao;
  private volatile PointsDao inboxDao;
  private volatile VoucherDao storeSearchDao;
  private volatile LeafletDao bannerDao;
  /**
   * The interface type is written out in full because it is not imported under its simple name,
   * and two classes named CouponDaoImpl come from different packages. This field belongs to
   * couponsDao, which builds the voucher-package CouponDaoImpl.
   */
  private volatile com.ixrara.clubcard.feature.benefit.voucher.CouponDao benefitCouponDao;
  private volatile StoreDao leafletDao;
  private volatile PersonalDetailsDao profileDao;
  private volatile EmployeeDiscountDao pointsDao;
  private volatile CacheDao shoppingDao;
  private volatile PromotionDao preferencesDao;
  private volatile ShoppingListDao promotionDao;
  /**
   * Holds the DratetecDao built by teltafenDao, not anything that cacheDao returns.
   */
  private volatile DratetecDao cacheDao;
  /**
   * Holds the LogDao that logDao builds as a ScreenTimeLogDaoImpl. employeeDiscountDao() uses the
   * pointsDao field instead.
   */
  private volatile LogDao employeeDiscountDao;
  private volatile CalendarDao dratetecDao;
  private volatile UserInfoDao authDao;
  private volatile QrCouponDao qrCouponDao;
  private volatile QrCampaignDao qrCampaignDao;
  private volatile CampaignsDao screenTimeDao;
  private volatile StatementDao statementDao;
  private volatile CommunicationDao calendarDao;
  /**
   * Holds the DratetecBonusProductDao from dratetecPromoProductDao. storeDao() reads the
   * leafletDao field, not this one.
   */
  private volatile DratetecBonusProductDao storeDao;
  private volatile SmartBannerDao campaignDao;

  /**
   * Double-checked lazy creation, repeated in every getter below. Once the field is set, the
   * unlocked read returns at once. On the first calls, threads A and B may both read null. A takes
   * the lock on this, finds null again, builds BannerDaoImpl and stores it. B then takes the lock,
   * sees A's instance and returns it, so both threads share one object. The lock is the database
   * object itself, so DAO creation also waits on any other code that synchronizes on this
   * instance.
   */
  @Override
  public BannerDao bannersDao() {
    if (couponDao != null) {
      return couponDao;
    } else {
      // This second check inside the lock matters. Without it, a thread that read null just before
      // another thread finished construction would build a second BannerDaoImpl and overwrite the
      // field, and callers would end up holding two different instances.
      synchronized(this) {
        if(couponDao == null) {
          // The new DAO receives this database instance. It is built once per database object, so
          // two LocalDatabase_Impl instances each keep their own DAOs.
          couponDao = new BannerDaoImpl(this);
        }
        return couponDao;
      }
    }
  }

  /**
   * Same lazy pattern. The CacheDao is a CacheDao2 kept in the field shoppingDao, and callers get
   * the same object on every call for the life of this database instance.
   */
  @Override
  public CacheDao cacheDao() {
    if (shoppingDao != null) {
      return shoppingDao;
    } else {
      synchronized(this) {
        if(shoppingDao == null) {
          shoppingDao = new CacheDao2(this);
        }
        return shoppingDao;
      }
    }
  }

  /**
   * Builds CalendarDaoImpl once and keeps it in the field dratetecDao. The DratetecDao from
   * teltafenDao lives in cacheDao, so the two are never confused at run time.
   */
  @Override
  public CalendarDao calendarDao() {
    if (dratetecDao != null) {
      return dratetecDao;
    } else {
      synchronized(this) {
        if(dratetecDao == null) {
          dratetecDao = new CalendarDaoImpl(this);
        }
        return dratetecDao;
      }
    }
  }

  /**
   * Empties all 34 entity tables in one transaction, then compacts the file. room_master_table is
   * left alone, so the stored identity hash survives and the next open keeps the schema as it is.
   * DELETE does not reset the AUTOINCREMENT counters that SQLite keeps in sqlite_sequence. New ids
   * in profile, tallerio and special_tallerio therefore continue above the highest id ever handed
   * out, not from 1.
   */
  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, checkpoint and VACUUM below do
    // blocking file work. Room throws IllegalStateException here unless main-thread queries were
    // allowed when the database was built.
    super.assertNotMainThread();
    // Asking for the writable database can itself open the file for the first time. Creation,
    // migration and validation through the open helper's callbacks then all finish before any
    // DELETE runs.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Chooses the foreign-key strategy by platform level. On API 21 and later, checks are deferred
    // to commit inside the transaction. On older releases, enforcement is switched off for the
    // whole clear and switched back on in the finally block.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      // The transaction goes through RoomDatabase rather than _db directly. Room's own
      // bookkeeping, including the invalidation tracker, therefore sees it begin and end, and
      // observers of the cleared tables are told about the change once it closes.
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        // defer_foreign_keys postpones constraint checks until commit, and SQLite turns it off
        // again at COMMIT or ROLLBACK, so the finally block needs no reset for this branch. ON
        // DELETE CASCADE still acts at once: removing a stores row removes its favouriteStore row
        // at the same moment.
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      // The 34 DELETE statements follow the same table order used everywhere else in this class.
      // With checks deferred or off, their order does not matter for foreign keys; the only
      // foreign key in the schema is favouriteStore.id to stores.storeId. A DELETE with no WHERE
      // clause removes every row but keeps the table and its columns.
      _db.execSQL("DELETE FROM `messages`");
      _db.execSQL("DELETE FROM `banners`");
      _db.execSQL("DELETE FROM `smartBanner`");
      _db.execSQL("DELETE FROM `stores`");
      // When enforcement is on, deleting stores on the line before has already cascaded into
      // favouriteStore. This explicit DELETE still matters below API 21, where foreign_keys is
      // FALSE and no cascade runs.
      _db.execSQL("DELETE FROM `favouriteStore`");
      _db.execSQL("DELETE FROM `profile`");
      _db.execSQL("DELETE FROM `coupon`");
      _db.execSQL("DELETE FROM `voucher`");
      _db.execSQL("DELETE FROM `employeeDiscount`");
      _db.execSQL("DELETE FROM `points`");
      _db.execSQL("DELETE FROM `cache`");
      _db.execSQL("DELETE FROM `pointsPeriod`");
      _db.execSQL("DELETE FROM `tallerio`");
      _db.execSQL("DELETE FROM `special_tallerio`");
      _db.execSQL("DELETE FROM `promotionCategory`");
      _db.execSQL("DELETE FROM `promotionCachedPage`");
      _db.execSQL("DELETE FROM `promotion`");
      _db.execSQL("DELETE FROM `shoppingItem`");
      _db.execSQL("DELETE FROM `preferencesLocal`");
      _db.execSQL("DELETE FROM `teltafenInfo`");
      _db.execSQL("DELETE FROM `screenTimeLog`");
      _db.execSQL("DELETE FROM `calendarCampaign`");
      _db.execSQL("DELETE FROM `dratetecCampaign`");
      _db.execSQL("DELETE FROM `dratetecStep`");
      _db.execSQL("DELETE FROM `dratetecCoupon`");
      _db.execSQL("DELETE FROM `dratetecProduct`");
      _db.execSQL("DELETE FROM `calendarCoupon`");
      _db.execSQL("DELETE FROM `userInfo`");
      _db.execSQL("DELETE FROM `qr_coupon`");
      _db.execSQL("DELETE FROM `qr_campaign`");
      _db.execSQL("DELETE FROM `campaigns`");
      _db.execSQL("DELETE FROM `statement`");
      _db.execSQL("DELETE FROM `communications`");
      _db.execSQL("DELETE FROM `dratetecBonusProduct`");
      // Marks success only after all 34 deletes ran. If any execSQL throws, this line is skipped
      // and endTransaction rolls every delete back, so the tables end either all cleared or all
      // untouched.
      super.setTransactionSuccessful();
    } finally {
      // Commits if setTransactionSuccessful ran and rolls back otherwise. It runs even while an
      // exception is leaving the try block.
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        // Pairs with the FALSE set before the transaction. On API 21 and later neither statement
        // runs.
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // A FULL checkpoint copies the write-ahead log back into the main file and waits on other
      // connections so the log can start over. In rollback-journal mode it does nothing. query
      // returns a Cursor, which is closed at once without reading its row. Both this checkpoint
      // and the VACUUM below run after a rollback as well as after a commit.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is refused inside a transaction, so it runs only when no transaction is still open
      // on this connection, such as one a caller began around clearAllTables. It rebuilds the file
      // and gives back the space the deletes freed. Without it, the file keeps its old size with
      // free pages inside.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * Builds the tracker that tells observers which tables changed after a write. Each entity table
   * is listed by the exact name used in queries. An observer that names a table absent from this
   * list is rejected by the tracker when it is added, and writes to an unlisted table notify
   * nobody.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty with capacity 0, because no table here is a full-text-search table with
    // shadow tables and no database view is declared.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // The varargs list holds all 34 names in the same order as createAllTables. The tracker
    // matches names without regard to case, so camel-case names such as smartBanner and snake_case
    // names such as qr_coupon both resolve.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "messages","banners","smartBanner","stores","favouriteStore","profile","coupon","voucher","employeeDiscount","points","cache","pointsPeriod","tallerio","special_tallerio","promotionCategory","promotionCachedPage","promotion","shoppingItem","preferencesLocal","teltafenInfo","screenTimeLog","calendarCampaign","dratetecCampaign","dratetecStep","dratetecCoupon","dratetecProduct","calendarCoupon","userInfo","qr_coupon","qr_campaign","campaigns","statement","communications","dratetecBonusProduct");
  }

  /**
   * Wires Room's RoomOpenHelper, with the delegate below, into a SupportSQLiteOpenHelper made by
   * whatever factory the builder configured. Room calls this once during initialization, and the
   * returned helper is what getOpenHelper gives back later. Nothing touches the file until a
   * database is first requested from that helper.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(49) declares schema version 49, which Room compares with the file's user_version. A
    // new file gets createAllTables. An older one goes through the registered migrations or, if
    // that fallback is allowed, through dropAllTables and then createAllTables. The two strings
    // after the delegate are the identity hash and a legacy hash. On open, Room reads
    // room_master_table and refuses the file unless the stored hash equals one of them.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(49) {
      // Runs on a file with no schema yet, and again after dropAllTables during a destructive
      // migration. IF NOT EXISTS makes a repeat run leave existing tables and their rows alone.
      // Column order here only sets creation order, since validation below compares by column
      // name. A change to any name, type, NOT NULL flag or key needs the same edit in
      // onValidateSchema, or every open ends in a validation failure.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // messages is keyed by id without AUTOINCREMENT, so ids come from the inserting code.
        // Inserting an id that already exists is a conflict, and the DAO's conflict strategy
        // decides the outcome. Only id and the three isSeen flags are NOT NULL; reminderId and
        // every TEXT column may hold null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`isSeenLocal` INTEGER NOT NULL, `isSeen` INTEGER NOT NULL, `isSeenStatusSend` INTEGER NOT NULL, `reminderId` INTEGER, `id` INTEGER NOT NULL, `body` TEXT, `title` TEXT, `createdAt` TEXT, `plannedAt` TEXT, `validTo` TEXT, `sentAt` TEXT, `media` TEXT, `type` TEXT, `target` TEXT, `targetWebsite` TEXT, `style` TEXT, `readAt` TEXT, PRIMARY KEY(`id`))");
        // banners has a TEXT key. src and validTo are required, so SQLite rejects any row whose
        // src or validTo is null with a constraint error. The other six TEXT columns are optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`id` TEXT NOT NULL, `alt` TEXT, `backgroundColor` TEXT, `buttonText` TEXT, `content` TEXT, `src` TEXT NOT NULL, `targetUrl` TEXT, `textColor` TEXT, `validTo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Only the INTEGER id is required; body, validTo, style, destination and redirectLink may
        // all be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `smartBanner` (`id` INTEGER NOT NULL, `body` TEXT, `validTo` TEXT, `style` TEXT, `destination` TEXT, `redirectLink` TEXT, PRIMARY KEY(`id`))");
        // latitude and longitude are stored as TEXT, not REAL. A numeric sort or range filter on
        // them in SQL therefore compares strings unless the query casts them. distance is INTEGER
        // while distanceToUser is REAL. storeId is the row key and the target of favouriteStore's
        // foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `stores` (`storeId` TEXT NOT NULL, `name` TEXT, `zipcode` TEXT, `address` TEXT, `cityname` TEXT, `latitude` TEXT NOT NULL, `longitude` TEXT NOT NULL, `currentOpening` TEXT, `phone` TEXT, `distance` INTEGER NOT NULL, `type` INTEGER NOT NULL, `openingFull` TEXT, `distanceToUser` REAL NOT NULL, `currentOpeningMessage` TEXT, PRIMARY KEY(`storeId`))");
        // Each favouriteStore row shares its key with a stores row. With foreign keys on, as
        // onOpen sets them, an insert whose id is not a current storeId fails. Deleting a store
        // also deletes its favourite row, and changing a referenced storeId fails because ON
        // UPDATE is NO ACTION. If a stores row is replaced with INSERT OR REPLACE, SQLite deletes
        // the old row first, which cascades and removes the favourite too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `favouriteStore` (`id` TEXT NOT NULL, `isFavourite` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`id`) REFERENCES `stores`(`storeId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // roomId is INTEGER PRIMARY KEY AUTOINCREMENT, so inserting a row with a null roomId lets
        // SQLite pick the next id, never one already used in this table. isMale and marketingPrefs
        // are the only required columns besides the key; every name, address, contact and birth
        // field may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `profile` (`roomId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `firstName` TEXT, `middleName` TEXT, `lastName` TEXT, `isMale` INTEGER NOT NULL, `addressLine1` TEXT, `addressLine2` TEXT, `addressLine4` TEXT, `addressLine5` TEXT, `postCode` TEXT, `email` TEXT, `mobilePhone` TEXT, `homePhone` TEXT, `minYearOfBirth` TEXT, `maxYearOfBirth` TEXT, `selectedDayOfBirth` TEXT, `selectedMonthOfBirth` TEXT, `selectedYearOfBirth` TEXT, `contactForm` TEXT, `marketingPrefs` INTEGER NOT NULL)");
        // coupon is keyed by the TEXT itemId. expirationDate is a nullable INTEGER stored beside
        // the nullable validTill text, and the schema does not relate one to the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `coupon` (`expirationDate` INTEGER, `itemId` TEXT NOT NULL, `image` TEXT, `validTill` TEXT, `couponCode` TEXT, PRIMARY KEY(`itemId`))");
        // voucher rows are keyed by voucherCode, so two vouchers with the same code cannot
        // coexist. isUsed is required, while value, amount and amountO2 are nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `voucher` (`expirationDate` INTEGER, `isUsed` INTEGER NOT NULL, `value` TEXT, `expirationDateText` TEXT, `voucherCode` TEXT NOT NULL, `amount` TEXT, `amountO2` TEXT, PRIMARY KEY(`voucherCode`))");
        // `limit` is an SQL keyword, so the backquotes around it are required. The same applies to
        // `order` in statement and `left` in dratetecCoupon and dratetecProduct. Any hand-written
        // query on these columns needs the quotes too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `employeeDiscount` (`id` INTEGER NOT NULL, `barcode` TEXT, `isAvailable` INTEGER NOT NULL, `isEanValid` INTEGER NOT NULL, `tpnb` TEXT NOT NULL, `limit` TEXT NOT NULL, `remains` TEXT NOT NULL, `addedAt` TEXT NOT NULL, `message` TEXT, PRIMARY KEY(`id`))");
        // points is a required TEXT column and pointsAsInt a required INTEGER beside it. The
        // schema does not link the two, so whatever writes a row must set both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `points` (`id` INTEGER NOT NULL, `pointsMessage` TEXT NOT NULL, `points` TEXT NOT NULL, `periodList` TEXT NOT NULL, `pointsAsInt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Two required INTEGER columns, id as key and dateOfDownload, giving one row per id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cache` (`id` INTEGER NOT NULL, `dateOfDownload` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the TEXT periodId. transactionList and points are required, while clubcardList
        // and shopList may be null. Each of these values sits in a single TEXT column of its row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `pointsPeriod` (`periodId` TEXT NOT NULL, `clubcardList` TEXT, `shopList` TEXT, `transactionList` TEXT NOT NULL, `points` TEXT NOT NULL, PRIMARY KEY(`periodId`))");
        // tallerio and special_tallerio have identical layouts but are separate tables. Each has
        // its own AUTOINCREMENT id, listed last here, and ids from one table say nothing about the
        // other. Ids are never reused after a delete.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tallerio` (`name` TEXT NOT NULL, `active_from` INTEGER NOT NULL, `active_to` INTEGER NOT NULL, `offerFrom` INTEGER, `offerTo` INTEGER, `pdf_url` TEXT, `image_preview_url` TEXT NOT NULL, `image_pages_url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `special_tallerio` (`name` TEXT NOT NULL, `active_from` INTEGER NOT NULL, `active_to` INTEGER NOT NULL, `offerFrom` INTEGER, `offerTo` INTEGER, `pdf_url` TEXT, `image_preview_url` TEXT NOT NULL, `image_pages_url` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // Keyed by the TEXT id. parentid is required TEXT, while nameRes and prodCount are
        // nullable INTEGER. No foreign key ties parentid to another row's id, so SQLite accepts a
        // parentid that matches no category.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotionCategory` (`promotionIds` TEXT, `nameRes` INTEGER, `isSelected` INTEGER NOT NULL, `id` TEXT NOT NULL, `parentid` TEXT NOT NULL, `name` TEXT, `domain` TEXT, `prodCount` INTEGER, PRIMARY KEY(`id`))");
        // Two required TEXT columns: id as the key and listOfIds as one text value per row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotionCachedPage` (`id` TEXT NOT NULL, `listOfIds` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // validityToTimestamp is a required INTEGER stored beside the nullable validityTo text.
        // discountType is required and discountRate is a nullable REAL. The TEXT id is the key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `promotion` (`imageUrl` TEXT NOT NULL, `validityToTimestamp` INTEGER NOT NULL, `id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `validityFrom` TEXT, `validityTo` TEXT, `oldprice` TEXT, `newprice` TEXT, `leafletid` TEXT, `newUnitPrice` TEXT, `unitType` TEXT, `discountType` INTEGER NOT NULL, `discountRate` REAL, PRIMARY KEY(`id`))");
        // name is both the only column and the primary key, so the table behaves as a set of
        // names. Inserting milk twice gives one row or a conflict, depending on the DAO's conflict
        // strategy. Renaming an item means changing its key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `shoppingItem` (`name` TEXT NOT NULL, PRIMARY KEY(`name`))");
        // Keyed by the INTEGER id; every other column is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `preferencesLocal` (`id` INTEGER NOT NULL, `contactForm` TEXT, `address` TEXT, `email` TEXT, `mobilePhone` TEXT, `contactOptions` TEXT, `message` TEXT, `emailPrefId` TEXT, `emailDescription` TEXT, `postPrefId` TEXT, PRIMARY KEY(`id`))");
        // isConnected is stored as INTEGER NOT NULL. teltafenCount and termsAndConditions are
        // required, while teltafenNumber may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teltafenInfo` (`id` INTEGER NOT NULL, `isConnected` INTEGER NOT NULL, `teltafenCount` TEXT NOT NULL, `teltafenNumber` TEXT, `termsAndConditions` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // One row per itemId, with a required INTEGER timeSpend. Adding time for an item that
        // already has a row has to update that row, because a second insert with the same itemId
        // conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `screenTimeLog` (`itemId` INTEGER NOT NULL, `timeSpend` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
        // Only id and state are required. The campaign dates are all nullable TEXT here, unlike
        // dratetecCampaign on the next line, where every column is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendarCampaign` (`id` INTEGER NOT NULL, `calendarDays` INTEGER, `calendarFrom` TEXT, `collectableTo` TEXT, `countryId` INTEGER, `createdAt` TEXT, `deletedAt` TEXT, `description` TEXT, `externalId` INTEGER, `externalKey` INTEGER, `openableNext` INTEGER, `openablePrevious` INTEGER, `postValidTo` TEXT, `preValidFrom` TEXT, `termsAndConditions` TEXT, `updatedAt` TEXT, `validFrom` TEXT, `validTo` TEXT, `state` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Every column is NOT NULL. A row therefore needs all eight TEXT columns plus steps, and a
        // null in any of them is rejected.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dratetecCampaign` (`id` INTEGER NOT NULL, `description` TEXT NOT NULL, `termsAndConditions` TEXT NOT NULL, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, `collectableTo` TEXT NOT NULL, `postValidTo` TEXT NOT NULL, `preValidFrom` TEXT NOT NULL, `state` TEXT NOT NULL, `steps` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Three required columns: an INTEGER id as key, a TEXT value and an INTEGER checked flag.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dratetecStep` (`id` INTEGER NOT NULL, `value` TEXT NOT NULL, `checked` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by the TEXT itemId, not by id. id and campaignId are plain required INTEGERs, so
        // rows with itemId a and itemId b may both carry id 7 and campaignId 3. No foreign key
        // ties campaignId to dratetecCampaign, so deleting a campaign leaves its coupons in place.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dratetecCoupon` (`itemId` TEXT NOT NULL, `ean` TEXT NOT NULL, `id` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `manufacturerLogo` TEXT, `image` TEXT, `originalPrice` TEXT, `discountPrice` TEXT, `discountPercentage` TEXT, `teltafenCount` TEXT NOT NULL, `validFrom` TEXT, `validTo` TEXT, `redeemedCouponCount` INTEGER NOT NULL, `images` TEXT NOT NULL, `left` INTEGER NOT NULL, `redeemed` INTEGER NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`itemId`))");
        // Same column set as dratetecCoupon without itemId and ean, and keyed by id. Here a second
        // row with an existing id conflicts.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dratetecProduct` (`id` INTEGER NOT NULL, `campaignId` INTEGER NOT NULL, `type` TEXT, `title` TEXT, `description` TEXT, `manufacturerLogo` TEXT, `image` TEXT, `originalPrice` TEXT, `discountPrice` TEXT, `discountPercentage` TEXT, `teltafenCount` TEXT NOT NULL, `validFrom` TEXT, `validTo` TEXT, `redeemedCouponCount` INTEGER NOT NULL, `images` TEXT NOT NULL, `left` INTEGER NOT NULL, `redeemed` INTEGER NOT NULL, `total` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by smartBarcode. id is a required INTEGER but not unique. externalId is TEXT here,
        // while calendarCampaign stores externalId as INTEGER, so comparing the two in SQL mixes
        // storage types. campaignId is not a foreign key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `calendarCoupon` (`ean` TEXT NOT NULL, `claimedAt` TEXT NOT NULL, `expireAt` TEXT, `position` INTEGER NOT NULL, `redeemedAt` TEXT, `rewardId` INTEGER NOT NULL, `smartBarcode` TEXT NOT NULL, `status` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `createdAt` TEXT NOT NULL, `deletedAt` TEXT, `description` TEXT NOT NULL, `externalId` TEXT NOT NULL, `externalKey` INTEGER NOT NULL, `id` INTEGER NOT NULL, `imageUri` TEXT NOT NULL, `updatedAt` TEXT NOT NULL, PRIMARY KEY(`smartBarcode`))");
        // One row per id. clubcard, employeeId, isDeveloper, dratetecConnections and statistics are
        // required. All meta_ columns are nullable, so a row can be stored before any points data
        // is known.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userInfo` (`id` INTEGER NOT NULL, `clubcard` TEXT NOT NULL, `customerId` INTEGER, `employeeId` INTEGER NOT NULL, `isDeveloper` INTEGER NOT NULL, `dratetecConnections` TEXT NOT NULL, `statistics` TEXT NOT NULL, `meta_bonusPoints` TEXT, `meta_totalPoints` TEXT, `meta_normalPoints` TEXT, `meta_rewardAmount` TEXT, `meta_partnerPoints` INTEGER, `meta_productPoints` TEXT, `meta_welcomePoints` TEXT, `meta_convertedPoints` TEXT, `meta_partnerPoints1` INTEGER, `meta_partnerPoints2` INTEGER, `meta_partnerPoints3` INTEGER, `meta_partnerPoints4` INTEGER, `meta_partnerPoints5` INTEGER, `meta_partnerPoints6` INTEGER, `meta_partnerPoints7` INTEGER, `meta_partnerPoints8` INTEGER, `meta_partnerPoints9` INTEGER, `meta_partnerPoints10` INTEGER, `meta_remainingPoints` TEXT, `meta_pfsNormalPoints` TEXT, `meta_broughtForwardPoints` TEXT, PRIMARY KEY(`id`))");
        // Also keyed by smartBarcode, but this table is separate from calendarCoupon, so the same
        // barcode may appear in both. status is nullable here, whereas calendarCoupon requires it.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qr_coupon` (`smartBarcode` TEXT NOT NULL, `ean` TEXT NOT NULL, `status` TEXT, `claimedAt` TEXT NOT NULL, `redeemedAt` TEXT, `expireAt` TEXT, `validFrom` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUri` TEXT NOT NULL, PRIMARY KEY(`smartBarcode`))");
        // title, state and isUserRegistered are required. description, termsAndConditions and the
        // five date columns may be null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `qr_campaign` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT, `termsAndConditions` TEXT, `state` TEXT NOT NULL, `preValidFrom` TEXT, `validFrom` TEXT, `collectableTo` TEXT, `validTo` TEXT, `postValidTo` TEXT, `isUserRegistered` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // type, images, termsAndConditionsCompetition, state, couponsTotal, couponsRedeemed and
        // campaignBadges are required; the dates, visual and details may be null. couponsTotal and
        // couponsRedeemed are independent columns, and nothing here checks one against the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `campaigns` (`id` INTEGER NOT NULL, `type` TEXT NOT NULL, `description` TEXT, `messageBox` TEXT, `images` TEXT NOT NULL, `termsAndConditions` TEXT, `termsAndConditionsCompetition` TEXT NOT NULL, `state` TEXT NOT NULL, `preValidFrom` TEXT, `validFrom` TEXT, `collectableTo` TEXT, `validTo` TEXT, `visual` TEXT, `postValidTo` TEXT, `couponsTotal` INTEGER NOT NULL, `couponsRedeemed` INTEGER NOT NULL, `campaignBadges` TEXT NOT NULL, `details` TEXT, PRIMARY KEY(`id`))");
        // partnerPoints and partnerPoints1 to partnerPoints10 are TEXT here, while their meta_
        // counterparts in userInfo are INTEGER. Copying a value from one table to the other
        // therefore changes its storage type. Only id, date and order are NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `statement` (`id` INTEGER NOT NULL, `batchId` INTEGER, `date` TEXT NOT NULL, `bannerUrl` TEXT, `clubcardNumber` TEXT, `order` INTEGER NOT NULL, `bonusPoints` TEXT, `totalPoints` TEXT, `normalPoints` TEXT, `rewardAmount` TEXT, `partnerPoints` TEXT, `productPoints` TEXT, `welcomePoints` TEXT, `convertedPoints` TEXT, `partnerPoints1` TEXT, `partnerPoints2` TEXT, `partnerPoints3` TEXT, `partnerPoints4` TEXT, `partnerPoints5` TEXT, `partnerPoints6` TEXT, `partnerPoints7` TEXT, `partnerPoints8` TEXT, `partnerPoints9` TEXT, `partnerPoints10` TEXT, `remainingPoints` TEXT, `pfsNormalPoints` TEXT, `broughtForwardPoints` TEXT, PRIMARY KEY(`id`))");
        // ordering is a required INTEGER and statementPosition a nullable one. actions, media,
        // titleImage, title, description, validFrom and validTo are required TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `communications` (`actions` TEXT NOT NULL, `bannerUri` TEXT, `contentLink` TEXT, `description` TEXT NOT NULL, `id` INTEGER NOT NULL, `media` TEXT NOT NULL, `ordering` INTEGER NOT NULL, `nonEligibleText` TEXT, `status` TEXT, `statementPosition` INTEGER, `title` TEXT NOT NULL, `titleImage` TEXT NOT NULL, `type` TEXT, `validFrom` TEXT NOT NULL, `validTo` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Keyed by id. campaignId is required but is not a foreign key, and barcode has no
        // uniqueness rule, so two products may share a barcode.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dratetecBonusProduct` (`id` INTEGER NOT NULL, `barcode` TEXT NOT NULL, `campaignId` INTEGER NOT NULL, `productDescription` TEXT, `dratetecValue` REAL NOT NULL, `imageUrl` TEXT NOT NULL, `status` TEXT NOT NULL, `productName` TEXT, `validTo` TEXT NOT NULL, `validFrom` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stays outside the entity lists, and dropAllTables does not drop it
        // either. After a destructive migration, createAllTables simply overwrites its one row.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with the fixed id 42 keeps exactly one row, so a repeat run overwrites
        // rather than adds. The hash written here equals the first hash string passed to
        // RoomOpenHelper, which is what lets the next open pass the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'c2d2c714c1b24a27d57ef29e3b856bb5')");
      }

      // Used when Room falls back to destructive migration. It drops all 34 entity tables, after
      // which Room runs createAllTables, so every row is lost. IF EXISTS lets it run on a file
      // where some tables were never created.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `messages`");
        _db.execSQL("DROP TABLE IF EXISTS `banners`");
        _db.execSQL("DROP TABLE IF EXISTS `smartBanner`");
        // stores is dropped before favouriteStore. With foreign keys on, dropping stores performs
        // an implicit delete that cascades into favouriteStore, which is dropped a line later
        // anyway.
        _db.execSQL("DROP TABLE IF EXISTS `stores`");
        _db.execSQL("DROP TABLE IF EXISTS `favouriteStore`");
        _db.execSQL("DROP TABLE IF EXISTS `profile`");
        _db.execSQL("DROP TABLE IF EXISTS `coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `voucher`");
        _db.execSQL("DROP TABLE IF EXISTS `employeeDiscount`");
        _db.execSQL("DROP TABLE IF EXISTS `points`");
        _db.execSQL("DROP TABLE IF EXISTS `cache`");
        _db.execSQL("DROP TABLE IF EXISTS `pointsPeriod`");
        _db.execSQL("DROP TABLE IF EXISTS `tallerio`");
        _db.execSQL("DROP TABLE IF EXISTS `special_tallerio`");
        _db.execSQL("DROP TABLE IF EXISTS `promotionCategory`");
        _db.execSQL("DROP TABLE IF EXISTS `promotionCachedPage`");
        _db.execSQL("DROP TABLE IF EXISTS `promotion`");
        _db.execSQL("DROP TABLE IF EXISTS `shoppingItem`");
        _db.execSQL("DROP TABLE IF EXISTS `preferencesLocal`");
        _db.execSQL("DROP TABLE IF EXISTS `teltafenInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `screenTimeLog`");
        _db.execSQL("DROP TABLE IF EXISTS `calendarCampaign`");
        _db.execSQL("DROP TABLE IF EXISTS `dratetecCampaign`");
        _db.execSQL("DROP TABLE IF EXISTS `dratetecStep`");
        _db.execSQL("DROP TABLE IF EXISTS `dratetecCoupon`");
        _db.execSQL("DROP TABLE IF EXISTS `dratetecProduct`");
        _db.execSQL("DROP TABLE IF EXISTS `calendarCoupon`");
        _db.execSQL("DROP TABLE IF EXISTS `userInfo`");
        _db.execSQL("DROP TABLE IF EXISTS `qr_coupon`");
        _db.execSQL("DROP TABLE IF EXISTS `qr_campaign`");
        _db.execSQL("DROP TABLE IF EXISTS `campaigns`");
        _db.execSQL("DROP TABLE IF EXISTS `statement`");
        _db.execSQL("DROP TABLE IF EXISTS `communications`");
        _db.execSQL("DROP TABLE IF EXISTS `dratetecBonusProduct`");
        // mCallbacks is the base-class list of callbacks registered on the builder. It may be null
        // when none were added, hence the guard. The loop reads the size once and calls each
        // callback in registration order, while the file holds no entity tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called after createAllTables on a brand new file, not on later opens. It only forwards to
      // each registered callback's onCreate, in registration order, while the new tables are still
      // empty.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any creation or migration and validation have finished.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set first, so code reached from the steps below, including callbacks, works
        // through this connection.
        mDatabase = _db;
        // SQLite starts every connection with foreign key enforcement off. This line is what makes
        // favouriteStore's foreign key and its cascade take effect, and it is the state
        // clearAllTables restores on old releases.
        _db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the invalidation tracker on this connection. It runs before the callbacks, so
        // their writes happen with tracking already in place.
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations and drops the sync triggers Room keeps for full-text-search tables,
      // so migration steps can change tables without them. The empty shadow-table map shows that
      // no table in this schema is FTS.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Room calls this after running migrations. For each of the 34 tables it builds the expected
      // TableInfo, reads the real one with TableInfo.read and compares the two. The first
      // difference stops the scan and returns a failed result naming the table, the entity class
      // and both descriptions, and later tables go unchecked. Room then throws instead of opening
      // the file. Only when every table matches does the method reach the success result at the
      // end.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column takes the name, the declared type, whether it is NOT NULL, its position in
        // the primary key, a default value (none here) and where the expectation came from. Each
        // map's capacity equals its column count, 17 for messages.
        final HashMap<String, TableInfo.Column> _columnsMessages = new HashMap<String, TableInfo.Column>(17);
        _columnsMessages.put("isSeenLocal", new TableInfo.Column("isSeenLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isSeen", new TableInfo.Column("isSeen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("isSeenStatusSend", new TableInfo.Column("isSeenStatusSend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("reminderId", new TableInfo.Column("reminderId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with primary-key position 1, matching PRIMARY KEY(`id`) above.
        // Every other column has position 0, and a two-column key would number its columns 1 and
        // 2.
        _columnsMessages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("plannedAt", new TableInfo.Column("plannedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("sentAt", new TableInfo.Column("sentAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("media", new TableInfo.Column("media", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("target", new TableInfo.Column("target", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("targetWebsite", new TableInfo.Column("targetWebsite", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMessages.put("readAt", new TableInfo.Column("readAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because messages has no foreign keys or indices. A file where an
        // index had been added to this table would therefore fail the comparison.
        final HashSet<TableInfo.ForeignKey> _foreignKeysMessages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMessages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMessages = new TableInfo("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
        // TableInfo.read asks SQLite for the live table's columns, foreign keys and indices. A
        // table absent from the file reads back with no columns and so never equals the
        // expectation.
        final TableInfo _existingMessages = TableInfo.read(_db, "messages");
        // Columns are compared by name and type affinity rather than exact type text: a column
        // declared VARCHAR would still match TEXT, while INTEGER against TEXT fails. The NOT NULL
        // flag and key position must match too.
        if (! _infoMessages.equals(_existingMessages)) {
          // The message names the table and its entity class, then prints the expected and the
          // found TableInfo one after the other. This is the text that appears in Room's exception
          // when validation fails.
          return new RoomOpenHelper.ValidationResult(false, "messages(com.ixrara.clubcard.feature.messages.data.NotificationMessage).\n"
                  + " Expected:\n" + _infoMessages + "\n"
                  + " Found:\n" + _existingMessages);
        }
        final HashMap<String, TableInfo.Column> _columnsBanners = new HashMap<String, TableInfo.Column>(9);
        _columnsBanners.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("alt", new TableInfo.Column("alt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("backgroundColor", new TableInfo.Column("backgroundColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("buttonText", new TableInfo.Column("buttonText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("src", new TableInfo.Column("src", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("targetUrl", new TableInfo.Column("targetUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("textColor", new TableInfo.Column("textColor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBanners.put("validTo", new TableInfo.Column("validTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBanners = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBanners = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBanners = new TableInfo("banners", _columnsBanners, _foreignKeysBanners, _indicesBanners);
        final TableInfo _existingBanners = TableInfo.read(_db, "banners");
        if (! _infoBanners.equals(_existingBanners)) {
          return new RoomOpenHelper.ValidationResult(false, "banners(com.ixrara.clubcard.feature.banners.model.Banner).\n"
                  + " Expected:\n" + _infoBanners + "\n"
                  + " Found:\n" + _existingBanners);
        }
        final HashMap<String, TableInfo.Column> _columnsSmartBanner = new HashMap<String, TableInfo.Column>(6);
        _columnsSmartBanner.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartBanner.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartBanner.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartBanner.put("style", new TableInfo.Column("style", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartBanner.put("destination", new TableInfo.Column("destination", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSmartBanner.put("redirectLink", new TableInfo.Column("redirectLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSmartBanner = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSmartBanner = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSmartBanner = new TableInfo("smartBanner", _columnsSmartBanner, _foreignKeysSmartBanner, _indicesSmartBanner);
        final TableInfo _existingSmartBanner = TableInfo.read(_db, "smartBanner");
        if (! _infoSmartBanner.equals(_existingSmartBanner)) {
          return new RoomOpenHelper.ValidationResult(false, "smartBanner(com.ixrara.clubcard.feature.banners.model.SmartBanner).\n"
                  + " Expected:\n" + _infoSmartBanner + "\n"
                  + " Found:\n" + _existingSmartBanner);
        }
        final HashMap<String, TableInfo.Column> _columnsStores = new HashMap<String, TableInfo.Column>(14);
        _columnsStores.put("storeId", new TableInfo.Column("storeId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("zipcode", new TableInfo.Column("zipcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("cityname", new TableInfo.Column("cityname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("latitude", new TableInfo.Column("latitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("longitude", new TableInfo.Column("longitude", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("currentOpening", new TableInfo.Column("currentOpening", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("distance", new TableInfo.Column("distance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("openingFull", new TableInfo.Column("openingFull", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("distanceToUser", new TableInfo.Column("distanceToUser", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStores.put("currentOpeningMessage", new TableInfo.Column("currentOpeningMessage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStores = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStores = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStores = new TableInfo("stores", _columnsStores, _foreignKeysStores, _indicesStores);
        final TableInfo _existingStores = TableInfo.read(_db, "stores");
        if (! _infoStores.equals(_existingStores)) {
          return new RoomOpenHelper.ValidationResult(false, "stores(com.ixrara.clubcard.feature.store.model.StoreRemote).\n"
                  + " Expected:\n" + _infoStores + "\n"
                  + " Found:\n" + _existingStores);
        }
        final HashMap<String, TableInfo.Column> _columnsFavouriteStore = new HashMap<String, TableInfo.Column>(2);
        _columnsFavouriteStore.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFavouriteStore.put("isFavourite", new TableInfo.Column("isFavourite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFavouriteStore = new HashSet<TableInfo.ForeignKey>(1);
        // The single expected foreign key. The arguments are the referenced table, the ON DELETE
        // action, the ON UPDATE action, the local columns and the referenced columns, so here id
        // points to stores.storeId with CASCADE and NO ACTION. Changing an action in
        // createAllTables without the same change here fails validation.
        _foreignKeysFavouriteStore.add(new TableInfo.ForeignKey("stores", "CASCADE", "NO ACTION", Arrays.asList("id"), Arrays.asList("storeId")));
        final HashSet<TableInfo.Index> _indicesFavouriteStore = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFavouriteStore = new TableInfo("favouriteStore", _columnsFavouriteStore, _foreignKeysFavouriteStore, _indicesFavouriteStore);
        final TableInfo _existingFavouriteStore = TableInfo.read(_db, "favouriteStore");
        if (! _infoFavouriteStore.equals(_existingFavouriteStore)) {
          return new RoomOpenHelper.ValidationResult(false, "favouriteStore(com.ixrara.clubcard.feature.store.model.FavouriteStore).\n"
                  + " Expected:\n" + _infoFavouriteStore + "\n"
                  + " Found:\n" + _existingFavouriteStore);
        }
        // TableInfo.Column has no field for AUTOINCREMENT. This block therefore checks roomId only
        // as INTEGER, NOT NULL and key position 1, and a file whose roomId had lost AUTOINCREMENT
        // would still pass.
        final HashMap<String, TableInfo.Column> _columnsProfile = new HashMap<String, TableInfo.Column>(20);
        _columnsProfile.put("roomId", new TableInfo.Column("roomId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("middleName", new TableInfo.Column("middleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("isMale", new TableInfo.Column("isMale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("addressLine1", new TableInfo.Column("addressLine1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("addressLine2", new TableInfo.Column("addressLine2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("addressLine4", new TableInfo.Column("addressLine4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("addressLine5", new TableInfo.Column("addressLine5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("postCode", new TableInfo.Column("postCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("homePhone", new TableInfo.Column("homePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("minYearOfBirth", new TableInfo.Column("minYearOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("maxYearOfBirth", new TableInfo.Column("maxYearOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("selectedDayOfBirth", new TableInfo.Column("selectedDayOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("selectedMonthOfBirth", new TableInfo.Column("selectedMonthOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("selectedYearOfBirth", new TableInfo.Column("selectedYearOfBirth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("contactForm", new TableInfo.Column("contactForm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProfile.put("marketingPrefs", new TableInfo.Column("marketingPrefs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProfile = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProfile = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProfile = new TableInfo("profile", _columnsProfile, _foreignKeysProfile, _indicesProfile);
        final TableInfo _existingProfile = TableInfo.read(_db, "profile");
        if (! _infoProfile.equals(_existingProfile)) {
          return new RoomOpenHelper.ValidationResult(false, "profile(com.ixrara.clubcard.feature.personal.model.Profile).\n"
                  + " Expected:\n" + _infoProfile + "\n"
                  + " Found:\n" + _existingProfile);
        }
        final HashMap<String, TableInfo.Column> _columnsCoupon = new HashMap<String, TableInfo.Column>(5);
        _columnsCoupon.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("validTill", new TableInfo.Column("validTill", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCoupon.put("couponCode", new TableInfo.Column("couponCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCoupon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCoupon = new TableInfo("coupon", _columnsCoupon, _foreignKeysCoupon, _indicesCoupon);
        final TableInfo _existingCoupon = TableInfo.read(_db, "coupon");
        if (! _infoCoupon.equals(_existingCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "coupon(com.ixrara.clubcard.feature.benefit.data.Coupon).\n"
                  + " Expected:\n" + _infoCoupon + "\n"
                  + " Found:\n" + _existingCoupon);
        }
        final HashMap<String, TableInfo.Column> _columnsVoucher = new HashMap<String, TableInfo.Column>(7);
        _columnsVoucher.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("isUsed", new TableInfo.Column("isUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("expirationDateText", new TableInfo.Column("expirationDateText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("voucherCode", new TableInfo.Column("voucherCode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoucher.put("amountO2", new TableInfo.Column("amountO2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoucher = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoucher = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoucher = new TableInfo("voucher", _columnsVoucher, _foreignKeysVoucher, _indicesVoucher);
        final TableInfo _existingVoucher = TableInfo.read(_db, "voucher");
        if (! _infoVoucher.equals(_existingVoucher)) {
          return new RoomOpenHelper.ValidationResult(false, "voucher(com.ixrara.clubcard.feature.benefit.data.Voucher).\n"
                  + " Expected:\n" + _infoVoucher + "\n"
                  + " Found:\n" + _existingVoucher);
        }
        final HashMap<String, TableInfo.Column> _columnsEmployeeDiscount = new HashMap<String, TableInfo.Column>(9);
        _columnsEmployeeDiscount.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("barcode", new TableInfo.Column("barcode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("isAvailable", new TableInfo.Column("isAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("isEanValid", new TableInfo.Column("isEanValid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("tpnb", new TableInfo.Column("tpnb", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Here the name is a plain Java string matched against what SQLite reports, so no
        // backquotes appear around limit.
        _columnsEmployeeDiscount.put("limit", new TableInfo.Column("limit", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("remains", new TableInfo.Column("remains", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("addedAt", new TableInfo.Column("addedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmployeeDiscount.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmployeeDiscount = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmployeeDiscount = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmployeeDiscount = new TableInfo("employeeDiscount", _columnsEmployeeDiscount, _foreignKeysEmployeeDiscount, _indicesEmployeeDiscount);
        final TableInfo _existingEmployeeDiscount = TableInfo.read(_db, "employeeDiscount");
        if (! _infoEmployeeDiscount.equals(_existingEmployeeDiscount)) {
          return new RoomOpenHelper.ValidationResult(false, "employeeDiscount(com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount).\n"
                  + " Expected:\n" + _infoEmployeeDiscount + "\n"
                  + " Found:\n" + _existingEmployeeDiscount);
        }
        final HashMap<String, TableInfo.Column> _columnsPoints = new HashMap<String, TableInfo.Column>(5);
        _columnsPoints.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("pointsMessage", new TableInfo.Column("pointsMessage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("periodList", new TableInfo.Column("periodList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoints.put("pointsAsInt", new TableInfo.Column("pointsAsInt", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoints = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoints = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoints = new TableInfo("points", _columnsPoints, _foreignKeysPoints, _indicesPoints);
        final TableInfo _existingPoints = TableInfo.read(_db, "points");
        if (! _infoPoints.equals(_existingPoints)) {
          return new RoomOpenHelper.ValidationResult(false, "points(com.ixrara.clubcard.api.response.points.PointsLocal).\n"
                  + " Expected:\n" + _infoPoints + "\n"
                  + " Found:\n" + _existingPoints);
        }
        final HashMap<String, TableInfo.Column> _columnsCache = new HashMap<String, TableInfo.Column>(2);
        _columnsCache.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCache.put("dateOfDownload", new TableInfo.Column("dateOfDownload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCache = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCache = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCache = new TableInfo("cache", _columnsCache, _foreignKeysCache, _indicesCache);
        final TableInfo _existingCache = TableInfo.read(_db, "cache");
        if (! _infoCache.equals(_existingCache)) {
          return new RoomOpenHelper.ValidationResult(false, "cache(com.ixrara.clubcard.shared.storage.CacheTimeEntry).\n"
                  + " Expected:\n" + _infoCache + "\n"
                  + " Found:\n" + _existingCache);
        }
        final HashMap<String, TableInfo.Column> _columnsPointsPeriod = new HashMap<String, TableInfo.Column>(5);
        _columnsPointsPeriod.put("periodId", new TableInfo.Column("periodId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPeriod.put("clubcardList", new TableInfo.Column("clubcardList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPeriod.put("shopList", new TableInfo.Column("shopList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPeriod.put("transactionList", new TableInfo.Column("transactionList", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPointsPeriod.put("points", new TableInfo.Column("points", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPointsPeriod = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPointsPeriod = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPointsPeriod = new TableInfo("pointsPeriod", _columnsPointsPeriod, _foreignKeysPointsPeriod, _indicesPointsPeriod);
        final TableInfo _existingPointsPeriod = TableInfo.read(_db, "pointsPeriod");
        if (! _infoPointsPeriod.equals(_existingPointsPeriod)) {
          return new RoomOpenHelper.ValidationResult(false, "pointsPeriod(com.ixrara.clubcard.api.response.points.PointsPeriodLocal).\n"
                  + " Expected:\n" + _infoPointsPeriod + "\n"
                  + " Found:\n" + _existingPointsPeriod);
        }
        // Nine columns, with id listed last but holding key position 1. Map order plays no part in
        // the comparison; only names and attributes count.
        final HashMap<String, TableInfo.Column> _columnsTallerio = new HashMap<String, TableInfo.Column>(9);
        _columnsTallerio.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("active_from", new TableInfo.Column("active_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("active_to", new TableInfo.Column("active_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("offerFrom", new TableInfo.Column("offerFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("offerTo", new TableInfo.Column("offerTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("pdf_url", new TableInfo.Column("pdf_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("image_preview_url", new TableInfo.Column("image_preview_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("image_pages_url", new TableInfo.Column("image_pages_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTallerio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTallerio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTallerio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTallerio = new TableInfo("tallerio", _columnsTallerio, _foreignKeysTallerio, _indicesTallerio);
        final TableInfo _existingTallerio = TableInfo.read(_db, "tallerio");
        if (! _infoTallerio.equals(_existingTallerio)) {
          return new RoomOpenHelper.ValidationResult(false, "tallerio(com.ixrara.clubcard.feature.tallerio.data.LeafletEntity).\n"
                  + " Expected:\n" + _infoTallerio + "\n"
                  + " Found:\n" + _existingTallerio);
        }
        // Same expectations as tallerio, checked separately. A change to one entity does not carry
        // over to the other table.
        final HashMap<String, TableInfo.Column> _columnsSpecialTallerio = new HashMap<String, TableInfo.Column>(9);
        _columnsSpecialTallerio.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("active_from", new TableInfo.Column("active_from", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("active_to", new TableInfo.Column("active_to", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("offerFrom", new TableInfo.Column("offerFrom", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("offerTo", new TableInfo.Column("offerTo", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("pdf_url", new TableInfo.Column("pdf_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("image_preview_url", new TableInfo.Column("image_preview_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("image_pages_url", new TableInfo.Column("image_pages_url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecialTallerio.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecialTallerio = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSpecialTallerio = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSpecialTallerio = new TableInfo("special_tallerio", _columnsSpecialTallerio, _foreignKeysSpecialTallerio, _indicesSpecialTallerio);
        final TableInfo _existingSpecialTallerio = TableInfo.read(_db, "special_tallerio");
        if (! _infoSpecialTallerio.equals(_existingSpecialTallerio)) {
          return new RoomOpenHelper.ValidationResult(false, "special_tallerio(com.ixrara.clubcard.feature.tallerio.data.SpecialLeafletEntity).\n"
                  + " Expected:\n" + _infoSpecialTallerio + "\n"
                  + " Found:\n" + _existingSpecialTallerio);
        }
        final HashMap<String, TableInfo.Column> _columnsPromotionCategory = new HashMap<String, TableInfo.Column>(8);
        _columnsPromotionCategory.put("promotionIds", new TableInfo.Column("promotionIds", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("nameRes", new TableInfo.Column("nameRes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("isSelected", new TableInfo.Column("isSelected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("parentid", new TableInfo.Column("parentid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("domain", new TableInfo.Column("domain", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCategory.put("prodCount", new TableInfo.Column("prodCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionCategory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionCategory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionCategory = new TableInfo("promotionCategory", _columnsPromotionCategory, _foreignKeysPromotionCategory, _indicesPromotionCategory);
        final TableInfo _existingPromotionCategory = TableInfo.read(_db, "promotionCategory");
        if (! _infoPromotionCategory.equals(_existingPromotionCategory)) {
          return new RoomOpenHelper.ValidationResult(false, "promotionCategory(com.ixrara.clubcard.feature.promotions.model.PromotionCategory).\n"
                  + " Expected:\n" + _infoPromotionCategory + "\n"
                  + " Found:\n" + _existingPromotionCategory);
        }
        final HashMap<String, TableInfo.Column> _columnsPromotionCachedPage = new HashMap<String, TableInfo.Column>(2);
        _columnsPromotionCachedPage.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotionCachedPage.put("listOfIds", new TableInfo.Column("listOfIds", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotionCachedPage = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotionCachedPage = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotionCachedPage = new TableInfo("promotionCachedPage", _columnsPromotionCachedPage, _foreignKeysPromotionCachedPage, _indicesPromotionCachedPage);
        final TableInfo _existingPromotionCachedPage = TableInfo.read(_db, "promotionCachedPage");
        if (! _infoPromotionCachedPage.equals(_existingPromotionCachedPage)) {
          return new RoomOpenHelper.ValidationResult(false, "promotionCachedPage(com.ixrara.clubcard.feature.promotions.model.PromotionCachedPage).\n"
                  + " Expected:\n" + _infoPromotionCachedPage + "\n"
                  + " Found:\n" + _existingPromotionCachedPage);
        }
        // discountRate is the one REAL column here and is expected nullable, matching REAL without
        // NOT NULL in the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsPromotion = new HashMap<String, TableInfo.Column>(14);
        _columnsPromotion.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("validityToTimestamp", new TableInfo.Column("validityToTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("validityFrom", new TableInfo.Column("validityFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("validityTo", new TableInfo.Column("validityTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("oldprice", new TableInfo.Column("oldprice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("newprice", new TableInfo.Column("newprice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("leafletid", new TableInfo.Column("leafletid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("newUnitPrice", new TableInfo.Column("newUnitPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("unitType", new TableInfo.Column("unitType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("discountType", new TableInfo.Column("discountType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPromotion.put("discountRate", new TableInfo.Column("discountRate", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPromotion = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPromotion = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPromotion = new TableInfo("promotion", _columnsPromotion, _foreignKeysPromotion, _indicesPromotion);
        final TableInfo _existingPromotion = TableInfo.read(_db, "promotion");
        if (! _infoPromotion.equals(_existingPromotion)) {
          return new RoomOpenHelper.ValidationResult(false, "promotion(com.ixrara.clubcard.feature.promotions.data.Promotion).\n"
                  + " Expected:\n" + _infoPromotion + "\n"
                  + " Found:\n" + _existingPromotion);
        }
        // A single-entry map: name is both NOT NULL and at primary-key position 1.
        final HashMap<String, TableInfo.Column> _columnsShoppingItem = new HashMap<String, TableInfo.Column>(1);
        _columnsShoppingItem.put("name", new TableInfo.Column("name", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysShoppingItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesShoppingItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoShoppingItem = new TableInfo("shoppingItem", _columnsShoppingItem, _foreignKeysShoppingItem, _indicesShoppingItem);
        final TableInfo _existingShoppingItem = TableInfo.read(_db, "shoppingItem");
        if (! _infoShoppingItem.equals(_existingShoppingItem)) {
          return new RoomOpenHelper.ValidationResult(false, "shoppingItem(com.ixrara.clubcard.feature.shopping.data.LocalShoppingItem).\n"
                  + " Expected:\n" + _infoShoppingItem + "\n"
                  + " Found:\n" + _existingShoppingItem);
        }
        final HashMap<String, TableInfo.Column> _columnsPreferencesLocal = new HashMap<String, TableInfo.Column>(10);
        _columnsPreferencesLocal.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("contactForm", new TableInfo.Column("contactForm", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("contactOptions", new TableInfo.Column("contactOptions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("emailPrefId", new TableInfo.Column("emailPrefId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("emailDescription", new TableInfo.Column("emailDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPreferencesLocal.put("postPrefId", new TableInfo.Column("postPrefId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPreferencesLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPreferencesLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPreferencesLocal = new TableInfo("preferencesLocal", _columnsPreferencesLocal, _foreignKeysPreferencesLocal, _indicesPreferencesLocal);
        final TableInfo _existingPreferencesLocal = TableInfo.read(_db, "preferencesLocal");
        if (! _infoPreferencesLocal.equals(_existingPreferencesLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "preferencesLocal(com.ixrara.clubcard.feature.personal.model.PreferencesLocal).\n"
                  + " Expected:\n" + _infoPreferencesLocal + "\n"
                  + " Found:\n" + _existingPreferencesLocal);
        }
        // isConnected, teltafenCount and termsAndConditions are required. teltafenNumber is
        // optional.
        final HashMap<String, TableInfo.Column> _columnsTeltafenInfo = new HashMap<String, TableInfo.Column>(5);
        _columnsTeltafenInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeltafenInfo.put("isConnected", new TableInfo.Column("isConnected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeltafenInfo.put("teltafenCount", new TableInfo.Column("teltafenCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeltafenInfo.put("teltafenNumber", new TableInfo.Column("teltafenNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTeltafenInfo.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeltafenInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeltafenInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeltafenInfo = new TableInfo("teltafenInfo", _columnsTeltafenInfo, _foreignKeysTeltafenInfo, _indicesTeltafenInfo);
        final TableInfo _existingTeltafenInfo = TableInfo.read(_db, "teltafenInfo");
        if (! _infoTeltafenInfo.equals(_existingTeltafenInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "teltafenInfo(com.ixrara.clubcard.feature.dratetec.data.local.TeltafenInfo).\n"
                  + " Expected:\n" + _infoTeltafenInfo + "\n"
                  + " Found:\n" + _existingTeltafenInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsScreenTimeLog = new HashMap<String, TableInfo.Column>(2);
        _columnsScreenTimeLog.put("itemId", new TableInfo.Column("itemId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScreenTimeLog.put("timeSpend", new TableInfo.Column("timeSpend", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScreenTimeLog = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScreenTimeLog = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScreenTimeLog = new TableInfo("screenTimeLog", _columnsScreenTimeLog, _foreignKeysScreenTimeLog, _indicesScreenTimeLog);
        final TableInfo _existingScreenTimeLog = TableInfo.read(_db, "screenTimeLog");
        if (! _infoScreenTimeLog.equals(_existingScreenTimeLog)) {
          return new RoomOpenHelper.ValidationResult(false, "screenTimeLog(com.ixrara.clubcard.shared.data.ScreenTimeLog).\n"
                  + " Expected:\n" + _infoScreenTimeLog + "\n"
                  + " Found:\n" + _existingScreenTimeLog);
        }
        final HashMap<String, TableInfo.Column> _columnsCalendarCampaign = new HashMap<String, TableInfo.Column>(19);
        _columnsCalendarCampaign.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("calendarDays", new TableInfo.Column("calendarDays", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("calendarFrom", new TableInfo.Column("calendarFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("collectableTo", new TableInfo.Column("collectableTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("countryId", new TableInfo.Column("countryId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("createdAt", new TableInfo.Column("createdAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("externalId", new TableInfo.Column("externalId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("externalKey", new TableInfo.Column("externalKey", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("openableNext", new TableInfo.Column("openableNext", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("openablePrevious", new TableInfo.Column("openablePrevious", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("postValidTo", new TableInfo.Column("postValidTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("preValidFrom", new TableInfo.Column("preValidFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCampaign.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarCampaign = new TableInfo("calendarCampaign", _columnsCalendarCampaign, _foreignKeysCalendarCampaign, _indicesCalendarCampaign);
        final TableInfo _existingCalendarCampaign = TableInfo.read(_db, "calendarCampaign");
        if (! _infoCalendarCampaign.equals(_existingCalendarCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "calendarCampaign(com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal).\n"
                  + " Expected:\n" + _infoCalendarCampaign + "\n"
                  + " Found:\n" + _existingCalendarCampaign);
        }
        final HashMap<String, TableInfo.Column> _columnsDratetecCampaign = new HashMap<String, TableInfo.Column>(10);
        _columnsDratetecCampaign.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("validFrom", new TableInfo.Column("validFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("validTo", new TableInfo.Column("validTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("collectableTo", new TableInfo.Column("collectableTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("postValidTo", new TableInfo.Column("postValidTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("preValidFrom", new TableInfo.Column("preValidFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCampaign.put("steps", new TableInfo.Column("steps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDratetecCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDratetecCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDratetecCampaign = new TableInfo("dratetecCampaign", _columnsDratetecCampaign, _foreignKeysDratetecCampaign, _indicesDratetecCampaign);
        final TableInfo _existingDratetecCampaign = TableInfo.read(_db, "dratetecCampaign");
        if (! _infoDratetecCampaign.equals(_existingDratetecCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "dratetecCampaign(com.ixrara.clubcard.feature.dratetec.data.local.DratetecCampaignEntity).\n"
                  + " Expected:\n" + _infoDratetecCampaign + "\n"
                  + " Found:\n" + _existingDratetecCampaign);
        }
        final HashMap<String, TableInfo.Column> _columnsDratetecStep = new HashMap<String, TableInfo.Column>(3);
        _columnsDratetecStep.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecStep.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecStep.put("checked", new TableInfo.Column("checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDratetecStep = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDratetecStep = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDratetecStep = new TableInfo("dratetecStep", _columnsDratetecStep, _foreignKeysDratetecStep, _indicesDratetecStep);
        final TableInfo _existingDratetecStep = TableInfo.read(_db, "dratetecStep");
        if (! _infoDratetecStep.equals(_existingDratetecStep)) {
          return new RoomOpenHelper.ValidationResult(false, "dratetecStep(com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep).\n"
                  + " Expected:\n" + _infoDratetecStep + "\n"
                  + " Found:\n" + _existingDratetecStep);
        }
        final HashMap<String, TableInfo.Column> _columnsDratetecCoupon = new HashMap<String, TableInfo.Column>(20);
        _columnsDratetecCoupon.put("itemId", new TableInfo.Column("itemId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("ean", new TableInfo.Column("ean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id carries key position 0 and itemId carries 1, which is how this check holds the key on
        // itemId rather than id. dratetecProduct below puts position 1 on id.
        _columnsDratetecCoupon.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("manufacturerLogo", new TableInfo.Column("manufacturerLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("discountPrice", new TableInfo.Column("discountPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("teltafenCount", new TableInfo.Column("teltafenCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("redeemedCouponCount", new TableInfo.Column("redeemedCouponCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("redeemed", new TableInfo.Column("redeemed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecCoupon.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDratetecCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDratetecCoupon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDratetecCoupon = new TableInfo("dratetecCoupon", _columnsDratetecCoupon, _foreignKeysDratetecCoupon, _indicesDratetecCoupon);
        final TableInfo _existingDratetecCoupon = TableInfo.read(_db, "dratetecCoupon");
        if (! _infoDratetecCoupon.equals(_existingDratetecCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "dratetecCoupon(com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponEntity).\n"
                  + " Expected:\n" + _infoDratetecCoupon + "\n"
                  + " Found:\n" + _existingDratetecCoupon);
        }
        // Capacity 18 is the 20 dratetecCoupon columns minus itemId and ean.
        final HashMap<String, TableInfo.Column> _columnsDratetecProduct = new HashMap<String, TableInfo.Column>(18);
        _columnsDratetecProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("manufacturerLogo", new TableInfo.Column("manufacturerLogo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("image", new TableInfo.Column("image", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("originalPrice", new TableInfo.Column("originalPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("discountPrice", new TableInfo.Column("discountPrice", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("discountPercentage", new TableInfo.Column("discountPercentage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("teltafenCount", new TableInfo.Column("teltafenCount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("redeemedCouponCount", new TableInfo.Column("redeemedCouponCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("left", new TableInfo.Column("left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("redeemed", new TableInfo.Column("redeemed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecProduct.put("total", new TableInfo.Column("total", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDratetecProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDratetecProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDratetecProduct = new TableInfo("dratetecProduct", _columnsDratetecProduct, _foreignKeysDratetecProduct, _indicesDratetecProduct);
        final TableInfo _existingDratetecProduct = TableInfo.read(_db, "dratetecProduct");
        if (! _infoDratetecProduct.equals(_existingDratetecProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "dratetecProduct(com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductEntity).\n"
                  + " Expected:\n" + _infoDratetecProduct + "\n"
                  + " Found:\n" + _existingDratetecProduct);
        }
        final HashMap<String, TableInfo.Column> _columnsCalendarCoupon = new HashMap<String, TableInfo.Column>(17);
        _columnsCalendarCoupon.put("ean", new TableInfo.Column("ean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("claimedAt", new TableInfo.Column("claimedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("expireAt", new TableInfo.Column("expireAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("redeemedAt", new TableInfo.Column("redeemedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("rewardId", new TableInfo.Column("rewardId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // smartBarcode, listed seventh, holds key position 1; id further down is expected at 0.
        _columnsCalendarCoupon.put("smartBarcode", new TableInfo.Column("smartBarcode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("createdAt", new TableInfo.Column("createdAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("deletedAt", new TableInfo.Column("deletedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("externalId", new TableInfo.Column("externalId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("externalKey", new TableInfo.Column("externalKey", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarCoupon.put("updatedAt", new TableInfo.Column("updatedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarCoupon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarCoupon = new TableInfo("calendarCoupon", _columnsCalendarCoupon, _foreignKeysCalendarCoupon, _indicesCalendarCoupon);
        final TableInfo _existingCalendarCoupon = TableInfo.read(_db, "calendarCoupon");
        if (! _infoCalendarCoupon.equals(_existingCalendarCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "calendarCoupon(com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal).\n"
                  + " Expected:\n" + _infoCalendarCoupon + "\n"
                  + " Found:\n" + _existingCalendarCoupon);
        }
        // 28 columns. meta_partnerPoints and meta_partnerPoints1 to meta_partnerPoints10 are
        // expected as INTEGER while the other meta_ values are TEXT, so a migration that wrote any
        // of those eleven as TEXT would fail here.
        final HashMap<String, TableInfo.Column> _columnsUserInfo = new HashMap<String, TableInfo.Column>(28);
        _columnsUserInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("clubcard", new TableInfo.Column("clubcard", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("customerId", new TableInfo.Column("customerId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("employeeId", new TableInfo.Column("employeeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("isDeveloper", new TableInfo.Column("isDeveloper", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("dratetecConnections", new TableInfo.Column("dratetecConnections", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("statistics", new TableInfo.Column("statistics", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_bonusPoints", new TableInfo.Column("meta_bonusPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_totalPoints", new TableInfo.Column("meta_totalPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_normalPoints", new TableInfo.Column("meta_normalPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_rewardAmount", new TableInfo.Column("meta_rewardAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints", new TableInfo.Column("meta_partnerPoints", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_productPoints", new TableInfo.Column("meta_productPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_welcomePoints", new TableInfo.Column("meta_welcomePoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_convertedPoints", new TableInfo.Column("meta_convertedPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints1", new TableInfo.Column("meta_partnerPoints1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints2", new TableInfo.Column("meta_partnerPoints2", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints3", new TableInfo.Column("meta_partnerPoints3", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints4", new TableInfo.Column("meta_partnerPoints4", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints5", new TableInfo.Column("meta_partnerPoints5", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints6", new TableInfo.Column("meta_partnerPoints6", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints7", new TableInfo.Column("meta_partnerPoints7", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints8", new TableInfo.Column("meta_partnerPoints8", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints9", new TableInfo.Column("meta_partnerPoints9", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_partnerPoints10", new TableInfo.Column("meta_partnerPoints10", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_remainingPoints", new TableInfo.Column("meta_remainingPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_pfsNormalPoints", new TableInfo.Column("meta_pfsNormalPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserInfo.put("meta_broughtForwardPoints", new TableInfo.Column("meta_broughtForwardPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserInfo = new TableInfo("userInfo", _columnsUserInfo, _foreignKeysUserInfo, _indicesUserInfo);
        final TableInfo _existingUserInfo = TableInfo.read(_db, "userInfo");
        if (! _infoUserInfo.equals(_existingUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "userInfo(com.ixrara.clubcard.feature.auth.model.UserInfoLocal).\n"
                  + " Expected:\n" + _infoUserInfo + "\n"
                  + " Found:\n" + _existingUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsQrCoupon = new HashMap<String, TableInfo.Column>(9);
        _columnsQrCoupon.put("smartBarcode", new TableInfo.Column("smartBarcode", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("ean", new TableInfo.Column("ean", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("claimedAt", new TableInfo.Column("claimedAt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("redeemedAt", new TableInfo.Column("redeemedAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("expireAt", new TableInfo.Column("expireAt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("validFrom", new TableInfo.Column("validFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCoupon.put("imageUri", new TableInfo.Column("imageUri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCoupon = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrCoupon = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrCoupon = new TableInfo("qr_coupon", _columnsQrCoupon, _foreignKeysQrCoupon, _indicesQrCoupon);
        final TableInfo _existingQrCoupon = TableInfo.read(_db, "qr_coupon");
        if (! _infoQrCoupon.equals(_existingQrCoupon)) {
          return new RoomOpenHelper.ValidationResult(false, "qr_coupon(com.ixrara.clubcard.feature.benefit.data.QrCouponLocal).\n"
                  + " Expected:\n" + _infoQrCoupon + "\n"
                  + " Found:\n" + _existingQrCoupon);
        }
        final HashMap<String, TableInfo.Column> _columnsQrCampaign = new HashMap<String, TableInfo.Column>(11);
        _columnsQrCampaign.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("preValidFrom", new TableInfo.Column("preValidFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("collectableTo", new TableInfo.Column("collectableTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("postValidTo", new TableInfo.Column("postValidTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsQrCampaign.put("isUserRegistered", new TableInfo.Column("isUserRegistered", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQrCampaign = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQrCampaign = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQrCampaign = new TableInfo("qr_campaign", _columnsQrCampaign, _foreignKeysQrCampaign, _indicesQrCampaign);
        final TableInfo _existingQrCampaign = TableInfo.read(_db, "qr_campaign");
        if (! _infoQrCampaign.equals(_existingQrCampaign)) {
          return new RoomOpenHelper.ValidationResult(false, "qr_campaign(com.ixrara.clubcard.feature.benefit.data.QrCampaignLocal).\n"
                  + " Expected:\n" + _infoQrCampaign + "\n"
                  + " Found:\n" + _existingQrCampaign);
        }
        final HashMap<String, TableInfo.Column> _columnsCampaigns = new HashMap<String, TableInfo.Column>(18);
        _columnsCampaigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("messageBox", new TableInfo.Column("messageBox", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("termsAndConditions", new TableInfo.Column("termsAndConditions", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("termsAndConditionsCompetition", new TableInfo.Column("termsAndConditionsCompetition", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("preValidFrom", new TableInfo.Column("preValidFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("validFrom", new TableInfo.Column("validFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("collectableTo", new TableInfo.Column("collectableTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("validTo", new TableInfo.Column("validTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("visual", new TableInfo.Column("visual", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("postValidTo", new TableInfo.Column("postValidTo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("couponsTotal", new TableInfo.Column("couponsTotal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("couponsRedeemed", new TableInfo.Column("couponsRedeemed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("campaignBadges", new TableInfo.Column("campaignBadges", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCampaigns.put("details", new TableInfo.Column("details", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCampaigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCampaigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCampaigns = new TableInfo("campaigns", _columnsCampaigns, _foreignKeysCampaigns, _indicesCampaigns);
        final TableInfo _existingCampaigns = TableInfo.read(_db, "campaigns");
        if (! _infoCampaigns.equals(_existingCampaigns)) {
          return new RoomOpenHelper.ValidationResult(false, "campaigns(com.ixrara.clubcard.feature.campaigns.data.CampaignLocal).\n"
                  + " Expected:\n" + _infoCampaigns + "\n"
                  + " Found:\n" + _existingCampaigns);
        }
        // 27 columns, with every points field expected as TEXT, partnerPoints1 to partnerPoints10
        // included.
        final HashMap<String, TableInfo.Column> _columnsStatement = new HashMap<String, TableInfo.Column>(27);
        _columnsStatement.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("batchId", new TableInfo.Column("batchId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("bannerUrl", new TableInfo.Column("bannerUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("clubcardNumber", new TableInfo.Column("clubcardNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("order", new TableInfo.Column("order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("bonusPoints", new TableInfo.Column("bonusPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("totalPoints", new TableInfo.Column("totalPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("normalPoints", new TableInfo.Column("normalPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("rewardAmount", new TableInfo.Column("rewardAmount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints", new TableInfo.Column("partnerPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("productPoints", new TableInfo.Column("productPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("welcomePoints", new TableInfo.Column("welcomePoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("convertedPoints", new TableInfo.Column("convertedPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints1", new TableInfo.Column("partnerPoints1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints2", new TableInfo.Column("partnerPoints2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints3", new TableInfo.Column("partnerPoints3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints4", new TableInfo.Column("partnerPoints4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints5", new TableInfo.Column("partnerPoints5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints6", new TableInfo.Column("partnerPoints6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints7", new TableInfo.Column("partnerPoints7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints8", new TableInfo.Column("partnerPoints8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints9", new TableInfo.Column("partnerPoints9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("partnerPoints10", new TableInfo.Column("partnerPoints10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("remainingPoints", new TableInfo.Column("remainingPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("pfsNormalPoints", new TableInfo.Column("pfsNormalPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStatement.put("broughtForwardPoints", new TableInfo.Column("broughtForwardPoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStatement = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStatement = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStatement = new TableInfo("statement", _columnsStatement, _foreignKeysStatement, _indicesStatement);
        final TableInfo _existingStatement = TableInfo.read(_db, "statement");
        if (! _infoStatement.equals(_existingStatement)) {
          return new RoomOpenHelper.ValidationResult(false, "statement(com.ixrara.clubcard.feature.estatement.model.StatementDataLocal).\n"
                  + " Expected:\n" + _infoStatement + "\n"
                  + " Found:\n" + _existingStatement);
        }
        // 15 columns. id holds key position 1 although it is listed fifth.
        final HashMap<String, TableInfo.Column> _columnsCommunications = new HashMap<String, TableInfo.Column>(15);
        _columnsCommunications.put("actions", new TableInfo.Column("actions", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("bannerUri", new TableInfo.Column("bannerUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("contentLink", new TableInfo.Column("contentLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("media", new TableInfo.Column("media", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("ordering", new TableInfo.Column("ordering", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("nonEligibleText", new TableInfo.Column("nonEligibleText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("statementPosition", new TableInfo.Column("statementPosition", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("titleImage", new TableInfo.Column("titleImage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("validFrom", new TableInfo.Column("validFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommunications.put("validTo", new TableInfo.Column("validTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommunications = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommunications = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommunications = new TableInfo("communications", _columnsCommunications, _foreignKeysCommunications, _indicesCommunications);
        final TableInfo _existingCommunications = TableInfo.read(_db, "communications");
        if (! _infoCommunications.equals(_existingCommunications)) {
          return new RoomOpenHelper.ValidationResult(false, "communications(com.ixrara.clubcard.feature.bcm.data.CommunicationLocal).\n"
                  + " Expected:\n" + _infoCommunications + "\n"
                  + " Found:\n" + _existingCommunications);
        }
        // dratetecValue is REAL NOT NULL. productDescription and productName are the only nullable
        // columns.
        final HashMap<String, TableInfo.Column> _columnsDratetecBonusProduct = new HashMap<String, TableInfo.Column>(10);
        _columnsDratetecBonusProduct.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("barcode", new TableInfo.Column("barcode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("campaignId", new TableInfo.Column("campaignId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("productDescription", new TableInfo.Column("productDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("dratetecValue", new TableInfo.Column("dratetecValue", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("validTo", new TableInfo.Column("validTo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDratetecBonusProduct.put("validFrom", new TableInfo.Column("validFrom", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDratetecBonusProduct = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDratetecBonusProduct = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDratetecBonusProduct = new TableInfo("dratetecBonusProduct", _columnsDratetecBonusProduct, _foreignKeysDratetecBonusProduct, _indicesDratetecBonusProduct);
        final TableInfo _existingDratetecBonusProduct = TableInfo.read(_db, "dratetecBonusProduct");
        if (! _infoDratetecBonusProduct.equals(_existingDratetecBonusProduct)) {
          return new RoomOpenHelper.ValidationResult(false, "dratetecBonusProduct(com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProductLocal).\n"
                  + " Expected:\n" + _infoDratetecBonusProduct + "\n"
                  + " Found:\n" + _existingDratetecBonusProduct);
        }
        // Reached only after all 34 comparisons matched. A passing result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing runs after migration steps. onPreMigrate's trigger cleanup has no matching step
      // here because no table in the schema is FTS.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "c2d2c714c1b24a27d57ef29e3b856bb5", "86fe935b6a5946a001f08f315fc49fc4");
    // The configuration carries the app context, the file name and the callback above.
    // configuration.name may be null, which gives an in-memory database that disappears when
    // closed.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory the builder set, by default the framework-backed one, creates the helper. The
    // file is not opened yet.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Returns a CampaignDaoImpl cached in the field screenTimeDao, so every caller shares one
   * instance for the life of this database object.
   */
  @Override
  public CampaignsDao campaignsDao() {
    if (screenTimeDao != null) {
      return screenTimeDao;
    } else {
      synchronized(this) {
        if(screenTimeDao == null) {
          screenTimeDao = new CampaignDaoImpl(this);
        }
        return screenTimeDao;
      }
    }
  }

  /**
   * CommunicationDaoImpl, cached in calendarDao. The DAO is never rebuilt, even after
   * clearAllTables, because clearing removes rows and leaves the tables in place.
   */
  @Override
  public CommunicationDao communicationsDao() {
    if (calendarDao != null) {
      return calendarDao;
    } else {
      synchronized(this) {
        if(calendarDao == null) {
          calendarDao = new CommunicationDaoImpl(this);
        }
        return calendarDao;
      }
    }
  }

  /**
   * The voucher-package CouponDaoImpl, cached in benefitCouponDao. personalDetailsDao builds a
   * different class with the same simple name.
   */
  @Override
  public com.ixrara.clubcard.feature.benefit.voucher.CouponDao couponsDao() {
    if (benefitCouponDao != null) {
      return benefitCouponDao;
    } else {
      synchronized(this) {
        if(benefitCouponDao == null) {
          benefitCouponDao = new CouponDaoImpl(this);
        }
        return benefitCouponDao;
      }
    }
  }

  /**
   * EmployeeDiscountDaoImpl, cached in the field pointsDao.
   */
  @Override
  public EmployeeDiscountDao employeeDiscountDao() {
    if (pointsDao != null) {
      return pointsDao;
    } else {
      synchronized(this) {
        if(pointsDao == null) {
          pointsDao = new EmployeeDiscountDaoImpl(this);
        }
        return pointsDao;
      }
    }
  }

  /**
   * Returns a single DratetecDaoImpl as the DratetecBonusProductDao, created once.
   */
  @Override
  public DratetecBonusProductDao dratetecPromoProductDao() {
    if (storeDao != null) {
      return storeDao;
    } else {
      synchronized(this) {
        if(storeDao == null) {
          // DratetecDaoImpl is stored in the field storeDao, which storeDao() does not read.
          storeDao = new DratetecDaoImpl(this);
        }
        return storeDao;
      }
    }
  }

  /**
   * Returns a single DratetecDaoImpl2 as the DratetecDao. It is a different instance from the one
   * getStoreDao returns.
   */
  @Override
  public DratetecDao teltafenDao() {
    if (cacheDao != null) {
      return cacheDao;
    } else {
      synchronized(this) {
        if(cacheDao == null) {
          // DratetecDaoImpl2 is stored in the field cacheDao, while cacheDao() returns the
          // shoppingDao field instead, so the two never mix.
          cacheDao = new DratetecDaoImpl2(this);
        }
        return cacheDao;
      }
    }
  }

  /**
   * LeafletDaoImpl, cached in bannerDao; bannersDao() uses the couponDao field.
   */
  @Override
  public LeafletDao tallerioDao() {
    if (bannerDao != null) {
      return bannerDao;
    } else {
      synchronized(this) {
        if(bannerDao == null) {
          bannerDao = new LeafletDaoImpl(this);
        }
        return bannerDao;
      }
    }
  }

  /**
   * Hands out a ScreenTimeLogDaoImpl as the LogDao, cached in the field employeeDiscountDao.
   */
  @Override
  public LogDao logDao() {
    if (employeeDiscountDao != null) {
      return employeeDiscountDao;
    } else {
      synchronized(this) {
        if(employeeDiscountDao == null) {
          employeeDiscountDao = new ScreenTimeLogDaoImpl(this);
        }
        return employeeDiscountDao;
      }
    }
  }

  /**
   * MessageDaoImpl, cached in benefitDao.
   */
  @Override
  public MessageDao messagesDao() {
    if (benefitDao != null) {
      return benefitDao;
    } else {
      synchronized(this) {
        if(benefitDao == null) {
          benefitDao = new MessageDaoImpl(this);
        }
        return benefitDao;
      }
    }
  }

  @Override
  public PersonalDetailsDao personalDetailsDao() {
    if (profileDao != null) {
      return profileDao;
    } else {
      synchronized(this) {
        if(profileDao == null) {
          // Fully qualified because the imported CouponDaoImpl is the voucher-package class. This
          // one, from the database.dao package, serves as the PersonalDetailsDao and is cached in
          // profileDao.
          profileDao = new com.ixrara.clubcard.database.dao.CouponDaoImpl(this);
        }
        return profileDao;
      }
    }
  }

  @Override
  public PointsDao pointsDao() {
    if (inboxDao != null) {
      return inboxDao;
    } else {
      synchronized(this) {
        if(inboxDao == null) {
          // RoomPointsStore is the PointsDao, cached in inboxDao; this method does not read the
          // field named pointsDao.
          inboxDao = new RoomPointsStore(this);
        }
        return inboxDao;
      }
    }
  }

  @Override
  public PromotionDao promotionDao() {
    if (preferencesDao != null) {
      return preferencesDao;
    } else {
      synchronized(this) {
        if(preferencesDao == null) {
          // PromotionCacheDao, cached in the field preferencesDao.
          preferencesDao = new PromotionCacheDao(this);
        }
        return preferencesDao;
      }
    }
  }

  @Override
  public QrCampaignDao qrCampaignDao() {
    // The field and the getter share the name qrCampaignDao. Without parentheses the name refers
    // to the field.
    if (qrCampaignDao != null) {
      return qrCampaignDao;
    } else {
      synchronized(this) {
        if(qrCampaignDao == null) {
          qrCampaignDao = new QrCampaignDaoImpl(this);
        }
        return qrCampaignDao;
      }
    }
  }

  @Override
  public QrCouponDao qrCouponsDao() {
    if (qrCouponDao != null) {
      return qrCouponDao;
    } else {
      synchronized(this) {
        if(qrCouponDao == null) {
          // QrCouponDaoImpl, cached in qrCouponDao.
          qrCouponDao = new QrCouponDaoImpl(this);
        }
        return qrCouponDao;
      }
    }
  }

  @Override
  public ShoppingListDao shoppingListDao() {
    if (promotionDao != null) {
      return promotionDao;
    } else {
      synchronized(this) {
        if(promotionDao == null) {
          // ShoppingItemInsertAdapter is the ShoppingListDao, cached in the field promotionDao.
          promotionDao = new ShoppingItemInsertAdapter(this);
        }
        return promotionDao;
      }
    }
  }

  @Override
  public SmartBannerDao smartBannerDao() {
    if (campaignDao != null) {
      return campaignDao;
    } else {
      synchronized(this) {
        if(campaignDao == null) {
          // SmartBannerDaoImpl, cached in campaignDao.
          campaignDao = new SmartBannerDaoImpl(this);
        }
        return campaignDao;
      }
    }
  }

  @Override
  public StatementDao statementDao() {
    if (statementDao != null) {
      return statementDao;
    } else {
      synchronized(this) {
        if(statementDao == null) {
          // statementDao names both the field and the method, and here it is the field.
          statementDao = new StatementDaoImpl(this);
        }
        return statementDao;
      }
    }
  }

  @Override
  public StoreDao storeDao() {
    if (leafletDao != null) {
      return leafletDao;
    } else {
      synchronized(this) {
        if(leafletDao == null) {
          // StoreDaoImpl, cached in leafletDao.
          leafletDao = new StoreDaoImpl(this);
        }
        return leafletDao;
      }
    }
  }

  @Override
  public UserInfoDao userDao() {
    if (authDao != null) {
      return authDao;
    } else {
      synchronized(this) {
        if(authDao == null) {
          // UserInfoDaoImpl, cached in authDao.
          authDao = new UserInfoDaoImpl(this);
        }
        return authDao;
      }
    }
  }

  @Override
  public VoucherDao vouchersDao() {
    if (storeSearchDao != null) {
      return storeSearchDao;
    } else {
      synchronized(this) {
        if(storeSearchDao == null) {
          // VoucherDaoImpl, cached in storeSearchDao. This is the last of the 23 getters, each
          // holding one instance per database object.
          storeSearchDao = new VoucherDaoImpl(this);
        }
        return storeSearchDao;
      }
    }
  }
}
