package com.ixrara.clubcard.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.cardview.widget.CardView

/**
 * A CardView that intercepts all touch events of its children.
 */
class InterceptTouchCardView(ctx: Context, attrs: AttributeSet) : CardView(ctx, attrs) {
    /**
     * Every gesture, ACTION_DOWN included, goes to this card's onTouchEvent. Children never
     * receive touches.
     */
    override fun onInterceptTouchEvent(motionEvent: MotionEvent) = true
}
