/*
 * Produces a LoginApi by passing an OkHttpClient, resolved on each get(), to the network module's
 * provideClubcardAuthApi, and rejects a null result.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.LoginApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ApiServiceFactory implements Provider {
  private final ClubcardNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ApiServiceFactory(ClubcardNetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ApiServiceFactory create(ClubcardNetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ApiServiceFactory(module, clientProvider);
  }

  public static LoginApi provideApiService(ClubcardNetworkModule instance, OkHttpClient httpClient) {
    // A null from provideClubcardAuthApi becomes a NullPointerException carrying this message, not
    // a null return.
    return Preconditions.checkNotNull(instance.provideClubcardAuthApi(httpClient), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginApi get() {
    // No instance is cached here, so each call asks the module again.
    return provideApiService(module, clientProvider.get());
  }
}
