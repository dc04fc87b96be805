/*
 * Renders a store's weekly opening hours, one row per OpeningTime, and relabels today's and
 * tomorrow's rows. Each bind parses open and close as HH:mm and checks whether the close time
 * spills past midnight. It then picks the label, hours text and colour from today's ISO day
 * number. Only today's row is coloured green or red by the current time; the other rows keep the
 * default colour.
 */
package app.store.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.OpeningTimeItemBinding
import com.ixrara.clubcard.feature.store.model.OpeningTime
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime
import org.threeten.bp.format.DateTimeFormatter
import sk.tesco.clubcard.R

class OpeningTimeAdapter(val context: Context, diff: DiffUtil.ItemCallback<OpeningTime>)
    : ThrottledListAdapter<OpeningTime>(diff) {

    companion object {
        /**
         * True for 00:00–00:00, which means closed when the close time has no overflow day.
         */
        private fun isMidnightRange(from: LocalTime, to: LocalTime): Boolean {
            return from == LocalTime.MIDNIGHT && to == LocalTime.MIDNIGHT
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<OpeningTime> {
        val binding = OpeningTimeItemBinding.inflate(LayoutInflater.from(context), parent, false)
        return OpeningTimeViewHolder(binding)
    }

    inner class OpeningTimeViewHolder(private val binding: OpeningTimeItemBinding)
        : BaseViewHolder<OpeningTime>(binding.root) {
        override fun bind(data: OpeningTime) {
            super.bind(data)

            val today = LocalDate.now().dayOfWeek.value
            val formatter = DateTimeFormatter.ofPattern("HH:mm")
            val openTime = LocalTime.parse(data.open, formatter)
            val closeTime = LocalTime.parse(data.close, formatter)
            // the closing time rolls over into the following day
            val isCloseNextDay = formatter.parse(data.close).query(DateTimeFormatter.parsedExcessDays()).days == 1
            var dayTextRes = data.index.nameResource
            var colorRes = R.color.mine_shaft

            if (data.index.index == today) {
                dayTextRes = R.string.detail_store_day_today
                val now = LocalTime.now()
                // Open round the clock, e.g. 00:00–24:00, so the row is always green.
                if (openTime == LocalTime.MIDNIGHT && isCloseNextDay) {
                    binding.openHours.text = context.getString(R.string.format_opening_hours, data.open, data.close)
                    colorRes = R.color.green
                } else {
                    if (isMidnightRange(openTime, closeTime)) {
                        binding.openHours.text = context.getString(R.string.detail_store_closed)
                        colorRes = R.color.red
                    } else if (now.isAfter(openTime) && (now.isBefore(closeTime) || isCloseNextDay)) {
                        binding.openHours.text = context.getString(R.string.format_opening_hours, data.open, data.close)
                        colorRes = R.color.green
                    } else {
                        binding.openHours.text = context.getString(R.string.format_opening_hours, data.open, data.close)
                        colorRes = R.color.red
                    }
                }
            } else if (data.index.index == today % 7 + 1) {
                dayTextRes = R.string.detail_store_day_tomorrow
                binding.openHours.text = context.getString(R.string.format_opening_hours, data.open, data.close)
            } else {
                binding.openHours.text = context.getString(R.string.format_opening_hours, data.open, data.close)
            }

            // Applies to every row and overrides the hours text set above. The colour stays as
            // chosen.
            if (isMidnightRange(openTime, closeTime) && !isCloseNextDay) {
                binding.openHours.text = context.getString(R.string.detail_store_closed)
            }

            binding.openDay.text = context.resources.getText(dayTextRes)
            binding.openDay.setTextColor(ContextCompat.getColor(context, colorRes))
            binding.openHours.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }
}
