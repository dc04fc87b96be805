/*
 * Builds AuthManager objects on demand through the javax.inject Provider interface. The factory
 * holds one Provider for each of the twenty-two collaborators that AuthManager's constructor
 * takes. It resolves all of them only when get() is called, then hands the results to newInstance
 * in a fixed positional order. The static create and newInstance methods offer the same two steps
 * without an instance: create wraps providers in a factory, and newInstance builds a manager from
 * values already resolved.
 */
package com.ixrara.clubcard.feature.auth;

import com.ixrara.clubcard.api.services.ClubcardApi;
import com.ixrara.clubcard.api.services.DeviceApi;
import com.ixrara.clubcard.api.services.LoginApi;
import com.ixrara.clubcard.database.AppExecutors;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao;
import com.ixrara.clubcard.feature.benefit.voucher.CouponRepository;
import com.ixrara.clubcard.feature.benefit.voucher.QrCampaignRepository;
import com.ixrara.clubcard.feature.benefit.voucher.VoucherRepository;
import com.ixrara.clubcard.feature.clubcard.employee.model.EmployeeDiscountRepository;
import com.ixrara.clubcard.feature.estatement.model.StatementRepository;
import com.ixrara.clubcard.feature.personal.PersonalDetailsRepository;
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository;
import com.ixrara.clubcard.util.AccountStatusStore;
import com.ixrara.clubcard.util.RequestHandler;

import app.calendar.CalendarManager;
import app.dratetec.dao.DratetecRepository;
import app.messages.repository.MessagesRepository;
import app.points.di.PointRepository;
import app.fcm.manager.FcmManager;
import app.shopping.repository.ShoppingListRepository;
import app.base.NotificationSettings;

import javax.inject.Provider;

/**
 * Each get() call yields a new AuthManager, because newInstance always calls its constructor with
 * new; whether the collaborators inside are shared depends on what each provider returns.
 */
public final class AuthFactory implements Provider<AuthManager> {
  /**
   * Each field pairs with the constructor argument in the same position, and its type, not its
   * name, says what it supplies: sessionStore, for example, supplies a PointRepository and
   * analytics an FcmManager.
   */
  private final Provider<ClubcardApi> api;

  private final Provider<LoginApi> authApi;

  private final Provider<PersonalDetailsRepository> personal;

  private final Provider<SettingsStore> database;

  private final Provider<UserInfoDao> userInfoDao;

  private final Provider<StatementRepository> eStatements;

  private final Provider<EmployeeDiscountRepository> employeeModel;

  private final Provider<VoucherRepository> benefitManager;

  private final Provider<CouponRepository> benefitRepository;

  private final Provider<PointRepository> sessionStore;

  private final Provider<ShoppingListRepository> settingsStore;

  private final Provider<MessagesRepository> preferences;

  private final Provider<FcmManager> analytics;

  private final Provider<RequestHandler> userContext;

  private final Provider<DratetecRepository> network;

  private final Provider<RegistrationRepository> registrationModel;

  private final Provider<AccountStatusStore> preferenceHelper;

  private final Provider<DeviceApi> apiClient;

  private final Provider<CalendarManager> cache;

  private final Provider<QrCampaignRepository> benefitGateway;

  private final Provider<AppExecutors> clubcardDatabase;

  private final Provider<NotificationSettings> scheduler;

  /**
   * Only stores the providers and calls none of them, so building the factory resolves no
   * dependency and cannot fail on one.
   */
  public AuthFactory(
      Provider<ClubcardApi> api,
      Provider<LoginApi> authApi,
      Provider<PersonalDetailsRepository> personal,
      Provider<SettingsStore> database,
      Provider<UserInfoDao> userInfoDao,
      Provider<StatementRepository> eStatements,
      Provider<EmployeeDiscountRepository> employeeModel,
      Provider<VoucherRepository> benefitManager,
      Provider<CouponRepository> benefitRepository,
      Provider<PointRepository> sessionStore,
      Provider<ShoppingListRepository> settingsStore,
      Provider<MessagesRepository> preferences,
      Provider<FcmManager> analytics,
      Provider<RequestHandler> userContext,
      Provider<DratetecRepository> network,
      Provider<RegistrationRepository> registrationModel,
      Provider<AccountStatusStore> preferenceHelper,
      Provider<DeviceApi> apiClient,
      Provider<CalendarManager> cache,
      Provider<QrCampaignRepository> benefitGateway,
      Provider<AppExecutors> clubcardDatabase,
      Provider<NotificationSettings> scheduler) {
    // No argument is checked for null here; a null provider is only noticed when get()
    // dereferences it and throws NullPointerException.
    this.api = api;
    this.authApi = authApi;
    this.personal = personal;
    this.database = database;
    this.userInfoDao = userInfoDao;
    this.eStatements = eStatements;
    this.employeeModel = employeeModel;
    this.benefitManager = benefitManager;
    this.benefitRepository = benefitRepository;
    this.sessionStore = sessionStore;
    this.settingsStore = settingsStore;
    this.preferences = preferences;
    this.analytics = analytics;
    this.userContext = userContext;
    this.network = network;
    this.registrationModel = registrationModel;
    this.preferenceHelper = preferenceHelper;
    this.apiClient = apiClient;
    this.cache = cache;
    this.benefitGateway = benefitGateway;
    this.clubcardDatabase = clubcardDatabase;
    this.scheduler = scheduler;
  }

