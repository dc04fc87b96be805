/*
 * Supplies a ConfigApi by passing the OkHttpClient from its provider to
 * ClubcardNetworkModule.provideImageApi; both the client lookup and the module call repeat on
 * every get().
 */
package app.di.module;

import com.ixrara.clubcard.api.services.ConfigApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OffersApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public OffersApiFactory(ClubcardNetworkModule apiModule,
                          Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static OffersApiFactory create(ClubcardNetworkModule apiModule,
                                        Provider<OkHttpClient> okHttpClientProvider) {
    return new OffersApiFactory(apiModule, okHttpClientProvider);
  }

  /**
   * checkNotNull throws NullPointerException with the message when provideImageApi returns null,
   * so callers of get() never receive null.
   */
  public static ConfigApi provideOffersApi(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.provideImageApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ConfigApi get() {
    return provideOffersApi(apiModule, okHttpClientProvider.get());
  }
}
