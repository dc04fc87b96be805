/*
 * Yields a QrCampaignDao by asking DaoModule.provideQrCampaignDao with the LocalDatabase from its
 * provider; the factory stores only those two, so each get() resolves the database and calls the
 * module anew.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BenefitCacheDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public BenefitCacheDaoFactory(DaoModule databaseModule,
                                Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static BenefitCacheDaoFactory create(DaoModule databaseModule,
                                              Provider<LocalDatabase> localDatabaseProvider) {
    return new BenefitCacheDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Static entry point usable without a factory; a null DAO from the module is rejected with
   * NullPointerException carrying the message.
   */
  public static QrCampaignDao provideBenefitCacheDao(DaoModule databaseModule, LocalDatabase database) {
    return Preconditions.checkNotNull(databaseModule.provideQrCampaignDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public QrCampaignDao get() {
    return provideBenefitCacheDao(databaseModule, localDatabaseProvider.get());
  }
}
