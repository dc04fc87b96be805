/*
 * Builds a new RequestLimiter on every get, from the CacheDao its storeProvider supplies at that
 * moment; it caches nothing itself.
 */
package app.cache;

import javax.inject.Provider;

@SuppressWarnings("JavadocReference")
public final class CacheManagerFactory implements Provider {
  private final Provider<CacheDao> storeProvider;

  public CacheManagerFactory(Provider<CacheDao> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static CacheManagerFactory create(Provider<CacheDao> storeProvider) {
    return new CacheManagerFactory(storeProvider);
  }

  public static RequestLimiter newInstance(CacheDao store) {
    return new RequestLimiter(store);
  }

  @Override
  public RequestLimiter get() {
    // Asks the store provider again on each call.
    return newInstance(storeProvider.get());
  }
}
