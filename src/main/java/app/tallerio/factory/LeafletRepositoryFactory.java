/*
 * Builds LeafletRepository instances for a Dagger graph from eight dependency providers. Each
 * get() call resolves every provider and constructs a new repository through newInstance. create
 * is the static way the graph obtains the factory. newInstance accepts ready dependencies
 * directly. The dependencies travel positionally in one fixed order through the constructor,
 * create, get and newInstance, so changing a parameter's position means changing all four
 * together.
 */
package app.tallerio.factory;

import android.content.Context;

import app.base.ConfigRepository;
import app.cache.RequestLimiter;
import app.tallerio.storage.LeafletDao;
import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.api.services.ShopApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class LeafletRepositoryFactory implements Provider<LeafletRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<RequestLimiter> configRepositoryProvider;

  private final Provider<RequestHandler> preferencesProvider;

  private final Provider<AppExecutors> databaseProvider;

  private final Provider<ShopApi> apiProvider;

  private final Provider<ClubcardApi> offersApiProvider;

  private final Provider<LeafletDao> cacheProvider;

  private final Provider<ConfigRepository> userRepositoryProvider;

  public LeafletRepositoryFactory(Provider<Context> contextProvider,
      Provider<RequestLimiter> configRepositoryProvider,
      Provider<RequestHandler> preferencesProvider, Provider<AppExecutors> databaseProvider,
      Provider<ShopApi> apiProvider, Provider<ClubcardApi> offersApiProvider,
      Provider<LeafletDao> cacheProvider, Provider<ConfigRepository> userRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.offersApiProvider = offersApiProvider;
    this.cacheProvider = cacheProvider;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public LeafletRepository get() {
    // Providers are resolved lazily on each call, in newInstance's parameter order. If any
    // provider throws, the exception propagates out and no repository is built.
    return newInstance(contextProvider.get(), configRepositoryProvider.get(), preferencesProvider.get(), databaseProvider.get(), apiProvider.get(), offersApiProvider.get(), cacheProvider.get(), userRepositoryProvider.get());
  }

  public static LeafletRepositoryFactory create(Provider<Context> contextProvider,
      Provider<RequestLimiter> configRepositoryProvider,
      Provider<RequestHandler> preferencesProvider, Provider<AppExecutors> databaseProvider,
      Provider<ShopApi> apiProvider, Provider<ClubcardApi> offersApiProvider,
      Provider<LeafletDao> cacheProvider, Provider<ConfigRepository> userRepositoryProvider) {
    // Only wraps the providers; no dependency is resolved until get is called.
    return new LeafletRepositoryFactory(contextProvider, configRepositoryProvider, preferencesProvider, databaseProvider, apiProvider, offersApiProvider, cacheProvider, userRepositoryProvider);
  }

  public static LeafletRepository newInstance(Context context, RequestLimiter configRepository,
      RequestHandler preferences, AppExecutors database, ShopApi api, ClubcardApi offersApi,
      LeafletDao cache, ConfigRepository userRepository) {
    // The arguments pass unchanged and in the same order into the LeafletRepository constructor,
    // with the Context first.
    return new LeafletRepository(context, configRepository, preferences, database, api, offersApi, cache, userRepository);
  }
}
