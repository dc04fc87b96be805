/*
 * Base RecyclerView holder that stores the last bound item and exposes its root view.
 */
package app.base

import android.view.View
import androidx.annotation.CallSuper
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<out T>(rootView: View) : RecyclerView.ViewHolder(rootView) {

    private var item: T? = null
    private val rootView = rootView

    /**
     * Overrides must call super so that the stored item stays current.
     */
    @CallSuper
    open fun bind(item: @UnsafeVariance T) {
        this.item = item
    }

    fun getRootView() = rootView
}
