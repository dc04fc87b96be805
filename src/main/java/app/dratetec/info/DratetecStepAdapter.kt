/*
 * Shows dratetec steps as a list. Checked steps get a Lottie animation that either plays or is
 * shown finished, tilted according to position. Unchecked steps show their value, and two fixed
 * positions use a discount icon and highlighted text. selectedPosition marks how far the animation
 * has already been seen, and onStepClick reports each position that starts playing.
 */
package app.dratetec.info

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import app.base.BaseViewHolder
import app.base.ThrottledListAdapter
import app.ui.binding.DratetecStepBinding
import com.ixrara.clubcard.feature.dratetec.data.local.DratetecStep
import sk.tesco.clubcard.R

class DratetecStepAdapter(
  val context: Context,
  diffUtil: DiffUtil.ItemCallback<DratetecStep>
) : ThrottledListAdapter<DratetecStep>(diffUtil) {

  /**
   * Checked rows at or below this position show a finished animation; rows above it play the
   * animation.
   */
  var selectedPosition: Int = 0
  /**
   * Called with the position every time a checked row above selectedPosition binds, so a rebind
   * reports that position again unless selectedPosition has moved past it.
   */
  var onStepClick: ((Int) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<DratetecStep> {
    return StepViewHolder(
      DratetecStepBinding.inflate(
        LayoutInflater.from(context),
        parent,
        false
      )
    )
  }

  inner class StepViewHolder(
    private val binding: DratetecStepBinding
  ) : BaseViewHolder<DratetecStep>(binding.root) {

    /**
     * Captured from the freshly inflated layout, so a recycled row can drop the discount styling
     * and return to the defaults.
     */
    private val defaultStepIcon = binding.imageDratetecStep.drawable
    private val defaultValueColors = binding.textDratetecStepValue.textColors
    private val defaultValueTypeface = binding.textDratetecStepValue.typeface

    /**
     * Cycles by position: positions 0, 1, 2, 3 tilt -5, 0, 5, -5. A negative position such as -1
     * leaves a negative remainder and falls to 0.
     */
    private fun rotationFor(multipli: Int): Float = when (multipli % 3) {
      0 -> -5f
      1 -> 0f
      2 -> 5f
      else -> 0f
    }

    override fun bind(data: DratetecStep) {
      super.bind(data)
      if (data.checked) {
        binding.lottieDratetecStep.setAnimation(R.raw.dratetec_minion_step)
        if (bindingAdapterPosition > selectedPosition) {
          binding.lottieDratetecStep.playAnimation()
          onStepClick?.invoke(bindingAdapterPosition)
        } else {
          binding.lottieDratetecStep.progress = 1f
        }

        binding.lottieDratetecStep.rotation = rotationFor(bindingAdapterPosition)
      } else {
        // The tenth and twentieth rows take the discount icon, lemon colour and bold text.
        if (bindingAdapterPosition == 9 || bindingAdapterPosition == 19) {
          binding.imageDratetecStep.setImageResource(R.drawable.ic_dratetec_step_discount)
          binding.textDratetecStepValue.setTextColor(ContextCompat.getColor(context, R.color.lemon))
          binding.textDratetecStepValue.typeface = Typeface.DEFAULT_BOLD
        } else {
          binding.imageDratetecStep.setImageDrawable(defaultStepIcon)
          binding.textDratetecStepValue.setTextColor(defaultValueColors)
          binding.textDratetecStepValue.typeface = defaultValueTypeface
        }
        binding.textDratetecStepValue.text = data.value.toString()
      }
    }
  }

}
