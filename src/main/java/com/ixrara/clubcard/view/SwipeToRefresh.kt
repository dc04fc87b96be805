/*
 * Stops SwipeRefreshLayout from intercepting gestures that drift sideways beyond the system touch
 * slop, so children can handle them; each move is compared with the x recorded on the down event.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class SwipeToRefresh constructor(context: Context, attrs: AttributeSet) :
    SwipeRefreshLayout(context, attrs) {

    private val touchSlop: Int
    private var lastTouchX = 0.0f

    init {
        val config: ViewConfiguration = ViewConfiguration.get(context)
        touchSlop = config.scaledTouchSlop
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> lastTouchX = MotionEvent.obtain(ev).x
            MotionEvent.ACTION_MOVE -> {
                val curX = ev.x
                // Distance is measured from the down point, not the previous move, so with a 16px
                // slop a drag 20px sideways returns false.
                val xDiff = Math.abs(curX - lastTouchX)

                // Leave horizontal drags to the children instead of starting a refresh
                if (xDiff > touchSlop) {
                    return false
                }
            }
        }

        return super.onInterceptTouchEvent(ev)
    }
}
