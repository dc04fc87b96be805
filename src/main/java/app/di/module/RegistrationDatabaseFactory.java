/*
 * Provides the RegistrationDatabase by handing the Application, resolved on each get(), to
 * DatabaseModule.provideRegistrationDatabase. A null database is rejected with an exception.
 */
package app.di.module;

import com.ixrara.clubcard.application.Application;
import com.ixrara.clubcard.database.RegistrationDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationDatabaseFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public RegistrationDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static RegistrationDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new RegistrationDatabaseFactory(module, applicationProvider);
  }

  public static RegistrationDatabase provideRegistrationDatabase(DatabaseModule instance,
      Application application) {
    // A null return from the module becomes a NullPointerException carrying this message, so get()
    // never yields null.
    return Preconditions.checkNotNull(instance.provideRegistrationDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public RegistrationDatabase get() {
    // The Application is resolved before the module is called. No database is cached here, so
    // whether callers share one instance depends on the module or on how this provider is wrapped.
    return provideRegistrationDatabase(module, applicationProvider.get());
  }
}
