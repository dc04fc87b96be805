/*
 * Spaces RecyclerView grid cells by splitting each gap between the two neighbouring cells
 * according to span index. The casts below require the parent to use a GridLayoutManager.
 */
package com.ixrara.clubcard.util.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class GridSpacingDecoration(
    context: Context,
    private val spanCount: Int,
    spacingRes: Int,
    private val includeEdge: Boolean
) : RecyclerView.ItemDecoration() {

    private val spacing: Int

    init {
        spacing = context.resources.getDimensionPixelSize(spacingRes)
    }

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        val childAdapterPosition: Int = parent.getChildAdapterPosition(view)
        val layoutParams: ViewGroup.LayoutParams? = view.layoutParams
        val spanIndex: Int = (layoutParams as GridLayoutManager.LayoutParams)
            .spanIndex
        val layoutManager: RecyclerView.LayoutManager? = parent.layoutManager
        val spanSize: Int =
            (layoutManager as GridLayoutManager).spanSizeLookup
                .getSpanSize(childAdapterPosition)

        if (includeEdge) {
            // For example, with spacing 30 and spanCount 3, spans 0, 1 and 2 get left/right
            // offsets of 30/10, 20/20 and 10/30. Each inner gap and both outer edges therefore
            // come to 30.
            outRect.left = spacing - spanIndex * spacing / spanCount
            outRect.right = (spanIndex + 1) * spacing / spanCount

            val index =
                (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
            // Top spacing goes only on first-row items whose span index equals their position,
            // that is, when every earlier item filled exactly one span.
            if (childAdapterPosition < spanCount && index == childAdapterPosition) {
                outRect.top = spacing
            }

            outRect.bottom = spacing
        } else {
            // The same example gives 0/20, 10/10 and 20/0, so inner gaps stay 30 and the outer
            // edges get none. Rows after the first get top spacing to separate them.
            outRect.left = spanIndex * spacing / spanCount
            outRect.right = spacing - (spanIndex + 1) * spacing / spanCount
            if (childAdapterPosition >= spanCount) {
                outRect.top = spacing
            }
        }
    }
}
