/*
 * Builds a fresh CampaignsRepository from a CampaignsDao, a ClubcardApi and a RequestHandler. The
 * constructor and create only store the three providers, which are not resolved until get() runs.
 * get() then hands the resolved values to newInstance, which callers that already hold instances
 * can also call directly.
 */
package app.campaign.db;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class SessionInteractorFactory implements Provider {
  private final Provider<CampaignsDao> sessionStoreProvider;

  private final Provider<ClubcardApi> apiServiceProvider;

  private final Provider<RequestHandler> errorReporterProvider;

  public SessionInteractorFactory(Provider<CampaignsDao> sessionStoreProvider,
      Provider<ClubcardApi> apiServiceProvider, Provider<RequestHandler> errorReporterProvider) {
    this.sessionStoreProvider = sessionStoreProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.errorReporterProvider = errorReporterProvider;
  }

  public static SessionInteractorFactory create(Provider<CampaignsDao> sessionStoreProvider,
      Provider<ClubcardApi> apiServiceProvider, Provider<RequestHandler> errorReporterProvider) {
    return new SessionInteractorFactory(sessionStoreProvider, apiServiceProvider,
        errorReporterProvider);
  }

  public static CampaignsRepository newInstance(CampaignsDao sessionStore, ClubcardApi apiService,
      RequestHandler errorReporter) {
    return new CampaignsRepository(sessionStore, apiService, errorReporter);
  }

  @Override
  public CampaignsRepository get() {
    // Each call resolves all three providers again, so whether repositories share a DAO, API or
    // handler depends on how those providers scope them.
    return newInstance(sessionStoreProvider.get(), apiServiceProvider.get(), errorReporterProvider.get());
  }
}
