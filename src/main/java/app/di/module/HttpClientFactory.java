/*
 * Provides the OkHttpClient from ClubcardNetworkModule.provideBasicClient. It needs no other
 * dependency, only the module instance.
 */
package app.di.module;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class HttpClientFactory implements Provider {
  private final ClubcardNetworkModule module;

  public HttpClientFactory(ClubcardNetworkModule module) {
    this.module = module;
  }

  public static HttpClientFactory create(ClubcardNetworkModule module) {
    return new HttpClientFactory(module);
  }

  public static OkHttpClient provideHttpClient(ClubcardNetworkModule instance) {
    // checkNotNull throws a NullPointerException with this message if provideBasicClient returns
    // null.
    return Preconditions.checkNotNull(instance.provideBasicClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Each call asks the module again, because no client is kept here.
    return provideHttpClient(module);
  }
}
