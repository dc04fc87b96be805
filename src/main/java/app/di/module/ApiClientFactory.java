/*
 * Adapts one provider method of ClubcardNetworkModule to the Provider interface. get() first
 * resolves an OkHttpClient, then passes it to the module, and refuses a null result.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.DratetecApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Supplies DratetecApi via the module's provideAmpApi, built over the OkHttpClient resolved on each
 * get().
 */
public final class ApiClientFactory implements Provider {
  private final ClubcardNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiClientFactory(ClubcardNetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ApiClientFactory create(ClubcardNetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiClientFactory(module, clientProvider);
  }

  public static DratetecApi provideApiClient(ClubcardNetworkModule instance, OkHttpClient httpClient) {
    // checkNotNull throws a NullPointerException with this message if provideAmpApi returns null,
    // so get() never hands out null.
    return Preconditions.checkNotNull(instance.provideAmpApi(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DratetecApi get() {
    // Whether repeated calls share one OkHttpClient depends only on clientProvider, because
    // nothing is cached here.
    return provideApiClient(module, clientProvider.get());
  }
}
