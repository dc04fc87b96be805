/*
 * Builds a LeafletDao for the injector by pairing a DaoModule with a LocalDatabase provider; get()
 * pulls the database first and hands both to the static method, which asks the module and rejects
 * a null result.
 */
package app.di.module;

import app.tallerio.storage.LeafletDao;

import com.ixrara.clubcard.database.LocalDatabase;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the LeafletDao from provideTallerioDao and a LocalDatabase resolved on each get(). No
 * DAO is kept between calls.
 */
public final class AnalyticsDaoFactory implements Provider {
  private final DaoModule databaseModule;
  private final Provider<LocalDatabase> localDatabaseProvider;

  public AnalyticsDaoFactory(DaoModule databaseModule,
                             Provider<LocalDatabase> localDatabaseProvider) {
    this.databaseModule = databaseModule;
    this.localDatabaseProvider = localDatabaseProvider;
  }

  public static AnalyticsDaoFactory create(DaoModule databaseModule,
                                           Provider<LocalDatabase> localDatabaseProvider) {
    return new AnalyticsDaoFactory(databaseModule, localDatabaseProvider);
  }

  /**
   * Static so it can be called without a factory instance; a null from provideTallerioDao makes
   * checkNotNull throw NullPointerException carrying the given message, so callers never receive
   * null.
   */
  public static LeafletDao provideAnalyticsDao(DaoModule databaseModule, LocalDatabase localDatabase) {
    return Preconditions.checkNotNull(databaseModule.provideTallerioDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LeafletDao get() {
    // The database provider is asked before the module runs; if it throws, provideTallerioDao is
    // never called.
    return provideAnalyticsDao(databaseModule, localDatabaseProvider.get());
  }
}
