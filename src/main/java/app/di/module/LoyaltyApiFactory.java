/*
 * Builds a RegistrationApi through ClubcardNetworkModule.provideRegistrationsApi, handing it the
 * OkHttpClient from its provider; each get() resolves the client and calls the module again, with
 * nothing kept in the factory.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.RegistrationApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class LoyaltyApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public LoyaltyApiFactory(ClubcardNetworkModule apiModule,
                           Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static LoyaltyApiFactory create(ClubcardNetworkModule apiModule,
                                         Provider<OkHttpClient> okHttpClientProvider) {
    return new LoyaltyApiFactory(apiModule, okHttpClientProvider);
  }

  /**
   * Usable without an instance; a null from provideRegistrationsApi raises NullPointerException
   * with the message.
   */
  public static RegistrationApi provideLoyaltyApi(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.provideRegistrationsApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationApi get() {
    return provideLoyaltyApi(apiModule, okHttpClientProvider.get());
  }
}
