/*
 * Exposes the AppExecutors returned by DatabaseModule.provideDatabaseManager, needing no other
 * input; every get() calls the module again.
 */
package app.di.module;

import com.ixrara.clubcard.database.AppExecutors;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseHelperFactory implements Provider {
  private final DatabaseModule coreModule;

  public DatabaseHelperFactory(DatabaseModule coreModule) {
    this.coreModule = coreModule;
  }

  public static DatabaseHelperFactory create(DatabaseModule coreModule) {
    return new DatabaseHelperFactory(coreModule);
  }

  public static AppExecutors provideDatabaseHelper(DatabaseModule coreModule) {
    // A null from provideDatabaseManager is rejected with NullPointerException carrying the
    // message.
    return Preconditions.checkNotNull(coreModule.provideDatabaseManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public AppExecutors get() {
    return provideDatabaseHelper(coreModule);
  }
}
