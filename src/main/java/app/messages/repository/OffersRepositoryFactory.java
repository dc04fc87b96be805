/*
 * Dagger-style provider that builds a new MessagesRepository on each get() call, taking one value
 * from each of six dependency providers. create wraps the providers into a factory the object
 * graph can hold. newInstance takes dependencies that are already resolved, and get delegates to
 * it. Both paths therefore build the repository with the same positional argument order.
 */
package app.messages.repository;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.database.dao.MessageDao;
import com.ixrara.clubcard.database.dao.SmartBannerDao;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class OffersRepositoryFactory implements Provider<MessagesRepository> {
  private final Provider<ClubcardApi> offersApiProvider;

  private final Provider<SettingsStore> databaseManagerProvider;

  private final Provider<MessageDao> offersDaoProvider;

  private final Provider<AppExecutors> dbProvider;

  private final Provider<RequestHandler> preferencesProvider;

  private final Provider<SmartBannerDao> reminderDaoProvider;

  public OffersRepositoryFactory(Provider<ClubcardApi> offersApiProvider,
      Provider<SettingsStore> databaseManagerProvider, Provider<MessageDao> offersDaoProvider,
      Provider<AppExecutors> dbProvider, Provider<RequestHandler> preferencesProvider,
      Provider<SmartBannerDao> reminderDaoProvider) {
    this.offersApiProvider = offersApiProvider;
    this.databaseManagerProvider = databaseManagerProvider;
    this.offersDaoProvider = offersDaoProvider;
    this.dbProvider = dbProvider;
    this.preferencesProvider = preferencesProvider;
    this.reminderDaoProvider = reminderDaoProvider;
  }

  @Override
  public MessagesRepository get() {
    // Providers are resolved only here, at call time, so the factory can exist before its
    // dependencies do. The arguments must follow newInstance's parameter order exactly.
    return newInstance(offersApiProvider.get(), databaseManagerProvider.get(), offersDaoProvider.get(), dbProvider.get(), preferencesProvider.get(), reminderDaoProvider.get());
  }

  /**
   * Only stores the providers; nothing is resolved until get is called.
   */
  public static OffersRepositoryFactory create(Provider<ClubcardApi> offersApiProvider,
      Provider<SettingsStore> databaseManagerProvider, Provider<MessageDao> offersDaoProvider,
      Provider<AppExecutors> dbProvider, Provider<RequestHandler> preferencesProvider,
      Provider<SmartBannerDao> reminderDaoProvider) {
    return new OffersRepositoryFactory(offersApiProvider, databaseManagerProvider, offersDaoProvider, dbProvider, preferencesProvider, reminderDaoProvider);
  }

  public static MessagesRepository newInstance(ClubcardApi offersApi,
      SettingsStore databaseManager, MessageDao offersDao, AppExecutors db,
      RequestHandler preferences, SmartBannerDao reminderDao) {
    // Each call constructs a separate repository, even when the providers hand back shared
    // dependencies.
    return new MessagesRepository(offersApi, databaseManager, offersDao, db, preferences, reminderDao);
  }
}
