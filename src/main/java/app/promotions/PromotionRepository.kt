/*
 * Serves promotions and promotion categories by combining the shop API, the local promotion DAO
 * and a request limiter that decides when cached data is stale. Category streams always come from
 * the database. Each emission may start a network fetch, whose filtered result is written back to
 * the database, so fetched categories reach callers only through that database stream. Promotions
 * are fetched per query and can be cached as pages of ids; cached pages are read after expired
 * promotions are purged. Limiter keys are -74 for root categories, -74 plus the parent id's hash
 * for subcategories, and -745 for a full promotion refresh.
 */
package app.promotions

import android.content.Context
import android.text.TextUtils
import app.cache.RequestLimiter
import app.promotion.db.PromotionDao
import app.util.isNotNullOrEmpty
import app.util.toInt
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.api.services.ShopApi
import com.ixrara.clubcard.database.AppExecutors
import com.ixrara.clubcard.database.SettingsStore
import com.ixrara.clubcard.feature.promotions.data.Promotion
import com.ixrara.clubcard.util.LoadingState
import com.ixrara.clubcard.util.RequestHandler
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PromotionRepository @Inject constructor(
    private val context: Context,
    private val appExecutors: AppExecutors,
    private val requestLimiter: RequestLimiter,
    private val promotionDao: PromotionDao,
    private val subManager: RequestHandler,
    private val promotionsInterface: ShopApi,
    private val sharedPrefsServices: SettingsStore
) {
    /**
     * Gets the loading states of each category fetch through the request handler's loading-state
     * transformer.
     */
    private val categorySubject: PublishSubject<LoadingState> = PublishSubject.create()

    /**
     * Reads the stored preselected favorite store id; resetPromotionCache sets it back to null.
     */
    val sharedPrefsValue: String?
        get() = sharedPrefsServices.promotionPreselectedFavoriteStoreId

    val allCategories: Flowable<List<PromotionCategory>>
        get() {
            // Emits root categories. Each emission triggers a refresh fetch with no parent filter
            // if the list is empty or key -74 is due. That check runs before the "All" entry is
            // prepended, so it sees only real categories.
            return getDatabaseStream(null)
                    .doOnNext { items: List<PromotionCategory> ->
                        val shouldFetch: Boolean = requestLimiter.shouldFetch(-74)
                        if (items.isEmpty() || shouldFetch) {
                            fetchCategories(true, null)
                        }
                    }.map(CategoryListWithAll)
        }

    /**
     * A null page id falls back to the general page key, the same key used when uncategorized
     * results are saved. The stored id list is then resolved to promotions.
     */
    private fun doGetCachedPage(pageId: String?): Single<List<Promotion>> {
        return promotionDao.getCachedPage(pageId?: "general_cached_page")
                .map { page ->
                    promotionDao.getPromotionsByIds(page.listOfIds)
                }
    }

    /**
     * Passes the refresh flag as an int to the API and narrows the result to children of
     * requiredCategoryId. The success callback then saves the kept categories and stamps the
     * limiter.
     */
    private fun fetchCategories(refresh: Boolean, requiredCategoryId: String?) {
        val categoriesResponse : Single<List<PromotionCategory>> = promotionsInterface.getCategories(refresh.toInt())
                .compose(FunctionTransformer(categoryTransformer(requiredCategoryId)))


        subManager.executeSingle(categoriesResponse, { result ->
            val categoriesList = mutableListOf<PromotionCategory>()
            for (category in result) {
                // Only an explicit zero is dropped: productCount null or 5 is kept, 0 is removed.
                if (category.productCount==null || category.productCount != 0) {
                    categoriesList.add(category)
                }
            }
            saveCategories(categoriesList, requiredCategoryId)
        }, streamTransformer = subManager.loadingStateTransformer(categorySubject))
    }

    /**
     * Flattens the list into single categories, filters them and collects them back into one list.
     * With a null or empty id every category passes; with id "a" only categories whose parentid is
     * "a" remain.
     */
    private fun categoryTransformer(categoryId: String?): (Single<List<PromotionCategory>>) -> Single<List<PromotionCategory>> {
        return { upstream: Single<List<PromotionCategory>> ->
            upstream.flattenAsObservable(CategoryFlattener)
                    .filter( { category ->
                        if (TextUtils.isEmpty(categoryId)) {
                            true
                        } else {
                            category.parentid == categoryId
                        }
                    }).toList()
        }
    }

    fun resetPromotionCache() {
        sharedPrefsServices.setPromotionPreselectedFavoriteStoreId(null)
    }

    fun getPromotionsForPage(id: String?): Single<List<Promotion>> {
        // Expired promotions are cleared against the current time, in epoch seconds like the stored
        // validity, before the cached page is read.
        return promotionDao.deleteExpiredPromotions(System.currentTimeMillis() / 1000)
                .andThen(doGetCachedPage(id))
    }

    /**
     * The result is returned unchanged. Side effects happen only when shouldCache is set and the
     * list is non-empty.
     */
    fun fetchPromotions(query: String?, discountType: DiscountType?, categoryId: String?, offset: Int?, limit: Int?, shouldCache: Boolean ): Single<List<Promotion>>{
        // The API takes limit before offset, the reverse of this method's parameter order.
        val call = promotionsInterface.getProducts(query, discountType, categoryId, limit, offset)
        return call.doOnSuccess { promotions ->
            if (shouldCache && isNotNullOrEmpty(promotions)) {
                savePromotions(promotions)
                // Whenever categoryId is null, the ids are stored under the general page key,
                // whatever query or discountType was used.
                if(categoryId == null) {
                    saveCachedPage(PromotionCachedPage("general_cached_page", promotions.map { promotion -> promotion.id }))
                }
            }
        }
    }

    /**
     * Lets through empty lists and lists whose first item belongs to the requested parent, then
     * prepends "All" to non-empty lists before the fetch check runs.
     */
    fun getSubcategories(requiredCategoryId: String?): Flowable<List<PromotionCategory>> {
        return getDatabaseStream(requiredCategoryId)
                .filter { items: List<PromotionCategory> -> items.isEmpty() || items.firstOrNull()?.parentid == requiredCategoryId }
                .map(SubcategoryListWithAll)
                .doOnNext { list ->
                    timber.log.Timber.d("requestSubcategories by id: " + requiredCategoryId + " database size: " + list.size)
                    // The key is the parent id's hash plus -74, so a hash of 10 gives -64. A null
                    // id gives 0 + -74, the same key as the root categories.
                    val shouldFetch: Boolean = requestLimiter.shouldFetch((requiredCategoryId?.hashCode()?:0) + -74L)
                    if (list.isEmpty() || shouldFetch) {
                        fetchCategories(false, requiredCategoryId)
                    }
                }
    }

    /**
     * Runs only when key -745 is due or force is true. All cached pages and promotions are
     * deleted, and the limiter is stamped before any fetch is started. A fetch that fails leaves
     * its page absent until the next refresh.
     */
    fun refreshPromotions(categoryIds: List<String>?, force: Boolean) {
        if (requestLimiter.shouldFetch(-745) || force) {
            promotionDao.deleteCachedPages()
            promotionDao.deleteAllPromotions()
            requestLimiter.updateCacheEntry(-745)
            if (categoryIds != null) {
                for (categoryId in categoryIds) {

                    // Each category gets its first 60 products, cached as a page keyed by the
                    // category id.
                    subManager.executeSingle(promotionsInterface.getProducts(null, null, categoryId, 60, 0), { promotions ->
                        if (isNotNullOrEmpty(promotions)) {
                            savePromotions(promotions)
                            saveCachedPage(PromotionCachedPage(categoryId, promotions.map { promotion -> promotion.id }))
                        }
                    })
                }
            }

            // Uncategorized products are fetched once more, 60 from offset 0, into the general
            // page.
            subManager.executeSingle(promotionsInterface.getProducts(null, null, null, 60, 0), { promotions ->
                if (isNotNullOrEmpty(promotions)) {
                    savePromotions(promotions)
                    saveCachedPage(PromotionCachedPage("general_cached_page", promotions.map{promotion -> promotion.id}))
                }
            })

        }
    }

    /**
     * A null id selects root categories; any other id selects that parent's children.
     */
    private fun getDatabaseStream(categoryId: String?): Flowable<List<PromotionCategory>> {
        return if (categoryId != null) {
            promotionDao.getCategoriesForParent(categoryId)
        } else {
            promotionDao.getRootCategories()
        }
    }

    /**
     * Inserts run on the disk executor, so this returns before the page is written.
     */
    private fun saveCachedPage(pageCached: PromotionCachedPage) {
        appExecutors.diskExecutor.execute { promotionDao.insertCachedPage(pageCached) }
    }

    private fun saveCategories(categories: List<PromotionCategory>, categoryId: String?) {
        // Limiter key: -74 for root categories, offset by the parent id's hash for subcategories
        if (categoryId != null) {
            requestLimiter.updateCacheEntry(categoryId.hashCode() + -74L)
        } else {
            requestLimiter.updateCacheEntry(-74)
        }
        // The limiter entry is updated before the insert is queued on the disk executor.
        appExecutors.diskExecutor.execute { promotionDao.insertCategories(categories) }
    }

    private fun savePromotions(promotions: List<Promotion>) {
        appExecutors.diskExecutor.execute { promotionDao.insertPromotions(promotions) }
    }

    /**
     * Casts the emitted list to MutableList and inserts the "All" entry at index 0 in place. An
     * empty list stays empty, so "All" never appears alone.
     */
    private object CategoryListWithAll : Function<List<PromotionCategory>, List<PromotionCategory>> {
        override fun apply(items: List<PromotionCategory>): List<PromotionCategory> {
            if (items.isNotEmpty()) {
                (items as MutableList<PromotionCategory>).add(0, PromotionCategory.createAll())
            }
            return items
        }
    }

    /**
     * Does the same in-place "All" insertion for subcategory lists.
     */
    private object SubcategoryListWithAll : Function<List<PromotionCategory>, List<PromotionCategory>> {
        override fun apply(items: List<PromotionCategory>): List<PromotionCategory> {
            if (items.isNotEmpty()) {
                (items as MutableList<PromotionCategory>).add(0, PromotionCategory.createAll())
            }
            return items
        }
    }

    /**
     * Identity mapping that lets flattenAsObservable emit each category of the list separately.
     */
    private object CategoryFlattener : Function<List<PromotionCategory>, Iterable<PromotionCategory>>
    {
        override fun apply(t: List<PromotionCategory>): Iterable<PromotionCategory> {
            return t
        }

    }
}
