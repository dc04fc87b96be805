/*
 * Supplies AppLifecycleListener objects for dependency injection, each built with a SettingsStore
 * fetched from the held provider when get() is called; create wraps the constructor and
 * newInstance builds a listener directly from a SettingsStore.
 */
package com.ixrara.clubcard.lifecycle;

import com.ixrara.clubcard.database.SettingsStore;

import javax.inject.Provider;

public final class AppLifecycleListenerFactory implements Provider<AppLifecycleListener> {
  private final Provider<SettingsStore> settingsProvider;

  public AppLifecycleListenerFactory(Provider<SettingsStore> settingsProvider) {
    this.settingsProvider = settingsProvider;
  }

  @Override
  public AppLifecycleListener get() {
    return newInstance(settingsProvider.get());
  }

  public static AppLifecycleListenerFactory create(Provider<SettingsStore> settingsProvider) {
    return new AppLifecycleListenerFactory(settingsProvider);
  }

  public static AppLifecycleListener newInstance(SettingsStore settings) {
    return new AppLifecycleListener(settings);
  }
}
