/*
 * Display contract the presenter drives: stores, header, discount type, categories, promotions and
 * the selected store. showEmptyState follows a failed fetch with nothing listed, while
 * showEmptyStateMessage follows a successful empty result.
 */
package app.clubcard.switchmap

import app.base.ViewContract
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.promotions.data.Promotion
import com.ixrara.clubcard.feature.store.model.StoreListItem
import app.promotions.PromotionCategory

interface PromotionListView : ViewContract {
    fun showStores(stores: List<StoreListItem>)
    fun showHeader(header: HeadingItem)
    fun showDiscountType(selectedDiscount: DiscountType)
    fun showCategories(categories: List<PromotionCategory>)
    fun showPromotions(promotions: List<Promotion>)
    fun showEmptyState()
    fun hideEmptyState()
    fun showLoading()
    fun showEmptyStateMessage()
    fun hideLoading()
    fun showSelectedStore(storeId: String?)
}
