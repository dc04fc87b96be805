/*
 * Builds and holds the app's object graph for a DatabaseModule, a DaoModule and a
 * ClubcardNetworkModule. The builder gathers the modules, and the constructor runs initialize
 * once; it creates each shared provider in dependency order, so API clients are built on their
 * HTTP clients, DAOs on the Room database, and repositories on both. Most providers are wrapped in
 * DoubleCheck, so the first get() builds one instance that later callers share; a few are unscoped
 * and one uses SingleCheck. Four inner injectors then fill activities, fragments, dialogs, a
 * widget, a worker and a messaging service, building a new presenter per injection from those
 * shared providers.
 */
package app.di.component;

import android.content.Context;

import com.ixrara.clubcard.activity.BarcodeWidget;
import com.ixrara.clubcard.activity.BarcodeWidgetMembersInjector;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainPresenter;
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity;
import com.ixrara.clubcard.activity.scan.ScanViewModel;
import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.api.services.ConfigApi;
import com.ixrara.clubcard.api.services.DeviceApi;
import com.ixrara.clubcard.api.services.DratetecApi;
import com.ixrara.clubcard.api.services.LoginApi;
import com.ixrara.clubcard.api.services.LoyaltyApi;
import com.ixrara.clubcard.api.services.RegistrationApi;
import com.ixrara.clubcard.api.services.ShopApi;
import com.ixrara.clubcard.api.services.TokenApi;
import com.ixrara.clubcard.api.support.SupportMarker;
import com.ixrara.clubcard.application.Application;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.DataSourceFactory;
import com.ixrara.clubcard.database.LocalDatabase;
import com.ixrara.clubcard.database.RegistrationDatabase;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.database.dao.EmployeeDiscountDao;
import com.ixrara.clubcard.database.dao.LogDao;
import com.ixrara.clubcard.database.dao.MessageDao;
import com.ixrara.clubcard.database.dao.OfferDao;
import com.ixrara.clubcard.database.dao.SmartBannerDao;
import com.ixrara.clubcard.database.dao.StoreDao;
import com.ixrara.clubcard.feature.auth.AuthFactory;
import com.ixrara.clubcard.feature.auth.AuthManager;
import com.ixrara.clubcard.feature.auth.login.LoginFragment;
import com.ixrara.clubcard.feature.auth.login.LoginPresenter;
import com.ixrara.clubcard.feature.auth.login.LoginVerificationFragment;
import com.ixrara.clubcard.feature.auth.login.LoginVerificationPresenter;
import com.ixrara.clubcard.feature.auth.logout.LogoutFragment;
import com.ixrara.clubcard.feature.auth.logout.LogoutPresenter;
import com.ixrara.clubcard.feature.auth.forgotpassword.ForgotPasswordFragment;
import com.ixrara.clubcard.feature.auth.forgotpassword.ForgotPasswordPresenter;
import com.ixrara.clubcard.feature.auth.profile.ProfileFragment;
import com.ixrara.clubcard.feature.auth.profile.ProfilePresenter;
import com.ixrara.clubcard.feature.auth.reset.ResetPasswordFragment;
import com.ixrara.clubcard.feature.auth.reset.ResetPasswordPresenter;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao;
import com.ixrara.clubcard.feature.benefit.detail.BenefitDetailFragment;
import com.ixrara.clubcard.feature.benefit.detail.BenefitDetailPresenter;
import com.ixrara.clubcard.feature.benefit.list.BenefitListFragment;
import com.ixrara.clubcard.feature.benefit.carousel2.BenefitListPresenter;
import com.ixrara.clubcard.feature.benefit.voucher.BenefitRepositoryFactory;
import com.ixrara.clubcard.feature.benefit.model.CouponDao;
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository;
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepositoryFactory;
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignDao;
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository;
import com.ixrara.clubcard.feature.benefit.voucher.QrCouponDao;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherDao;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepositoryFactory;
import com.ixrara.clubcard.feature.benefit.wallet.BenefitWalletFragment;
import com.ixrara.clubcard.feature.benefit.wallet.BenefitWalletPresenter;
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository;
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeModelFactory;
import com.ixrara.clubcard.feature.estatement.model.StatementDao;
import com.ixrara.clubcard.feature.estatement.model.StatementFactory;
import com.ixrara.clubcard.feature.estatement.model.StatementRepository;
import com.ixrara.clubcard.feature.onboarding.pages.OnboardingEndFragment;
import com.ixrara.clubcard.feature.onboarding.pages.OnboardingPageFragment;
import com.ixrara.clubcard.feature.onboarding.pages.OnboardingPresenter;
import com.ixrara.clubcard.feature.onboarding.pages.OnboardingStartFragment;
import com.ixrara.clubcard.feature.personal.PersonalDetailsRepository;
import com.ixrara.clubcard.feature.personal.PersonalPresenterFactory;
import com.ixrara.clubcard.feature.personal.PersonalStoreFactory;
import com.ixrara.clubcard.feature.personal.ProfilePhotoManager;
import com.ixrara.clubcard.feature.personal.details.PersonalDetailsFragment;
import com.ixrara.clubcard.feature.personal.contactpreferences.PersonalDetailsPresenter;
import com.ixrara.clubcard.feature.push.fcm.service.FirebaseMessagingServiceMembersInjector;
import com.ixrara.clubcard.feature.push.fcm.service.TescoFirebaseMessagingService;
import com.ixrara.clubcard.feature.registration.RegistrationActivity;
import com.ixrara.clubcard.feature.registration.RegistrationAddressFragment;
import com.ixrara.clubcard.feature.registration.RegistrationAddressPresenter;
import com.ixrara.clubcard.feature.registration.RegistrationCompleteFragment;
import com.ixrara.clubcard.feature.registration.RegistrationCompletePresenter;
import com.ixrara.clubcard.feature.registration.RegistrationDetailsFragment;
import com.ixrara.clubcard.feature.registration.RegistrationDetailsPresenter;
import com.ixrara.clubcard.feature.registration.RegistrationLoginFragment;
import com.ixrara.clubcard.feature.registration.RegistrationLoginPresenter;
import com.ixrara.clubcard.feature.registration.RegistrationPasswordFragment;
import com.ixrara.clubcard.feature.registration.RegistrationPasswordPresenter;
import com.ixrara.clubcard.feature.registration.RegistrationPresenter;
import com.ixrara.clubcard.feature.registration.RegistrationStartFragment;
import com.ixrara.clubcard.feature.registration.RegistrationStartPresenter;
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFactory;
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment;
import com.ixrara.clubcard.feature.registration.model.RegistrationDao;
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository;
import com.ixrara.clubcard.feature.registration.model.RegistrationRepositoryFactory;
import com.ixrara.clubcard.feature.store.model.StoreRepository;
import com.ixrara.clubcard.feature.store.model.StoreRepositoryFactory;
import com.ixrara.clubcard.lifecycle.AppLifecycleListener;
import com.ixrara.clubcard.lifecycle.AppLifecycleListenerFactory;
import com.ixrara.clubcard.util.AccountStatusStore;
import com.ixrara.clubcard.util.AppDatabaseProviderFactory;
import com.ixrara.clubcard.util.BarcodeGenerator;
import com.ixrara.clubcard.util.BarcodeGeneratorFactory;
import com.ixrara.clubcard.util.HelperProviderFactory;
import com.ixrara.clubcard.util.NetworkManager;
import com.ixrara.clubcard.util.RequestHandler;
import com.ixrara.clubcard.util.SingletonFactory;

