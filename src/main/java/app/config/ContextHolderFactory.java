/*
 * Builds a fresh ConfigPreferences on every get, passing it the Context fetched from
 * contextProvider at that moment; it keeps no instance of its own.
 */
package app.config;

import android.content.Context;

import javax.inject.Provider;

public final class ContextHolderFactory implements Provider {
  private final Provider<Context> contextProvider;

  public ContextHolderFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextHolderFactory create(Provider<Context> contextProvider) {
    return new ContextHolderFactory(contextProvider);
  }

  public static ConfigPreferences newInstance(Context context) {
    return new ConfigPreferences(context);
  }

  @Override
  public ConfigPreferences get() {
    return newInstance(contextProvider.get());
  }
}
