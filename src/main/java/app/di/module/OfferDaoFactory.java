/*
 * Returns a MessageDao from DaoModule.provideMessagesDao, supplied with the LocalDatabase resolved
 * on each get(); the factory holds only the module and the provider, never a DAO.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.MessageDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfferDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public OfferDaoFactory(DaoModule databaseModule,
                         Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static OfferDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new OfferDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * A null MessageDao from the module causes NullPointerException with the message rather than a
   * null return.
   */
  public static MessageDao provideOfferDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideMessagesDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MessageDao get() {
    return provideOfferDao(databaseModule, localDatabaseProvider.get());
  }
}
