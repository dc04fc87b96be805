/*
 * Builds CommunicationRepository objects from four injected providers: create wraps the providers
 * in a factory, and each get() call pulls one value from every provider and hands them to
 * newInstance, which calls the repository constructor. Nothing is cached here, so every get()
 * yields a new repository.
 */
package app.communications;

import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class CommunicationDaoFactory implements Provider<CommunicationRepository> {
  private final Provider<AppExecutors> databaseProvider;

  private final Provider<ClubcardApi> apiProvider;

  private final Provider<CommunicationDao> daoProvider;

  private final Provider<RequestHandler> utilProvider;

  public CommunicationDaoFactory(Provider<AppExecutors> databaseProvider,
      Provider<ClubcardApi> apiProvider, Provider<CommunicationDao> daoProvider,
      Provider<RequestHandler> utilProvider) {
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.daoProvider = daoProvider;
    this.utilProvider = utilProvider;
  }

  @Override
  public CommunicationRepository get() {
    // Providers are resolved in constructor-argument order (database, api, dao, util). Whether
    // each call returns a shared or a fresh object depends on the provider that was supplied.
    return newInstance(databaseProvider.get(), apiProvider.get(), daoProvider.get(), utilProvider.get());
  }

  public static CommunicationDaoFactory create(Provider<AppExecutors> databaseProvider,
      Provider<ClubcardApi> apiProvider, Provider<CommunicationDao> daoProvider,
      Provider<RequestHandler> utilProvider) {
    return new CommunicationDaoFactory(databaseProvider, apiProvider, daoProvider, utilProvider);
  }

  public static CommunicationRepository newInstance(AppExecutors database, ClubcardApi api,
      CommunicationDao dao, RequestHandler util) {
    return new CommunicationRepository(database, api, dao, util);
  }
}
