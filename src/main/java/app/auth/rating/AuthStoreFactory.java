/*
 * Builds a RatingPromptChecker from a user info DAO, a config repository and a settings store,
 * each taken from its own Provider. The constructor and create only keep the three providers, so
 * nothing is resolved until get(). Each get() call resolves all three providers and constructs a
 * new checker from them.
 */
package app.auth.rating;

import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao;

import app.base.ConfigRepository;

import javax.inject.Provider;

public final class AuthStoreFactory implements Provider {
  private final Provider<UserInfoDao> authProvider;

  private final Provider<ConfigRepository> settingsProvider;

  private final Provider<SettingsStore> databaseProvider;

  public AuthStoreFactory(Provider<UserInfoDao> authProvider,
      Provider<ConfigRepository> settingsProvider, Provider<SettingsStore> databaseProvider) {
    this.authProvider = authProvider;
    this.settingsProvider = settingsProvider;
    this.databaseProvider = databaseProvider;
  }

  public static AuthStoreFactory create(Provider<UserInfoDao> authProvider,
      Provider<ConfigRepository> settingsProvider, Provider<SettingsStore> databaseProvider) {
    return new AuthStoreFactory(authProvider, settingsProvider, databaseProvider);
  }

  /**
   * Builds a checker from dependencies the caller has already resolved, without going through any
   * provider.
   */
  public static RatingPromptChecker newInstance(UserInfoDao auth, ConfigRepository settings,
      SettingsStore database) {
    return new RatingPromptChecker(auth, settings, database);
  }

  @Override
  public RatingPromptChecker get() {
    // The providers are resolved in constructor-argument order (auth, settings, database), and
    // that order must match the RatingPromptChecker constructor.
    return newInstance(authProvider.get(), settingsProvider.get(), databaseProvider.get());
  }
}
