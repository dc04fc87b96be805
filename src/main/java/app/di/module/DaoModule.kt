/*
 * Hands Dagger one DAO per data area, each taken from an injected Room database that
 * DatabaseModule provides. All of them come from LocalDatabase except RegistrationDao, which comes
 * from the separate RegistrationDatabase. Every provider is @Singleton, so within a
 * singleton-scoped component each DAO is fetched once and then shared by every class that injects
 * it. The providers hold no state and only forward to the database's accessor, so what a DAO can
 * do is set by the database class.
 */
package app.di.module

import com.ixrara.clubcard.database.LocalDatabase
import com.ixrara.clubcard.database.RegistrationDatabase
import com.ixrara.clubcard.database.dao.BannerDao
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao
import com.ixrara.clubcard.database.dao.LogDao
import com.ixrara.clubcard.database.dao.MessageDao
import com.ixrara.clubcard.database.dao.PersonalDetailsDao
import com.ixrara.clubcard.database.dao.SmartBannerDao
import com.ixrara.clubcard.database.dao.StoreDao
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao
import com.ixrara.clubcard.feature.benefit.voucher.CouponDao
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignDao
import com.ixrara.clubcard.feature.benefit.voucher.QrCouponDao
import com.ixrara.clubcard.feature.benefit.voucher.VoucherDao
import com.ixrara.clubcard.feature.estatement.model.StatementDao
import com.ixrara.clubcard.feature.registration.model.RegistrationDao
import app.cache.CacheDao
import app.calendar.local.CalendarDao
import app.campaign.db.CampaignsDao
import app.communications.CommunicationDao
import app.dratetec.dao.DratetecBonusProductDao
import app.dratetec.dao.DratetecDao
import app.tallerio.storage.LeafletDao
import app.points.dao.PointsDao
import app.promotion.db.PromotionDao
import app.shopping.dao.ShoppingListDao
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Dagger resolves each binding by the provider's return type, not by its method name, so two
 * providers returning the same DAO type would clash.
 */
@Module
class DaoModule {

    @Provides
    @Singleton
    fun provideBannersDao(db: LocalDatabase): BannerDao {
        return db.bannersDao()
    }

    @Provides
    @Singleton
    fun provideCacheDao(db: LocalDatabase): CacheDao {
        return db.cacheDao()
    }

    @Provides
    @Singleton
    fun provideCalendarDao(db: LocalDatabase): CalendarDao {
        return db.calendarDao()
    }

    @Provides
    @Singleton
    fun provideCampaignsDao(db: LocalDatabase): CampaignsDao {
        return db.campaignsDao()
    }

    @Provides
    @Singleton
    fun provideCommunicationsDao(db: LocalDatabase): CommunicationDao {
        return db.communicationsDao()
    }

    @Provides
    @Singleton
    fun provideCouponsDao(db: LocalDatabase): CouponDao {
        return db.couponsDao()
    }

    @Provides
    @Singleton
    fun provideEmployeeDiscountDao(db: LocalDatabase): EmployeeDiscountDao {
        return db.employeeDiscountDao()
    }

    /**
     * The method name, the accessor and the return type use different wording; injection sites
     * asking for DratetecBonusProductDao receive this, whatever the names say.
     */
    @Provides
    @Singleton
    fun provideDratetecPromoProductDao(db: LocalDatabase): DratetecBonusProductDao {
        return db.dratetecPromoProductDao()
    }

    /**
     * Bound as DratetecDao, which is the type injection sites request; the teltafen wording in the
     * method and accessor plays no part in resolution.
     */
    @Provides
    @Singleton
    fun provideTeltafenDao(db: LocalDatabase): DratetecDao {
        return db.teltafenDao()
    }

    /**
     * Injection sites request LeafletDao, the return type, and get whatever tallerioDao() returns.
     */
    @Provides
    @Singleton
    fun provideTallerioDao(db: LocalDatabase): LeafletDao {
        return db.tallerioDao()
    }

    @Provides
    @Singleton
    fun provideLogDao(db: LocalDatabase): LogDao {
        return db.logDao()
    }

    @Provides
    @Singleton
    fun provideMessagesDao(db: LocalDatabase): MessageDao {
        return db.messagesDao()
    }

    @Provides
    @Singleton
    fun providePersonalDetailsDao(db: LocalDatabase): PersonalDetailsDao {
        return db.personalDetailsDao()
    }

    @Provides
    @Singleton
    fun providePointsDao(db: LocalDatabase): PointsDao {
        return db.pointsDao()
    }

    @Provides
    @Singleton
    fun providePromotionDao(db: LocalDatabase): PromotionDao {
        return db.promotionDao()
    }

    @Provides
    @Singleton
    fun provideQrCampaignDao(db: LocalDatabase): QrCampaignDao {
        return db.qrCampaignDao()
    }

    @Provides
    @Singleton
    fun provideQrCouponsDao(db: LocalDatabase): QrCouponDao {
        return db.qrCouponsDao()
    }

    /**
     * This is the only provider backed by RegistrationDatabase, so registration rows live in their
     * own database file and are not lost when LocalDatabase is rebuilt by destructive migration.
     */
    @Provides
    @Singleton
    fun provideRegistrationDao(db: RegistrationDatabase): RegistrationDao {
        return db.registrationDao()
    }

    @Provides
    @Singleton
    fun provideShoppingListDao(db: LocalDatabase): ShoppingListDao {
        return db.shoppingListDao()
    }

    @Provides
    @Singleton
    fun provideSmartBannerDao(db: LocalDatabase): SmartBannerDao {
        return db.smartBannerDao()
    }

    @Provides
    @Singleton
    fun provideStatementDao(db: LocalDatabase): StatementDao {
        return db.statementDao()
    }

    @Provides
    @Singleton
    fun provideStoreDao(db: LocalDatabase): StoreDao {
        return db.storeDao()
    }

    /**
     * Bound as UserInfoDao; this is the DAO over the userInfo table that Migration48To49 alters.
     */
    @Provides
    @Singleton
    fun provideUserDao(db: LocalDatabase): UserInfoDao {
        return db.userDao()
    }

    @Provides
    @Singleton
    fun provideVouchersDao(db: LocalDatabase): VoucherDao {
        return db.vouchersDao()
    }
}
