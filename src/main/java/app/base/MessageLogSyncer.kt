/*
 * Keeps per-item screen time in LogDao and uploads it through ClubcardApi. recordMessageScreen
 * adds a new reading onto the stored log. syncLogs sends every stored log plus the SettingsStore
 * foreground duration, and clears each one only after its upload completes.
 */
package app.base

import app.model.ScreenTimeLog
import app.timelog.TimeLogRequest
import com.ixrara.clubcard.api.services.ClubcardApi
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.database.dao.LogDao
import io.reactivex.Completable
import io.reactivex.functions.Function
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MessageLogSyncer @Inject constructor(
    private val logDao: LogDao,
    private val sharedPrefsServices: SettingsStore,
    private val clubcardInterface: ClubcardApi
) {

    fun recordMessageScreen(newLog: ScreenTimeLog) =
        logDao.getForItem(newLog.itemId)
            .onErrorReturnItem(ScreenTimeLog(newLog.itemId, 0))
            .map(OffsetLogMapper(newLog))
            .flatMapCompletable(logDao::insert)

    private val screenMessageLogs get() = logDao.getAll()

    /**
     * mergeArray runs both uploads at once; it completes when both do and fails if either fails.
     */
    fun syncLogs() = Completable.mergeArray(sendMessageLogs(), sendApplicationTimeLog())

    private fun sendMessageLogs() =
        screenMessageLogs.flattenAsObservable { it }
            .flatMapCompletable(::sendMessageLog)

    private fun sendMessageLog(log: ScreenTimeLog) =
        clubcardInterface.updateNotificationSpentTime(
            TimeLogRequest(log.timeSpend.toInt()), log.itemId
        ).andThen(removeLog(log.itemId))

    private fun removeLog(id: Int) = logDao.deleteForItem(id)

    private fun sendApplicationTimeLog() =
        if (sharedPrefsServices.getAppInForegroundDuration() != 0L) {
            clubcardInterface.updateDeviceSpentTime(TimeLogRequest(
                (sharedPrefsServices.getAppInForegroundDuration().div(1000)).toInt())
            ).doOnComplete {
                sharedPrefsServices.setAppInForegroundDuration(0)
            }
        } else {
            Completable.complete()
        }

    private class OffsetLogMapper(private val newLog: ScreenTimeLog) :
        Function<ScreenTimeLog, ScreenTimeLog> {
        override fun apply(log: ScreenTimeLog) =
            ScreenTimeLog(
                log.itemId, log.timeSpend + (newLog.timeSpend / 1000)
            )
    }

}
