/*
 * Builds EmployeeDiscountRepository objects from four injected providers. The stored providers are
 * only called in get(), which passes one value from each, in order, to provideEmployeeModel; that
 * method constructs a new repository on every call. create wraps the constructor, and
 * provideEmployeeModel can be used directly with ready-made dependencies.
 */
package com.ixrara.clubcard.feature.clubcard.employee.model;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao;

import javax.inject.Provider;

public final class EmployeeModelFactory implements Provider<EmployeeDiscountRepository> {
  private final Provider<ClubcardApi> apiServiceProvider;
  private final Provider<EmployeeDiscountDao> employeeDaoProvider;
  private final Provider<AppExecutors> databaseProvider;
  private final Provider<SettingsStore> clubcardDatabaseProvider;

  /**
   * Only keeps the providers; nothing is resolved until get().
   */
  public EmployeeModelFactory(
      Provider<ClubcardApi> apiServiceProvider,
      Provider<EmployeeDiscountDao> employeeDaoProvider,
      Provider<AppExecutors> databaseProvider,
      Provider<SettingsStore> clubcardDatabaseProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.employeeDaoProvider = employeeDaoProvider;
    this.databaseProvider = databaseProvider;
    this.clubcardDatabaseProvider = clubcardDatabaseProvider;
  }

  @Override public EmployeeDiscountRepository get() {
    // Each call resolves all four providers again, in the order provideEmployeeModel expects.
    return provideEmployeeModel(apiServiceProvider.get(), employeeDaoProvider.get(), databaseProvider.get(), clubcardDatabaseProvider.get());
  }

  public static EmployeeModelFactory create(
      Provider<ClubcardApi> apiServiceProvider,
      Provider<EmployeeDiscountDao> employeeDaoProvider,
      Provider<AppExecutors> databaseProvider,
      Provider<SettingsStore> clubcardDatabaseProvider) {
    return new EmployeeModelFactory(apiServiceProvider, employeeDaoProvider, databaseProvider, clubcardDatabaseProvider);
  }

  public static EmployeeDiscountRepository provideEmployeeModel(
      ClubcardApi apiService,
      EmployeeDiscountDao employeeDao,
      AppExecutors database,
      SettingsStore clubcardDatabase) {
    // A new repository each time; sharing one instance depends on how the caller scopes get().
    return new EmployeeDiscountRepository(apiService, employeeDao, database, clubcardDatabase);
  }
}
