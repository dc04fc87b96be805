/*
 * Hands out the PromotionDao that DaoModule.providePromotionDao returns for a LocalDatabase taken
 * from its provider; the database is resolved afresh on each get() and no DAO is stored.
 */
package app.di.module;

import app.promotion.db.PromotionDao;

import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public PreferencesDaoFactory(DaoModule databaseModule,
                               Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static PreferencesDaoFactory create(DaoModule databaseModule,
                                             Provider<LocalDatabase> localDatabaseProvider) {
    return new PreferencesDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Static and shared with get(); a null from providePromotionDao is converted into
   * NullPointerException with the message.
   */
  public static PromotionDao providePreferencesDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.providePromotionDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PromotionDao get() {
    return providePreferencesDao(databaseModule, localDatabaseProvider.get());
  }
}
