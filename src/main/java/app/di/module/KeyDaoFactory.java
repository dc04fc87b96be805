/*
 * Gives out the PointsDao that DaoModule.providePointsDao builds from a LocalDatabase, which is
 * taken from its provider on each get(); the factory caches nothing.
 */
package app.di.module;

import app.points.dao.PointsDao;

import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class KeyDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public KeyDaoFactory(DaoModule databaseModule,
                       Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static KeyDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new KeyDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * checkNotNull turns a null PointsDao from the module into NullPointerException with this
   * message, so callers never see null.
   */
  public static PointsDao provideKeyDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.providePointsDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PointsDao get() {
    return provideKeyDao(databaseModule, localDatabaseProvider.get());
  }
}
