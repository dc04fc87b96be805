/*
 * Produces a MessageLogSyncer from a LogDao, a SettingsStore and a ClubcardApi. get asks each of
 * the three providers for a value and passes them to newInstance, which constructs a new syncer on
 * every call. create only wraps the three providers.
 */
package app.base;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.database.dao.LogDao;

import javax.inject.Provider;

public final class PresenterFactory implements Provider<MessageLogSyncer> {
  private final Provider<LogDao> repositoryProvider;

  private final Provider<SettingsStore> cacheProvider;

  private final Provider<ClubcardApi> apiProvider;

  public PresenterFactory(Provider<LogDao> repositoryProvider,
      Provider<SettingsStore> cacheProvider, Provider<ClubcardApi> apiProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheProvider = cacheProvider;
    this.apiProvider = apiProvider;
  }

  @Override
  public MessageLogSyncer get() {
    // Arguments are evaluated left to right, so the LogDao provider is consulted before the store
    // and the api providers.
    return newInstance(repositoryProvider.get(), cacheProvider.get(), apiProvider.get());
  }

  public static PresenterFactory create(Provider<LogDao> repositoryProvider,
      Provider<SettingsStore> cacheProvider, Provider<ClubcardApi> apiProvider) {
    return new PresenterFactory(repositoryProvider, cacheProvider, apiProvider);
  }

  public static MessageLogSyncer newInstance(LogDao repository, SettingsStore cache,
      ClubcardApi api) {
    return new MessageLogSyncer(repository, cache, api);
  }
}
