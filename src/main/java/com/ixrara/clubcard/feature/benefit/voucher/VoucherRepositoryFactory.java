/*
 * Builds VoucherRepository objects from five injected providers. The constructor only stores the
 * providers. Each get() call takes one value from every provider and passes them to
 * provideRepository, which constructs a new repository. create is a static shortcut for the
 * constructor, and provideRepository can be called directly when the dependencies are already at
 * hand.
 */
package com.ixrara.clubcard.feature.benefit.voucher;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.util.RequestHandler;

import javax.inject.Provider;

public final class VoucherRepositoryFactory implements Provider<VoucherRepository> {
    private final Provider<ClubcardApi> apiServiceProvider;
    private final Provider<SettingsStore> databaseProvider;
    private final Provider<RequestHandler> utilsProvider;
    private final Provider<VoucherDao> daoProvider;
    private final Provider<AppExecutors> roomDatabaseProvider;

    /**
     * No provider is called here, so none of the dependencies is created until get() runs.
     */
    public VoucherRepositoryFactory(
            Provider<ClubcardApi> apiServiceProvider,
            Provider<SettingsStore> databaseProvider,
            Provider<RequestHandler> utilsProvider,
            Provider<VoucherDao> daoProvider,
            Provider<AppExecutors> roomDatabaseProvider) {
        this.apiServiceProvider = apiServiceProvider;
        this.databaseProvider = databaseProvider;
        this.utilsProvider = utilsProvider;
        this.daoProvider = daoProvider;
        this.roomDatabaseProvider = roomDatabaseProvider;
    }

    @Override
    public VoucherRepository get() {
        // Each call fetches values again, left to right, in the same order as provideRepository's
        // parameters. Whether those values are shared instances depends on each provider.
        return provideRepository(
                apiServiceProvider.get(),
                databaseProvider.get(),
                utilsProvider.get(),
                daoProvider.get(),
                roomDatabaseProvider.get());
    }

    public static VoucherRepositoryFactory create(
            Provider<ClubcardApi> apiServiceProvider,
            Provider<SettingsStore> databaseProvider,
            Provider<RequestHandler> utilsProvider,
            Provider<VoucherDao> daoProvider,
            Provider<AppExecutors> roomDatabaseProvider) {
        return new VoucherRepositoryFactory(apiServiceProvider, databaseProvider, utilsProvider, daoProvider, roomDatabaseProvider);
    }

    public static VoucherRepository provideRepository(
            ClubcardApi apiService,
            SettingsStore database,
            RequestHandler utils,
            VoucherDao dao,
            AppExecutors roomDatabase) {
        // Returns a new repository on every call; any reuse or scoping has to come from whoever
        // calls get().
        return new VoucherRepository(
                apiService,
                database,
                utils,
                dao,
                roomDatabase);
    }
}
