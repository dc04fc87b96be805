/*
 * Provides a LogDao through DaoModule.provideLogDao with the LocalDatabase its provider yields on
 * each get(); the factory keeps only module and provider, so it holds no DAO.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.LogDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ReceiptDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public ReceiptDaoFactory(DaoModule databaseModule,
                           Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static ReceiptDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new ReceiptDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Callable without an instance; a null LogDao from the module makes checkNotNull throw
   * NullPointerException with the message.
   */
  public static LogDao provideReceiptDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideLogDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LogDao get() {
    return provideReceiptDao(databaseModule, localDatabaseProvider.get());
  }
}
