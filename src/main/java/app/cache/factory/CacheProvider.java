/*
 * Supplies AppsUpdateNotifier objects to code that asks for a javax.inject Provider, building each
 * one from the Context that the wrapped provider yields.
 */
package app.cache.factory;

import android.content.Context;

import javax.inject.Provider;

public final class CacheProvider implements Provider<AppsUpdateNotifier> {
  private final Provider<Context> contextProvider;

  public CacheProvider(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static CacheProvider create(Provider<Context> contextProvider) {
    return new CacheProvider(contextProvider);
  }

  public static AppsUpdateNotifier createCache(Context context) {
    return new AppsUpdateNotifier(context);
  }

  @Override
  public AppsUpdateNotifier get() {
    // The Context is fetched on every call rather than at construction, and each call returns a
    // new notifier; nothing is cached here.
    return createCache(contextProvider.get());
  }
}
