/*
 * Supplies RegistrationRepository instances for dependency injection. The factory holds six
 * providers, for executors, the registration API, the registration database, the DAO, the settings
 * store and the account status store. Each call to get() asks every provider for a value and
 * passes them, in that order, to newInstance, which constructs a new repository. Nothing is
 * cached, so each get() call yields a separate repository object.
 */
package com.ixrara.clubcard.feature.registration.model;

import com.ixrara.clubcard.api.services.RegistrationApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.RegistrationDatabase;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.util.AccountStatusStore;

import javax.inject.Provider;

public final class RegistrationRepositoryFactory implements Provider {
  /**
   * Despite its name, this provider supplies the AppExecutors instance, which becomes the
   * repository's first constructor argument.
   */
  private final Provider<AppExecutors> clubcardDatabaseProvider;

  private final Provider<RegistrationApi> apiRequestProvider;

  private final Provider<RegistrationDatabase> registrationDatabaseProvider;

  private final Provider<RegistrationDao> registrationDaoProvider;

  private final Provider<SettingsStore> localStoreProvider;

  private final Provider<AccountStatusStore> appUtilsProvider;

  public RegistrationRepositoryFactory(Provider<AppExecutors> clubcardDatabaseProvider,
      Provider<RegistrationApi> apiRequestProvider,
      Provider<RegistrationDatabase> registrationDatabaseProvider,
      Provider<RegistrationDao> registrationDaoProvider, Provider<SettingsStore> localStoreProvider,
      Provider<AccountStatusStore> appUtilsProvider) {
    this.clubcardDatabaseProvider = clubcardDatabaseProvider;
    this.apiRequestProvider = apiRequestProvider;
    this.registrationDatabaseProvider = registrationDatabaseProvider;
    this.registrationDaoProvider = registrationDaoProvider;
    this.localStoreProvider = localStoreProvider;
    this.appUtilsProvider = appUtilsProvider;
  }

  @Override
  public RegistrationRepository get() {
    // Provider values are fetched on every call, so any scoping of the dependencies is decided by
    // the providers and not by this factory.
    return newInstance(clubcardDatabaseProvider.get(), apiRequestProvider.get(), registrationDatabaseProvider.get(), registrationDaoProvider.get(), localStoreProvider.get(), appUtilsProvider.get());
  }

  /**
   * Static entry point that only wraps the six providers; no provider is queried until get() is
   * called.
   */
  public static RegistrationRepositoryFactory create(
      Provider<AppExecutors> clubcardDatabaseProvider,
      Provider<RegistrationApi> apiRequestProvider,
      Provider<RegistrationDatabase> registrationDatabaseProvider,
      Provider<RegistrationDao> registrationDaoProvider, Provider<SettingsStore> localStoreProvider,
      Provider<AccountStatusStore> appUtilsProvider) {
    return new RegistrationRepositoryFactory(clubcardDatabaseProvider, apiRequestProvider, registrationDatabaseProvider, registrationDaoProvider, localStoreProvider, appUtilsProvider);
  }

  /**
   * Builds a repository directly from ready values; the argument order must match the
   * RegistrationRepository constructor, since several parameters could be confused by position.
   */
  public static RegistrationRepository newInstance(AppExecutors appExecutors,
      RegistrationApi apiRequest, RegistrationDatabase registrationDatabase,
      RegistrationDao registrationDao, SettingsStore localStore, AccountStatusStore appUtils) {
    return new RegistrationRepository(appExecutors, apiRequest, registrationDatabase, registrationDao, localStore, appUtils);
  }
}
