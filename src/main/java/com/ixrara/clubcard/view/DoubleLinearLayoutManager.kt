/*
 * A LinearLayoutManager that makes each child half the inner size of the list along its
 * orientation, so two items fill the visible area. The three layout-params factories here each
 * take the superclass result and pass it through applyHalfSize. That method changes only the width
 * when horizontal and only the height when vertical.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DoubleLinearLayoutManager : LinearLayoutManager(null) {

    private fun getInnerWidth() = width - paddingRight - paddingLeft
    private fun getInnerHeight() = height - paddingBottom - paddingTop

    private fun applyHalfSize(params: RecyclerView.LayoutParams): RecyclerView.LayoutParams {
        if (orientation == HORIZONTAL) {
            // The integer division runs first, so an inner width of 301 gives 150 and the float
            // rounding has nothing left to round. Before the manager is measured the width is 0,
            // so the child also gets 0.
            params.width = (getInnerWidth() / 2).toFloat().let { Math.round(it) }
        } else if (orientation == VERTICAL) {
            params.height = (getInnerHeight() / 2).toFloat().let { Math.round(it) }
        }
        return params
    }

    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return super.generateDefaultLayoutParams()
                .apply { applyHalfSize(this) }
    }

    override fun generateLayoutParams(c: Context, attrs: AttributeSet): RecyclerView.LayoutParams {
        return super.generateLayoutParams(c, attrs)
                .apply { applyHalfSize(this) }
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): RecyclerView.LayoutParams {
        return super.generateLayoutParams(lp)
                .apply { applyHalfSize(this) }
    }
}
