/*
 * A ViewPager that can wrap around when a boolean styleable attribute turns it on. Releasing a
 * rightward drag on the first page jumps to the last page, and releasing a leftward drag on the
 * last page jumps to the first. onTouchEvent records the touch-down x only while an end page is
 * current, then compares it with the release x. A default listener set up at construction makes
 * the animated jump, and setOnSwipeOutListener can replace it. On middle pages, and when no jump
 * is made, events go through normal ViewPager handling.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.ui.attrs.StyleableAttrs

class EndlessViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    /**
     * Holds the touch-down x on an end page. It is reset to 0 on middle pages and after a release
     * that makes no jump.
     */
    private var lastTouchX: Float = 0f
    private var swipeOutListener: SwipeOutListener? = null

    enum class PagePosition { FIRST, LAST, OTHER }

    init {
        val isEndless = readEndlessAttribute(context, attrs)
        if (isEndless) {
            initSwipeListener()
        }
    }

    private fun readEndlessAttribute(context: Context, attrs: AttributeSet?): Boolean =
            try {
                // Index 0 is read as the endless flag and defaults to false. Any exception while
                // reading also gives false.
                with(context.obtainStyledAttributes(attrs, StyleableAttrs.EndlessViewPager, 0, 0)) {
                    getBoolean(0, false)
                }
            } catch (exc: Exception) {
                false
            }

    private fun initSwipeListener() {
        // Edge effects are turned off so no over-scroll glow shows when dragging past an end.
        overScrollMode = View.OVER_SCROLL_NEVER
        swipeOutListener = object : SwipeOutListener {
            override fun onSwipeToLast() {
                // adapter!! throws if no adapter is set when the jump fires.
                setCurrentItem(adapter!!.count - 1, true)
            }

            override fun onSwipeToFirst() {
                setCurrentItem(0, true)
            }
        }
    }

    private fun getCurrentItemPosition() = when {
        currentItem == 0 -> PagePosition.FIRST
        // With a single page, currentItem 0 matches the first branch, so that page counts as FIRST
        // and never LAST. adapter!! is only reached when currentItem is not 0.
        currentItem == adapter!!.count - 1 -> PagePosition.LAST
        else -> PagePosition.OTHER
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val swipeToEndPosition = getCurrentItemPosition()

        if (swipeToEndPosition == PagePosition.OTHER) {
            lastTouchX = 0f
        } else {
            with(ev) {
                val x = ev.x
                when (action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> lastTouchX = x
                    MotionEvent.ACTION_UP -> {
                        when (swipeToEndPosition) {
                            PagePosition.FIRST -> {
                                // Example: down at x=100 and up at x=300 on page 0 is a rightward
                                // drag past the start. The pager jumps to the last page, and the
                                // event is consumed without reaching super.
                                if (x > lastTouchX && swipeOutListener != null) {
                                    swipeOutListener!!.onSwipeToLast()
                                    return@onTouchEvent true
                                }
                                lastTouchX = 0f
                            }
                            PagePosition.LAST -> {
                                // This mirrors the FIRST case: a release left of the down point on
                                // the last page wraps to page 0.
                                if (x < lastTouchX && swipeOutListener != null) {
                                    swipeOutListener!!.onSwipeToFirst()
                                    return@onTouchEvent true
                                }
                                lastTouchX = 0f
                            }
                            else -> {
                            }
                        }
                    }
                }
            }
        }
        // Moves, cancels and releases that make no jump still reach the ViewPager, so normal
        // paging keeps working.
        return super.onTouchEvent(ev)

    }

    interface SwipeOutListener {

        fun onSwipeToLast()

        fun onSwipeToFirst()

    }

    fun setOnSwipeOutListener(listener: SwipeOutListener) {
        swipeOutListener = listener
    }
}
