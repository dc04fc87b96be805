/*
 * Supplies BannerRepository objects for dependency injection. It holds eight javax.inject
 * providers, and on each get() it asks every one of them for a value and passes the eight values
 * in a fixed order to the BannerRepository constructor. Construction and create() only store the
 * providers and fetch nothing, so a provider that fails or is null surfaces when get() runs, not
 * when this object is built.
 */
package app.banners;

import android.content.Context;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.dao.BannerDao;
import com.ixrara.clubcard.database.dao.SmartBannerDao;
import com.ixrara.clubcard.feature.auth.AuthManager;
import com.ixrara.clubcard.util.RequestHandler;

import app.messages.repository.MessagesRepository;

import javax.inject.Provider;

/**
 * Provider that builds {@link BannerRepository} instances.
 */
public final class PresenterProvider implements Provider {

    /**
     * Each field is read only inside get(), and its generic type, not its name, decides which
     * BannerRepository argument it feeds.
     */
    private final Provider<Context> contextProvider;
    private final Provider<ClubcardApi> apiClientProvider;
    private final Provider<BannerDao> clubcardDaoProvider;
    private final Provider<AppExecutors> databaseProvider;
    private final Provider<RequestHandler> sessionStoreProvider;
    private final Provider<SmartBannerDao> repositoryProvider;
    private final Provider<MessagesRepository> preferenceManagerProvider;
    private final Provider<AuthManager> authManagerProvider;

    public PresenterProvider(Provider<Context> contextProvider, Provider<ClubcardApi> apiClientProvider,
            Provider<BannerDao> clubcardDaoProvider, Provider<AppExecutors> databaseProvider,
            Provider<RequestHandler> sessionStoreProvider, Provider<SmartBannerDao> repositoryProvider,
            Provider<MessagesRepository> preferenceManagerProvider, Provider<AuthManager> authManagerProvider) {
        this.contextProvider = contextProvider;
        this.apiClientProvider = apiClientProvider;
        this.clubcardDaoProvider = clubcardDaoProvider;
        this.databaseProvider = databaseProvider;
        this.sessionStoreProvider = sessionStoreProvider;
        this.repositoryProvider = repositoryProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.authManagerProvider = authManagerProvider;
    }

    /**
     * Static factory with the same parameter list and the same effect as the constructor.
     */
    public static PresenterProvider create(Provider<Context> contextProvider, Provider<ClubcardApi> apiClientProvider,
            Provider<BannerDao> clubcardDaoProvider, Provider<AppExecutors> databaseProvider,
            Provider<RequestHandler> sessionStoreProvider, Provider<SmartBannerDao> repositoryProvider,
            Provider<MessagesRepository> preferenceManagerProvider, Provider<AuthManager> authManagerProvider) {
        return new PresenterProvider(contextProvider, apiClientProvider, clubcardDaoProvider, databaseProvider,
                sessionStoreProvider, repositoryProvider, preferenceManagerProvider, authManagerProvider);
    }

    /**
     * Builds one repository directly from ready values without going through the providers; the
     * arguments must stay in the order of the BannerRepository constructor because they are passed
     * positionally.
     */
    public static BannerRepository newInstance(Context context, ClubcardApi apiClient, BannerDao clubcardDao,
            AppExecutors database, RequestHandler sessionStore, SmartBannerDao repository,
            MessagesRepository preferenceManager, AuthManager authManager) {
        return new BannerRepository(context, apiClient, clubcardDao, database, sessionStore, repository,
                preferenceManager, authManager);
    }

    @Override
    public BannerRepository get() {
        // Calls get() on all eight providers, left to right in argument order, so each call
        // returns a newly constructed BannerRepository built from whatever those providers return
        // at that moment.
        return newInstance(contextProvider.get(), apiClientProvider.get(), clubcardDaoProvider.get(),
                databaseProvider.get(), sessionStoreProvider.get(), repositoryProvider.get(),
                preferenceManagerProvider.get(), authManagerProvider.get());
    }
}
