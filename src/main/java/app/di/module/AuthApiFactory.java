/*
 * Supplies an OAuthApi built by ClubcardNetworkModule.provideProductsAuthApi from the OkHttpClient
 * its provider gives; the client is fetched on each get() and no result is stored here.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.OAuthApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AuthApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AuthApiFactory(ClubcardNetworkModule apiModule, Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static AuthApiFactory create(ClubcardNetworkModule apiModule,
                                      Provider<OkHttpClient> okHttpClientProvider) {
    return new AuthApiFactory(apiModule, okHttpClientProvider);
  }

  /**
   * Callable without an instance; a null from provideProductsAuthApi raises NullPointerException
   * with the message instead of returning.
   */
  public static OAuthApi provideAuthApi(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.provideProductsAuthApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OAuthApi get() {
    return provideAuthApi(apiModule, okHttpClientProvider.get());
  }
}