import app.base.ActivityConfig;
import app.base.ActivityPresenterInjector;
import app.base.ConfigRepository;
import app.base.ContextPresenterFactory;
import app.base.ControllerFactory;
import app.base.DeepLinkHandler;
import app.base.DrawableResolver;
import app.base.DrawableResolverFactory;
import app.base.FragmentEventTracker;
import app.base.FragmentPresenterInjector;
import app.base.MessageLogSyncer;
import app.base.MessageLogSyncerFactory;
import app.base.PresenterStore;
import app.base.PresenterStoreFactory;
import app.base.RepositoryFactory;
import app.base.ServiceFactory;
import app.cache.CacheDao;
import app.base.cache.CacheManager;
import app.cache.CacheManagerFactory;
import app.config.ConfigPreferences;
import app.config.ContextHolderFactory;
import app.base.notification.NotificationHelper;
import app.base.notification.NotificationHelperFactory;
import app.ui.BasePresenterViewMembersInjector;
import d.i.a.h.validation.CombinedValidator;
import app.di.module.ActivityModule;
import app.di.module.AnalyticsTrackerFactory;
import app.di.module.ApiClientFactory;
import app.di.module.ApiServiceFactory;
import app.di.module.ApplicationFactory;
import app.di.module.ApplicationLibraryFactory;
import app.di.module.AuthApiFactory;
import app.di.module.AuthRepositoryFactory;
import app.di.module.AuthedHttpClientFactory;
import app.di.module.AuthenticatedHttpClientFactory;
import app.di.module.AuthenticatorFactory;
import app.di.module.AuthenticatorFactory2;
import app.di.module.BenefitCacheDaoFactory;
import app.di.module.BenefitDaoFactory;
import app.di.module.BenefitRewardDaoFactory;
import app.di.module.BenefitStoreFactory;
import app.di.module.CacheHttpClientFactory;
import app.di.module.CacheStoreFactory;
import app.di.module.CardApiFactory;
import app.di.module.CardDaoFactory;
import app.di.module.ClubcardDaoFactory;
import app.di.module.ClubcardNetworkModule;
import app.di.module.ContextFactory;
import app.di.module.ContextHttpClientFactory;
import app.di.module.CouponDaoFactory;
import app.di.module.DaoModule;
import app.di.module.DataStoreFactory;
import app.di.module.DatabaseHelperFactory;
import app.di.module.DatabaseModelFactory;
import app.di.module.DatabaseModule;
import app.di.module.EStatementModelFactory;
import app.di.module.FragmentModule;
import app.di.module.GatewayApiFactory;
import app.di.module.HttpClientFactory;
import app.di.module.KeyDaoFactory;
import app.di.module.LocalDatabaseEntryFactory;
import app.di.module.LocalDatabaseFactory;
import app.di.module.LogDaoFactory;
import app.di.module.LoyaltyApiFactory;
import app.di.module.OfferDaoFactory;
import app.di.module.OfferDaoProviderFactory;
import app.di.module.OffersApiFactory;
import app.di.module.OkHttpClientFactory;
import app.di.module.PartnerDaoFactory;
import app.di.module.PreferencesDaoFactory;
import app.di.module.PreferencesStoreFactory;
import app.di.module.ProfileApiFactory;
import app.di.module.ProvidersDaoFactory;
import app.di.module.RegistrationDaoFactory;
import app.di.module.RegistrationDatabaseFactory;
import app.di.module.RewardsDaoFactory;
import app.di.module.ScreenModule;
import app.di.module.ServiceApiFactory;
import app.di.module.SyncDaoFactory;
import app.di.module.TokenApiFactory;
import app.more.AboutFragment;
import app.feature.about.AboutPresenter;
import app.feature.account.AccountFragment;
import app.feature.account.AccountPresenter;
import com.ixrara.clubcard.database.dao.BannerDao;
import app.feature.banners.detail.BannerDetailFragment;
import app.feature.banners.detail.BannerDetailPresenter;
import app.feature.banners.list.BannerListFragment;
import app.feature.banners.list.BannerListPresenter;
import app.banners.BannerRepository;
import app.banners.PresenterProvider;
import app.calendar.CalendarFragment;
import app.calendar.CalendarManager;
import app.calendar.CalendarPresenter;
import app.calendar.DratetecRepositoryFactory;
import app.calendar.local.CalendarDao;
import app.feature.calendar.ui.event.CalendarEventFragment;
import app.feature.calendar.ui.event.CalendarEventPresenter;
import app.feature.campaign.CampaignFragment;
import app.feature.campaign.CampaignPresenter;
import app.campaign.db.CampaignsDao;
import app.campaign.db.CampaignsRepository;
import app.campaign.db.SessionInteractorFactory;
import app.feature.clubcard.AddCardFragment;
import app.feature.clubcard.AddCardPresenter;
import app.clubcard.cardpager.BarcodeFragment;
import app.clubcard.cardpager.BarcodePresenter;
import app.feature.clubcard.CardDetailsFragment;
import app.feature.clubcard.CardDetailsPresenter;
import app.feature.clubcard.ClubcardFragment;
import app.feature.clubcard.ClubcardOverviewFragment;
import app.feature.clubcard.ClubcardOverviewPresenter;
import app.clubcard.cardpager.ClubcardPresenter;
import app.feature.clubcard.employee.EmployeeCardFragment;
import app.feature.clubcard.employee.EmployeeCardPresenter;
import app.feature.clubcard.employee.EmployeeDiscountPresenter;
import app.employee.discount.EnterDiscountDialog;
import app.notifications.settings.MarketingConsentDialog;
import app.notifications.settings.MarketingConsentPresenter;
import app.feature.consent.NotificationConsentFragment;
import app.feature.consent.NotificationConsentPresenter;
import app.feature.consent.helper.NotificationPermissionHelper;
import app.feature.dratetec.DratetecFragment;
import app.feature.dratetec.DratetecIntroFragment;
import app.feature.dratetec.DratetecIntroPresenter;
import app.feature.dratetec.DratetecOverviewFragment;
import app.feature.dratetec.DratetecOverviewPresenter;
import app.dratetec.mapping.DratetecPresenter;
import app.feature.dratetec.card.DratetecCardFragment;
import app.feature.dratetec.card.DratetecCardPresenter;
import app.feature.dratetec.card.DratetecHistoryFragment;
import app.feature.dratetec.card.DratetecHistoryPresenter;
import app.feature.dratetec.card.bonus.BonusProductFragment;
import app.feature.dratetec.card.bonus.BonusProductPresenter;
import app.feature.dratetec.dao.DratetecBonusProductDao;
import app.dratetec.dao.DratetecDao;
import app.dratetec.dao.DratetecDaoFactory;
import app.dratetec.dao.DratetecRepository;
import app.feature.dratetec.info.DratetecDetailsFragment;
import app.feature.dratetec.info.DratetecDetailsPresenter;
import app.dratetec.info.DratetecInfoDialog;
import app.dratetec.info.DratetecInfoPresenter;
import app.feature.estatement.preferences.EstatementPreferencesFragment;
import app.feature.estatement.preferences.EstatementPreferencesPresenter;
import app.feature.feedback.FeedbackFragment;
import app.feature.feedback.FeedbackPresenter;
import app.feedback.form.FeedbackFormFragment;
import app.feedback.form.FeedbackFormPresenter;
import app.feature.home.HomeFragment;
import app.feature.home.HomePresenter;
import app.feature.home.HomeRepository;
import app.feature.home.HomeRepositoryFactory;
import app.feature.links.LinksFragment;
import app.feature.links.LinksPresenter;
import app.messages.repository.MessagesRepository;
import app.messages.repository.OffersRepositoryFactory;
import app.messages.detail.MessageDetailFragment;
import app.messages.detail.MessageDetailPresenter;
import app.loading.switchmaps.MessagesListFragment;
import app.loading.switchmaps.MessagesPresenter;
import app.reminders.ReminderNotificationWorker;
import app.reminders.ReminderNotificationWorkerMembersInjector;
import app.feature.partners.PartnerDetailFragment;
import app.feature.partners.PartnerDetailPresenter;
import app.feature.partners.PartnersFragment;
import app.feature.partners.PartnersPresenter;
import app.feature.partners.data.PartnerDao;
import app.feature.partners.data.PartnerRepository;
import app.feature.partners.data.PartnerRepositoryFactory;
import app.feature.points.balance.PointsBalanceFragment;
import app.feature.points.balance.PointsBalancePresenter;
import app.points.dao.PointsDao;
import app.feature.points.history.PointsHistoryFragment;
import app.feature.points.history.PointsHistoryPresenter;
import app.feature.points.repository.PointsRepository;
import app.points.di.PointsRepositoryFactory;
import app.feature.points.summary.PointsSummaryFragment;
import app.feature.points.summary.PointsSummaryPresenter;
import app.feature.promotion.PromotionFragment;
import app.feature.promotion.PromotionPresenter;
import app.promotions.PromotionRepository;
import app.promotions.PromotionRepositoryProvider;
import app.promotion.db.PromotionDao;
import app.feature.promotion.info.PromotionInfoFragment;
import app.feature.promotion.info.PromotionInfoPresenter;
import app.fcm.manager.FcmManager;
import app.fcm.manager.SessionRepositoryFactory;
import app.fcm.model.FcmInterface;
import app.auth.rating.AuthStoreFactory;
import app.feature.rating.RatingStore;
import app.notifications.settings.SettingsFragment;
import app.feature.settings.SettingsInfoFragment;
import app.feature.settings.SettingsInfoPresenter;
import app.feature.settings.SettingsPresenter;
import app.feature.settings.helper.SettingsHelper;
import app.feature.settings.helper.SettingsHelperFactory;
import app.shopping.dao.ShoppingListDao;
import app.shopping.repository.ShoppingListRepository;
import app.feature.shopping.repository.ShoppingListService;
import app.feature.shopping.repository.ShoppingListServiceFactory;
import app.shopping.repository.ShoppingSyncFactory;
import app.feature.stores.StoresFragment;
import app.feature.stores.StoresPresenter;
import app.store.detail.StoreDetailFragment;
import app.feature.stores.detail.StoreDetailPresenter;
import app.feature.stores.search.StoreSearchFragment;
import app.feature.stores.search.StoreSearchPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import okhttp3.Authenticator;
import okhttp3.OkHttpClient;

/**
 * Implements AppComponent by keeping one Provider field per shared dependency. The fields are
 * written only inside initialize, which the private constructor calls, so they are set before any
 * subcomponent or accessor can be reached.
 */
public final class AppComponent2 implements AppComponent {
    /**
     * Read these fields by declared type, not by name: clubcardDatabase holds the SettingsStore,
     * errorHandler the PresenterStore, schedulerProvider the NetworkManager, appDatabase the
     * AppExecutors and couponRepository the DratetecRepository. Check a field's type and its
     * readers before reusing it elsewhere.
     */
    private Provider<SettingsStore> clubcardDatabase;
    private Provider<AppLifecycleListener> lifecycleListener;
    private Provider<PresenterStore> errorHandler;
    private Provider<NetworkManager> schedulerProvider;
    /**
     * Not wrapped in DoubleCheck, so this component adds no caching; each get() goes back to
     * ContextFactory with the database module.
     */
    private Provider<Context> context;
    /**
     * Six OkHttpClient providers are declared: httpClient, okHttpClientE, authHttpClient,
     * okHttpClientD, cardClient and tokenHttpClient. Each is built from different inputs, and
     * initialize fixes which API sits on which client, so moving an API to another client changes
     * the inputs behind its requests.
     */
    private Provider<OkHttpClient> httpClient;
    private Provider<LoginApi> apiClientA;
    private Provider<AccountStatusStore> preferences;
    private Provider<ActivityConfig> userSession;
    /**
     * One of two Authenticator providers; this one feeds okHttpClientE, while the field named
     * authenticator feeds tokenHttpClient.
     */
    private Provider<Authenticator> authenticatorA;
    private Provider<OkHttpClient> okHttpClientE;
    private Provider<ClubcardApi> feedApi;
    private Provider<Application> applicationContext;
    private Provider<LocalDatabase> roomDatabase;
    /**
     * Fully qualified because a second CouponDao type from the benefit model is imported;
     * benefitPreferences holds that other one.
     */
    private Provider<com.ixrara.clubcard.database.dao.CouponDao> offlineStoreDao;
    private Provider<AppExecutors> appDatabase;
    private Provider<RequestHandler> timeProvider;
    private Provider<PersonalDetailsRepository> personalStore;
    private Provider<UserInfoDao> authRepository;
    private Provider<StatementDao> estatementStore;
    private Provider<StatementRepository> estatementRepository;
    private Provider<EmployeeDiscountDao> employeeDao;
    private Provider<EmployeeDiscountRepository> employeeModel;
    private Provider<VoucherDao> benefitModel;
    private Provider<VoucherRepository> benefitService2;
    private Provider<CouponDao> benefitPreferences;
    private Provider<CouponRepository> benefitRepository;
    /**
     * Holds the PointsDao despite its name; only PointsRepositoryFactory reads it.
     */
    private Provider<PointsDao> clubcardCache;
    private Provider<PointsRepository> loyaltyRepository;
    private Provider<OkHttpClient> authHttpClient;
    private Provider<SupportMarker> apiProvider;
    private Provider<ShoppingListDao> rewardStore;
    private Provider<ShoppingListRepository> offersRepository;
    private Provider<MessageDao> databaseDao;
    private Provider<SmartBannerDao> storeDao;
    private Provider<MessagesRepository> transactionRepository;
    private Provider<FcmInterface> pushRegistrar;
    private Provider<FcmManager> pushTokenRepository;
    /**
     * Holds the DratetecDao despite its name; it is the first DAO passed to DratetecDaoFactory.
     */
    private Provider<DratetecDao> pointsRepository;
    private Provider<DratetecApi> servicesProvider;
    private Provider<CampaignsDao> dealsRepository;
    private Provider<CampaignsRepository> dealsCache;
    private Provider<DratetecBonusProductDao> dratetecBonusProductDao;
    private Provider<DratetecRepository> couponRepository;
    private Provider<RegistrationApi> configApi;
    private Provider<RegistrationDatabase> registrationDb;
    private Provider<RegistrationDao> registrationStore;
    private Provider<RegistrationRepository> registrationModel;
    private Provider<OkHttpClient> okHttpClientD;
    private Provider<DeviceApi> sessionApi;
    private Provider<CalendarDao> cardStore;
    /**
     * Holds the CalendarManager, built by DratetecRepositoryFactory; calendar and benefit
     * presenters and AuthManager read it.
     */
    private Provider<CalendarManager> cardRepository;
    private Provider<QrCampaignDao> benefitOffers;
    private Provider<QrCouponDao> benefitSync;
    private Provider<QrCampaignRepository> benefitOffersRepo;
    private Provider<AuthManager> authManager;
    private Provider<StoreDao> storeRepository;
    private Provider<ShopApi> uiThread;
    private Provider<StoreRepository> storeRepositoryA;
    private Provider<j.a.a.a.a> applicationLibrary;
    private Provider<ConfigPreferences> settingsStore;
    private Provider<ConfigApi> apiFeatures;
    private Provider<ConfigRepository> apiClient;
    private Provider<DeepLinkHandler> sessionCache;
    private Provider<CacheDao> cacheStore;
    private Provider<CacheManager> dataSource;
    /**
     * Holds the PromotionDao; PromotionRepositoryProvider reads it together with the CacheManager.
     */
    private Provider<PromotionDao> refreshCache;
    /**
     * Holds the PromotionRepository; PromotionPresenter and StoreDetailPresenter both receive it.
     */
    private Provider<PromotionRepository> calendarCache;
    private Provider<NotificationHelper> notificationHelper;
    private Provider<LogDao> logDao;
    private Provider<MessageLogSyncer> remoteConfig;
    private Provider<FragmentEventTracker> connectivityChecker;
    private Provider<BarcodeGenerator> appPreferences;
    private Provider<BannerDao> scanDao;
    /**
     * Holds the BannerRepository; the two banner presenters receive it.
     */
    private Provider<BannerRepository> accountService;
    private Provider<SettingsHelper> settingsHelper;
    private Provider<OfferDao> offerDao;
    private Provider<HomeRepository> homeRepository;
    private Provider<ProfilePhotoManager> personalRepository;
    private Provider<OkHttpClient> cardClient;
    private Provider<TokenApi> tokenApi;
    private Provider<Authenticator> authenticator;
    private Provider<OkHttpClient> tokenHttpClient;
    private Provider<LoyaltyApi> apiClientService;
    private Provider<RatingStore> preferencesRepository;
    private Provider<DrawableResolver> drawableResolver;
    private Provider<PartnerDao> partnerDao;
    private Provider<PartnerRepository> partnerRepository;
    /**
     * The same DatabaseModule that initialize receives, kept so createActivityConfig and the
     * screen presenters can read the Context straight from it through
     * ContextFactory.provideContext rather than through the context provider.
     */
    private final DatabaseModule appModule;

