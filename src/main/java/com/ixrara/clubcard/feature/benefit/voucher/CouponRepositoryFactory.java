/*
 * Supplies CouponRepository instances for dependency injection. It holds four providers and, on
 * each get(), pulls the API, request handler, CouponDao and AppExecutors from them and passes them
 * to the repository constructor. The static create() wraps the providers, and newInstance() builds
 * a repository directly from ready-made dependencies.
 */
package com.ixrara.clubcard.feature.benefit.voucher;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class CouponRepositoryFactory implements Provider<CouponRepository> {
  private final Provider<ClubcardApi> apiProvider;

  private final Provider<RequestHandler> utilProvider;

  private final Provider<CouponDao> couponDaoProvider;

  private final Provider<AppExecutors> databaseProvider;

  public CouponRepositoryFactory(Provider<ClubcardApi> apiProvider,
      Provider<RequestHandler> utilProvider, Provider<CouponDao> couponDaoProvider,
      Provider<AppExecutors> databaseProvider) {
    this.apiProvider = apiProvider;
    this.utilProvider = utilProvider;
    this.couponDaoProvider = couponDaoProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public CouponRepository get() {
    // Every call asks each provider again and constructs a new CouponRepository, so any sharing of
    // instances depends on the providers passed in, not on this class.
    return newInstance(apiProvider.get(), utilProvider.get(), couponDaoProvider.get(), databaseProvider.get());
  }

  public static CouponRepositoryFactory create(Provider<ClubcardApi> apiProvider,
      Provider<RequestHandler> utilProvider, Provider<CouponDao> couponDaoProvider,
      Provider<AppExecutors> databaseProvider) {
    return new CouponRepositoryFactory(apiProvider, utilProvider, couponDaoProvider, databaseProvider);
  }

  public static CouponRepository newInstance(ClubcardApi api, RequestHandler util,
      CouponDao couponDao, AppExecutors database) {
    return new CouponRepository(api, util, couponDao, database);
  }
}
