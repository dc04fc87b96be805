/*
 * Adds a fixed gap after every item except the last: below it in a vertical list, or to its right
 * in a horizontal one.
 */
package com.ixrara.clubcard.util.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearSpacingDecoration(private val spacing: Int, private val orientation: Orientation) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    // The super call zeroes outRect, so items get only the offsets set below.
    super.getItemOffsets(outRect, view, parent, state)
    when (orientation) {
      Orientation.VERTICAL -> if (parent.getChildAdapterPosition(view) != state.itemCount - 1) outRect.bottom = spacing
      Orientation.HORIZONTAL -> if (parent.getChildAdapterPosition(view) != state.itemCount - 1) outRect.right = spacing
    }
  }

  enum class Orientation {
    VERTICAL, HORIZONTAL
  }
}
