/*
 * Hands out a QrCouponDao from DaoModule.provideQrCouponsDao, with the LocalDatabase resolved from
 * its provider each time get() runs; the factory itself caches neither database nor DAO.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.feature.benefit.voucher.QrCouponDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitRewardDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public BenefitRewardDaoFactory(DaoModule databaseModule,
                                 Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static BenefitRewardDaoFactory create(DaoModule databaseModule,
                                               Provider<LocalDatabase> localDatabaseProvider) {
    return new BenefitRewardDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Shared by get() and by callers holding their own module and database; checkNotNull converts a
   * null from provideQrCouponsDao into NullPointerException with the message.
   */
  public static QrCouponDao provideBenefitRewardDao(DaoModule databaseModule, LocalDatabase database) {
    return Preconditions.checkNotNull(databaseModule.provideQrCouponsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QrCouponDao get() {
    return provideBenefitRewardDao(databaseModule, localDatabaseProvider.get());
  }
}
