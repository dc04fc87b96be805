/*
 * Creates the okhttp3 Authenticator through ClubcardNetworkModule.provideProductsAuthenticator,
 * from a Context, a SettingsStore and an OAuthApi taken from three providers. get() resolves the
 * three inputs and the static method passes them to the module, turning a null result into
 * NullPointerException. Nothing is cached in the factory, so each get() reaches the module again
 * with fresh provider results.
 */
package app.di.module;

import android.content.Context;

import com.ixrara.clubcard.api.services.OAuthApi;
import com.ixrara.clubcard.database.SettingsStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;

public final class AuthenticatorFactory2 implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStore> databaseOpenerProvider;
  /**
   * Supplies the OAuthApi the authenticator is built with; OAuthApi is the type AuthApiFactory in
   * this package produces.
   */
  private final Provider<OAuthApi> authApiProvider;

  public AuthenticatorFactory2(ClubcardNetworkModule apiModule,
                               Provider<Context> contextProvider,
                               Provider<SettingsStore> databaseOpenerProvider,
                               Provider<OAuthApi> authApiProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
    this.databaseOpenerProvider = databaseOpenerProvider;
    this.authApiProvider = authApiProvider;
  }

  public static AuthenticatorFactory2 create(ClubcardNetworkModule apiModule,
                                             Provider<Context> contextProvider,
                                             Provider<SettingsStore> databaseOpenerProvider,
                                             Provider<OAuthApi> authApiProvider) {
    return new AuthenticatorFactory2(apiModule, contextProvider, databaseOpenerProvider, authApiProvider);
  }

  public static Authenticator provideAuthenticator(ClubcardNetworkModule apiModule,
                                                   Context context,
                                                   SettingsStore databaseOpener,
                                                   OAuthApi authApi) {
    return Preconditions.checkNotNull(apiModule.provideProductsAuthenticator(context, databaseOpener, authApi),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Authenticator get() {
    // Arguments are resolved left to right: context, settings store, then the OAuthApi; a throw
    // from any provider skips the rest and the module call.
    return provideAuthenticator(apiModule, contextProvider.get(), databaseOpenerProvider.get(), authApiProvider.get());
  }
}
