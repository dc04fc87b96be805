/*
 * Supplies AccountStatusStore objects for dependency injection, each built from a SettingsStore
 * fetched from the held provider on every get() call; create and newInstance are static shortcuts
 * for the two constructors.
 */
package com.ixrara.clubcard.util;

import com.ixrara.clubcard.database.SettingsStore;

import javax.inject.Provider;

public final class AppDatabaseProviderFactory implements Provider<AccountStatusStore> {
  private final Provider<SettingsStore> dbProvider;

  public AppDatabaseProviderFactory(Provider<SettingsStore> dbProvider) {
    this.dbProvider = dbProvider;
  }

  @Override
  public AccountStatusStore get() {
    return newInstance(dbProvider.get());
  }

  public static AppDatabaseProviderFactory create(Provider<SettingsStore> dbProvider) {
    return new AppDatabaseProviderFactory(dbProvider);
  }

  public static AccountStatusStore newInstance(SettingsStore db) {
    return new AccountStatusStore(db);
  }
}
