/*
 * Measures a ConstraintLayout so that one dimension's spec governs both sides, making the layout
 * square.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class SquareConstraintLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    ConstraintLayout(context, attrs) {

    // 0: square from the height spec, 1: square from the width spec, otherwise unchanged
    private var measureMode = 1

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (measureMode) {
            0 -> super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            // Reusing the width spec as the height spec gives equal sides, so a 300px-wide slot
            // yields a 300px-tall layout.
            1 -> super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
