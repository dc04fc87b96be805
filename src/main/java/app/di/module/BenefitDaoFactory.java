/*
 * Provides a CouponDao through DaoModule.provideCouponsDao, feeding it the LocalDatabase taken
 * from the provider on every get(); no DAO is held between calls.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.feature.benefit.voucher.CouponDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public BenefitDaoFactory(DaoModule databaseModule,
                           Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static BenefitDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new BenefitDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Throws NullPointerException with the message when provideCouponsDao returns null, so a
   * CouponDao returned here is never null.
   */
  public static CouponDao provideBenefitDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideCouponsDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CouponDao get() {
    // The database is fetched before the module is consulted; a failure there means
    // provideCouponsDao is not reached.
    return provideBenefitDao(databaseModule, localDatabaseProvider.get());
  }
}
