/*
 * Lists dratetec prizes. Each row shows the prize's place as an ordinal and its value, formatted
 * with the currency and wrapped in the prize text.
 */
package app.dratetec.info

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.ItemDratetecPrizeBinding
import app.util.getOrdinalSuffix
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecPrize
import sk.tesco.clubcard.R

class DratetecPrizeAdapter(
  val context: Context,
  diffUtil: DiffUtil.ItemCallback<DratetecPrize>
) : ThrottledListAdapter<DratetecPrize>(diffUtil) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DratetecPrize> {
    return PrizeViewHolder(
      ItemDratetecPrizeBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
      )
    )
  }

  inner class PrizeViewHolder(
    private val binding: ItemDratetecPrizeBinding
  ) : BaseViewHolder<DratetecPrize>(binding.root) {

    override fun bind(data: DratetecPrize) {
      super.bind(data)

      // indexOf returns the zero-based index of the first item equal to data, so equal prizes
      // share an ordinal, and each bind scans the list.
      binding.textDratetecPrizeOrder.text = getOrdinalSuffix(items.indexOf(data))
      // The price with its currency is formatted first and then inserted into the prize sentence.
      val price = context.getString(
        R.string.format_price_currency,
        data.value,
        context.getString(R.string.currency)
      )
      binding.textDratetecPrize.text = context.getString(
        R.string.dratetec_info_dialog_prize_text_format,
        price
      )
    }
  }

}
