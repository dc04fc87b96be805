/*
 * Exposes the ShopApi from ClubcardNetworkModule.providePromotionsApi, which takes no arguments;
 * each get() calls the module again.
 */
package app.di.module;

import com.ixrara.clubcard.api.services.ShopApi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileApiFactory implements Provider {
  private final ClubcardNetworkModule apiModule;

  public ProfileApiFactory(ClubcardNetworkModule apiModule) {
    this.apiModule = apiModule;
  }

  public static ProfileApiFactory create(ClubcardNetworkModule apiModule) {
    return new ProfileApiFactory(apiModule);
  }

  public static ShopApi provideProfileApi(ClubcardNetworkModule apiModule) {
    // A null ShopApi from the module is rejected with NullPointerException and this message.
    return Preconditions.checkNotNull(apiModule.providePromotionsApi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShopApi get() {
    return provideProfileApi(apiModule);
  }
}
