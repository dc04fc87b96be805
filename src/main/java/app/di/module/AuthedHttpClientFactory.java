/*
 * Assembles an OkHttpClient from three injected inputs, a Context, a SettingsStore and an
 * Authenticator, through ClubcardNetworkModule.provideProductsClient. get() resolves each input
 * from its own provider and passes them to the static provide method, which forwards them to the
 * module and rejects a null client. The factory holds only the module and the providers, so
 * whether the client or its inputs are shared depends on those providers, not on this class.
 */
package app.di.module;

import android.content.Context;

import com.ixrara.clubcard.database.SettingsStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

public final class AuthedHttpClientFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStore> databaseOpenerProvider;
  private final Provider<Authenticator> authenticatorProvider;

  public AuthedHttpClientFactory(ClubcardNetworkModule apiModule,
                                 Provider<Context> contextProvider,
                                 Provider<SettingsStore> databaseOpenerProvider,
                                 Provider<Authenticator> authenticatorProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
    this.databaseOpenerProvider = databaseOpenerProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static AuthedHttpClientFactory create(ClubcardNetworkModule apiModule,
                                               Provider<Context> contextProvider,
                                               Provider<SettingsStore> databaseOpenerProvider,
                                               Provider<Authenticator> authenticatorProvider) {
    return new AuthedHttpClientFactory(apiModule, contextProvider, databaseOpenerProvider, authenticatorProvider);
  }

  /**
   * The arguments go to provideProductsClient in the same order; a null client causes
   * NullPointerException with the message.
   */
  public static OkHttpClient provideAuthedHttpClient(ClubcardNetworkModule apiModule,
                                                     Context context,
                                                     SettingsStore databaseOpener,
                                                     Authenticator authenticator) {
    return Preconditions.checkNotNull(apiModule.provideProductsClient(context, databaseOpener, authenticator),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Java evaluates these arguments left to right, so the context, then the settings store, then
    // the authenticator are resolved; if one provider throws, the later ones are not asked and the
    // module is not called.
    return provideAuthedHttpClient(apiModule, contextProvider.get(), databaseOpenerProvider.get(), authenticatorProvider.get());
  }
}