    /**
     * The constructor and the builder's constructor are both private, so this is the only way to
     * get a component from outside; databaseModule(...) must be called before build().
     */
    public static AppComponentBuilder newBuilder() {
        return new AppComponentBuilder();
    }

    /**
     * Makes a new ActivityConfig per call from the module's context. MainPresenter receives one of
     * these, so its ActivityConfig is a different object from the one AuthManager and
     * authenticatorA get through the userSession provider.
     */
    private ActivityConfig createActivityConfig() {
        return new ActivityConfig(ContextFactory.provideContext(appModule));
    }

    /**
     * A new RequestHandler per call, each one wrapping the single NetworkManager that
     * schedulerProvider caches. ServiceInjector, ActivityInjector and FragmentInjector call this,
     * while ScreenInjector has its own createRequestHandler with the same body.
     */
    private RequestHandler createTimeHelper() {
        return new RequestHandler(schedulerProvider.get());
    }

    /**
     * A factory's create call receives the value each field holds at that moment. A field must
     * therefore be assigned above every line that passes it; moving a line below one of its
     * consumers hands that consumer null. Nothing is built here: DoubleCheck and SingleCheck defer
     * construction to the first get(), so the first injection that needs a provider also builds
     * everything under it.
     */
    private void initialize(final DatabaseModule databaseModule, final DaoModule daoModule,
            final ClubcardNetworkModule clubcardNetworkModule) {
        // Built first because 21 later providers take the SettingsStore, among them the HTTP
        // clients, both authenticators and AuthManager.
        this.clubcardDatabase = DoubleCheck.provider(DataSourceFactory.getInstance());
        // Depends only on the SettingsStore. The component exposes it through
        // appLifecycleListener(), and RegistrationStartPresenter also receives it.
        this.lifecycleListener = DoubleCheck.provider(AppLifecycleListenerFactory.create(clubcardDatabase));
        // The one PresenterStore, returned by presenterStore() and injected into the four dialogs
        // that FragmentInjector fills.
        this.errorHandler = DoubleCheck.provider(PresenterStoreFactory.getInstance());
        // The NetworkManager singleton. ClubcardOverviewPresenter and DratetecOverviewPresenter
        // take it directly as well as through a RequestHandler.
        this.schedulerProvider = DoubleCheck.provider(SingletonFactory.getInstance());
        // Unscoped, like userSession, applicationContext and timeProvider; these four are the only
        // providers here with no DoubleCheck or SingleCheck wrapper.
        this.context = ContextFactory.create(databaseModule);
        // Base client from the context and the SettingsStore; the LoginApi, RegistrationApi and
        // FcmInterface providers below are built on it.
        this.httpClient = DoubleCheck.provider(OkHttpClientFactory.create(clubcardNetworkModule, context,
                clubcardDatabase));
        // authenticatorA takes this LoginApi, and okHttpClientE takes authenticatorA. The LoginApi
        // therefore has to sit on a client other than okHttpClientE, or each of the two would need
        // the other to be built first.
        this.apiClientA = DoubleCheck.provider(ApiServiceFactory.create(clubcardNetworkModule, httpClient));
        // Holds the AccountStatusStore, built from the SettingsStore; authenticatorA, several
        // repositories and the login verification presenter read it.
        this.preferences = DoubleCheck.provider(AppDatabaseProviderFactory.create(clubcardDatabase));
        // Unscoped ActivityConfig provider. authenticatorA and AuthManager keep the provider
        // itself, so each get() they make goes back to ContextPresenterFactory.
        this.userSession = ContextPresenterFactory.create(context);
        // Takes the SettingsStore, LoginApi, AccountStatusStore and ActivityConfig providers, so
        // all four must stay assigned above this line.
        this.authenticatorA = DoubleCheck.provider(AuthenticatorFactory.create(clubcardNetworkModule,
                clubcardDatabase, apiClientA, preferences, userSession));
        // The only client built with authenticatorA. ClubcardApi (feedApi), DratetecApi
        // (servicesProvider) and ConfigApi (apiFeatures) are built on it.
        this.okHttpClientE = DoubleCheck.provider(AuthenticatedHttpClientFactory.create(clubcardNetworkModule,
                context, clubcardDatabase, authenticatorA));
        // ClubcardApi is one of the most widely passed dependencies here: statement, employee,
        // voucher, coupon, points, message, partner, banner and home repositories take it, as do
        // AuthManager and the feedback form presenter, so it must stay near the top.
        this.feedApi = DoubleCheck.provider(CardApiFactory.create(clubcardNetworkModule, okHttpClientE));
        // Unscoped Application provider from the module; LocalDatabaseFactory,
        // RegistrationDatabaseFactory and ApplicationLibraryFactory read it.
        this.applicationContext = ApplicationFactory.create(databaseModule);
        // One LocalDatabase per component. Every DaoModule factory below reads from it except
        // RegistrationDaoFactory, which uses registrationDb, so those DAOs all come from this same
        // database object. StoreRepositoryFactory also takes it directly.
        this.roomDatabase = DoubleCheck.provider(LocalDatabaseFactory.create(databaseModule, applicationContext));
        this.offlineStoreDao = DoubleCheck.provider(CouponDaoFactory.create(daoModule, roomDatabase));
        // The AppExecutors instance, despite the field name; most repositories below take it
        // alongside their DAO and API.
        this.appDatabase = DoubleCheck.provider(DatabaseHelperFactory.create(databaseModule));
        // Wraps the cached NetworkManager; this component adds no caching of its own, so whether
        // repeated get() calls share a RequestHandler depends on HelperProviderFactory.
        this.timeProvider = HelperProviderFactory.create(schedulerProvider);
        // PersonalDetailsRepository takes seven providers, including the database.dao CouponDao;
        // only PersonalDetailsPresenter, MarketingConsentPresenter and AuthManager receive it.
        this.personalStore = DoubleCheck.provider(PersonalPresenterFactory.create(feedApi, apiClientA,
                offlineStoreDao, appDatabase, clubcardDatabase, timeProvider, preferences));
        // Holds the UserInfoDao. AuthManager, DratetecRepository and RatingStore all read this one
        // instance.
        this.authRepository = DoubleCheck.provider(AuthRepositoryFactory.create(daoModule, roomDatabase));
        this.estatementStore = DoubleCheck.provider(EStatementModelFactory.create(daoModule, roomDatabase));
        // StatementRepository pairs ClubcardApi with the StatementDao; it is shared by
        // MainPresenter, the e-statement preferences presenter, both partner presenters and
        // AuthManager.
        this.estatementRepository = DoubleCheck.provider(StatementFactory.create(feedApi, estatementStore,
                appDatabase));
        this.employeeDao = DoubleCheck.provider(CardDaoFactory.create(daoModule, roomDatabase));
        // EmployeeDiscountRepository is read by the discount dialog, the employee card, personal
        // details and clubcard overview presenters, and by AuthManager.
        this.employeeModel = DoubleCheck.provider(EmployeeModelFactory.create(feedApi, employeeDao, appDatabase,
                clubcardDatabase));
        this.benefitModel = DoubleCheck.provider(BenefitStoreFactory.create(daoModule, roomDatabase));
        // Holds the VoucherRepository despite its name; the three benefit presenters and
        // MainPresenter share it with AuthManager.
        this.benefitService2 = DoubleCheck.provider(VoucherRepositoryFactory.create(feedApi, clubcardDatabase,
                timeProvider, benefitModel, appDatabase));
        this.benefitPreferences = DoubleCheck.provider(BenefitDaoFactory.create(daoModule, roomDatabase));
        // Holds the CouponRepository built on the benefit-model CouponDao, not the database.dao
        // one that offlineStoreDao holds.
        this.benefitRepository = DoubleCheck.provider(CouponRepositoryFactory.create(feedApi, timeProvider,
                benefitPreferences, appDatabase));
        this.clubcardCache = DoubleCheck.provider(KeyDaoFactory.create(daoModule, roomDatabase));
        // Holds the PointsRepository; the history, summary and balance presenters share this
        // single instance.
        this.loyaltyRepository = DoubleCheck.provider(PointsRepositoryFactory.create(feedApi, clubcardCache,
                appDatabase, clubcardDatabase));
        // Built from the network module alone, without context or SettingsStore; only the
        // SupportMarker API is built on it.
        this.authHttpClient = DoubleCheck.provider(HttpClientFactory.create(clubcardNetworkModule));
        // SupportMarker API on authHttpClient; ShoppingSyncFactory is its only reader here.
        this.apiProvider = DoubleCheck.provider(TokenApiFactory.create(clubcardNetworkModule, authHttpClient));
        this.rewardStore = DoubleCheck.provider(RewardsDaoFactory.create(daoModule, roomDatabase));
        // SingleCheck, unlike the DoubleCheck wrappers, takes no lock: concurrent first get()
        // calls may each build a ShoppingListRepository, though once a value is stored, later
        // calls return it. AuthManager keeps this provider.
        this.offersRepository = SingleCheck.provider(ShoppingSyncFactory.create(apiProvider, rewardStore,
                clubcardDatabase, appDatabase));
        this.databaseDao = DoubleCheck.provider(OfferDaoFactory.create(daoModule, roomDatabase));
        this.storeDao = DoubleCheck.provider(ClubcardDaoFactory.create(daoModule, roomDatabase));
        // Holds the MessagesRepository despite its name. It takes the MessageDao (databaseDao) and
        // the SmartBannerDao (storeDao); the reminder worker, MainPresenter, the message, banner,
        // settings and clubcard overview presenters, HomeRepository and AuthManager all read it.
        this.transactionRepository = DoubleCheck.provider(OffersRepositoryFactory.create(feedApi,
                clubcardDatabase, databaseDao, appDatabase, timeProvider, storeDao));
        // FcmInterface on the base client, not the authenticated one; FcmManager is its only
        // reader.
        this.pushRegistrar = DoubleCheck.provider(AnalyticsTrackerFactory.create(clubcardNetworkModule,
                httpClient));
        // FcmManager is shared by the messaging service, MainPresenter, the onboarding,
        // notification consent and account presenters, and AuthManager.
        this.pushTokenRepository = DoubleCheck.provider(SessionRepositoryFactory.create(pushRegistrar, feedApi,
                clubcardDatabase, timeProvider));
        this.pointsRepository = DoubleCheck.provider(ProvidersDaoFactory.create(daoModule, roomDatabase));
        // DratetecApi on the authenticated client; only DratetecRepository takes it.
        this.servicesProvider = DoubleCheck.provider(ApiClientFactory.create(clubcardNetworkModule, okHttpClientE));
        this.dealsRepository = DoubleCheck.provider(DataStoreFactory.create(daoModule, roomDatabase));
        // CampaignsRepository is built before DratetecRepository because DratetecDaoFactory takes
        // it; MainPresenter, CampaignPresenter and DratetecOverviewPresenter also read it.
        this.dealsCache = DoubleCheck.provider(SessionInteractorFactory.create(dealsRepository, feedApi,
                timeProvider));
        this.dratetecBonusProductDao = DoubleCheck.provider(SyncDaoFactory.create(daoModule, roomDatabase));
        // DratetecRepository takes eight inputs: pointsRepository, authRepository, servicesProvider,
        // dealsCache and dratetecBonusProductDao must all be assigned above this line. Despite the
        // field name it is the DratetecRepository, and the dratetec presenters read it.
        this.couponRepository = DoubleCheck.provider(DratetecDaoFactory.create(context, pointsRepository,
                authRepository, servicesProvider, dealsCache, clubcardDatabase, appDatabase,
                dratetecBonusProductDao));
        // RegistrationApi on the base client rather than okHttpClientE; RegistrationRepository is
        // its only reader.
        this.configApi = DoubleCheck.provider(LoyaltyApiFactory.create(clubcardNetworkModule, httpClient));
        // A second database, separate from roomDatabase. RegistrationRepository takes both this
        // database and the DAO made from it on the next line.
        this.registrationDb = DoubleCheck.provider(RegistrationDatabaseFactory.create(databaseModule,
                applicationContext));
        this.registrationStore = DoubleCheck.provider(RegistrationDaoFactory.create(daoModule, registrationDb));
        // RegistrationRepository is read by login, login verification, add card, the registration
        // presenters and AuthManager.
        this.registrationModel = DoubleCheck.provider(RegistrationRepositoryFactory.create(appDatabase, configApi,
                registrationDb, registrationStore, clubcardDatabase, preferences));
        // Client built from the context without an authenticator argument; only the DeviceApi
        // below uses it.
        this.okHttpClientD = DoubleCheck.provider(ContextHttpClientFactory.create(clubcardNetworkModule, context));
        // DeviceApi on okHttpClientD; only AuthManager takes it.
        this.sessionApi = DoubleCheck.provider(ServiceApiFactory.create(clubcardNetworkModule, okHttpClientD));
        this.cardStore = DoubleCheck.provider(CacheStoreFactory.create(daoModule, roomDatabase));
        // CalendarManager over the CalendarDao (cardStore), ClubcardApi and AppExecutors.
        this.cardRepository = DoubleCheck.provider(DratetecRepositoryFactory.create(cardStore, feedApi,
                timeProvider, appDatabase));
        this.benefitOffers = DoubleCheck.provider(BenefitCacheDaoFactory.create(daoModule, roomDatabase));
        this.benefitSync = DoubleCheck.provider(BenefitRewardDaoFactory.create(daoModule, roomDatabase));
        // QrCampaignRepository takes two DAOs from the same Room database, one for campaigns and
        // one for coupons.
        this.benefitOffersRepo = DoubleCheck.provider(BenefitRepositoryFactory.create(feedApi, timeProvider,
                benefitOffers, benefitSync, appDatabase));
        // AuthManager takes 22 providers, from feedApi through userSession, so each of them must
        // be assigned above this line. It keeps providers rather than instances, so the first
        // get() on authManager can build much of the graph at once.
        this.authManager = DoubleCheck.provider(AuthFactory.create(feedApi, apiClientA, personalStore,
                clubcardDatabase, authRepository, estatementRepository, employeeModel, benefitService2,
                benefitRepository, loyaltyRepository, offersRepository, transactionRepository, pushTokenRepository,
                timeProvider, couponRepository, registrationModel, preferences, sessionApi, cardRepository,
                benefitOffersRepo, appDatabase, userSession));
        // Holds the StoreDao despite its name; storeRepositoryA is the StoreRepository that
        // presenters use.
        this.storeRepository = DoubleCheck.provider(DatabaseModelFactory.create(daoModule, roomDatabase));
        // ShopApi from the network module alone, with no client passed; StoreRepository,
        // PromotionRepository and BannerRepository take it.
        this.uiThread = DoubleCheck.provider(ProfileApiFactory.create(clubcardNetworkModule));
        // StoreRepository takes both the StoreDao and the whole LocalDatabase, plus the ShopApi.
        this.storeRepositoryA = DoubleCheck.provider(StoreRepositoryFactory.create(context, storeRepository,
                timeProvider, appDatabase, uiThread, roomDatabase));
        // Built from the database module and the Application provider; StoresPresenter is its only
        // reader shown here.
        this.applicationLibrary = DoubleCheck.provider(ApplicationLibraryFactory.create(databaseModule,
                applicationContext));
        // ConfigPreferences from the context; together with the ConfigApi below it feeds
        // ConfigRepository.
        this.settingsStore = DoubleCheck.provider(ContextHolderFactory.create(context));
        this.apiFeatures = DoubleCheck.provider(OffersApiFactory.create(clubcardNetworkModule, okHttpClientE));
        // ConfigRepository depends on the ConfigApi on the authenticated client, so its remote
        // reads go through okHttpClientE.
        this.apiClient = DoubleCheck.provider(ControllerFactory.create(settingsStore, apiFeatures));
        // DeepLinkHandler is built from ConfigRepository alone; the home, links, message detail,
        // banner detail, campaign, partners and clubcard overview presenters and MainPresenter
        // receive it.
        this.sessionCache = DoubleCheck.provider(RepositoryFactory.create(apiClient));
        this.cacheStore = DoubleCheck.provider(PreferencesStoreFactory.create(daoModule, roomDatabase));
        // One CacheManager over the CacheDao, shared by PromotionRepository and BannerRepository.
        this.dataSource = DoubleCheck.provider(CacheManagerFactory.create(cacheStore));
        this.refreshCache = DoubleCheck.provider(PreferencesDaoFactory.create(daoModule, roomDatabase));
        // PromotionRepository mixes local state (CacheManager, PromotionDao, SettingsStore) with
        // the ShopApi.
        this.calendarCache = DoubleCheck.provider(PromotionRepositoryProvider.create(context, appDatabase,
                dataSource, refreshCache, timeProvider, uiThread, clubcardDatabase));
        // Only NotificationConsentPresenter reads the NotificationHelper.
        this.notificationHelper = DoubleCheck.provider(NotificationHelperFactory.create(context));
        this.logDao = DoubleCheck.provider(LogDaoFactory.create(daoModule, roomDatabase));
        // MessageLogSyncer combines the LogDao, SettingsStore and ClubcardApi; MainPresenter and
        // MessageDetailPresenter receive it.
        this.remoteConfig = DoubleCheck.provider(MessageLogSyncerFactory.create(logDao, clubcardDatabase, feedApi));
        // Holds the FragmentEventTracker; MainPresenter and the personal details, profile and
        // benefit detail presenters read it.
        this.connectivityChecker = DoubleCheck.provider(ServiceFactory.getInstance());
        // Holds the BarcodeGenerator; the widget, barcode, employee card, bonus product and
        // benefit wallet presenters share this instance.
        this.appPreferences = DoubleCheck.provider(BarcodeGeneratorFactory.getInstance());
        this.scanDao = DoubleCheck.provider(LocalDatabaseEntryFactory.create(daoModule, roomDatabase));
        // BannerRepository takes eight inputs, including ConfigRepository and the BannerDao.
        this.accountService = DoubleCheck.provider(PresenterProvider.create(context, dataSource, timeProvider,
                appDatabase, uiThread, feedApi, scanDao, apiClient));
        this.settingsHelper = DoubleCheck.provider(SettingsHelperFactory.create(context));
        this.offerDao = DoubleCheck.provider(OfferDaoProviderFactory.create(daoModule, roomDatabase));
        // Must stay below authManager, which it takes. It reuses the SmartBannerDao and
        // MessagesRepository that other screens use, plus its own OfferDao.
        this.homeRepository = DoubleCheck.provider(HomeRepositoryFactory.create(context, feedApi, offerDao,
                appDatabase, timeProvider, storeDao, transactionRepository, authManager));
        // Holds the ProfilePhotoManager; ProfilePresenter is its reader.
        this.personalRepository = DoubleCheck.provider(PersonalStoreFactory.create(context, clubcardDatabase));
        // Starts a second authenticated chain, separate from the one built on httpClient:
        // cardClient, then TokenApi, then authenticator, then tokenHttpClient, then LoyaltyApi.
        this.cardClient = DoubleCheck.provider(CacheHttpClientFactory.create(clubcardNetworkModule, context));
        this.tokenApi = DoubleCheck.provider(AuthApiFactory.create(clubcardNetworkModule, cardClient));
        // The TokenApi this authenticator takes sits on cardClient, not on tokenHttpClient, which
        // itself needs this authenticator; the same ordering as authenticatorA and apiClientA.
        this.authenticator = DoubleCheck.provider(AuthenticatorFactory2.create(clubcardNetworkModule, context,
                clubcardDatabase, tokenApi));
        this.tokenHttpClient = DoubleCheck.provider(AuthedHttpClientFactory.create(clubcardNetworkModule, context,
                clubcardDatabase, authenticator));
        // LoyaltyApi on tokenHttpClient; in this component ScreenInjector reads it through
        // ShoppingListServiceFactory.
        this.apiClientService = DoubleCheck.provider(GatewayApiFactory.create(clubcardNetworkModule,
                tokenHttpClient));
        // RatingStore reads authRepository, the ConfigRepository and the SettingsStore. It is
        // shared by MainPresenter and DratetecPresenter.
        this.preferencesRepository = DoubleCheck.provider(AuthStoreFactory.create(authRepository, apiClient,
                clubcardDatabase));
        // Only CalendarEventPresenter reads the DrawableResolver.
        this.drawableResolver = DoubleCheck.provider(DrawableResolverFactory.create(context));
        this.partnerDao = DoubleCheck.provider(PartnerDaoFactory.create(daoModule, roomDatabase));
        // PartnerRepository is the last provider assigned; PartnersPresenter and
        // PartnerDetailPresenter share it.
        this.partnerRepository = DoubleCheck.provider(PartnerRepositoryFactory.create(appDatabase, feedApi,
                partnerDao, timeProvider));
    }

