/*
 * Supplies the BannerDao by asking DaoModule to derive it from a LocalDatabase, which is resolved
 * on each get(). A null DAO is rejected with an exception.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.BannerDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDatabaseEntryFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public LocalDatabaseEntryFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static LocalDatabaseEntryFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new LocalDatabaseEntryFactory(module, databaseProvider);
  }

  public static BannerDao provideDatabaseEntry(DaoModule instance, LocalDatabase database) {
    // If provideBannersDao returns null, checkNotNull throws a NullPointerException with this
    // message, so callers always receive a DAO.
    return Preconditions.checkNotNull(instance.provideBannersDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public BannerDao get() {
    // The database provider is queried on every call, and the DAO is not cached here.
    return provideDatabaseEntry(module, databaseProvider.get());
  }
}
