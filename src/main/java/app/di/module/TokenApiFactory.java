/*
 * Supplies a SupportMarker made by ClubcardNetworkModule.provideShoppingListApi from the
 * OkHttpClient its provider gives; each get() fetches the client and calls the module anew,
 * keeping no result.
 */
package app.di.module;

import com.ixrara.clubcard.api.support.SupportMarker;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class TokenApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public TokenApiFactory(ClubcardNetworkModule apiModule,
                         Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static TokenApiFactory create(ClubcardNetworkModule apiModule,
                                       Provider<OkHttpClient> okHttpClientProvider) {
    return new TokenApiFactory(apiModule, okHttpClientProvider);
  }

  /**
   * A null from provideShoppingListApi is turned into NullPointerException with the message, so
   * get() never returns null.
   */
  public static SupportMarker provideTokenApi(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.provideShoppingListApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public SupportMarker get() {
    return provideTokenApi(apiModule, okHttpClientProvider.get());
  }
}
