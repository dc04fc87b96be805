/*
 * Produces an OkHttpClient from a Context through ClubcardNetworkModule.provideOpenClubcardClient,
 * resolving the context on each get() and holding no client of its own.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ContextHttpClientFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<Context> contextProvider;

  public ContextHttpClientFactory(ClubcardNetworkModule apiModule,
                                  Provider<Context> contextProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
  }

  public static ContextHttpClientFactory create(ClubcardNetworkModule apiModule,
                                                Provider<Context> contextProvider) {
    return new ContextHttpClientFactory(apiModule, contextProvider);
  }

  /**
   * Takes only the context, unlike the client factories here that also pass a SettingsStore or an
   * Authenticator; a null client from the module becomes NullPointerException with the message.
   */
  public static OkHttpClient provideHttpClient(ClubcardNetworkModule apiModule, Context context) {
    return Preconditions.checkNotNull(apiModule.provideOpenClubcardClient(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideHttpClient(apiModule, contextProvider.get());
  }
}
