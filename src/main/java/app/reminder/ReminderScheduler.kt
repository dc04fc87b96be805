/*
 * Schedules, finds and cancels reminder jobs through the JobManager singleton. scheduleReminder
 * stores the reminder in extras and returns the job id that findJobRequest and cancelReminder take
 * later.
 */
package app.reminder

import com.evernote.android.job.JobManager
import com.evernote.android.job.JobRequest
import com.evernote.android.job.util.support.PersistableBundleCompat
import java.util.Calendar

object ReminderScheduler {

    /**
     * A null id gives null without querying the manager.
     */
    fun findJobRequest(id: Int?): JobRequest? =
        id?.let {
            JobManager.instance().getJobRequest(it)
        }

    /**
     * A null id counts as success, since there is nothing to cancel.
     */
    fun cancelReminder(id: Int?): Boolean =
        id?.let {
            JobManager.instance().cancel(it)
        } ?: true

    fun scheduleReminder(startTime: Long, id: Int, title: String, txt: String): Int {
        val extras = PersistableBundleCompat()
        extras.putInt("id", id)
        extras.putString("title", title)
        extras.putString("text", txt)

        val currentTime = Calendar.getInstance().timeInMillis
        // Delay until start; a start time already passed gives a negative value.
        val inTime = startTime - currentTime
        timber.log.Timber.d("scheduleReminder() called with: startTime = [$startTime], title = [$title], text = [$txt], inTime: $inTime, startTime: $startTime")
        // The delay is kept at least 1 ms, e.g. startTime 10 000 ms before now gives -10 000,
        // which becomes 1, so the job runs almost at once. schedule() returns the job id.
        return JobRequest.Builder(REMINDER_JOB)
            .setExact(inTime.coerceAtLeast(1L))
            .setExtras(extras)
            .build()
            .schedule()
    }

    // tag of worker
    const val REMINDER_JOB = "ReminderJob"
}
