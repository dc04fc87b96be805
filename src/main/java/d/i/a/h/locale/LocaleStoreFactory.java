/*
 * Creates a new LocaleStore on each get, using the Context that contextProvider returns at the
 * time of the call; nothing is cached.
 */
package d.i.a.h.locale;

import android.content.Context;

import javax.inject.Provider;

public final class LocaleStoreFactory implements Provider {
  private final Provider<Context> contextProvider;

  public LocaleStoreFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static LocaleStoreFactory create(Provider<Context> contextProvider) {
    return new LocaleStoreFactory(contextProvider);
  }

  public static LocaleStore newInstance(Context context) {
    return new LocaleStore(context);
  }

  @Override
  public LocaleStore get() {
    return newInstance(contextProvider.get());
  }
}
