/*
 * Delivers a SmartBannerDao through DaoModule.provideSmartBannerDao with a LocalDatabase pulled
 * from its provider; nothing is cached here, so repeated get() calls each reach the database
 * provider and the module.
 */
package app.di.module;

import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.dao.SmartBannerDao;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ClubcardDaoFactory implements Provider {
    private final DaoModule databaseModule;
    private final Provider<LocalDatabase> localDatabaseProvider;

    public ClubcardDaoFactory(DaoModule databaseModule,
                              Provider<LocalDatabase> localDatabaseProvider) {
        this.databaseModule = databaseModule;
        this.localDatabaseProvider = localDatabaseProvider;
    }

    public static ClubcardDaoFactory create(DaoModule databaseModule, Provider<LocalDatabase> localDatabaseProvider) {
        return new ClubcardDaoFactory(databaseModule, localDatabaseProvider);
    }

    /**
     * The module's result is checked for null, and a null becomes NullPointerException with the
     * given message.
     */
    public static SmartBannerDao provideClubcardDao(DaoModule databaseModule, LocalDatabase localDatabase) {
        return Preconditions.checkNotNull(databaseModule.provideSmartBannerDao(localDatabase), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public SmartBannerDao get() {
        // Database first, module second; if the provider throws, provideSmartBannerDao is not
        // called.
        return provideClubcardDao(databaseModule, localDatabaseProvider.get());
    }
}
