package app.reminder

import app.reminders.ReminderNotificationWorker
import com.evernote.android.job.c_2
import com.evernote.android.job.f_2

class ReminderJobCreator : f_2 {

    /**
     * Only the reminder tag maps to a worker; any other tag yields null.
     */
    override fun a(tag: String): c_2? {
        return when (tag) {
            ReminderScheduler.REMINDER_JOB -> ReminderNotificationWorker()
            else -> null
        }
    }
}
