/*
 * Puts equal spacing on every side of each item, except that the first item gets no left spacing
 * and the last gets no right spacing.
 */
package com.ixrara.clubcard.util.decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.annotation.DimenRes
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
  constructor(context: Context, @DimenRes spacingRes: Int) : this(context.resources.getDimensionPixelSize(spacingRes))

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    super.getItemOffsets(outRect, view, parent, state)
    when {
      // A single item takes this first branch, so it keeps its right spacing. Between two middle
      // items, each adds spacing, so the gap is twice spacing.
      parent.getChildAdapterPosition(view) == 0 -> outRect.set(0, spacing, spacing, spacing)
      parent.getChildAdapterPosition(view) == state.itemCount - 1 -> outRect.set(spacing, spacing, 0, spacing)
      else -> outRect.set(spacing, spacing, spacing, spacing)
    }
  }
}
