/*
 * Supplies QrCampaignRepository instances for dependency injection by resolving an API client, a
 * request handler, the campaign and coupon DAOs and the app executors from their providers. get()
 * reads each of the five providers afresh on every call and passes the results to newInstance,
 * which simply calls the repository constructor. create is the static entry point that builds the
 * factory itself.
 */
package com.ixrara.clubcard.feature.benefit.voucher;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class BenefitRepositoryFactory implements Provider<QrCampaignRepository> {
  private final Provider<ClubcardApi> apiProvider;

  private final Provider<RequestHandler> utilsProvider;

  private final Provider<QrCampaignDao> campaignDaoProvider;

  private final Provider<QrCouponDao> couponDaoProvider;

  private final Provider<AppExecutors> databaseProvider;

  public BenefitRepositoryFactory(Provider<ClubcardApi> apiProvider,
      Provider<RequestHandler> utilsProvider, Provider<QrCampaignDao> campaignDaoProvider,
      Provider<QrCouponDao> couponDaoProvider, Provider<AppExecutors> databaseProvider) {
    this.apiProvider = apiProvider;
    this.utilsProvider = utilsProvider;
    this.campaignDaoProvider = campaignDaoProvider;
    this.couponDaoProvider = couponDaoProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public QrCampaignRepository get() {
    // Builds a new repository on each call; whether its dependencies are shared between calls
    // depends only on how the providers are scoped.
    return newInstance(apiProvider.get(), utilsProvider.get(), campaignDaoProvider.get(), couponDaoProvider.get(), databaseProvider.get());
  }

  public static BenefitRepositoryFactory create(Provider<ClubcardApi> apiProvider,
      Provider<RequestHandler> utilsProvider, Provider<QrCampaignDao> campaignDaoProvider,
      Provider<QrCouponDao> couponDaoProvider, Provider<AppExecutors> databaseProvider) {
    return new BenefitRepositoryFactory(apiProvider, utilsProvider, campaignDaoProvider, couponDaoProvider, databaseProvider);
  }

  /**
   * Takes already-resolved dependencies, so a caller holding instances can skip the providers; the
   * argument order must match the repository constructor's.
   */
  public static QrCampaignRepository newInstance(ClubcardApi api, RequestHandler requestHandler,
      QrCampaignDao campaignDao, QrCouponDao couponDao, AppExecutors appExecutors) {
    return new QrCampaignRepository(api, requestHandler, campaignDao, couponDao, appExecutors);
  }
}
