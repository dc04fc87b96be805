/*
 * Provides a PersonalDetailsDao by passing the LocalDatabase from its provider to
 * DaoModule.providePersonalDetailsDao; each get() repeats both steps and no DAO is stored in the
 * factory.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.PersonalDetailsDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public CouponDaoFactory(DaoModule databaseModule,
                          Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static CouponDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new CouponDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Static so it can be used without building a factory; a null from providePersonalDetailsDao
   * triggers NullPointerException with the message.
   */
  public static PersonalDetailsDao provideCouponDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.providePersonalDetailsDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PersonalDetailsDao get() {
    return provideCouponDao(databaseModule, localDatabaseProvider.get());
  }
}
