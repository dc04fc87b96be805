/*
 * Builds a screen that shows a paged grid of promotions, filtered by category, store and a
 * Clubcard discount chip, with stores listed in a bottom sheet. The fragment is the passive view
 * of a presenter. The setup methods build the RecyclerViews and route clicks and scrolling to
 * presenter calls, and the presenter answers through the show and hide methods. Setup needs a
 * fixed order: onCreateView inflates the binding, then onViewCreated attaches every adapter before
 * any presenter load runs. The adapter getters and the show methods cast those adapters, so they
 * rely on that order.
 */
package app.clubcard.switchmap

import android.animation.LayoutTransition
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_COLLAPSED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.ixrara.clubcard.api.discount.DiscountType
import com.ixrara.clubcard.feature.promotions.data.Promotion
import com.ixrara.clubcard.feature.store.model.PlaceholderStoreItem
import com.ixrara.clubcard.feature.store.model.StoreItem
import com.ixrara.clubcard.feature.store.model.StoreListItem
import com.ixrara.clubcard.util.decoration.GridSpacingDecoration
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import sk.tesco.clubcard.R
import app.base.CategoryAdapter
import app.base.MvpFragment
import app.cache.factory.StoreItemDiffCallback
import app.clubcard.standard.switchmap.PromotionDetailFragment
import app.model.ListItemDiffCallback
import app.promotions.PromotionCategory
import app.promotions.PromotionDiffCallback
import app.store.adapter.StoreMapFragment
import app.ui.binding.PromotionsBinding
import app.util.gone
import app.util.identity
import app.util.logEvent
import app.util.visible

class PromotionsFragment : MvpFragment<CategoryPresenter, PromotionListView>(), PromotionListView {
    private lateinit var binding: PromotionsBinding

    /**
     * The adapter is cast again on each access. This only works after setupPromotions has
     * installed a PromotionAdapter; before that the adapter is null and the cast throws.
     */
    private val promotionAdapter: PromotionAdapter
        get() = binding.recyclerPromotions.adapter as PromotionAdapter

    /**
     * As with promotionAdapter, this depends on setupCategories having set a CategoryAdapter.
     * showCategories reads it.
     */
    private val categoryAdapter: CategoryAdapter
        get() = binding.recyclerPromotionCategories.adapter as CategoryAdapter

    private fun setupCategories() {
        context?.let { context ->
            binding.recyclerPromotionCategories.apply {
                // A horizontal GridLayoutManager treats the span count as the number of rows. A
                // span of 2 gives two rows that scroll sideways together.
                layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.promotion_horizontal_span), GridLayoutManager.HORIZONTAL, false)
                val spacing = resources.getDimensionPixelSize(R.dimen.space_8dp)
                addItemDecoration(LinearSpacingDecoration(spacing, LinearSpacingDecoration.Orientation.HORIZONTAL))
            }

