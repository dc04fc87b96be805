/*
 * Builds StoreRepository instances for dependency injection from six providers: five feed the
 * constructor, and the sixth supplies the LocalDatabase that get() assigns to the repository's
 * database field after construction. Providers are held unresolved and queried again on every
 * get() call, so whether instances are shared depends on the providers passed in. newInstance
 * builds a repository without touching the database field, so only get() yields one with the
 * database set.
 */
package com.ixrara.clubcard.feature.store.model;

import android.content.Context;

import com.ixrara.clubcard.api.services.ShopApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.StoreDao;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class StoreRepositoryFactory implements Provider<StoreRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreDao> storeDaoProvider;

  private final Provider<RequestHandler> requestHandlerProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ShopApi> shopApiProvider;

  private final Provider<LocalDatabase> databaseProvider;

  public StoreRepositoryFactory(Provider<Context> contextProvider,
      Provider<StoreDao> storeDaoProvider, Provider<RequestHandler> requestHandlerProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ShopApi> shopApiProvider,
      Provider<LocalDatabase> databaseProvider) {
    this.contextProvider = contextProvider;
    this.storeDaoProvider = storeDaoProvider;
    this.requestHandlerProvider = requestHandlerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.shopApiProvider = shopApiProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoreRepository get() {
    // The database is assigned only after the constructor returns, so StoreRepository's
    // constructor cannot rely on that field being set.
    StoreRepository instance = newInstance(contextProvider.get(), storeDaoProvider.get(), requestHandlerProvider.get(), appExecutorsProvider.get(), shopApiProvider.get());
    // The sync's transaction runs through the injected database
    instance.database = databaseProvider.get();
    return instance;
  }

  /**
   * Static shortcut for the constructor; no provider is resolved here.
   */
  public static StoreRepositoryFactory create(Provider<Context> contextProvider,
      Provider<StoreDao> storeDaoProvider, Provider<RequestHandler> requestHandlerProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ShopApi> shopApiProvider,
      Provider<LocalDatabase> databaseProvider) {
    return new StoreRepositoryFactory(contextProvider, storeDaoProvider, requestHandlerProvider, appExecutorsProvider, shopApiProvider, databaseProvider);
  }

  public static StoreRepository newInstance(Context context, StoreDao storeDao,
      RequestHandler requestHandler, AppExecutors appExecutors, ShopApi shopApi) {
    return new StoreRepository(context, storeDao, requestHandler, appExecutors, shopApi);
  }
}
