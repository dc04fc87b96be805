/*
 * Creates an OkHttpClient from a Context and a SettingsStore via
 * ClubcardNetworkModule.provideClubcardDefaultClient. get() resolves both inputs from their
 * providers and the static method forwards them, rejecting a null client; no client is cached in
 * the factory itself.
 */
package app.di.module;

import android.content.Context;

import com.ixrara.clubcard.database.SettingsStore;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Provider {
  private final ClubcardNetworkModule apiModule;
  private final Provider<Context> contextProvider;
  private final Provider<SettingsStore> databaseOpenerProvider;

  public OkHttpClientFactory(ClubcardNetworkModule apiModule,
                             Provider<Context> contextProvider,
                             Provider<SettingsStore> databaseOpenerProvider) {
    this.apiModule = apiModule;
    this.contextProvider = contextProvider;
    this.databaseOpenerProvider = databaseOpenerProvider;
  }

  public static OkHttpClientFactory create(ClubcardNetworkModule apiModule,
                                           Provider<Context> contextProvider,
                                           Provider<SettingsStore> databaseOpenerProvider) {
    return new OkHttpClientFactory(apiModule, contextProvider, databaseOpenerProvider);
  }

  public static OkHttpClient provideOkHttpClient(ClubcardNetworkModule apiModule,
                                                 Context context,
                                                 SettingsStore databaseOpener) {
    // The module receives the context and the settings store in that order; a null from it becomes
    // NullPointerException with the message.
    return Preconditions.checkNotNull(apiModule.provideClubcardDefaultClient(context, databaseOpener),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so the context provider is asked before the settings
    // store provider; a throw from either skips the module call.
    return provideOkHttpClient(apiModule, contextProvider.get(), databaseOpenerProvider.get());
  }
}
