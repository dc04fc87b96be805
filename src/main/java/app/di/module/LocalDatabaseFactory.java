/*
 * Supplies a LocalDatabase built by DatabaseModule.provideLocalDatabase from the Application that
 * the held provider returns. get fetches the Application on each call and passes it, with the
 * module, to the static provideLocalDatabase. That method throws through
 * Preconditions.checkNotNull with the message shown if the module returns null, and create only
 * stores the module and the provider.
 */
package app.di.module;

import com.ixrara.clubcard.application.Application;
import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LocalDatabaseFactory implements Provider<LocalDatabase> {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public LocalDatabaseFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public LocalDatabase get() {
    return provideLocalDatabase(module, applicationProvider.get());
  }

  public static LocalDatabaseFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new LocalDatabaseFactory(module, applicationProvider);
  }

  public static LocalDatabase provideLocalDatabase(DatabaseModule instance,
      Application application) {
    return Preconditions.checkNotNull(instance.provideLocalDatabase(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
