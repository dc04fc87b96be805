package app.di.module;

import app.dratetec.dao.DratetecDao;

import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DratetecDao backed by a LocalDatabase. It holds only the module and the provider, so
 * it is cheap to create, and every get() reaches the module again.
 */
public final class ProvidersDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public ProvidersDaoFactory(DaoModule databaseModule,
                             Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static ProvidersDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new ProvidersDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Rejects a null DAO with NullPointerException.
   */
  public static DratetecDao provideProvidersDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideTeltafenDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DratetecDao get() {
    return provideProvidersDao(databaseModule, localDatabaseProvider.get());
  }
}
