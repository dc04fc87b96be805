/*
 * Declares a Room database: the @Database annotation lists every entity table and fixes the schema
 * version, the type converters class handles column types Room cannot store directly, and each
 * abstract accessor yields the DAO for a group of tables. Room generates the implementing class,
 * and code gets its DAOs from an instance of it rather than building them. Because the version is
 * 49 and the schema is not exported, any entity change needs the version raised plus a migration
 * or fallback, or opening an existing database fails.
 */
package com.ixrara.clubcard.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import app.banners.model.Banner
import app.banners.model.SmartBanner
import app.cache.CacheDao
import app.cache.CacheTimeEntry
import app.calendar.local.CalendarDao
import app.campaign.db.CampaignsDao
import app.communications.CommunicationDao
import app.dratetec.dao.DratetecBonusProductDao
import app.dratetec.dao.DratetecDao
import app.model.ScreenTimeLog
import app.points.dao.PointsDao
import app.promotion.db.PromotionDao
import app.promotions.PromotionCachedPage
import app.promotions.PromotionCategory
import app.shopping.dao.ShoppingListDao
import app.tallerio.storage.LeafletDao
import com.ixrara.clubcard.api.benefit.points.PointsLocal
import com.ixrara.clubcard.api.benefit.points.PointsPeriodLocal
import com.ixrara.clubcard.database.dao.BannerDao
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao
import com.ixrara.clubcard.database.dao.LogDao
import com.ixrara.clubcard.database.dao.MessageDao
import com.ixrara.clubcard.database.dao.PersonalDetailsDao
import com.ixrara.clubcard.database.dao.SmartBannerDao
import com.ixrara.clubcard.database.dao.StoreDao
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao
import com.ixrara.clubcard.feature.auth.model.UserInfoLocal
import com.ixrara.clubcard.feature.bcm.data.CommunicationLocal
import com.ixrara.clubcard.feature.benefit.data.Coupon
import com.ixrara.clubcard.feature.benefit.data.QrCampaignLocal
import com.ixrara.clubcard.feature.benefit.data.QrCouponLocal
import com.ixrara.clubcard.feature.benefit.data.Voucher
import com.ixrara.clubcard.feature.benefit.voucher.CouponDao
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignDao
import com.ixrara.clubcard.feature.benefit.voucher.QrCouponDao
import com.ixrara.clubcard.feature.benefit.voucher.VoucherDao
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarCouponLocal
import com.ixrara.clubcard.feature.campaigns.data.CampaignLocal
import com.ixrara.clubcard.feature.clubcard.employee.data.EmployeeDiscount
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecCampaignEntity
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep
import com.ixrara.clubcard.feature.dratetec.data.local.TeltafenInfo
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecCouponEntity
import com.ixrara.clubcard.feature.dratetec.data.remote.DratetecProductEntity
import com.ixrara.clubcard.feature.estatement.model.StatementDao
import com.ixrara.clubcard.feature.estatement.model.StatementEntity
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.feature.personal.preferences.PreferencesLocal
import com.ixrara.clubcard.feature.personal.preferences.Profile
import com.ixrara.clubcard.feature.promotions.data.Promotion
import com.ixrara.clubcard.feature.shopping.data.LocalShoppingItem
import com.ixrara.clubcard.feature.store.model.FavouriteStore
import com.ixrara.clubcard.feature.store.model.StoreRemote
import com.ixrara.clubcard.feature.tallerio.data.LeafletEntity
import com.ixrara.clubcard.feature.tallerio.data.SpecialLeafletEntity

/**
 * The app's Room database. LocalDatabase_Impl implements it: the schema of the listed tables at
 * version 49 and one DAO per accessor.
 */
@Database(
    entities = [
        NotificationMessage::class, Banner::class, SmartBanner::class, StoreRemote::class,
        FavouriteStore::class, Profile::class, Coupon::class, Voucher::class, EmployeeDiscount::class,
        PointsLocal::class, CacheTimeEntry::class, PointsPeriodLocal::class, LeafletEntity::class,
        SpecialLeafletEntity::class, PromotionCategory::class, PromotionCachedPage::class,
        Promotion::class, LocalShoppingItem::class, PreferencesLocal::class, TeltafenInfo::class,
        ScreenTimeLog::class, CalendarCampaignLocal::class, DratetecCampaignEntity::class,
        DratetecStep::class, DratetecCouponEntity::class, DratetecProductEntity::class,
        CalendarCouponLocal::class, UserInfoLocal::class, QrCouponLocal::class, QrCampaignLocal::class,
        CampaignLocal::class, StatementEntity::class, CommunicationLocal::class,
        DratetecBonusProduct::class
    ],
    version = 49,
    exportSchema = false
)
/**
 * Registered at database level, these converters serve every entity and DAO listed here, not only
 * one table.
 */
@TypeConverters(ClubcardTypeConverters::class)
abstract class LocalDatabase : RoomDatabase() {

    /**
     * Room's databaseBuilder takes a name like this and stores the database as a file of that name
     * in the app's databases directory; a different name means a new, empty file.
     */
    companion object {
        const val databaseName = "localDatabase.db"
    }

    abstract fun bannersDao(): BannerDao

    abstract fun cacheDao(): CacheDao

    abstract fun calendarDao(): CalendarDao

    abstract fun campaignsDao(): CampaignsDao

    abstract fun communicationsDao(): CommunicationDao

    abstract fun couponsDao(): CouponDao

    abstract fun employeeDiscountDao(): EmployeeDiscountDao

    /**
     * Accessor names differ from their DAO types here and below (dratetecPromoProductDao gives
     * DratetecBonusProductDao, teltafenDao gives DratetecDao, tallerioDao gives LeafletDao), so
     * search by type when tracing callers.
     */
    abstract fun dratetecPromoProductDao(): DratetecBonusProductDao

    abstract fun teltafenDao(): DratetecDao

    abstract fun tallerioDao(): LeafletDao

    abstract fun logDao(): LogDao

    abstract fun messagesDao(): MessageDao

    abstract fun personalDetailsDao(): PersonalDetailsDao

    abstract fun pointsDao(): PointsDao

    abstract fun promotionDao(): PromotionDao

    /**
     * The order of accessors does not matter to Room; only the entity list and the version define
     * the schema.
     */
    abstract fun qrCampaignDao(): QrCampaignDao

    abstract fun qrCouponsDao(): QrCouponDao

    abstract fun shoppingListDao(): ShoppingListDao

    abstract fun smartBannerDao(): SmartBannerDao

    abstract fun statementDao(): StatementDao

    abstract fun storeDao(): StoreDao

    abstract fun userDao(): UserInfoDao

    /**
     * Adding a DAO needs only a new abstract accessor; a DAO over a new table also needs the
     * entity listed above and a version bump.
     */
    abstract fun vouchersDao(): VoucherDao
}
