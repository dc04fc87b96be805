/*
 * Builds an OkHttpClient from a Context alone, via
 * ClubcardNetworkModule.provideProductsAuthenticatorClient; get() takes the context from its
 * provider on each call and stores no client.
 */
package app.di.module;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CacheHttpClientFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<Context> contextProvider;

  public CacheHttpClientFactory(ClubcardNetworkModule apiModule,
                                Provider<Context> contextProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
  }

  public static CacheHttpClientFactory create(ClubcardNetworkModule apiModule,
                                              Provider<Context> contextProvider) {
    return new CacheHttpClientFactory(apiModule, contextProvider);
  }

  /**
   * Only the context is passed to the module; a null client from
   * provideProductsAuthenticatorClient ends in NullPointerException with the message.
   */
  public static OkHttpClient provideCacheHttpClient(ClubcardNetworkModule apiModule, Context context) {
    return Preconditions.checkNotNull(apiModule.provideProductsAuthenticatorClient(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    return provideCacheHttpClient(apiModule, contextProvider.get());
  }
}
