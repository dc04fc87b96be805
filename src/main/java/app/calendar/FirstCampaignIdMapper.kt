/*
 * Returns the first stored campaign's ID; an empty list throws, which syncCampaigns answers by
 * fetching.
 */
package app.calendar

import com.ixrara.clubcard.feature.calendar.data.CalendarCampaignLocal
import io.reactivex.functions.Function

internal object FirstCampaignIdMapper : Function<List<CalendarCampaignLocal>, Int>
{
    override fun apply(t: List<CalendarCampaignLocal>) = t.get(0).id
}
