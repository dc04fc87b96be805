/*
 * Decides whether to show an app-rating prompt by combining the stored user's first-login date, a
 * remote config flag and a local launch counter; the check runs inside the map of the user DAO's
 * Single, so the clock and settings are read only when that Single emits.
 */
package app.auth.rating

import app.base.ConfigRepository
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.auth.dao.UserInfoDao
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Singleton
import org.threeten.bp.ZonedDateTime

@Singleton
class RatingPromptChecker @Inject constructor(
    private val userDao: UserInfoDao,
    private val remoteConfigManager: ConfigRepository,
    private val sharedPrefsServices: SettingsStore
) {

    companion object {
        private const val DAYS_SINCE_LAST_INSTALL = 14L
        private const val MIN_LAUNCH_COUNT = 5
    }

    /**
     * Example: a first login on day 0 gives true only after day 14, with the flag on and at least
     * 6 launches; an unparseable date makes parse throw, which errors the Single.
     */
    fun isRatingPromptDue(): Single<Boolean> = userDao.getUserInfo().map {
        val currentTime = ZonedDateTime.now()
        val firstLoginDateTime = ZonedDateTime.parse(it.statistics.login.firstLoginDate)
        val hasMoreThanXDaysSinceInstall = currentTime.isAfter(firstLoginDateTime.plusDays(DAYS_SINCE_LAST_INSTALL))

        hasMoreThanXDaysSinceInstall && remoteConfigManager.isRatingEnabled &&
            sharedPrefsServices.appLaunchCount > MIN_LAUNCH_COUNT
    }

}
