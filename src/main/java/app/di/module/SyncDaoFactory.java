package app.di.module;

import app.dratetec.dao.DratetecBonusProductDao;

import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the DratetecBonusProductDao read from a LocalDatabase. The database comes from its
 * provider on each call, so this class never decides whether the database is shared.
 */
public final class SyncDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public SyncDaoFactory(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static SyncDaoFactory create(DaoModule databaseModule,
                                      Provider<LocalDatabase> localDatabaseProvider) {
    return new SyncDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * A null from provideDratetecPromoProductDao is rejected with NullPointerException.
   */
  public static DratetecBonusProductDao provideSyncDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideDratetecPromoProductDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DratetecBonusProductDao get() {
    return provideSyncDao(databaseModule, localDatabaseProvider.get());
  }
}
