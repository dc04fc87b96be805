/*
 * Supplies the UserInfoDao by asking DaoModule to derive it from a LocalDatabase, which is
 * resolved on each get(). A null DAO is turned into an exception.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AuthRepositoryFactory implements Provider {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public AuthRepositoryFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  public static AuthRepositoryFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new AuthRepositoryFactory(module, databaseProvider);
  }

  public static UserInfoDao provideAuthRepository(DaoModule instance, LocalDatabase database) {
    // checkNotNull throws a NullPointerException with this message when provideUserDao returns
    // null, so callers can rely on a non-null DAO.
    return Preconditions.checkNotNull(instance.provideUserDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UserInfoDao get() {
    // Each call resolves the database again and makes a fresh call to the module.
    return provideAuthRepository(module, databaseProvider.get());
  }
}
