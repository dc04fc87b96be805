/*
 * Supplies a StoreDao by asking DaoModule.provideStoreDao for one built from the LocalDatabase
 * that the held provider returns. get resolves the database first and then calls the static
 * provideDatabaseModel. That method rejects a null DAO through Preconditions.checkNotNull with the
 * message shown, and create only wraps the module and the provider.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.StoreDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DatabaseModelFactory implements Provider<StoreDao> {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public DatabaseModelFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StoreDao get() {
    return provideDatabaseModel(module, databaseProvider.get());
  }

  public static DatabaseModelFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new DatabaseModelFactory(module, databaseProvider);
  }

  public static StoreDao provideDatabaseModel(DaoModule instance, LocalDatabase database) {
    return Preconditions.checkNotNull(instance.provideStoreDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
