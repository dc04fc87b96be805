/*
 * Animates a view's rotationX between scene states as an androidx Transition. Both capture hooks
 * store rotationX under one key, and createAnimator builds an animator only when both states hold
 * a value and those values differ.
 */
package com.ixrara.clubcard.util.transition

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.transition.Transition
import androidx.transition.TransitionValues

class RotateX : Transition {
  @Keep
  constructor() : super()

  @Keep
  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  private fun captureValues(values: TransitionValues) {
    val view = values.view
    // A missing view, or one without a positive width and height, records nothing, so
    // createAnimator finds no value and returns null.
    if (view == null || view.width <= 0 || view.height <= 0) {
      return
    }
    values.values[PROP_KEY] = view.rotationX
  }

  override fun captureEndValues(transitionValues: TransitionValues) {
    captureValues(transitionValues)
  }

  override fun captureStartValues(transitionValues: TransitionValues) {
    captureValues(transitionValues)
  }

  override fun createAnimator(
      sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
    if (startValues == null || endValues == null) {
      return null
    }
    val startRotation = startValues.values[PROP_KEY] as Float? ?: return null
    val endRotation = endValues.values[PROP_KEY] as Float? ?: return null
    if (startRotation == endRotation) {
      return null
    }

    val view = endValues.view
    // Pivoting on the centre makes the view flip about its middle horizontal axis.
    view.pivotX = view.width / 2f
    view.pivotY = view.height / 2f
    return ObjectAnimator.ofFloat(view, View.ROTATION_X, startRotation, endRotation)
  }

  override fun getTransitionProperties(): Array<String> {
    return transitionProperties
  }

  companion object {
    private const val PROP_KEY = "rotate:rotation"
    private val transitionProperties = arrayOf(PROP_KEY)
  }
}
