/*
 * Returns a ShoppingListDao built by DaoModule.provideShoppingListDao from the LocalDatabase its
 * provider supplies; each get() resolves the database and calls the module again, storing nothing.
 */
package app.di.module;

import app.shopping.dao.ShoppingListDao;

import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RewardsDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public RewardsDaoFactory(DaoModule databaseModule,
                           Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static RewardsDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
    return new RewardsDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Static helper used by get(); checkNotNull turns a null from provideShoppingListDao into
   * NullPointerException with the message.
   */
  public static ShoppingListDao provideRewardsDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideShoppingListDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ShoppingListDao get() {
    return provideRewardsDao(databaseModule, localDatabaseProvider.get());
  }
}
