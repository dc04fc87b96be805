/*
 * Shows one page of a four-step tutorial, chosen by the position stored in the fragment's
 * arguments. Factory.newInstance puts the position under arg_position. onViewCreated reads it back
 * and sets a still image for the first three pages or plays an animation on the fourth, picking
 * region-specific artwork through getAppRegion. The binding is inflated in onCreateView and must
 * exist before onViewCreated runs.
 */
package app.currency

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.ToolbarFragment
import app.ui.binding.CalendarTutorialBinding
import app.util.getAppRegion
import com.ixrara.clubcard.util.Flavour
import sk.tesco.clubcard.R

class DratetecTutorialFragment : ToolbarFragment() {

    private lateinit var binding: CalendarTutorialBinding

    override fun getTitleResId(): Int? = null

    companion object {
        @JvmField val FACTORY = Factory()
    }

    class Factory {
        fun newInstance(position: Int): DratetecTutorialFragment {
            val result = DratetecTutorialFragment()
            // Fragment arguments survive recreation, so the page position is kept when the system
            // rebuilds the fragment.
            result.arguments = Bundle().apply { putInt("arg_position", position) }
            return result
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = CalendarTutorialBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments give null, and no branch matches null or any position outside 0 to 3,
        // so the layout keeps its default content.
        val position = arguments?.getInt("arg_position")

        // Every page after the first uses artwork localised for the app's region
        when (position) {
            0 -> binding.calendarImage.setImageResource(R.drawable.image_dratetec_minions_tutorial_step_1)
            1 -> binding.calendarImage.setImageResource(when (getAppRegion()) {
                // Each when used as a value lists CZ, SK and HU, so adding a Flavour value would
                // need a new branch here for the code to compile.
                Flavour.CZ -> R.drawable.image_dratetec_minions_tutorial_step_2_cz
                Flavour.SK -> R.drawable.image_dratetec_minions_tutorial_step_2_sk
                Flavour.HU -> R.drawable.image_dratetec_minions_tutorial_step_2_hu
            })
            2 -> binding.calendarImage.setImageResource(when (getAppRegion()) {
                Flavour.CZ -> R.drawable.image_dratetec_minions_tutorial_step_3_cz
                Flavour.SK -> R.drawable.image_dratetec_minions_tutorial_step_3_sk
                Flavour.HU -> R.drawable.image_dratetec_minions_tutorial_step_3_hu
            })
            // The last page uses the animation view rather than the image; the previous animation
            // is cleared before the region's raw resource is set and played.
            3 -> {
                binding.tutorialAnimation.clearAnimation()
                binding.tutorialAnimation.setAnimation(when (getAppRegion()) {
                    Flavour.CZ -> R.raw.dratetec_minion_tutorial_step4_cz
                    Flavour.SK -> R.raw.dratetec_minion_tutorial_step4_sk
                    Flavour.HU -> R.raw.dratetec_minion_tutorial_step4_hu
                })
                binding.tutorialAnimation.playAnimation()
            }
        }
    }
}
