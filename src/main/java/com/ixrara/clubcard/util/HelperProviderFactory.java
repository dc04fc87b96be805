/*
 * Supplies RequestHandler objects for dependency injection, each wrapping a NetworkManager fetched
 * from the held provider on every get() call; create and newInstance are static shortcuts for the
 * two constructors.
 */
package com.ixrara.clubcard.util;

import javax.inject.Provider;

public final class HelperProviderFactory implements Provider<RequestHandler> {
  private final Provider<NetworkManager> helperProvider;

  public HelperProviderFactory(Provider<NetworkManager> helperProvider) {
    this.helperProvider = helperProvider;
  }

  @Override
  public RequestHandler get() {
    return newInstance(helperProvider.get());
  }

  public static HelperProviderFactory create(Provider<NetworkManager> helperProvider) {
    return new HelperProviderFactory(helperProvider);
  }

  public static RequestHandler newInstance(NetworkManager helper) {
    return new RequestHandler(helper);
  }
}
