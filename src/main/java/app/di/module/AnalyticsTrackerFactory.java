/*
 * Produces an FcmInterface by handing the OkHttpClient from its provider to
 * ClubcardNetworkModule.providePushApi; the factory keeps only the module and the provider, so
 * every get() asks both again.
 */
package app.di.module;

import app.fcm.model.FcmInterface;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class AnalyticsTrackerFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<OkHttpClient> okHttpClientProvider;

  public AnalyticsTrackerFactory(ClubcardNetworkModule apiModule,
                                 Provider<OkHttpClient> okHttpClientProvider) {
    this.apiModule = apiModule;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static AnalyticsTrackerFactory create(ClubcardNetworkModule apiModule,
                                               Provider<OkHttpClient> okHttpClientProvider) {
    return new AnalyticsTrackerFactory(apiModule, okHttpClientProvider);
  }

  /**
   * A null from providePushApi is turned into a NullPointerException with the given message rather
   * than passed on.
   */
  public static FcmInterface provideAnalyticsTracker(ClubcardNetworkModule apiModule, OkHttpClient okHttpClient) {
    return Preconditions.checkNotNull(apiModule.providePushApi(okHttpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public FcmInterface get() {
    // The client is resolved before the module call, so a failing client provider stops the call
    // before providePushApi runs.
    return provideAnalyticsTracker(apiModule, okHttpClientProvider.get());
  }
}
