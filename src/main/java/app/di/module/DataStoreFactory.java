/*
 * Supplies the CampaignsDao through DaoModule.provideCampaignsDao, using a LocalDatabase resolved
 * on each get(). A null DAO is turned into an exception.
 */
package app.di.module;

import app.campaign.db.CampaignsDao;
import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataStoreFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public DataStoreFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static DataStoreFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new DataStoreFactory(module, databaseProvider);
  }

  public static CampaignsDao provideDataStore(DaoModule instance, LocalDatabase database) {
    // A null return from provideCampaignsDao becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideCampaignsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CampaignsDao get() {
    // Nothing is cached, so every call asks the database provider and the module again.
    return provideDataStore(module, databaseProvider.get());
  }
}
