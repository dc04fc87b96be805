/*
 * Supplies a RegistrationDao from DaoModule.provideRegistrationDao, fed by a RegistrationDatabase
 * rather than the LocalDatabase the other DAO factories here use; get() resolves that database
 * each time and nothing is cached.
 */
package app.di.module;

import com.ixrara.clubcard.database.RegistrationDatabase;
import com.ixrara.clubcard.feature.registration.model.RegistrationDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationDaoFactory implements Provider {
  private final DaoModule databaseModule;
  /**
   * Source of the RegistrationDatabase; a LocalDatabase provider cannot stand in here, since the
   * module method takes a RegistrationDatabase.
   */
  private final Provider<RegistrationDatabase> registrationDatabaseProvider;

  public RegistrationDaoFactory(DaoModule databaseModule,
                                Provider<RegistrationDatabase> registrationDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.registrationDatabaseProvider = registrationDatabaseProvider;
  }

  public static RegistrationDaoFactory create(DaoModule databaseModule,
                                              Provider<RegistrationDatabase> registrationDatabaseProvider) {
    return new RegistrationDaoFactory(databaseModule, registrationDatabaseProvider);
  }

  /**
   * A null RegistrationDao from the module is rejected with NullPointerException carrying the
   * message.
   */
  public static RegistrationDao provideRegistrationModel(DaoModule databaseModule, RegistrationDatabase registrationDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideRegistrationDao(registrationDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationDao get() {
    return provideRegistrationModel(databaseModule, registrationDatabaseProvider.get());
  }
}
