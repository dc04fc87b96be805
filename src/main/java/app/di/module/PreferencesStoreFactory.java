/*
 * Supplies the CacheDao through DaoModule.provideCacheDao, using a LocalDatabase resolved on each
 * get(). A null result is turned into an exception.
 */
package app.di.module;

import app.cache.CacheDao;
import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesStoreFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public PreferencesStoreFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static PreferencesStoreFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new PreferencesStoreFactory(module, databaseProvider);
  }

  public static CacheDao providePreferencesStore(DaoModule instance, LocalDatabase database) {
    // checkNotNull throws a NullPointerException with this message when the module yields null,
    // rather than returning it.
    return Preconditions.checkNotNull(instance.provideCacheDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CacheDao get() {
    // Each call resolves the database again and makes a fresh call to the module.
    return providePreferencesStore(module, databaseProvider.get());
  }
}
