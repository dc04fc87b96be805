/*
 * Process-wide provider of NetworkManager: getInstance returns one lazily created factory, but
 * get() and createHelper() build a new NetworkManager on every call.
 */
package com.ixrara.clubcard.util;

import javax.inject.Provider;

public final class SingletonFactory implements Provider<NetworkManager> {
  private static final class InstanceHolder {
    private static final SingletonFactory INSTANCE = new SingletonFactory();
  }

  @Override
  public NetworkManager get() {
    return createHelper();
  }

  public static SingletonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static NetworkManager createHelper() {
    return new NetworkManager();
  }
}
