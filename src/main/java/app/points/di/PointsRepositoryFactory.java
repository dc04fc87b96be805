/*
 * Builds PointRepository instances for dependency injection. get() takes one value from each of
 * the four providers and passes them to newInstance, which calls the constructor, so every get()
 * returns a new repository rather than a cached one. create() only wraps the providers, and no
 * provider is read until get() runs.
 */
package app.points.di;

import app.points.dao.PointsDao;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;

import javax.inject.Provider;

public final class PointsRepositoryFactory implements Provider {
    private final Provider<SettingsStore> settingsStoreProvider;
    private final Provider<ClubcardApi> apiProvider;
    private final Provider<PointsDao> storeProvider;
    private final Provider<AppExecutors> dataSourceProvider;
    /**
     * The parameters come in the order api, store, dataSource, settingsStore. newInstance and the
     * PointRepository constructor take that same order, but the field declarations above do not
     * follow it.
     */
    public PointsRepositoryFactory(Provider<ClubcardApi> api, Provider<PointsDao> store,
                                   Provider<AppExecutors> dataSource, Provider<SettingsStore> settingsStore) {
        this.apiProvider = api;
        this.storeProvider = store;
        this.dataSourceProvider = dataSource;
        this.settingsStoreProvider = settingsStore;
    }
    @Override
    public PointRepository get() {
        return newInstance(
                apiProvider.get(),
                storeProvider.get(),
                dataSourceProvider.get(),
                settingsStoreProvider.get());
    }
    public static PointsRepositoryFactory create(Provider<ClubcardApi> api, Provider<PointsDao> store,
                                                 Provider<AppExecutors> dataSource, Provider<SettingsStore>
                                                         settingsStore) {
        return new PointsRepositoryFactory(api,store,dataSource,settingsStore);
    }
    public static PointRepository newInstance(ClubcardApi api, PointsDao store, AppExecutors dataSource,
                                              SettingsStore settingsStore) {
        return new PointRepository(api, store, dataSource, settingsStore);
    }
}
