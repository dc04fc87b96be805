/*
 * Supplies PromotionRepository objects through javax.inject Provider objects. Each instance holds
 * one Provider per dependency and, on every get, pulls current values from all seven and passes
 * them to the repository constructor in a fixed order. The static create and createRepository
 * methods build the provider or the repository directly.
 */
package app.promotions;

import android.content.Context;

import app.cache.RequestLimiter;
import app.promotion.db.PromotionDao;

import com.ixrara.clubcard.api.services.ShopApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class PromotionRepositoryProvider implements Provider<PromotionRepository> {
  private final Provider<Context> contextProvider;

  /**
   * Supplies the AppExecutors argument; likewise preferencesProvider feeds the RequestLimiter,
   * utilsProvider the RequestHandler, and the last field the SettingsStore.
   */
  private final Provider<AppExecutors> databaseProvider;

  private final Provider<RequestLimiter> preferencesProvider;

  private final Provider<PromotionDao> promotionDaoProvider;

  private final Provider<RequestHandler> utilsProvider;

  private final Provider<ShopApi> apiProvider;

  private final Provider<SettingsStore> clubcardDaoProvider;

  public PromotionRepositoryProvider(Provider<Context> contextProvider,
      Provider<AppExecutors> databaseProvider, Provider<RequestLimiter> preferencesProvider,
      Provider<PromotionDao> promotionDaoProvider, Provider<RequestHandler> utilsProvider,
      Provider<ShopApi> apiProvider, Provider<SettingsStore> clubcardDaoProvider) {
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.promotionDaoProvider = promotionDaoProvider;
    this.utilsProvider = utilsProvider;
    this.apiProvider = apiProvider;
    this.clubcardDaoProvider = clubcardDaoProvider;
  }

  public static PromotionRepositoryProvider create(Provider<Context> contextProvider,
      Provider<AppExecutors> databaseProvider, Provider<RequestLimiter> preferencesProvider,
      Provider<PromotionDao> promotionDaoProvider, Provider<RequestHandler> utilsProvider,
      Provider<ShopApi> apiProvider, Provider<SettingsStore> clubcardDaoProvider) {
    return new PromotionRepositoryProvider(contextProvider, databaseProvider, preferencesProvider, promotionDaoProvider, utilsProvider, apiProvider, clubcardDaoProvider);
  }

  /**
   * Passes its arguments straight through in the order the PromotionRepository constructor
   * expects.
   */
  public static PromotionRepository createRepository(Context context,
      AppExecutors appExecutors, RequestLimiter preferences, PromotionDao promotionDao,
      RequestHandler utils, ShopApi api, SettingsStore clubcardDao) {
    return new PromotionRepository(context, appExecutors, preferences, promotionDao, utils, api, clubcardDao);
  }

  /**
   * Every call builds a new repository and calls get on all seven providers, so instances are
   * shared only where those providers themselves return shared objects.
   */
  @Override
  public PromotionRepository get() {
    return createRepository(contextProvider.get(), databaseProvider.get(), preferencesProvider.get(), promotionDaoProvider.get(), utilsProvider.get(), apiProvider.get(), clubcardDaoProvider.get());
  }
}
