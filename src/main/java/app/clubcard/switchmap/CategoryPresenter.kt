/*
 * Presenter for a promotion list screen that keeps one mutable PromotionFilter (category, discount
 * type, store, enabled flag) read by every fetch, plus a running promotions list that page loads
 * replace or extend. Category, store and discount-type actions change the filter and then call
 * reloadAll, which clears the list and fetches the first 60 promotions from offset zero. loadMore
 * appends pages of 20 until an empty page turns the filter's enabled flag off. Subscriptions go
 * through the request handler and are disposed on detachView, and every result reaches the view
 * only if one is attached.
 */
package app.clubcard.switchmap

import android.content.Context
import app.base.BasePresenter
import app.promotions.PromotionCategory
import app.promotions.PromotionFilter
import app.promotions.PromotionRepository
import app.util.isNotNullOrEmpty
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.promotions.data.Promotion
import com.ixrara.clubcard.feature.store.model.PlaceholderStoreItem
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.feature.store.model.StoreRepository
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.SingleTransformer
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Inject
import app.util.isNullOrEmpty
import sk.tesco.clubcard.R

class CategoryPresenter @Inject constructor(
        private val context: Context,
        private val subManager: RequestHandler,
        private val promotionManager: PromotionRepository,
        private val storeManager: StoreRepository
) : BasePresenter<PromotionListView>() {
    /**
     * The last top-level category other than "all" that was tapped; it goes back into the filter
     * when the selected subcategory is tapped again.
     */
    private var selectedCategory: PromotionCategory? = null
    private var promotions = mutableListOf<Promotion>()
    private var categories = mutableListOf<PromotionCategory>()
    /**
     * Starts at standard discounts across all categories with no store.
     */
    private var filter: PromotionFilter? = PromotionFilter(
            discountType = DiscountType.STANDARD,
            category = PromotionCategory.createAll()
    )

    /**
     * Holds only the categories subscription, so loadCategories can cancel a pending request
     * before it starts another.
     */
    private var disposable: Disposable? = null

    override fun detachView() {
        super.detachView()
        subManager.disposeAll()
    }

    fun onCategorySelected(item: PromotionCategory) {
        // Tapping the currently selected category (other than "all") clears its mark and falls
        // back to the remembered top-level category; any other tap makes the tapped item the
        // filter category.
        if (item.isSelectable && !item.isAllCategories) {
            item.isSelectable = false
            filter?.category = selectedCategory
        } else {
            filter?.category = item
        }
        loadCategories()
        if (item.isTopLevel) {
            val header = if (item.isAllCategories)
                HeadingItem.HeadingResource(R.string.promotion_categories_title)
            else {
                selectedCategory = item
                HeadingItem.HeadingText(item.title)
            }
            view?.showHeader(header)
        }
        reloadAll()
    }
    private fun updateCategorySelection() {
        val selectedCategory = filter?.category
        // Marks only the category whose id matches the filter's, and only when that filter
        // category is "all" or not itself marked; every other item is unmarked.
        categories.forEach { it.isSelectable = selectedCategory != null && it.id == selectedCategory.id && (selectedCategory.isAllCategories || !selectedCategory.isSelectable) }
    }

    private fun clearFilterSelection() {
        filter?.enabled = true
        promotions.clear()
    }

    /**
     * With clear the incoming page replaces the list, otherwise it is appended. An empty page
     * turns paging off, so with 60 shown and an empty loadMore page the list stays at 60 and
     * further loadMore calls do nothing.
     */
    private fun promotionsConsumer(clear: Boolean) = Consumer<List<Promotion>> {
        if (clear) promotions.clear()
        if (isNullOrEmpty(it)) filter?.enabled = false
        promotions.addAll(it)
        if (isNullOrEmpty(promotions))
            view?.showEmptyStateMessage()
        else
            view?.hideEmptyState()
        view?.showPromotions(promotions)
        view?.hideLoading()
    }

    private fun padStores(list: MutableList<StoreListItem>): MutableList<StoreListItem> {
        // Tops the list up with placeholders to five entries; for example, two stores get three
        // placeholders.
        list.addAll(PlaceholderStoreItem.createPlaceholders(5 - list.size))
        return list
    }

    /**
     * Drops null entries before the croissant reordering.
     */
    private fun toPromotionList(list: List<Promotion>) = prioritizePromotions(list.filterNotNull())

    /**
     * Full reset: re-enables paging, empties the list and fetches the first page from offset zero,
     * replacing the list.
     */
    private fun reloadAll() {
        clearFilterSelection()
        filter?.enabled = true
        loadProducts()
    }

    fun refreshAll() {
        filter?.enabled = true
        // Reloads from offset zero as many promotions as are shown now, or a full first load when
        // none are shown, replacing the list.
        if (promotions.isEmpty()) loadProducts() else loadProducts(promotions.size)
    }

    fun loadCategories() {
        disposable?.dispose()
        // Asks for the subcategories of the filter category when it has an id, otherwise for all
        // categories.
        val flowable = if (filter?.isCategoryIdEmpty() == false) promotionManager.getSubcategories(filter?.category?.id)
        else promotionManager.allCategories
        disposable = subManager.subscribeFlowable(flowable, Consumer { cs ->
            if (cs.isNotEmpty()) this.categories = cs.toMutableList()
            updateCategorySelection()
            view?.showCategories(categories)
        })
    }

    fun loadVelnoRa() {
        // Every emission of the store stream is copied into a new list, padded and shown.
        subManager.subscribeFlowable(storeManager.storesFlow, Consumer {
            val favourites = ArrayList<StoreListItem>()
            favourites.addAll(it)
            view?.showStores(padStores(favourites))
        })
    }
    fun refreshCategorySelection() {
        subManager.subscribeFlowable(
                storeManager.storesFlow,
                Consumer { stores ->
                    val selectedStore = stores.filter { it.id == promotionManager.sharedPrefsValue }
                    selectedStore.forEach { filter?.store = it } // update the filter with selectedStore info
                    applyDiscountType()
                    loadPromotions()
                }
        )
    }

    /**
     * Fetches the first 60 promotions for the current filter with caching allowed, replacing the
     * list.
     */
    fun loadStores() = loadProducts(60, useCache = true)

    fun loadMore() {
        // Requests the next 20 from an offset equal to the number shown; with 60 shown this is
        // limit 20 at offset 60.
        filter?.let { filter -> if (filter.enabled) loadProducts(PAGE_LOAD_LIMIT, promotions.size, false) }
    }

    fun onStoreSelected(store: StoreItem?) {
        // A null store, or tapping the store that is already selected, clears the store selection;
        // any other store becomes selected.
        selectStoreAndType(if (store == null || store.id == (filter?.store?.id ?: false)) null else store)
    }

    /**
     * Switches between standard and clubcard, keeping the current store; any value other than
     * standard goes to standard.
     */
    fun toggleDiscountType() {
        if(filter?.discountType == DiscountType.STANDARD)
            selectStoreAndType(selectedDiscountType = DiscountType.CLUBCARD)
        else
            selectStoreAndType(selectedDiscountType = DiscountType.STANDARD)
    }

    fun onDiscountTypeSelected(selectedDiscountType: DiscountType) {
        // Only updates the filter and the view's indicator; promotions are not reloaded here.
        filter?.discountType = selectedDiscountType
        applyDiscountType()
    }

    private fun applyDiscountType() {
        filter?.discountType?.let {
            view?.showDiscountType(it)
        }
    }

    /**
     * Selects the store and discount type and reloads the promotions. A null store clears the promotion cache.
     * @param selectedDiscountType Promotion discount type
     */
    fun selectStoreAndType(store: StoreItem? = filter?.store, selectedDiscountType: DiscountType = filter?.discountType ?: DiscountType.STANDARD) {
        filter?.store = store
        filter?.discountType = selectedDiscountType
        if (store == null)
            promotionManager.resetPromotionCache()
        applyDiscountType()
        view?.showSelectedStore(filter?.store?.id)
        reloadAll()
    }

    // Lists of more than four promotions get the croissant promotions moved to the end
    private fun prioritizePromotions(list: List<Promotion>): List<Promotion> {
        // partition keeps relative order, so five promotions with a croissant first come back as
        // the other four followed by that croissant; four or fewer stay as they are.
        if (isNotNullOrEmpty(list) && list.size > 4) {
            val (croissants, others) = list.partition { it.isCroissant }
            val prioritized = others + croissants
            return prioritized.toList()
        }
        return list
    }

    private fun loadProducts(limit: Int = 60,
                             offset: Int = 0,
                             clear: Boolean = true,
                             useCache: Boolean = false) {
        // Results have nulls dropped and are reordered before promotionsConsumer runs; on error
        // the empty state shows if nothing is listed, otherwise loading is hidden, and loading
        // shows on subscribe.
        subManager.subscribeSingle(promotionManager
                .fetchPromotions(filter?.category?.id, filter?.discountType, filter?.store?.id, limit = limit, offset = offset, shouldCache = useCache)
                .map { toPromotionList(it) }, promotionsConsumer(clear),
                Consumer { if (promotions.isEmpty()) view?.showEmptyState() else view?.hideLoading() },
                SingleTransformer<List<Promotion>, List<Promotion>> { upstream -> upstream.doOnSubscribe { view?.showLoading() } })
    }

    private fun loadPromotions() {
        val storeId = filter?.store?.id
        // Keeps only promotions for the selected store that match the filter's discount type (all
        // of them when it is null) and replaces the list; an empty result or an error falls back
        // to loadStores.
        subManager.subscribeSingle(promotionManager.getPromotionsForPage(storeId)
                .map { toPromotionList(it) }
                .flattenAsObservable { it }
                .filter { filter?.discountType == null || it.discountType == filter?.discountType }
                .toList(),
                Consumer {
                    if (!isNullOrEmpty(it)) {
                        promotions.clear()
                        promotions.addAll(it)
                        view?.showPromotions(promotions)
                    } else {
                        loadStores()
                    }
                },
                Consumer { loadStores() })
    }

    companion object {
        /**
         * Page size used by loadMore.
         */
        private const val PAGE_LOAD_LIMIT = 20
    }
}
