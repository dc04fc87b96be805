/*
 * Turns the DatabaseModule's provideLocalStorage method into a Provider. get() resolves the
 * Application, passes it to the module, and rejects a null result.
 */
package app.di.module;

import com.ixrara.clubcard.application.Application;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationServiceFactory implements Provider {
  private final DatabaseModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationServiceFactory(DatabaseModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static ApplicationServiceFactory create(DatabaseModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationServiceFactory(module, applicationProvider);
  }

  public static j.a.a.a.a provideApplicationService(DatabaseModule instance, Application context) {
    // If provideLocalStorage returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing the null on.
    return Preconditions.checkNotNull(instance.provideLocalStorage(context), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public j.a.a.a.a get() {
    // The Application is resolved on every call, and nothing is cached here.
    return provideApplicationService(module, applicationProvider.get());
  }
}
