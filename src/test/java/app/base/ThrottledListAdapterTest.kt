/*
 * Checks that the adapter's click debounce, set here to 500 ms, turns two taps at the same moment
 * into one listener call and lets a later tap through once the window has passed. Time moves only
 * when the test advances the main looper's clock.
 */
package app.base

import android.os.Looper
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ThrottledListAdapterTest {

    /**
     * Strings count as the same item and the same contents when equal, which is enough for a
     * one-row list.
     */
    private class Adapter : ThrottledListAdapter<String>(object : DiffUtil.ItemCallback<String>() {
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }) {
        override fun getClickDebounceMillis() = 500
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : BaseViewHolder<String>(TextView(parent.context)) {}
    }

    @Test
    fun clicksWithinTheDebounceAreDropped() {
        val looper = shadowOf(Looper.getMainLooper())
        val adapter = Adapter()
        adapter.submitList(listOf("first"))
        val holder = adapter.onCreateViewHolder(FrameLayout(RuntimeEnvironment.getApplication()), 0)
        adapter.onBindViewHolder(holder, 0)
        val clicks = mutableListOf<String>()
        adapter.itemClickListener = { item, _ -> clicks += item }

        // The first tap comes a second after setup; the second, at the same clock time, falls
        // within 500 ms of it and is dropped.
        looper.idleFor(Duration.ofSeconds(1))
        holder.itemView.performClick()
        holder.itemView.performClick()
        assertEquals(listOf("first"), clicks)

        // 600 ms later the 500 ms window has passed, so this tap reaches the listener again.
        looper.idleFor(Duration.ofMillis(600))
        holder.itemView.performClick()
        assertEquals(listOf("first", "first"), clicks)
    }
}