  @Override
  public AuthManager get() {
    // Java evaluates arguments left to right, so the providers are called once each, in
    // declaration order, from api through scheduler. If one throws, the providers after it are
    // never called and no AuthManager is built.
    return newInstance(api.get(), authApi.get(), personal.get(), database.get(), userInfoDao.get(), eStatements.get(), employeeModel.get(), benefitManager.get(), benefitRepository.get(), sessionStore.get(), settingsStore.get(), preferences.get(), analytics.get(), userContext.get(), network.get(), registrationModel.get(), preferenceHelper.get(), apiClient.get(), cache.get(), benefitGateway.get(), clubcardDatabase.get(), scheduler.get());
  }

  /**
   * Produces the same result as calling the constructor, with the providers passed through
   * unchanged and in the same order.
   */
  public static AuthFactory create(
      Provider<ClubcardApi> api,
      Provider<LoginApi> authApi,
      Provider<PersonalDetailsRepository> personal,
      Provider<SettingsStore> database,
      Provider<UserInfoDao> userInfoDao,
      Provider<StatementRepository> eStatements,
      Provider<EmployeeDiscountRepository> employeeModel,
      Provider<VoucherRepository> benefitManager,
      Provider<CouponRepository> benefitRepository,
      Provider<PointRepository> sessionStore,
      Provider<ShoppingListRepository> settingsStore,
      Provider<MessagesRepository> preferences,
      Provider<FcmManager> analytics,
      Provider<RequestHandler> userContext,
      Provider<DratetecRepository> network,
      Provider<RegistrationRepository> registrationModel,
      Provider<AccountStatusStore> preferenceHelper,
      Provider<DeviceApi> apiClient,
      Provider<CalendarManager> cache,
      Provider<QrCampaignRepository> benefitGateway,
      Provider<AppExecutors> clubcardDatabase,
      Provider<NotificationSettings> scheduler) {
    return new AuthFactory(api, authApi, personal, database, userInfoDao, eStatements, employeeModel, benefitManager, benefitRepository, sessionStore, settingsStore, preferences, analytics, userContext, network, registrationModel, preferenceHelper, apiClient, cache, benefitGateway, clubcardDatabase, scheduler);
  }

  /**
   * Lets callers that already hold resolved collaborators build a manager without wrapping them in
   * providers; get() also routes through here, so both paths construct AuthManager the same way.
   */
  public static AuthManager newInstance(ClubcardApi api, LoginApi authApi,
      PersonalDetailsRepository personal, SettingsStore database, UserInfoDao userInfoDao,
      StatementRepository eStatements, EmployeeDiscountRepository employeeModel,
      VoucherRepository benefitManager, CouponRepository benefitRepository,
      PointRepository sessionStore, ShoppingListRepository settingsStore,
      MessagesRepository preferences, FcmManager analytics, RequestHandler userContext,
      DratetecRepository network, RegistrationRepository registrationModel,
      AccountStatusStore preferenceHelper, DeviceApi apiClient, CalendarManager cache,
      QrCampaignRepository benefitGateway, AppExecutors clubcardDatabase,
      NotificationSettings scheduler) {
    // The argument order here follows AuthManager's constructor, and the order in get() and create
    // must follow this one.
    return new AuthManager(api, authApi, personal, database, userInfoDao, eStatements, employeeModel, benefitManager, benefitRepository, sessionStore, settingsStore, preferences, analytics, userContext, network, registrationModel, preferenceHelper, apiClient, cache, benefitGateway, clubcardDatabase, scheduler);
  }
}
