/*
 * Supplies the CalendarDao through DaoModule.provideCalendarDao, using a LocalDatabase resolved on
 * each get(). A null result is turned into an exception.
 */
package app.di.module;

import app.calendar.local.CalendarDao;
import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CacheStoreFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public CacheStoreFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static CacheStoreFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new CacheStoreFactory(module, databaseProvider);
  }

  public static CalendarDao provideCacheStore(DaoModule instance, LocalDatabase database) {
    // checkNotNull throws a NullPointerException with this message if the module yields a null
    // DAO.
    return Preconditions.checkNotNull(instance.provideCalendarDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CalendarDao get() {
    // Each call resolves the database again and makes a fresh call to the module.
    return provideCacheStore(module, databaseProvider.get());
  }
}