    @Override
    public ActivitySubcomponent activitySubcomponent(final ActivityModule module) {
        // Throws NullPointerException on a null module before any injector is built.
        Preconditions.checkNotNull(module);
        return new ActivityInjector(module);
    }

    /**
     * Returns the injector for the four dialogs, not for the screen fragments, which go through
     * screenSubcomponent.
     */
    @Override
    public FragmentSubcomponent feature2Subcomponent(final FragmentModule module) {
        Preconditions.checkNotNull(module);
        return new FragmentInjector(module);
    }

    @Override
    public ServiceSubcomponent serviceSubcomponent() {
        // Needs no module; each call returns a new ServiceInjector that keeps no state and reads
        // the component's shared providers.
        return new ServiceInjector();
    }

    @Override
    public PresenterStore presenterStore() {
        // The same PresenterStore on every call, because errorHandler is double-checked.
        return errorHandler.get();
    }

    @Override
    public ScreenSubcomponent screenSubcomponent(final ScreenModule module) {
        // Each call builds a separate ScreenInjector, and with it a separate shoppingListService
        // cache.
        Preconditions.checkNotNull(module);
        return new ScreenInjector(module);
    }

    @Override
    public AppLifecycleListener appLifecycleListener() {
        // Returns the one double-checked listener; RegistrationStartPresenter receives the same
        // object.
        return lifecycleListener.get();
    }

