/*
 * Shows promotion categories in a RecyclerView list, picking a vertical or horizontal item layout
 * and loading each category's drawable by a name built from its id. Each item's sortOrder serves
 * as the view type and only type 2 can be created; the layoutType constructor argument then picks
 * the layout. Each view holder sets the title or badge text and the selected state, and registers
 * a layout listener that removes itself once the title has a measured size, after limiting the
 * title to the lines that fit its height.
 */
package app.base

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.viewbinding.ViewBinding
import app.model.ListItem
import app.promotions.PromotionCategory
import app.ui.binding.CategoryHorizontalBinding
import app.ui.binding.ItemCategoryVerticalBinding
import coil.load
import sk.tesco.clubcard.R

class CategoryAdapter(
    val context: Context,
    diffUtil: DiffUtil.ItemCallback<ListItem>,
    private val layoutType: Int?
) : ThrottledListAdapter<ListItem>(diffUtil) {

    // Falls back to the parent category's image when the category has none of its own
    private fun resolveCategoryIconRes(category: PromotionCategory, context: Context): Int {
        // getIdentifier returns 0 when no drawable has that name; e.g. a category with id 12 and
        // parentid 3 uses image_category_12 if present, else image_category_3, and 0 if neither
        // exists.
        return context.resources.getIdentifier(
            "image_category_${category.id}",
            "drawable",
            context.packageName
        ).takeIf { res -> res != 0 }
            ?: context.resources.getIdentifier(
                "image_category_${category.parentid}",
                "drawable",
                context.packageName
            )
    }

    override fun getItemViewType(position: Int): Int {
        // Because sortOrder is the view type, an item whose sortOrder is not 2 makes
        // onCreateViewHolder throw.
        return getItem(position).sortOrder
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ListItem> {

        return when (viewType) {
            2 ->
                if (layoutType != null && layoutType == 1) {
                    // The vertical layout is used just when layoutType is exactly 1; null or any
                    // other value gives the horizontal layout below.
                    CategoryViewHolder(
                        ItemCategoryVerticalBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                } else {
                    CategoryViewHolder(
                        CategoryHorizontalBinding.inflate(
                            LayoutInflater.from(context),
                            parent,
                            false
                        )
                    )
                }
            else -> error("Not defined category. Please add it to the enumeration")
        } as BaseViewHolder<ListItem>
    }

    /**
     * The ThrottledListAdapter base uses this value as its click debounce window.
     */
    override fun getClickDebounceMillis() = 300

    /**
     * Wraps either generated binding; bind and titleView both branch on its type, so another
     * layout would need a case in each.
     */
    inner class CategoryViewHolder(private val binding: ViewBinding) :
        BaseCategoryViewHolder<PromotionCategory>(binding.root) {

        override fun bind(data: PromotionCategory) {
            super.bind(data)
            // Both bindings have an imageCategory view but as different generated types, so each
            // case loads the icon separately; any other binding loads no image.
            when (binding) {
                is ItemCategoryVerticalBinding -> {
                    binding.imageCategory.load(
                        resolveCategoryIconRes(
                            data,
                            context
                        )
                    )
                }
                is CategoryHorizontalBinding -> {
                    binding.imageCategory.load(
                        resolveCategoryIconRes(
                            data,
                            context
                        )
                    )
                }
                else -> {
                }
            }
        }

        /**
         * Throws for any binding other than the two category layouts, so holders can only be built
         * from those.
         */
        override val titleView: TextView
            get() = when (binding) {
                is ItemCategoryVerticalBinding -> binding.textCategoryName
                is CategoryHorizontalBinding -> binding.textCategoryName
                else -> throw IllegalStateException("$binding is not of expected type")
            }
    }

    abstract inner class BaseCategoryViewHolder<T : ListItem>(itemView: View) :
        BaseViewHolder<T>(itemView) {

        override fun bind(data: T) {
            super.bind(data)
            addEllipsizeListener()
            val selectedView = itemView.findViewById<View>(R.id.viewCategorySelector)
            // An empty itemKey means the text comes from badgeCount instead of title; when
            // badgeCount is null the title view is left unchanged.
            if (data.itemKey == "") {
                data.badgeCount?.let { count ->
                    titleView.setText(count)
                }
            } else {
                titleView.text = data.title

            }

            // isSelectable sets the selected state of both the selector view and the row's root
            // view.
            selectedView.isSelected = data.isSelectable
            getRootView().isSelected = data.isSelectable

        }

        /**
         * Supplied by the subclass for its binding; read during bind and again by the layout
         * listener.
         */
        abstract val titleView: TextView


        /**
         * Runs on every bind, so a recycled holder registers a new listener each time; each one
         * unregisters itself after its first layout with a measured size.
         */
        private fun addEllipsizeListener() {
            val view = titleView

            view.viewTreeObserver.addOnGlobalLayoutListener(
                EllipsizeOnLayoutListener(
                    view,
                    this
                )
            )
        }

        // Once laid out, caps the title at the number of lines that fit its height
        inner class EllipsizeOnLayoutListener(
            private val view: View,
            private val holder: BaseCategoryViewHolder<*>,
        ) : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Callbacks before the view has a non-zero size are ignored and the listener stays
                // registered until one arrives.
                if (view.measuredWidth > 0 && view.measuredHeight > 0) {
                    view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    val textView = view as TextView
                    // Integer division rounds down, e.g. a 100 px tall title with 36 px lines gets
                    // maxLines 2, so a partly visible third line gives way to the ellipsis.
                    val lines = holder.titleView.height / holder.titleView.lineHeight
                    holder.titleView.maxLines = lines
                    holder.titleView.ellipsize = TextUtils.TruncateAt.END
                }
            }
        }
    }
}
