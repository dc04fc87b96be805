/*
 * Base ListAdapter that binds each item through its BaseViewHolder and forwards root-view clicks
 * to itemClickListener. Clicks that follow the last accepted click too closely are dropped.
 */
package app.base

import android.os.SystemClock
import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

abstract class ThrottledListAdapter<T>(diffCallback: DiffUtil.ItemCallback<T>) : ListAdapter<T, BaseViewHolder<out T>>(diffCallback) {
    protected var items: List<T> = listOf()
        private set
    protected open fun getClickDebounceMillis(): Int = 0
    var lastClickTime: Long? = 0
    var itemClickListener: ((item: T, view: View) -> Unit)? = null

    override fun onBindViewHolder(holder: BaseViewHolder<out T>, position: Int) {
        val item = getItem(position)
        holder.getRootView().setOnClickListener { view ->
            val timeStamp = SystemClock.uptimeMillis()
            // A click is accepted only if more than getClickDebounceMillis has passed: with 500
            // and the last click at 1000, a click at 1400 is dropped and one at 1600 passes.
            if (lastClickTime != null && timeStamp - lastClickTime!! > getClickDebounceMillis()) {
                lastClickTime = timeStamp
                itemClickListener?.invoke(item, view)
            }
            // A null lastClickTime, which can be set from outside, always accepts the click and
            // restarts the clock.
            if (lastClickTime == null) {
                lastClickTime = timeStamp
                itemClickListener?.invoke(item, view)
            }
        }
        (holder as BaseViewHolder<T>).bind(item)
    }

    override fun submitList(list: List<T>?) {
        items = if (list != null) {
            // Make a copy of list so the adapter does not compare identical list references.
            ArrayList(list)
        } else {
            listOf()
        }
        super.submitList(items)
    }
}
