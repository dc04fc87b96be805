/*
 * Binds bonus products into pager pages, writing each product's title and description and loading
 * its image with Picasso. setData replaces the item list and notifies the adapter so that pages
 * are bound again.
 */
package app.teltafen

import android.content.Context
import android.view.View
import app.base.BasePagerAdapter
import app.ui.binding.ItemProductBinding
import com.squareup.picasso.Picasso
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecBonusProduct
import sk.tesco.clubcard.R

class SpecialProductAdapter(context: Context, items: List<DratetecBonusProduct>) : BasePagerAdapter<DratetecBonusProduct>(context, items) {

  private lateinit var binding: ItemProductBinding

  override fun bindItem(view: View?, item: DratetecBonusProduct?) {
    // A null view keeps the binding from the previous call. The fields below are then written into
    // that earlier page's views.
    view?.let { binding = ItemProductBinding.bind(it) }
    binding.textProductTitle.text = item?.productName
    binding.textProductDescription.text = item?.productDescription

    Picasso.get()
        .load(item?.imageUrl)
        .into(binding.imageProduct)
  }

  fun setData(data: List<DratetecBonusProduct>) {
    items = data
    notifyDataSetChanged()
  }

  override fun getLayoutResId() = R.layout.fragment_dratetec_special_product
}
