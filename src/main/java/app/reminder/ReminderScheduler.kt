package app.reminder

import com.evernote.android.job.i_2
import com.evernote.android.job.k_2
import com.evernote.android.job.p.h.b_2
import java.util.Calendar

object ReminderScheduler {

    fun findJobRequest(id: Int?): k_2? =
        id?.let {
            i_2.v().s(it)
        }

    fun cancelReminder(id: Int?): Boolean =
        id?.let {
            i_2.v().d(it)
        } ?: true

    fun scheduleReminder2(startTime: Long, id: Int, title: String, txt: String): Int {
        val extras = b_2()
        extras.h("id", id)
        extras.j("title", title)
        extras.j("text", txt)

        val currentTime = Calendar.getInstance().timeInMillis
        // Delay measured from now; a start time 1000 ms in the past gives -1000.
        val inTime = startTime - currentTime
        timber.log.Timber.d("scheduleReminder() called with: startTime = [$startTime], title = [$title], text = [$txt], inTime: $inTime, startTime: $startTime")
        return k_2.d_2(REMINDER_JOB)
            .y(inTime)
            .A(extras)
            .w()
            .J()
    }

    // tag of worker
    const val REMINDER_JOB = "ReminderJob"
}
