/*
 * Picks the first RUNNING remote campaign and converts it to local form for fetchCampaign.
 */
package app.calendar

import app.model.EventStatus
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignRemote
import io.reactivex.functions.Function

internal object RunningCampaignMapper : Function<List<CalendarCampaignRemote>, CalendarCampaignLocal>
{
    /**
     * With no running campaign, first throws NoSuchElementException, so the fetch Single errors.
     */
    override fun apply(t: List<CalendarCampaignRemote>): CalendarCampaignLocal = t
            .first { it.state == EventStatus.RUNNING }
            .let(CalendarCampaignLocal.Companion::fromRemote)
}
