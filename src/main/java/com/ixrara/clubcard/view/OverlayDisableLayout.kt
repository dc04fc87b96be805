/*
 * A ConstraintLayout that can draw all its children desaturated. Setting grayedOut switches to a
 * hardware layer that uses a zero-saturation colour-filter paint, and clearing it removes the
 * layer. dispatchDraw also wraps child drawing in an offscreen layer, using whichever paint the
 * grayedOut flag selects.
 */
package com.ixrara.clubcard.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import sk.tesco.clubcard.R

class OverlayDisableLayout : ConstraintLayout {
    private val grayPaint = Paint()
    private val normalPaint = Paint()

    private val paint: Paint
        get() = if (grayedOut) {
            grayPaint
        } else {
            normalPaint
        }

    var grayedOut = false
        set(value) {
            field = value
            if (grayedOut) {
                setLayerType(View.LAYER_TYPE_HARDWARE, grayPaint)
            } else {
                setLayerType(View.LAYER_TYPE_NONE, normalPaint)
            }
        }

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        val matrix = ColorMatrix()
        matrix.setSaturation(0f)

        val filter = ColorMatrixColorFilter(matrix)
        grayPaint.colorFilter = filter
        // The paint colour's alpha is applied when the saved layer is composited, so a translucent
        // colour also fades the children.
        grayPaint.color = ContextCompat.getColor(context, R.color.white_alpha_50)
    }

    override fun dispatchDraw(canvas: Canvas?) {
        // restore() composites the layer back through the paint's filter and alpha. The save and
        // restore calls must stay paired around super.dispatchDraw.
        canvas?.saveLayer(null, paint)
        super.dispatchDraw(canvas)
        canvas?.restore()
    }
}
