/*
 * Pager adapter that fills every page from one shared layout. A plain banner shows as an image
 * with an optional caption, and a smart banner shows as an image with styled HTML text. Taps on a
 * page are reported through clickListener, and the fragment swaps the data in later with setData.
 */
package app.banners

import android.content.Context
import android.graphics.Color
import android.view.View
import app.base.BasePagerAdapter
import app.banners.model.Banner
import app.banners.model.SmartBanner
import app.ui.binding.SmartBannerBinding
import app.util.fromHtml
import app.util.gone
import app.util.visible
import coil.load
import com.squareup.picasso.Picasso
import sk.tesco.clubcard.R

/**
 * Viewpager Adapter. Supports regular [Banner] and [SmartBanner]
 */
class BannerAdapter(private val context: Context?, items: List<BannerItem>) : BasePagerAdapter<BannerItem>(context,items) {

    private lateinit var binding : SmartBannerBinding
    var clickListener : ((BannerItem) -> Unit)? = null

    override fun getLayoutResId(): Int = R.layout.item_banner

    /**
     * A Banner page shows the gradient only when it has alt text. A SmartBanner page parses its
     * style colours from strings such as "#FFFFFF" and renders its body as HTML.
     */
    override fun bindItem(view: View, item: BannerItem) {
        binding = SmartBannerBinding.bind(view)
        if (item is Banner) {

            binding.viewBannerGradient.visibility = if (!item.alt.isNullOrEmpty()) View.VISIBLE else View.GONE
            binding.imageArrowCircle.gone()
            binding.imgBanner.load(item.src)
            binding.textTitle.text = item.alt
        }
        else if (item is SmartBanner) {
            binding.viewBannerGradient.gone()
            binding.imageArrowCircle.gone()
            binding.smartBannerText.visible()
            Picasso.get().load(item.style?.url).into(binding.imgBanner)
            item.style?.colorBackground?.let {
               binding.imgBanner.setBackgroundColor(Color.parseColor(it))
            }
            item.style?.colorBody?.let {
                binding.smartBannerText.setTextColor(Color.parseColor(it))
            }
            binding.smartBannerText.text = item.body?.fromHtml()
        }

        // The listener is read at tap time, so a clickListener assigned after binding still
        // receives the tap.
        view.setOnClickListener {
            clickListener?.invoke(item)
        }
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged makes the pager rebuild its pages.
     */
    fun setData(data: List<BannerItem>) {
        items = data
        notifyDataSetChanged()
    }
}
