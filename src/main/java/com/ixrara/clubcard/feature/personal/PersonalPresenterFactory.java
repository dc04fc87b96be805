/*
 * Builds a PersonalDetailsRepository from seven collaborators: the two API services, the personal
 * details DAO, the executors, the settings store, the request handler and the account status
 * store. create() only keeps the providers. get() resolves all seven and passes them to the static
 * provide(), which constructs a new repository on each call. Code that already holds the
 * dependencies can call provide() directly and skip the providers.
 */
package com.ixrara.clubcard.feature.personal;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.api.services.LoginApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.database.dao.PersonalDetailsDao;
import com.ixrara.clubcard.util.AccountStatusStore;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class PersonalPresenterFactory implements Provider {
  private final Provider<ClubcardApi> api;
  private final Provider<LoginApi> client;
  private final Provider<PersonalDetailsDao> session;
  private final Provider<AppExecutors> database;
  private final Provider<SettingsStore> preferences;
  private final Provider<RequestHandler> settings;
  private final Provider<AccountStatusStore> config;

  public PersonalPresenterFactory(Provider<ClubcardApi> api, Provider<LoginApi> client,
      Provider<PersonalDetailsDao> session, Provider<AppExecutors> database,
      Provider<SettingsStore> preferences, Provider<RequestHandler> settings,
      Provider<AccountStatusStore> config) {
    this.api = api;
    this.client = client;
    this.session = session;
    this.database = database;
    this.preferences = preferences;
    this.settings = settings;
    this.config = config;
  }

  @Override
  public PersonalDetailsRepository get() {
    // Providers are resolved left to right in the order provide() expects, one get() each, so a
    // provider that creates a fresh object per call yields fresh dependencies for every repository
    // built here.
    return provide(api.get(), client.get(), session.get(), database.get(), preferences.get(), settings.get(),
        config.get());
  }

  public static PersonalPresenterFactory create(Provider<ClubcardApi> api,
      Provider<LoginApi> client, Provider<PersonalDetailsDao> session,
      Provider<AppExecutors> database, Provider<SettingsStore> preferences,
      Provider<RequestHandler> settings, Provider<AccountStatusStore> config) {
    return new PersonalPresenterFactory(api, client, session, database, preferences, settings, config);
  }

  public static PersonalDetailsRepository provide(ClubcardApi api, LoginApi client,
      PersonalDetailsDao session, AppExecutors database, SettingsStore preferences,
      RequestHandler settings, AccountStatusStore config) {
    return new PersonalDetailsRepository(api, client, session, database, preferences, settings, config);
  }
}
