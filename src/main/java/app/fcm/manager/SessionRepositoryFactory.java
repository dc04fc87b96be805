/*
 * Builds an FcmManager from four dependencies: an FcmInterface, a ClubcardApi, a SettingsStore and
 * a RequestHandler, each held as its own Provider. The constructor and create only store the
 * providers. get() resolves them in constructor order and calls newInstance, which creates a new
 * manager on every call. Callers that already hold the four objects can call newInstance directly.
 */
package app.fcm.manager;

import app.fcm.model.FcmInterface;
import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class SessionRepositoryFactory implements Provider {
  private final Provider<FcmInterface> repositoryProvider;

  private final Provider<ClubcardApi> apiProvider;

  private final Provider<SettingsStore> databaseProvider;

  private final Provider<RequestHandler> settingsProvider;

  public SessionRepositoryFactory(Provider<FcmInterface> repositoryProvider,
      Provider<ClubcardApi> apiProvider, Provider<SettingsStore> databaseProvider,
      Provider<RequestHandler> settingsProvider) {
    this.repositoryProvider = repositoryProvider;
    this.apiProvider = apiProvider;
    this.databaseProvider = databaseProvider;
    this.settingsProvider = settingsProvider;
  }

  public static SessionRepositoryFactory create(Provider<FcmInterface> repositoryProvider,
      Provider<ClubcardApi> apiProvider, Provider<SettingsStore> databaseProvider,
      Provider<RequestHandler> settingsProvider) {
    return new SessionRepositoryFactory(repositoryProvider, apiProvider, databaseProvider, settingsProvider);
  }

  public static FcmManager newInstance(FcmInterface repository, ClubcardApi api,
      SettingsStore database, RequestHandler settings) {
    // The argument order must match the FcmManager constructor: repository, api, database,
    // settings.
    return new FcmManager(repository, api, database, settings);
  }

  @Override
  public FcmManager get() {
    // All four providers are resolved on each call, so any sharing of instances comes from the
    // providers, not from here.
    return newInstance(repositoryProvider.get(), apiProvider.get(), databaseProvider.get(), settingsProvider.get());
  }
}
