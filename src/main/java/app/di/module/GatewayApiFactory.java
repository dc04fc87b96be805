/*
 * Supplies a PlaceholderApi made by ClubcardNetworkModule.provideProductsApi from the OkHttpClient
 * its provider gives; get() asks for that client on each call and keeps no API object.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.PlaceholderApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class GatewayApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public GatewayApiFactory(ClubcardNetworkModule apiModule,
                           Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static GatewayApiFactory create(ClubcardNetworkModule apiModule,
                                         Provider<OkHttpClient> okHttpClientProvider) {
    return new GatewayApiFactory(apiModule, okHttpClientProvider);
  }

  /**
   * Static helper shared with get(); a null PlaceholderApi from the module becomes
   * NullPointerException with the message.
   */
  public static PlaceholderApi provideGatewayApi(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.provideProductsApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PlaceholderApi get() {
    // The client is resolved first; if its provider throws, provideProductsApi never runs.
    return provideGatewayApi(apiModule, okHttpClientProvider.get());
  }
}
