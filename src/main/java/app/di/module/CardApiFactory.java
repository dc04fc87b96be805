/*
 * Supplies a ClubcardApi built by ClubcardNetworkModule.provideClubcardApi around the OkHttpClient
 * given by its provider; each get() asks for the client and calls the module again.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.ClubcardApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class CardApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public CardApiFactory(ClubcardNetworkModule apiModule, Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static CardApiFactory create(ClubcardNetworkModule apiModule, Provider<OkHttpClient> okHttpClientProvider) {
    return new CardApiFactory(apiModule, okHttpClientProvider);
  }

  /**
   * A null ClubcardApi from the module raises NullPointerException with the message instead of
   * reaching callers.
   */
  public static ClubcardApi provideCardApi(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.provideClubcardApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ClubcardApi get() {
    return provideCardApi(apiModule, okHttpClientProvider.get());
  }
}
