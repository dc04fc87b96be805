/*
 * Supplies a StatementDao by asking DaoModule.provideStatementDao for one built from the
 * LocalDatabase that the held provider returns. get fetches the database anew on each call, so any
 * reuse of it comes from that provider. The static provideEStatementModel rejects a null DAO
 * through Preconditions.checkNotNull with the message shown.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.feature.estatement.model.StatementDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class EStatementModelFactory implements Provider<StatementDao> {
  private final DaoModule module;

  private final Provider<LocalDatabase> databaseProvider;

  public EStatementModelFactory(DaoModule module, Provider<LocalDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public StatementDao get() {
    return provideEStatementModel(module, databaseProvider.get());
  }

  public static EStatementModelFactory create(DaoModule module,
      Provider<LocalDatabase> databaseProvider) {
    return new EStatementModelFactory(module, databaseProvider);
  }

  public static StatementDao provideEStatementModel(DaoModule instance, LocalDatabase database) {
    return Preconditions.checkNotNull(instance.provideStatementDao(database), "Cannot return null from a non-@Nullable @Provides method");
  }
}
