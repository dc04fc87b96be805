/*
 * Produces a DeviceApi by passing an OkHttpClient, resolved on each get(), to
 * ClubcardNetworkModule.provideOpenClubcardApi, and rejects a null result.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.DeviceApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class ServiceApiFactory implements Provider {
  private final ClubcardNetworkModule module;

  private final Provider<OkHttpClient> clientProvider;

  public ServiceApiFactory(ClubcardNetworkModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  public static ServiceApiFactory create(ClubcardNetworkModule module,
      Provider<OkHttpClient> clientProvider) {
    return new ServiceApiFactory(module, clientProvider);
  }

  public static DeviceApi provideServiceApi(ClubcardNetworkModule instance, OkHttpClient client) {
    // checkNotNull throws a NullPointerException with this message if provideOpenClubcardApi
    // returns null.
    return Preconditions.checkNotNull(instance.provideOpenClubcardApi(client), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DeviceApi get() {
    // Nothing is cached, so every call resolves the client again and asks the module again.
    return provideServiceApi(module, clientProvider.get());
  }
}