    /**
     * Private, so a component can only come from AppComponentBuilder.build(), which supplies
     * non-null modules.
     */
    private AppComponent2(final DatabaseModule appModule, final DaoModule daoModule,
            final ClubcardNetworkModule networkModule) {
        // Assigned before initialize runs, because the field is final and the injectors read it
        // later; initialize itself uses its parameter.
        this.appModule = appModule;
        this.initialize(appModule, daoModule, networkModule);
    }

    /**
     * Fills the three non-fragment components, a widget, a worker and a messaging service, through
     * their MembersInjector helpers instead of a presenter.
     */
    private final class ServiceInjector implements ServiceSubcomponent {
        /**
         * Sets a new RequestHandler, the shared BarcodeGenerator and AuthManager. If nothing has
         * yet called authManager.get(), this call builds AuthManager and all 22 of its inputs.
         */
        private BarcodeWidget injectBarcodeWidget(final BarcodeWidget barcodeWidget) {
            BarcodeWidgetMembersInjector.injectRequestHandler(barcodeWidget, createTimeHelper());
            BarcodeWidgetMembersInjector.injectBarcodeGenerator(barcodeWidget, appPreferences.get());
            BarcodeWidgetMembersInjector.injectAuthManager(barcodeWidget, authManager.get());
            return barcodeWidget;
        }

        /**
         * The worker gets only the shared MessagesRepository.
         */
        private ReminderNotificationWorker injectReminderNotificationWorker(
                final ReminderNotificationWorker reminderNotificationWorker) {
            ReminderNotificationWorkerMembersInjector.injectRepository(reminderNotificationWorker,
                    transactionRepository.get());
            return reminderNotificationWorker;
        }

        /**
         * The messaging service gets the shared FcmManager as its tracker and its own
         * RequestHandler.
         */
        private TescoFirebaseMessagingService injectTescoFirebaseMessagingService(
                final TescoFirebaseMessagingService tescoFirebaseMessagingService) {
            FirebaseMessagingServiceMembersInjector.injectTracker(tescoFirebaseMessagingService,
                    pushTokenRepository.get());
            FirebaseMessagingServiceMembersInjector.injectRequestHandler(tescoFirebaseMessagingService,
                    createTimeHelper());
            return tescoFirebaseMessagingService;
        }

        /**
         * The inject overrides return nothing, so the instance the private helper returns is
         * dropped; the injected members are set on the caller's object in place.
         */
        @Override
        public void inject(final ReminderNotificationWorker reminderNotificationWorker) {
            this.injectReminderNotificationWorker(reminderNotificationWorker);
        }

        @Override
        public void inject(final TescoFirebaseMessagingService tescoFirebaseMessagingService) {
            this.injectTescoFirebaseMessagingService(tescoFirebaseMessagingService);
        }

        @Override
        public void inject(final BarcodeWidget barcodeWidget) {
            this.injectBarcodeWidget(barcodeWidget);
        }
    }

    /**
     * Fills three activities, each through ActivityPresenterInjector with a presenter built for
     * that injection.
     */
    private final class ActivityInjector implements ActivitySubcomponent {
        /**
         * MainPresenter takes twenty arguments, evaluated left to right, so a first get() here may
         * build FcmManager and the MessagesRepository before AuthManager. The third and last
         * arguments are the same FcmManager object, because its provider is double-checked.
         */
        private MainPresenter newMainPresenter() {
            return new MainPresenter(schedulerProvider.get(), preferences.get(), pushTokenRepository.get(),
                    createTimeHelper(), transactionRepository.get(), authManager.get(), clubcardDatabase.get(),
                    remoteConfig.get(), dealsCache.get(), estatementRepository.get(), apiClient.get(),
                    connectivityChecker.get(), sessionCache.get(), createActivityConfig(), benefitService2.get(),
                    benefitRepository.get(), benefitOffersRepo.get(), cardRepository.get(),
                    preferencesRepository.get(), pushTokenRepository.get());
        }

        /**
         * Shares RegistrationRepository with the registration fragments' presenters, but gets a
         * RequestHandler of its own.
         */
        private RegistrationPresenter newRegistrationPresenter() {
            return new RegistrationPresenter(registrationModel.get(), createTimeHelper());
        }

        private MainActivity injectMainActivity(final MainActivity mainActivity) {
            ActivityPresenterInjector.injectPresenter(mainActivity, this.newMainPresenter());
            return mainActivity;
        }

        private RegistrationActivity injectRegistrationActivity(final RegistrationActivity registrationActivity) {
            ActivityPresenterInjector.injectPresenter(registrationActivity, this.newRegistrationPresenter());
            return registrationActivity;
        }

        private ScanBarcodeActivity injectScanBarcodeActivity(final ScanBarcodeActivity scanBarcodeActivity) {
            // ScanViewModel is built with no arguments and reads nothing from this component.
            ActivityPresenterInjector.injectPresenter(scanBarcodeActivity, new ScanViewModel());
            return scanBarcodeActivity;
        }

        @Override
        public void inject(final RegistrationActivity feature) {
            this.injectRegistrationActivity(feature);
        }

        @Override
        public void inject(final MainActivity feature) {
            this.injectMainActivity(feature);
        }

        @Override
        public void inject(final ScanBarcodeActivity feature) {
            this.injectScanBarcodeActivity(feature);
        }

        private ActivityInjector(final ActivityModule feature) {
        }
    }

    /**
     * Fills four dialogs. Each gets its presenter first and then the shared PresenterStore through
     * BasePresenterViewMembersInjector.
     */
    private final class FragmentInjector implements FragmentSubcomponent {
        /**
         * Each dialog injection gets a new CombinedValidator, so validators are never shared
         * between presenters.
         */
        private EmployeeDiscountPresenter newEmployeeDiscountPresenter() {
            return new EmployeeDiscountPresenter(employeeModel.get(), createTimeHelper(), clubcardDatabase.get(),
                    new CombinedValidator());
        }

        /**
         * Needs only a RequestHandler; the DratetecRepository is not passed to the info dialog.
         */
        private DratetecInfoPresenter newDratetecInfoPresenter() {
            return new DratetecInfoPresenter(createTimeHelper());
        }

        /**
         * Reads the shared PersonalDetailsRepository, the same one PersonalDetailsPresenter and
         * AuthManager use.
         */
        private MarketingConsentPresenter newMarketingConsentPresenter() {
            return new MarketingConsentPresenter(createTimeHelper(), personalStore.get());
        }

        private CustomErrorDialogFragment injectCustomErrorDialogFragment(
                final CustomErrorDialogFragment customErrorDialogFragment) {
            // The presenter here is a CustomErrorDialogFactory instance rather than a class named
            // Presenter; it is built with no arguments.
            BasePresenterViewMembersInjector.injectPresenter(customErrorDialogFragment,
                    new CustomErrorDialogFactory());
            BasePresenterViewMembersInjector.injectPresenterStore(customErrorDialogFragment, errorHandler.get());
            return customErrorDialogFragment;
        }

        private EnterDiscountDialog injectEnterDiscountDialog(final EnterDiscountDialog enterDiscountDialog) {
            BasePresenterViewMembersInjector.injectPresenter(enterDiscountDialog, newEmployeeDiscountPresenter());
            BasePresenterViewMembersInjector.injectPresenterStore(enterDiscountDialog, errorHandler.get());
            return enterDiscountDialog;
        }

        private DratetecInfoDialog injectDratetecInfoDialog(final DratetecInfoDialog dratetecInfoDialog) {
            BasePresenterViewMembersInjector.injectPresenter(dratetecInfoDialog, newDratetecInfoPresenter());
            BasePresenterViewMembersInjector.injectPresenterStore(dratetecInfoDialog, errorHandler.get());
            return dratetecInfoDialog;
        }

        private MarketingConsentDialog injectMarketingConsentDialog(
                final MarketingConsentDialog marketingConsentDialog) {
            BasePresenterViewMembersInjector.injectPresenter(marketingConsentDialog,
                    newMarketingConsentPresenter());
            BasePresenterViewMembersInjector.injectPresenterStore(marketingConsentDialog, errorHandler.get());
            return marketingConsentDialog;
        }

        @Override
        public void inject(final EnterDiscountDialog enterDiscountDialog) {
            this.injectEnterDiscountDialog(enterDiscountDialog);
        }

        @Override
        public void inject(final DratetecInfoDialog dratetecInfoDialog) {
            this.injectDratetecInfoDialog(dratetecInfoDialog);
        }

