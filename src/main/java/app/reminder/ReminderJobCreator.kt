/*
 * Maps a job tag to a job: ReminderScheduler.REMINDER_JOB yields a new ReminderNotificationWorker,
 * and any other tag yields null.
 */
package app.reminder

import app.reminders.ReminderNotificationWorker
import com.evernote.android.job.Job
import com.evernote.android.job.JobCreator

class ReminderJobCreator : JobCreator {

    override fun create(tag: String): Job? {
        return when (tag) {
            ReminderScheduler.REMINDER_JOB -> ReminderNotificationWorker()
            else -> null
        }
    }
}
