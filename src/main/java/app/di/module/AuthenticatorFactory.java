/*
 * Provides the okhttp3 Authenticator built by ClubcardNetworkModule.provideClubcardAuthenticator
 * from four dependencies: a SettingsStore, a LoginApi, an AccountStatusStore and
 * NotificationSettings. The constructor and create only keep their providers, and get() resolves
 * all four in parameter order on every call. ApiServiceFactory in this package yields a LoginApi
 * from the same module, and AuthenticatedHttpClientFactory takes an Authenticator provider.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.LoginApi;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.util.AccountStatusStore;

import app.base.NotificationSettings;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class AuthenticatorFactory implements Provider {
  private final ClubcardNetworkModule module;

  private final Provider<SettingsStore> databaseProvider;

  private final Provider<LoginApi> apiProvider;

  private final Provider<AccountStatusStore> sessionProvider;

  private final Provider<NotificationSettings> settingsProvider;

  public AuthenticatorFactory(ClubcardNetworkModule module, Provider<SettingsStore> databaseProvider,
      Provider<LoginApi> apiProvider, Provider<AccountStatusStore> sessionProvider,
      Provider<NotificationSettings> settingsProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.apiProvider = apiProvider;
    this.sessionProvider = sessionProvider;
    this.settingsProvider = settingsProvider;
  }

  public static AuthenticatorFactory create(ClubcardNetworkModule module,
      Provider<SettingsStore> databaseProvider, Provider<LoginApi> apiProvider,
      Provider<AccountStatusStore> sessionProvider,
      Provider<NotificationSettings> settingsProvider) {
    return new AuthenticatorFactory(module, databaseProvider, apiProvider, sessionProvider, settingsProvider);
  }

  public static Authenticator provideAuthenticator(ClubcardNetworkModule instance,
      SettingsStore database, LoginApi api, AccountStatusStore session,
      NotificationSettings settings) {
    // checkNotNull turns a null return from provideClubcardAuthenticator into a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideClubcardAuthenticator(database, api, session, settings), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Authenticator get() {
    // The argument order must follow provideAuthenticator's parameters: database, api, session,
    // settings. Nothing is cached, so each call goes back to the module.
    return provideAuthenticator(module, databaseProvider.get(), apiProvider.get(), sessionProvider.get(), settingsProvider.get());
  }
}