            val categoriesAdapter = CategoryAdapter(context, ListItemDiffCallback(), 0)
            binding.recyclerPromotionCategories.adapter = categoriesAdapter
            // Rows that are not a PromotionCategory are ignored. A category tap is logged before
            // the presenter changes the selection.
            categoriesAdapter.itemClickListener = { item, _ ->
                if (item is PromotionCategory) {
                    context.logEvent("promotion_menu_category")
                    presenter.onCategorySelected(item)
                }
            }
            // Categories are requested only after the adapter is attached, so the showCategories
            // callback finds it.
            presenter.loadCategories()
        }
    }

    private fun setupBottomSheet() {
        // BottomSheetBehavior.from throws IllegalArgumentException unless the sheet root's layout
        // params carry a BottomSheetBehavior.
        val bottomSheetBehaviour = BottomSheetBehavior.from(binding.bottomSheetPromotions.root)
        bottomSheetBehaviour.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from 0 when collapsed to 1 when expanded, so the handle flips
                // from 0 to 180 degrees. A half-open sheet at 0.5 gives 90.
                binding.bottomSheetPromotions.handleImage.rotationX = slideOffset * 180
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) = Unit
        })

        binding.bottomSheetPromotions.clubcardFilter.chipClubcard.apply {
            imageViewShopPromotionCloseIcon.gone()
            textViewShopPromotion.setText(R.string.detail_promotion_clubcard_discount_label)
            // The chip only asks the presenter to toggle. Its look changes later, when the
            // presenter calls showDiscountType.
            root.setOnClickListener {
                context?.logEvent("promotion_clubcard_filter")
                presenter.toggleDiscountType()
            }
        }

        // Tapping the handle toggles the sheet between collapsed and expanded.
        binding.bottomSheetPromotions.handleImage.setOnClickListener {
            // Any state other than collapsed, such as dragging or settling, is treated as open, so
            // a tap then collapses the sheet.
            bottomSheetBehaviour.state = (
                if (bottomSheetBehaviour.state == STATE_COLLAPSED) {
                    STATE_EXPANDED
                } else {
                    STATE_COLLAPSED
                }
            ).identity()
        }
    }

    private fun setupPromotions() {
        context?.let { context ->
            with(binding.swipeRefreshPromotions) {
                // Pull-to-refresh is turned off for the user, but isRefreshing still serves as the
                // loading indicator and as the paging guard below.
                isEnabled = false
                setOnRefreshListener { presenter.refreshAll() }
            }

            // Tapping the error placeholder retries by reloading stores.
            binding.layoutPromotionError.imagePlaceholderPromotions.setOnClickListener {
                presenter.loadStores()
            }

            binding.recyclerPromotions.apply {
                layoutManager = GridLayoutManager(context, resources.getInteger(R.integer.promotion_span))
                // The decoration uses the same span resource as the layout manager, so spacing
                // lines up with the columns.
                addItemDecoration(GridSpacingDecoration(context, resources.getInteger(R.integer.promotion_span), R.dimen.space_8dp, true))
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        val layoutManager = recyclerView.layoutManager as GridLayoutManager
                        val visibleItemCount = layoutManager.childCount
                        val totalItemCount = layoutManager.itemCount
                        val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

                        // Request the next page once the end of the list is reached.
                        if (visibleItemCount + firstVisibleItem >= totalItemCount && !binding.swipeRefreshPromotions.isRefreshing) {
                            presenter.loadMore()
                        }
                    }
                })
            }

            val promotionsAdapter = PromotionAdapter(context, PromotionDiffCallback())
            binding.recyclerPromotions.adapter = promotionsAdapter
            promotionsAdapter.itemClickListener = { item, _ ->
                context.logEvent("promotion_detail")
                baseActivity?.addFragment(PromotionDetailFragment.newInstance(item))
            }
        }
    }

    private fun setupStores() {
        context?.let { context ->
            val storesAdapter = StoreChipAdapter(context, StoreItemDiffCallback())
            binding.bottomSheetPromotions.promotionShopsList.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = storesAdapter
                val spacing = resources.getDimensionPixelSize(R.dimen.space_16dp)
                addItemDecoration(LinearSpacingDecoration(spacing, LinearSpacingDecoration.Orientation.VERTICAL))
            }
            // A real store filters the promotions, while the placeholder entry opens the store map
            // instead. Any other list item is ignored.
            storesAdapter.itemClickListener = { item, _ ->
                when (item) {
                    is StoreItem -> {
                        context.logEvent("promotion_store_filter")
                        presenter.onStoreSelected(item)
                    }
                    is PlaceholderStoreItem -> {
                        context.logEvent("promotion_redirect_store")
                        baseActivity?.addFragment(StoreMapFragment.create())
                    }
                    else -> Unit
                }
            }
            // The store load starts after the adapter is attached, because showStores casts it.
            presenter.loadVelnoRa()
        }
    }

    /**
     * Casts the adapter that setupStores installed, and hands the list to its diffing submitList.
     */
    override fun showStores(velnoRa: List<StoreListItem>) {
        (binding.bottomSheetPromotions.promotionShopsList.adapter as StoreChipAdapter).submitList(velnoRa)
    }

    override fun showHeader(heading: HeadingItem) {
        // Literal text and string resources use different setText overloads, so each heading kind
        // needs its own branch.
        when (heading) {
            is HeadingItem.HeadingText -> {
                binding.textCategoryTitle.text = heading.text
            }
            is HeadingItem.HeadingResource -> binding.textCategoryTitle.setText(heading.textRes)
        }.identity()
    }

    override fun showDiscountType(discountType: DiscountType) {
        context?.let { context ->
            when (discountType) {
                DiscountType.STANDARD -> {
                    binding.bottomSheetPromotions.clubcardFilter.chipClubcard.apply {
                        imageViewShopPromotionCloseIcon.gone()
                        textViewShopPromotion.setTextColor(ContextCompat.getColor(context, R.color.black))
                        root.background = ContextCompat.getDrawable(context, R.drawable.background_chip_inactive)
                    }
                }
                DiscountType.CLUBCARD -> {
                    binding.bottomSheetPromotions.clubcardFilter.chipClubcard.apply {
                        imageViewShopPromotionCloseIcon.visible()
                        textViewShopPromotion.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
                        root.background = ContextCompat.getDrawable(context, R.drawable.background_chip_active)
                    }
                }
                DiscountType.TALLERIO, DiscountType.STARLINE, DiscountType.UNDEFINED -> Unit
            }.identity()
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showCategories(categories: List<PromotionCategory>) {
        categoryAdapter.apply {
            // notifyDataSetChanged rebinds every row even when the diff from submitList finds no
            // change.
            submitList(categories)
            notifyDataSetChanged()
        }
    }

    /**
     * Stops the refresh spinner and reveals the error layout, which hideLoading hides again.
     */
    override fun showEmptyState() {
        with(binding.swipeRefreshPromotions) {
            isRefreshing = false
        }

        with(binding.layoutPromotionError.root) {
            visible()
        }
    }

    /**
     * This is the inverse of showEmptyStateMessage. Only one of the promotion grid and the empty
     * group is visible at a time.
     */
    override fun hideEmptyState() {
        with(binding.recyclerPromotions) {
            visibility = View.VISIBLE
        }
        with(binding.groupEmptyPromotions) {
            visibility = View.GONE
        }
    }

    override fun showLoading() {
        binding.swipeRefreshPromotions.isRefreshing = true
    }

    override fun hideLoading() {
        with(binding.layoutPromotionError) {
            root.gone()
        }
        with(binding.swipeRefreshPromotions) {
            isRefreshing = false
        }
    }

    override fun showPromotions(promotions: List<Promotion>) {
        promotionAdapter.submitList(promotions)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates with the fragment's own inflater and does not attach to the container. The
        // binding must exist before onViewCreated, because every setup method reads it.
        binding = PromotionsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // layoutTransition is null unless the layout enables animated layout changes, in which
        // case this call throws.
        binding.layoutCollapsing.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        setupPromotions()
        setupStores()
        setupCategories()
        setupBottomSheet()

        // A preselected discount type is applied only once.
        arguments?.let { arguments ->
            arguments.getString(KEY_PRESELECTED_DISCOUNT_TYPE)?.let {
                // valueOf throws for a string that is not a constant name. create stores the enum
                // name, so the value converts back exactly.
                presenter.onDiscountTypeSelected(DiscountType.valueOf(it))
                // Arguments survive view recreation. Without removing the key, returning to this
                // screen would override the user's later choice.
                arguments.remove(KEY_PRESELECTED_DISCOUNT_TYPE)
            }
        }

        // Runs last so the adapters and listeners exist when the presenter pushes the current
        // selection back.
        presenter.refreshCategorySelection()
    }

    override fun showEmptyStateMessage() {
        with(binding.recyclerPromotions) {
            visibility = View.GONE
        }
        with(binding.groupEmptyPromotions) {
            visibility = View.VISIBLE
        }
    }

    override fun showSelectedStore(selectedStoreId: String?) {
        (binding.bottomSheetPromotions.promotionShopsList.adapter as StoreChipAdapter).selectedId = selectedStoreId
        binding.bottomSheetPromotions.promotionShopsList.adapter?.notifyDataSetChanged()
    }

    companion object {
        private const val KEY_PRESELECTED_DISCOUNT_TYPE = "KEY_PRESELECTED_DISCOUNT_TYPE"

        /**
         * With no type, the arguments bundle is empty, and onViewCreated skips the preselection.
         */
        fun create(discountType: DiscountType? = null): PromotionsFragment {
            val promotionsFragment = PromotionsFragment()

            promotionsFragment.arguments = Bundle().apply {
                // Only a non-null type is stored, by enum name, so onViewCreated can tell "no
                // preselection" from a value and parse it back with valueOf.
                discountType?.also { putString(KEY_PRESELECTED_DISCOUNT_TYPE, discountType.name) }
            }
            return promotionsFragment
        }
    }

    override fun hasCustomTitle() = true

    /**
     * The title resource is also used as the screen's analytics name.
     */
    override fun getTitleResId() = R.string.analytics_screen_promotions_list

}