        @Override
        public void inject(final MarketingConsentDialog marketingConsentDialog) {
            this.injectMarketingConsentDialog(marketingConsentDialog);
        }

        @Override
        public void inject(final CustomErrorDialogFragment customErrorDialogFragment) {
            this.injectCustomErrorDialogFragment(customErrorDialogFragment);
        }

        private FragmentInjector(final FragmentModule feature) {
        }
    }

    /**
     * Fills the screen fragments. Each private inject method builds a new presenter from the
     * component's shared providers and hands it to FragmentPresenterInjector; the only state of
     * its own is shoppingListService.
     */
    private final class ScreenInjector implements ScreenSubcomponent {
        /**
         * Created in this injector's initialize, so each screenSubcomponent call has its own
         * cached ShoppingListService.
         */
        private Provider<ShoppingListService> shoppingListService;

        /**
         * Context is taken from appModule on each call, not from the unscoped context provider.
         * Every dratetec presenter shares couponRepository, the single DratetecRepository.
         */
        private DratetecPresenter newDratetecPresenter() {
            return new DratetecPresenter(ContextFactory.provideContext(appModule), createRequestHandler(),
                    couponRepository.get(), preferencesRepository.get());
        }

        /**
         * Uses newEmployeeCardPresenter, which shares the BarcodeGenerator and
         * EmployeeDiscountRepository with other screens.
         */
        private EmployeeCardFragment injectEmployeeCardFragment(final EmployeeCardFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newEmployeeCardPresenter());
            return fragment;
        }

        /**
         * Same four-argument shape as DratetecHistoryPresenter and DratetecDetailsPresenter:
         * module context, a new RequestHandler, the DratetecRepository and the SettingsStore.
         */
        private DratetecCardPresenter newDratetecCardPresenter() {
            return new DratetecCardPresenter(ContextFactory.provideContext(appModule), createRequestHandler(),
                    couponRepository.get(), clubcardDatabase.get());
        }

        private DratetecIntroFragment injectDratetecIntroFragment(final DratetecIntroFragment fragment) {
            // The intro presenter takes no arguments; the About, PromotionInfo and SettingsInfo
            // screens are handled the same way.
            FragmentPresenterInjector.injectPresenter(fragment, new DratetecIntroPresenter());
            return fragment;
        }

        private DratetecHistoryPresenter newDratetecHistoryPresenter() {
            return new DratetecHistoryPresenter(ContextFactory.provideContext(appModule), createRequestHandler(),
                    couponRepository.get(), clubcardDatabase.get());
        }

