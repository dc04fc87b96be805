/*
 * Builds a ShoppingListRepository from four dependencies: a SupportMarker, a ShoppingListDao, a
 * SettingsStore and AppExecutors, each held as its own Provider. ShoppingItemInsertAdapter is one
 * shown implementation of ShoppingListDao. The constructor and create only keep the providers.
 * Each get() resolves all four in constructor order and builds a new repository.
 */
package app.shopping.repository;

import com.ixrara.clubcard.api.support.SupportMarker;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;

import app.shopping.dao.ShoppingListDao;

import javax.inject.Provider;

public final class ShoppingSyncFactory implements Provider {
  private final Provider<SupportMarker> apiProvider;

  private final Provider<ShoppingListDao> shoppingProvider;

  private final Provider<SettingsStore> databaseProvider;

  private final Provider<AppExecutors> localDatabaseProvider;

  public ShoppingSyncFactory(Provider<SupportMarker> apiProvider,
      Provider<ShoppingListDao> shoppingProvider, Provider<SettingsStore> databaseProvider,
      Provider<AppExecutors> localDatabaseProvider) {
    this.apiProvider = apiProvider;
    this.shoppingProvider = shoppingProvider;
    this.databaseProvider = databaseProvider;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static ShoppingSyncFactory create(Provider<SupportMarker> apiProvider,
      Provider<ShoppingListDao> shoppingProvider, Provider<SettingsStore> databaseProvider,
      Provider<AppExecutors> localDatabaseProvider) {
    return new ShoppingSyncFactory(apiProvider, shoppingProvider, databaseProvider, localDatabaseProvider);
  }

  public static ShoppingListRepository newInstance(SupportMarker api, ShoppingListDao shopping,
      SettingsStore database, AppExecutors localDatabase) {
    // The argument order must match the ShoppingListRepository constructor; the parameter names
    // here do not describe their types.
    return new ShoppingListRepository(api, shopping, database, localDatabase);
  }

  @Override
  public ShoppingListRepository get() {
    // Nothing is cached, so each call resolves every provider again.
    return newInstance(apiProvider.get(), shoppingProvider.get(), databaseProvider.get(), localDatabaseProvider.get());
  }
}
