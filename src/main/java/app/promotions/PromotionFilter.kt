/*
 * Mutable promotion query holding a discount type, an enabled flag, and optional store, category
 * and subcategory.
 */
package app.promotions

import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.store.model.StoreItem

class PromotionFilter(
    var discountType: DiscountType,
    var enabled: Boolean = true,
    var store: StoreItem? = null,
    var category: PromotionCategory? = null,
    var subCategory: PromotionCategory? = null
) {
    /**
     * A null category gives false, because null is never equal to the string literal.
     */
    fun isCategoryIdEmpty(): Boolean = category?.id == ""
}
