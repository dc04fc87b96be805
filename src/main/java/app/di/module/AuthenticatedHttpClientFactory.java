/*
 * Assembles the OkHttpClient that ClubcardNetworkModule configures with an Authenticator. get()
 * resolves a Context, a SettingsStore and an Authenticator, in that order, and passes all three to
 * provideClubcardAuthenticatorClient. AuthenticatorFactory in this package supplies an
 * Authenticator from the same module, and ApiClientFactory, ApiServiceFactory and
 * ServiceApiFactory each take an OkHttpClient provider.
 */
package app.di.module;

import android.content.Context;

import com.ixrara.clubcard.database.SettingsStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

public final class AuthenticatedHttpClientFactory implements Provider {
  private final ClubcardNetworkModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SettingsStore> databaseProvider;

  private final Provider<Authenticator> authenticatorProvider;

  public AuthenticatedHttpClientFactory(ClubcardNetworkModule module,
      Provider<Context> contextProvider, Provider<SettingsStore> databaseProvider,
      Provider<Authenticator> authenticatorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.databaseProvider = databaseProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  public static AuthenticatedHttpClientFactory create(ClubcardNetworkModule module,
      Provider<Context> contextProvider, Provider<SettingsStore> databaseProvider,
      Provider<Authenticator> authenticatorProvider) {
    return new AuthenticatedHttpClientFactory(module, contextProvider, databaseProvider, authenticatorProvider);
  }

  public static OkHttpClient provideAuthenticatedHttpClient(ClubcardNetworkModule instance,
      Context context, SettingsStore database, Authenticator authenticator) {
    // A null client from the module is rejected here with a NullPointerException carrying this
    // message.
    return Preconditions.checkNotNull(instance.provideClubcardAuthenticatorClient(context, database, authenticator), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // The three dependencies are resolved on each call, in the same order as the module method's
    // parameters.
    return provideAuthenticatedHttpClient(module, contextProvider.get(), databaseProvider.get(), authenticatorProvider.get());
  }
}
