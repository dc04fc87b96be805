/*
 * Binds a benefit card's code into a carousel page, with the concrete views supplied by subclasses
 * through the four abstract properties. bindCode runs the base bind and starts the rotation
 * animator on first use. It then sizes the code container to dialogWidth by full parent height and
 * shows either the code bitmap or an error text, depending on the card's generation state. The
 * animator lives in one nullable field, which the init block hands to runAnimatorWhileAttached
 * through a lambda.
 */
package com.ixrara.clubcard.feature.benefit.carousel2

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.base.BaseViewHolder
import app.base.dialogWidth
import app.util.runAnimatorWhileAttached
import com.ixrara.clubcard.api.benefit.BenefitCard
import com.ixrara.clubcard.application.Application
import com.ixrara.clubcard.util.GenerationState
import sk.tesco.clubcard.R

abstract class BenefitCodeViewHolder<T : BenefitCard>(private val binding: ViewBinding) :
    BaseViewHolder<T>(binding.root) {

    private var rotationAnimator: ObjectAnimator? = null

    init {
        // The lambda reads the field each time it is called, so it returns null until bindCode
        // first creates the animator and the same instance after that.
        binding.root.runAnimatorWhileAttached { rotationAnimator }
    }

    private fun startRotationAnimation() {
        // The animator is created once per holder and reused on later binds. It turns the image
        // around the Y axis while the holder's view is attached, one full turn every 3 seconds.
        if (rotationAnimator == null) {
            rotationAnimator = ObjectAnimator.ofFloat(rotatingImageView, "rotationY", 0f, 360f).apply {
                duration = 3000
                repeatCount = ValueAnimator.INFINITE
                interpolator = AccelerateDecelerateInterpolator()
                start()
            }
        }
    }

    abstract val codeContainer: View

    abstract val codeImageView: ImageView

    abstract val rotatingImageView: ImageView

    abstract val errorTextView: TextView

    open fun bindCode(data: T) {
        super.bind(data)

        startRotationAnimation()

        codeContainer.layoutParams = ViewGroup.LayoutParams(dialogWidth, ViewGroup.LayoutParams.MATCH_PARENT)

        // Only GENERATED and FAILED change the views; any other state leaves the image and error
        // text as an earlier bind of this reused holder set them.
        when (data.codeState) {
            GenerationState.GENERATED -> {
                codeImageView.visibility = View.VISIBLE
                codeImageView.setImageBitmap(data.codeBitmap)
            }
            GenerationState.FAILED -> {
                codeImageView.visibility = View.GONE
                errorTextView.text = Application.instance.getString(R.string.error_code_generation)
            }
            else -> {}
        }
    }
}
