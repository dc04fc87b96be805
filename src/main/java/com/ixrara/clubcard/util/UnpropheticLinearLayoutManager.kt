/*
 * A LinearLayoutManager whose only change is reporting no support for predictive item animations,
 * so RecyclerView skips predictive pre-layout.
 */
package com.ixrara.clubcard.util

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

class UnpropheticLinearLayoutManager(context: Context, orientation: Int, reverseLayout: Boolean) : LinearLayoutManager(context, orientation, reverseLayout) {

  override fun supportsPredictiveItemAnimations(): Boolean {
    return false
  }

}