        private BonusProductFragment injectBonusProductFragment(final BonusProductFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBonusProductPresenter());
            return fragment;
        }

        private StoreSearchPresenter newStoreSearchPresenter() {
            // Shares StoreRepository with StoresPresenter, PromotionPresenter and
            // StoreDetailPresenter, so store data loaded by one is held by the same repository
            // object the others read.
            return new StoreSearchPresenter(storeRepositoryA.get(), createRequestHandler());
        }

        private DratetecOverviewFragment injectDratetecOverviewFragment(final DratetecOverviewFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newDratetecOverviewPresenter());
            return fragment;
        }

        private FeedbackFormPresenter newFeedbackFormPresenter() {
            // Takes ClubcardApi directly rather than through a repository.
            return new FeedbackFormPresenter(createRequestHandler(), feedApi.get());
        }

        private DratetecDetailsFragment injectDratetecDetailsFragment(final DratetecDetailsFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newDratetecDetailsPresenter());
            return fragment;
        }

        private ResetPasswordPresenter newResetPasswordPresenter() {
            // Reset password, forgot password, login and the registration steps each get a new
            // CombinedValidator alongside AuthManager or RegistrationRepository.
            return new ResetPasswordPresenter(createRequestHandler(), authManager.get(), new CombinedValidator());
        }

        private DratetecFragment injectDratetecFragment(final DratetecFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newDratetecPresenter());
            return fragment;
        }

        private BannerListPresenter newBannerListPresenter() {
            // Takes the module context rather than the context provider, like the other presenters
            // built from ContextFactory.provideContext(appModule).
            return new BannerListPresenter(ContextFactory.provideContext(appModule), accountService.get(),
                    createRequestHandler());
        }

        private DratetecHistoryFragment injectDratetecHistoryFragment(final DratetecHistoryFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newDratetecHistoryPresenter());
            return fragment;
        }

        private BannerDetailPresenter newBannerDetailPresenter() {
            // Seven inputs; this presenter reaches the BannerRepository, MessagesRepository,
            // DeepLinkHandler, AuthManager, ConfigRepository and SettingsStore at once.
            return new BannerDetailPresenter(accountService.get(), createRequestHandler(),
                    transactionRepository.get(), sessionCache.get(), authManager.get(), apiClient.get(),
                    clubcardDatabase.get());
        }

        private DratetecCardFragment injectDratetecCardFragment(final DratetecCardFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newDratetecCardPresenter());
            return fragment;
        }

        private ClubcardPresenter newClubcardPresenter() {
            // Takes the SettingsStore and AuthManager in the cardpager package's
            // ClubcardPresenter.
            return new ClubcardPresenter(clubcardDatabase.get(), authManager.get(), createRequestHandler());
        }

        private StoreSearchFragment injectStoreSearchFragment(final StoreSearchFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newStoreSearchPresenter());
            return fragment;
        }

        private ForgotPasswordPresenter newForgotPasswordPresenter() {
            return new ForgotPasswordPresenter(createRequestHandler(), authManager.get(), new CombinedValidator());
        }

        private FeedbackFormFragment injectFeedbackFormFragment(final FeedbackFormFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newFeedbackFormPresenter());
            return fragment;
        }

        private LoginPresenter newLoginPresenter() {
            // Takes both AuthManager and RegistrationRepository, so a login screen can drive
            // either flow.
            return new LoginPresenter(authManager.get(), registrationModel.get(), createRequestHandler(),
                    new CombinedValidator());
        }

        private ResetPasswordFragment injectResetPasswordFragment(final ResetPasswordFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newResetPasswordPresenter());
            return fragment;
        }

        private LoginVerificationPresenter newLoginVerificationPresenter() {
            // The only screen presenter that reads the AccountStatusStore directly.
            return new LoginVerificationPresenter(createRequestHandler(), authManager.get(), preferences.get(),
                    registrationModel.get(), new CombinedValidator());
        }

        private BannerListFragment injectBannerListFragment(final BannerListFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBannerListPresenter());
            return fragment;
        }

        private MessageDetailPresenter newMessageDetailPresenter() {
            // Shares MessageLogSyncer with MainPresenter and reads ConfigRepository and
            // DeepLinkHandler too.
            return new MessageDetailPresenter(transactionRepository.get(), createRequestHandler(),
                    sessionCache.get(), remoteConfig.get(), apiClient.get());
        }

        private BannerDetailFragment injectBannerDetailFragment(final BannerDetailFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBannerDetailPresenter());
            return fragment;
        }

        private MessagesPresenter newMessagesPresenter() {
            // The message list and the detail view read the same MessagesRepository object.
            return new MessagesPresenter(transactionRepository.get(), createRequestHandler());
        }

        private ClubcardFragment injectClubcardFragment(final ClubcardFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newClubcardPresenter());
            return fragment;
        }

        private LogoutPresenter newLogoutPresenter() {
            // Logout reads the SettingsStore alongside AuthManager.
            return new LogoutPresenter(createRequestHandler(), authManager.get(), clubcardDatabase.get());
        }

        private ForgotPasswordFragment injectForgotPasswordFragment(final ForgotPasswordFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newForgotPasswordPresenter());
            return fragment;
        }

        private OnboardingPresenter newOnboardingPresenter() {
            // Used by the start, page and end onboarding fragments; each injection gets a new
            // OnboardingPresenter, but all of them hold the same FcmManager.
            return new OnboardingPresenter(createRequestHandler(), pushTokenRepository.get());
        }

        private LoginFragment injectLoginFragment(final LoginFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newLoginPresenter());
            return fragment;
        }

        private PointsHistoryPresenter newPointsHistoryPresenter() {
            // History, summary and balance presenters share PointsRepository; only the balance one
            // also takes the SettingsStore.
            return new PointsHistoryPresenter(loyaltyRepository.get(), createRequestHandler());
        }

        private LoginVerificationFragment injectLoginVerificationFragment(final LoginVerificationFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newLoginVerificationPresenter());
            return fragment;
        }

        private PersonalDetailsPresenter newPersonalDetailsPresenter() {
            // Reads both EmployeeDiscountRepository and PersonalDetailsRepository along with the
            // FragmentEventTracker.
            return new PersonalDetailsPresenter(employeeModel.get(), personalStore.get(), createRequestHandler(),
                    clubcardDatabase.get(), connectivityChecker.get());
        }

        private MessageDetailFragment injectMessageDetailFragment(final MessageDetailFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newMessageDetailPresenter());
            return fragment;
        }

        private PointsSummaryPresenter newPointsSummaryPresenter() {
            return new PointsSummaryPresenter(loyaltyRepository.get(), createRequestHandler());
        }

        private MessagesListFragment injectMessagesListFragment(final MessagesListFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newMessagesPresenter());
            return fragment;
        }

        private PointsBalancePresenter newPointsBalancePresenter() {
            return new PointsBalancePresenter(loyaltyRepository.get(), createRequestHandler(),
                    clubcardDatabase.get());
        }

        private LogoutFragment injectLogoutFragment(final LogoutFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newLogoutPresenter());
            return fragment;
        }

        private SettingsPresenter newSettingsPresenter() {
            // Settings reads the MessagesRepository and AuthManager.
            return new SettingsPresenter(createRequestHandler(), transactionRepository.get(), authManager.get());
        }

        private OnboardingStartFragment injectOnboardingStartFragment(final OnboardingStartFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newOnboardingPresenter());
            return fragment;
        }

        private LinksPresenter newLinksPresenter() {
            // The only presenter here built without a RequestHandler, apart from those with no
            // arguments at all.
            return new LinksPresenter(sessionCache.get());
        }

        private OnboardingPageFragment injectOnboardingPageFragment(final OnboardingPageFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newOnboardingPresenter());
            return fragment;
        }

        private PromotionPresenter newPromotionPresenter() {
            // Combines PromotionRepository with StoreRepository and the module context.
            return new PromotionPresenter(ContextFactory.provideContext(appModule), createRequestHandler(),
                    calendarCache.get(), storeRepositoryA.get());
        }

        private OnboardingEndFragment injectOnboardingEndFragment(final OnboardingEndFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newOnboardingPresenter());
            return fragment;
        }

        private RegistrationStartPresenter newRegistrationStartPresenter() {
            // Receives the AppLifecycleListener that appLifecycleListener() also returns.
            return new RegistrationStartPresenter(createRequestHandler(), registrationModel.get(),
                    lifecycleListener.get());
        }

        private PointsHistoryFragment injectPointsHistoryFragment(final PointsHistoryFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPointsHistoryPresenter());
            return fragment;
        }

        private RegistrationDetailsPresenter newRegistrationDetailsPresenter() {
            return new RegistrationDetailsPresenter(createRequestHandler(), registrationModel.get(),
                    new CombinedValidator());
        }

        private PersonalDetailsFragment injectPersonalDetailsFragment(final PersonalDetailsFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPersonalDetailsPresenter());
            return fragment;
        }

        private RegistrationAddressPresenter newRegistrationAddressPresenter() {
            return new RegistrationAddressPresenter(createRequestHandler(), registrationModel.get(),
                    new CombinedValidator());
        }

        private PointsSummaryFragment injectPointsSummaryFragment(final PointsSummaryFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPointsSummaryPresenter());
            return fragment;
        }

        private RegistrationLoginPresenter newRegistrationLoginPresenter() {
            return new RegistrationLoginPresenter(authManager.get(), createRequestHandler(), new CombinedValidator());
        }

        private PointsBalanceFragment injectPointsBalanceFragment(final PointsBalanceFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPointsBalancePresenter());
            return fragment;
        }

        private RegistrationPasswordPresenter newRegistrationPasswordPresenter() {
            return new RegistrationPasswordPresenter(createRequestHandler(), registrationModel.get(),
                    new CombinedValidator(), authManager.get());
        }

        private SettingsFragment injectSettingsFragment(final SettingsFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newSettingsPresenter());
            return fragment;
        }

        private RegistrationCompletePresenter newRegistrationCompletePresenter() {
            return new RegistrationCompletePresenter(createRequestHandler(), registrationModel.get(),
                    authManager.get());
        }

        private LinksFragment injectLinksFragment(final LinksFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newLinksPresenter());
            return fragment;
        }

        /**
         * Same body as the component's createTimeHelper: a new RequestHandler around the shared
         * NetworkManager on each call.
         */
        private RequestHandler createRequestHandler() {
            return new RequestHandler(schedulerProvider.get());
        }

        private PromotionInfoFragment injectPromotionInfoFragment(final PromotionInfoFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, new PromotionInfoPresenter());
            return fragment;
        }

        private NotificationConsentPresenter newNotificationConsentPresenter() {
            // Six inputs, including a NotificationPermissionHelper built anew for this presenter
            // and the shared NotificationHelper.
            return new NotificationConsentPresenter(clubcardDatabase.get(), createRequestHandler(),
                    pushTokenRepository.get(), createPermissionHelper(), authManager.get(),
                    notificationHelper.get());
        }

        private PromotionFragment injectPromotionFragment(final PromotionFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPromotionPresenter());
            return fragment;
        }

        private EstatementPreferencesPresenter newEstatementPreferencesPresenter() {
            return new EstatementPreferencesPresenter(createRequestHandler(), estatementRepository.get());
        }

        private RegistrationStartFragment injectRegistrationStartFragment(final RegistrationStartFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newRegistrationStartPresenter());
            return fragment;
        }

        private StoreDetailPresenter newStoreDetailPresenter() {
            return new StoreDetailPresenter(storeRepositoryA.get(), createRequestHandler(), calendarCache.get());
        }

        private RegistrationDetailsFragment injectRegistrationDetailsFragment(
                final RegistrationDetailsFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newRegistrationDetailsPresenter());
            return fragment;
        }

        private NotificationPermissionHelper createPermissionHelper() {
            // A new helper per call, built from the module context.
            return new NotificationPermissionHelper(ContextFactory.provideContext(appModule));
        }

        private StoresPresenter newStoresPresenter() {
            // The only presenter that reads applicationLibrary.
            return new StoresPresenter(createRequestHandler(), storeRepositoryA.get(), applicationLibrary.get());
        }

        private RegistrationAddressFragment injectRegistrationAddressFragment(
                final RegistrationAddressFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newRegistrationAddressPresenter());
            return fragment;
        }

        private HomePresenter newHomePresenter() {
            // HomeRepository already holds AuthManager, and this presenter takes AuthManager as
            // well.
            return new HomePresenter(ContextFactory.provideContext(appModule), homeRepository.get(),
                    createRequestHandler(), sessionCache.get(), authManager.get());
        }

        private AddCardPresenter newAddCardPresenter() {
            // Add card uses AuthManager, RegistrationRepository and the SettingsStore.
            return new AddCardPresenter(createRequestHandler(), authManager.get(), registrationModel.get(),
                    clubcardDatabase.get());
        }

        private RegistrationLoginFragment injectRegistrationLoginFragment(final RegistrationLoginFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newRegistrationLoginPresenter());
            return fragment;
        }

        private BarcodePresenter newBarcodePresenter() {
            // Shares the BarcodeGenerator with the widget and the employee card presenter.
            return new BarcodePresenter(createRequestHandler(), appPreferences.get(), clubcardDatabase.get());
        }

        private ProfilePresenter newProfilePresenter() {
            // Takes the ProfilePhotoManager built from the context and the SettingsStore.
            return new ProfilePresenter(ContextFactory.provideContext(appModule), personalRepository.get(),
                    authManager.get(), createRequestHandler(), connectivityChecker.get());
        }

        private RegistrationPasswordFragment injectRegistrationPasswordFragment(
                final RegistrationPasswordFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newRegistrationPasswordPresenter());
            return fragment;
        }

        private CardDetailsPresenter newCardDetailsPresenter() {
            // Reads ConfigRepository and the SettingsStore.
            return new CardDetailsPresenter(createRequestHandler(), apiClient.get(), clubcardDatabase.get());
        }

        private void initialize(final ScreenModule screenModule) {
            // SingleCheck caches the service within this injector without locking; the LoyaltyApi
            // under it comes from the component's double-checked apiClientService.
            shoppingListService = SingleCheck.provider(ShoppingListServiceFactory.create(apiClientService));
        }

        private RegistrationCompleteFragment injectRegistrationCompleteFragment(
                final RegistrationCompleteFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newRegistrationCompletePresenter());
            return fragment;
        }

        private BenefitWalletPresenter newBenefitWalletPresenter() {
            // The wallet, list and detail benefit presenters all read the same coupon, voucher,
            // calendar and QR campaign repositories; the wallet adds the BarcodeGenerator and the
            // SettingsStore.
            return new BenefitWalletPresenter(clubcardDatabase.get(), benefitRepository.get(),
                    benefitService2.get(), cardRepository.get(), appPreferences.get(), benefitOffersRepo.get(),
                    createRequestHandler());
        }

        private SettingsInfoFragment injectSettingsInfoFragment(final SettingsInfoFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, new SettingsInfoPresenter());
            return fragment;
        }

        private NotificationConsentFragment injectNotificationConsentFragment(
                final NotificationConsentFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newNotificationConsentPresenter());
            return fragment;
        }

        private BenefitListPresenter newBenefitListPresenter() {
            return new BenefitListPresenter(benefitRepository.get(), benefitService2.get(), cardRepository.get(),
                    benefitOffersRepo.get(), createRequestHandler());
        }

        private HomeFragment injectHomeFragment(final HomeFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newHomePresenter());
            return fragment;
        }

        private EstatementPreferencesFragment injectEstatementPreferencesFragment(
                final EstatementPreferencesFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newEstatementPreferencesPresenter());
            return fragment;
        }

        private BenefitDetailPresenter newBenefitDetailPresenter() {
            // Eight inputs; the widest benefit presenter, adding AuthManager, the
            // FragmentEventTracker and the SettingsStore to the shared repositories.
            return new BenefitDetailPresenter(benefitRepository.get(), benefitService2.get(), cardRepository.get(),
                    benefitOffersRepo.get(), authManager.get(), createRequestHandler(), connectivityChecker.get(),
                    clubcardDatabase.get());
        }

        private CardDetailsFragment injectCardDetailsFragment(final CardDetailsFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newCardDetailsPresenter());
            return fragment;
        }

        private StoreDetailFragment injectStoreDetailFragment(final StoreDetailFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newStoreDetailPresenter());
            return fragment;
        }

        private CalendarEventPresenter newCalendarEventPresenter() {
            // CalendarEvent and Calendar presenters share the CalendarManager; only the event one
            // takes the DrawableResolver.
            return new CalendarEventPresenter(createRequestHandler(), cardRepository.get(), drawableResolver.get());
        }

        private BenefitWalletFragment injectBenefitWalletFragment(final BenefitWalletFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBenefitWalletPresenter());
            return fragment;
        }

        private StoresFragment injectStoresFragment(final StoresFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newStoresPresenter());
            return fragment;
        }

        private CalendarPresenter newCalendarPresenter() {
            return new CalendarPresenter(cardRepository.get(), createRequestHandler());
        }

        private BenefitDetailFragment injectBenefitDetailFragment(final BenefitDetailFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBenefitDetailPresenter());
            return fragment;
        }

        private AddCardFragment injectAddCardFragment(final AddCardFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newAddCardPresenter());
            return fragment;
        }

        private CampaignPresenter newCampaignPresenter() {
            // Campaign screens share CampaignsRepository with MainPresenter and
            // DratetecOverviewPresenter.
            return new CampaignPresenter(createRequestHandler(), dealsCache.get(), sessionCache.get());
        }

        private BenefitListFragment injectBenefitListFragment(final BenefitListFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBenefitListPresenter());
            return fragment;
        }

        private ProfileFragment injectProfileFragment(final ProfileFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newProfilePresenter());
            return fragment;
        }

        private ClubcardOverviewPresenter newClubcardOverviewPresenter() {
            // Takes the NetworkManager directly as well as a RequestHandler built around that same
            // NetworkManager.
            return new ClubcardOverviewPresenter(employeeModel.get(), createRequestHandler(),
                    transactionRepository.get(), clubcardDatabase.get(), schedulerProvider.get(),
                    sessionCache.get());
        }

        private CalendarEventFragment injectCalendarEventFragment(final CalendarEventFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newCalendarEventPresenter());
            return fragment;
        }

        private AboutFragment injectAboutFragment(final AboutFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, new AboutPresenter());
            return fragment;
        }

        private PartnersPresenter newPartnersPresenter() {
            // Both partner presenters read PartnerRepository and StatementRepository; the list
            // view also gets the DeepLinkHandler.
            return new PartnersPresenter(createRequestHandler(), sessionCache.get(), partnerRepository.get(),
                    estatementRepository.get());
        }

        private CalendarFragment injectCalendarFragment(final CalendarFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newCalendarPresenter());
            return fragment;
        }

        private PartnerDetailPresenter newPartnerDetailPresenter() {
            return new PartnerDetailPresenter(createRequestHandler(), partnerRepository.get(),
                    estatementRepository.get());
        }

        private CampaignFragment injectCampaignFragment(final CampaignFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newCampaignPresenter());
            return fragment;
        }

        private AccountPresenter newAccountPresenter() {
            // Account reads the SettingsStore, AuthManager and FcmManager.
            return new AccountPresenter(clubcardDatabase.get(), authManager.get(), pushTokenRepository.get(),
                    createRequestHandler());
        }

        private BarcodeFragment injectBarcodeFragment(final BarcodeFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newBarcodePresenter());
            return fragment;
        }

        private FeedbackPresenter newFeedbackPresenter() {
            // Built from the SettingsStore alone.
            return new FeedbackPresenter(clubcardDatabase.get());
        }

        private ClubcardOverviewFragment injectClubcardOverviewFragment(final ClubcardOverviewFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newClubcardOverviewPresenter());
            return fragment;
        }

        private EmployeeCardPresenter newEmployeeCardPresenter() {
            // Called by injectEmployeeCardFragment near the top of this class.
            return new EmployeeCardPresenter(createRequestHandler(), appPreferences.get(), clubcardDatabase.get(),
                    employeeModel.get());
        }

        private PartnersFragment injectPartnersFragment(final PartnersFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPartnersPresenter());
            return fragment;
        }

        private BonusProductPresenter newBonusProductPresenter() {
            // Bonus product adds the BarcodeGenerator to the usual DratetecRepository and
            // SettingsStore inputs.
            return new BonusProductPresenter(ContextFactory.provideContext(appModule), createRequestHandler(),
                    couponRepository.get(), appPreferences.get(), clubcardDatabase.get());
        }

        private PartnerDetailFragment injectPartnerDetailFragment(final PartnerDetailFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newPartnerDetailPresenter());
            return fragment;
        }

        private DratetecOverviewPresenter newDratetecOverviewPresenter() {
            // Seven inputs; it reads the DratetecRepository and CampaignsRepository together with
            // AuthManager and the NetworkManager.
            return new DratetecOverviewPresenter(ContextFactory.provideContext(appModule), authManager.get(),
                    createRequestHandler(), couponRepository.get(), dealsCache.get(), schedulerProvider.get(),
                    clubcardDatabase.get());
        }

        private AccountFragment injectAccountFragment(final AccountFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newAccountPresenter());
            return fragment;
        }

        private DratetecDetailsPresenter newDratetecDetailsPresenter() {
            // Called by injectDratetecDetailsFragment near the top of this class.
            return new DratetecDetailsPresenter(ContextFactory.provideContext(appModule), createRequestHandler(),
                    couponRepository.get(), clubcardDatabase.get());
        }

        private FeedbackFragment injectFeedbackFragment(final FeedbackFragment fragment) {
            FragmentPresenterInjector.injectPresenter(fragment, newFeedbackPresenter());
            return fragment;
        }

        /**
         * Each fragment override below forwards to its private inject method and drops the
         * returned fragment; the presenter is set on the caller's object in place.
         */
        @Override
        public void inject(final OnboardingStartFragment fragment) {
            injectOnboardingStartFragment(fragment);
        }

        @Override
        public void inject(final DratetecDetailsFragment fragment) {
            injectDratetecDetailsFragment(fragment);
        }

        @Override
        public void inject(final RegistrationLoginFragment fragment) {
            injectRegistrationLoginFragment(fragment);
        }

        @Override
        public void inject(final ProfileFragment fragment) {
            injectProfileFragment(fragment);
        }

        @Override
        public void inject(final RegistrationDetailsFragment fragment) {
            injectRegistrationDetailsFragment(fragment);
        }

        @Override
        public void inject(final PointsHistoryFragment fragment) {
            injectPointsHistoryFragment(fragment);
        }

        @Override
        public void inject(final AccountFragment fragment) {
            injectAccountFragment(fragment);
        }

        @Override
        public void inject(final LoginFragment fragment) {
            injectLoginFragment(fragment);
        }

        @Override
        public void inject(final BarcodeFragment fragment) {
            injectBarcodeFragment(fragment);
        }

        @Override
        public void inject(final ClubcardFragment fragment) {
            injectClubcardFragment(fragment);
        }

        @Override
        public void inject(final PersonalDetailsFragment fragment) {
            injectPersonalDetailsFragment(fragment);
        }

        @Override
        public void inject(final BenefitListFragment fragment) {
            injectBenefitListFragment(fragment);
        }

        @Override
        public void inject(final FeedbackFormFragment fragment) {
            injectFeedbackFormFragment(fragment);
        }

        @Override
        public void inject(final AddCardFragment fragment) {
            injectAddCardFragment(fragment);
        }

        @Override
        public void inject(final AboutFragment fragment) {
            injectAboutFragment(fragment);
        }

        @Override
        public void inject(final DratetecOverviewFragment fragment) {
            injectDratetecOverviewFragment(fragment);
        }

        @Override
        public void inject(final DratetecCardFragment fragment) {
            injectDratetecCardFragment(fragment);
        }

        @Override
        public void inject(final EstatementPreferencesFragment fragment) {
            injectEstatementPreferencesFragment(fragment);
        }

        @Override
        public void inject(final CalendarEventFragment fragment) {
            injectCalendarEventFragment(fragment);
        }

        @Override
        public void inject(final LinksFragment fragment) {
            injectLinksFragment(fragment);
        }

        @Override
        public void inject(final SettingsInfoFragment fragment) {
            injectSettingsInfoFragment(fragment);
        }

        @Override
        public void inject(final ResetPasswordFragment fragment) {
            injectResetPasswordFragment(fragment);
        }

        @Override
        public void inject(final OnboardingEndFragment fragment) {
            injectOnboardingEndFragment(fragment);
        }

        @Override
        public void inject(final StoresFragment fragment) {
            injectStoresFragment(fragment);
        }

        @Override
        public void inject(final ForgotPasswordFragment fragment) {
            injectForgotPasswordFragment(fragment);
        }

        @Override
        public void inject(final MessagesListFragment fragment) {
            injectMessagesListFragment(fragment);
        }

        @Override
        public void inject(final BenefitWalletFragment fragment) {
            injectBenefitWalletFragment(fragment);
        }

        @Override
        public void inject(final PromotionFragment fragment) {
            injectPromotionFragment(fragment);
        }

        @Override
        public void inject(final BannerDetailFragment fragment) {
            injectBannerDetailFragment(fragment);
        }

        @Override
        public void inject(final RegistrationAddressFragment fragment) {
            injectRegistrationAddressFragment(fragment);
        }

        @Override
        public void inject(final BannerListFragment fragment) {
            injectBannerListFragment(fragment);
        }

        @Override
        public void inject(final PointsBalanceFragment fragment) {
            injectPointsBalanceFragment(fragment);
        }

        @Override
        public void inject(final BonusProductFragment fragment) {
            injectBonusProductFragment(fragment);
        }

        @Override
        public void inject(final OnboardingPageFragment fragment) {
            injectOnboardingPageFragment(fragment);
        }

        @Override
        public void inject(final DratetecIntroFragment fragment) {
            injectDratetecIntroFragment(fragment);
        }

        @Override
        public void inject(final NotificationConsentFragment fragment) {
            injectNotificationConsentFragment(fragment);
        }

        @Override
        public void inject(final CampaignFragment fragment) {
            injectCampaignFragment(fragment);
        }

        @Override
        public void inject(final RegistrationPasswordFragment fragment) {
            injectRegistrationPasswordFragment(fragment);
        }

        @Override
        public void inject(final DratetecFragment fragment) {
            injectDratetecFragment(fragment);
        }

        @Override
        public void inject(final PromotionInfoFragment fragment) {
            injectPromotionInfoFragment(fragment);
        }

        @Override
        public void inject(final PartnerDetailFragment fragment) {
            injectPartnerDetailFragment(fragment);
        }

        @Override
        public void inject(final ClubcardOverviewFragment fragment) {
            injectClubcardOverviewFragment(fragment);
        }

        @Override
        public void inject(final DratetecHistoryFragment fragment) {
            injectDratetecHistoryFragment(fragment);
        }

        @Override
        public void inject(final StoreSearchFragment fragment) {
            injectStoreSearchFragment(fragment);
        }

        @Override
        public void inject(final RegistrationCompleteFragment fragment) {
            injectRegistrationCompleteFragment(fragment);
        }

        @Override
        public void inject(final SettingsFragment fragment) {
            injectSettingsFragment(fragment);
        }

        @Override
        public void inject(final LogoutFragment fragment) {
            injectLogoutFragment(fragment);
        }

        @Override
        public void inject(final RegistrationStartFragment fragment) {
            injectRegistrationStartFragment(fragment);
        }

        @Override
        public void inject(final PartnersFragment fragment) {
            injectPartnersFragment(fragment);
        }

        @Override
        public void inject(final HomeFragment fragment) {
            injectHomeFragment(fragment);
        }

        @Override
        public void inject(final PointsSummaryFragment fragment) {
            injectPointsSummaryFragment(fragment);
        }

        @Override
        public void inject(final CardDetailsFragment fragment) {
            injectCardDetailsFragment(fragment);
        }

        @Override
        public void inject(final BenefitDetailFragment fragment) {
            injectBenefitDetailFragment(fragment);
        }

        @Override
        public void inject(final EmployeeCardFragment fragment) {
            injectEmployeeCardFragment(fragment);
        }

        @Override
        public void inject(final CalendarFragment fragment) {
            injectCalendarFragment(fragment);
        }

        @Override
        public void inject(final MessageDetailFragment fragment) {
            injectMessageDetailFragment(fragment);
        }

        @Override
        public void inject(final LoginVerificationFragment fragment) {
            injectLoginVerificationFragment(fragment);
        }

        @Override
        public void inject(final StoreDetailFragment fragment) {
            injectStoreDetailFragment(fragment);
        }

        @Override
        public void inject(final FeedbackFragment fragment) {
            injectFeedbackFragment(fragment);
        }

        /**
         * The module is passed on to initialize, which creates this injector's shoppingListService
         * before any inject call.
         */
        private ScreenInjector(final ScreenModule screenModule) {
            initialize(screenModule);
        }
    }

    /**
     * Collects the three modules; only the database module must be supplied by the caller.
     */
    public static final class AppComponentBuilder {
        private DatabaseModule databaseModule;
        private DaoModule daoModule;
        private ClubcardNetworkModule clubcardNetworkModule;

        /**
         * Throws NullPointerException at once on null, so a bad module is caught here rather than
         * in build().
         */
        public AppComponentBuilder databaseModule(final DatabaseModule databaseModule) {
            this.databaseModule = Preconditions.checkNotNull(databaseModule);
            return this;
        }

        /**
         * Each call makes a new component with its own providers, so two built components share no
         * DoubleCheck singletons.
         */
        public AppComponent build() {
            // Throws IllegalStateException when databaseModule(...) was never called.
            Preconditions.checkBuilderRequirement(databaseModule, DatabaseModule.class);
            // The default is stored in the field, so a later build() on the same builder reuses
            // this DaoModule object.
            if (daoModule == null) {
                daoModule = new DaoModule();
            }
            // Stored in the field the same way; repeated build() calls share one
            // ClubcardNetworkModule.
            if (clubcardNetworkModule == null) {
                clubcardNetworkModule = new ClubcardNetworkModule();
            }
            return new AppComponent2(databaseModule, daoModule, clubcardNetworkModule);
        }

        /**
         * Private, so newBuilder() is the only way to get a builder.
         */
        private AppComponentBuilder() {
        }
    }
}
