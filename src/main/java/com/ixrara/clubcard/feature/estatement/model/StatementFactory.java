/*
 * Builds a StatementRepository from an API client, a StatementDao and an AppExecutors. get() asks
 * each of the three providers for a value on every call and hands them to the static provide(),
 * which creates a new repository each time. create() only stores the providers, so nothing is
 * built until get() runs.
 */
package com.ixrara.clubcard.feature.estatement.model;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;

import javax.inject.Provider;

public final class StatementFactory implements Provider {
  private final Provider<ClubcardApi> api;
  private final Provider<StatementDao> store;
  private final Provider<AppExecutors> database;

  public StatementFactory(Provider<ClubcardApi> api, Provider<StatementDao> store,
      Provider<AppExecutors> database) {
    this.api = api;
    this.store = store;
    this.database = database;
  }

  @Override
  public StatementRepository get() {
    return provide(api.get(), store.get(), database.get());
  }

  public static StatementFactory create(Provider<ClubcardApi> api,
      Provider<StatementDao> store, Provider<AppExecutors> database) {
    return new StatementFactory(api, store, database);
  }

  public static StatementRepository provide(ClubcardApi api, StatementDao store,
      AppExecutors database) {
    return new StatementRepository(api, store, database);
  }
}
