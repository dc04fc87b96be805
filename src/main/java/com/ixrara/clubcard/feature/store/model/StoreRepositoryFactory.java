package com.ixrara.clubcard.feature.store.model;

import android.content.Context;

import com.ixrara.clubcard.api.services.ShopApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.dao.StoreDao;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class StoreRepositoryFactory implements Provider<StoreRepository> {
  private final Provider<Context> contextProvider;

  private final Provider<StoreDao> storeDaoProvider;

  private final Provider<RequestHandler> requestHandlerProvider;

  private final Provider<AppExecutors> appExecutorsProvider;

  private final Provider<ShopApi> shopApiProvider;

  public StoreRepositoryFactory(Provider<Context> contextProvider,
      Provider<StoreDao> storeDaoProvider, Provider<RequestHandler> requestHandlerProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ShopApi> shopApiProvider) {
    this.contextProvider = contextProvider;
    this.storeDaoProvider = storeDaoProvider;
    this.requestHandlerProvider = requestHandlerProvider;
    this.appExecutorsProvider = appExecutorsProvider;
    this.shopApiProvider = shopApiProvider;
  }

  @Override
  public StoreRepository get() {
    return newInstance(contextProvider.get(), storeDaoProvider.get(), requestHandlerProvider.get(), appExecutorsProvider.get(), shopApiProvider.get());
  }

  public static StoreRepositoryFactory create(Provider<Context> contextProvider,
      Provider<StoreDao> storeDaoProvider, Provider<RequestHandler> requestHandlerProvider,
      Provider<AppExecutors> appExecutorsProvider, Provider<ShopApi> shopApiProvider) {
    return new StoreRepositoryFactory(contextProvider, storeDaoProvider, requestHandlerProvider, appExecutorsProvider, shopApiProvider);
  }

  public static StoreRepository newInstance(Context context, StoreDao storeDao,
      RequestHandler requestHandler, AppExecutors appExecutors, ShopApi shopApi) {
    return new StoreRepository(context, storeDao, requestHandler, appExecutors, shopApi);
  }
}
