/*
 * Supplies the CommunicationDao by asking DaoModule to derive it from a LocalDatabase, which is
 * resolved on each get(). A null DAO is rejected with an exception.
 */
package app.di.module;

import app.communications.CommunicationDao;
import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SettingsStoreFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public SettingsStoreFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static SettingsStoreFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new SettingsStoreFactory(module, databaseProvider);
  }

  public static CommunicationDao provideSettingsStore(DaoModule instance, LocalDatabase database) {
    // If provideCommunicationsDao returns null, checkNotNull throws a NullPointerException with
    // this message, so callers always get a DAO.
    return Preconditions.checkNotNull(instance.provideCommunicationsDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public CommunicationDao get() {
    // Each call resolves the database again and makes a fresh call to the module.
    return provideSettingsStore(module, databaseProvider.get());
  }
}
