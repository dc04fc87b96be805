/*
 * Assembles a DratetecRepository from a Context, a DratetecDao, a UserInfoDao, a DratetecApi, a
 * CampaignsRepository, a SettingsStore, an AppExecutors and a DratetecBonusProductDao. create and
 * the constructor only store the providers. get() resolves them and passes the results to
 * newInstance, which callers with ready instances can use directly.
 */
package app.dratetec.dao;

import android.content.Context;

import com.ixrara.clubcard.api.services.DratetecApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao;

import app.campaign.db.CampaignsRepository;

import javax.inject.Provider;

/**
 * Creates a new DratetecRepository on each get() from eight providers. Nothing is cached here, so
 * sharing depends on the caller's scope.
 */
public final class DratetecDaoFactory implements Provider {
  /**
   * Several field names do not match the types they supply: cacheManagerProvider yields a
   * DratetecDao, databaseProvider a SettingsStore and databaseHelperProvider an AppExecutors, so
   * match by type when editing.
   */
  private final Provider<Context> contextProvider;

  private final Provider<DratetecDao> cacheManagerProvider;

  private final Provider<UserInfoDao> authStoreProvider;

  private final Provider<DratetecApi> apiClientProvider;

  /**
   * Supplies a CampaignsRepository, the type SessionInteractorFactory builds, so each repository
   * made here may receive its own campaigns repository unless that provider is scoped.
   */
  private final Provider<CampaignsRepository> interactorProvider;

  private final Provider<SettingsStore> databaseProvider;

  private final Provider<AppExecutors> databaseHelperProvider;

  private final Provider<DratetecBonusProductDao> daoProvider;

  public DratetecDaoFactory(Provider<Context> contextProvider,
      Provider<DratetecDao> cacheManagerProvider, Provider<UserInfoDao> authStoreProvider,
      Provider<DratetecApi> apiClientProvider, Provider<CampaignsRepository> interactorProvider,
      Provider<SettingsStore> databaseProvider, Provider<AppExecutors> databaseHelperProvider,
      Provider<DratetecBonusProductDao> daoProvider) {
    this.contextProvider = contextProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.authStoreProvider = authStoreProvider;
    this.apiClientProvider = apiClientProvider;
    this.interactorProvider = interactorProvider;
    this.databaseProvider = databaseProvider;
    this.databaseHelperProvider = databaseHelperProvider;
    this.daoProvider = daoProvider;
  }

  public static DratetecDaoFactory create(Provider<Context> contextProvider,
      Provider<DratetecDao> cacheManagerProvider, Provider<UserInfoDao> authStoreProvider,
      Provider<DratetecApi> apiClientProvider, Provider<CampaignsRepository> interactorProvider,
      Provider<SettingsStore> databaseProvider, Provider<AppExecutors> databaseHelperProvider,
      Provider<DratetecBonusProductDao> daoProvider) {
    return new DratetecDaoFactory(contextProvider, cacheManagerProvider, authStoreProvider, apiClientProvider, interactorProvider, databaseProvider, databaseHelperProvider, daoProvider);
  }

  /**
   * Arguments pass through to the DratetecRepository constructor in the same positional order as
   * the parameters here. Adding a dependency means updating the fields, the constructor, both
   * static methods and get() together.
   */
  public static DratetecRepository newInstance(Context context, DratetecDao cacheManager,
      UserInfoDao authStore, DratetecApi apiClient, CampaignsRepository interactor,
      SettingsStore database, AppExecutors databaseHelper, DratetecBonusProductDao dao) {
    return new DratetecRepository(context, cacheManager, authStore, apiClient, interactor, database, databaseHelper, dao);
  }

  @Override
  public DratetecRepository get() {
    // Every provider is asked once per call, in constructor parameter order.
    return newInstance(contextProvider.get(), cacheManagerProvider.get(), authStoreProvider.get(), apiClientProvider.get(), interactorProvider.get(), databaseProvider.get(), databaseHelperProvider.get(), daoProvider.get());
  }
}
