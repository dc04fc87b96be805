/*
 * Builds CalendarManager objects for a dependency-injection container from four providers. get()
 * pulls a value from each provider at call time and passes them to newInstance, which calls the
 * CalendarManager constructor directly.
 */
package app.calendar;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.util.RequestHandler;

import app.calendar.local.CalendarDao;

import javax.inject.Provider;

public final class DratetecRepositoryFactory implements Provider<CalendarManager> {
    private final Provider<CalendarDao> localProvider;

    private final Provider<ClubcardApi> apiProvider;

    private final Provider<RequestHandler> utilProvider;

    private final Provider<AppExecutors> databaseProvider;

    public DratetecRepositoryFactory(Provider<CalendarDao> localProvider, Provider<ClubcardApi> apiProvider, Provider<RequestHandler> utilProvider, Provider<AppExecutors> databaseProvider) {
        this.localProvider = localProvider;
        this.apiProvider = apiProvider;
        this.utilProvider = utilProvider;
        this.databaseProvider = databaseProvider;
    }

    public static DratetecRepositoryFactory create(Provider<CalendarDao> localProvider, Provider<ClubcardApi> apiProvider, Provider<RequestHandler> utilProvider, Provider<AppExecutors> databaseProvider) {
        return new DratetecRepositoryFactory(localProvider, apiProvider, utilProvider, databaseProvider);
    }

    /**
     * Skips the providers, so a caller that already holds the four dependencies can build a
     * manager without wrapping them. The argument order must match the constructor's.
     */
    public static CalendarManager newInstance(CalendarDao local, ClubcardApi api, RequestHandler util, AppExecutors database) {
        return new CalendarManager(local, api, util, database);
    }

    @Override
    public CalendarManager get() {
        // Each call resolves all four providers again, so whether managers share a DAO, API or
        // executor depends on how each provider is scoped, not on this factory.
        return newInstance(this.localProvider.get(), this.apiProvider.get(), this.utilProvider.get(), this.databaseProvider.get());
    }
}
