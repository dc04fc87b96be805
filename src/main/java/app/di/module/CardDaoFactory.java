/*
 * Returns an EmployeeDiscountDao from DaoModule.provideEmployeeDiscountDao, passing the
 * LocalDatabase its provider gives; the factory keeps only module and provider, so no DAO survives
 * between get() calls.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CardDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public CardDaoFactory(DaoModule databaseModule,
                        Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static CardDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new CardDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Callable without an instance; checkNotNull throws NullPointerException with the message if
   * provideEmployeeDiscountDao yields null.
   */
  public static EmployeeDiscountDao provideCardDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideEmployeeDiscountDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public EmployeeDiscountDao get() {
    return provideCardDao(databaseModule, localDatabaseProvider.get());
  }
}
