/*
 * Extracts a campaign's ID, used when syncing coupons after the campaign is fetched.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import io.reactivex.functions.Function

internal object CampaignIdMapper : Function<CalendarCampaignLocal, Int>
{
    override fun apply(t: CalendarCampaignLocal): Int = t.id
}
