/*
 * Full-width dialog that hosts a four-page tutorial pager with a dot indicator. Swiping or
 * pressing Next changes the page, and the page callback then rewrites the description and, on the
 * last two pages, the button text. Next presses go to TutorialNextClickListener, which advances
 * one page or, on the last page, may notify tutorialListener and then dismisses. newInstance
 * stores whether the dialog was opened from the info screen, and that flag decides the
 * notification.
 */
package app.calendar.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.viewpager2.widget.ViewPager2
import app.ui.BaseDialogFragment
import app.ui.binding.CampaignTutorialBinding
import sk.tesco.clubcard.R

class CampaignTutorialDialog : BaseDialogFragment() {

    companion object Factory {
        /**
         * A null fromInfo is stored as false.
         */
        fun newInstance(fromInfo: Boolean? = false): CampaignTutorialDialog {
            return CampaignTutorialDialog().apply {
                arguments = Bundle().apply { putBoolean("arg_from_info", fromInfo ?: false) }
            }
        }
    }

    var tutorialListener: TutorialFinishListener? = null
        private set

    fun setTutorialListener(listener: TutorialFinishListener?) {
        tutorialListener = listener
    }

    private lateinit var binding: CampaignTutorialBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CampaignTutorialBinding.inflate(inflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // This runs here because the dialog window exists by now; it makes the dialog span the
        // full width.
        if (context != null) {
            dialog?.window?.setLayout(MATCH_PARENT, WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewPagerCalendarTutorial.apply {
            // Without a hosting BaseActivity the adapter stays null and the pager shows nothing.
            adapter = baseActivity?.let {
                CampaignTutorialAdapter(it, 4)
            }
            registerOnPageChangeCallback(pageChangeCallback)
        }
        binding.buttonTextNext.setOnClickListener(TutorialNextClickListener(binding, this))
        binding.indicatorCampaignTutorial.setViewPager2(binding.viewPagerCalendarTutorial)
    }

    /**
     * Pages 0 and 1 leave the button text untouched, so reaching them from page 2 or 3 keeps the
     * text set there.
     */
    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            when (position) {
                0 -> {
                    binding.textDescription.setText(R.string.dratetec_tutorial_step1_text)
                }
                1 -> {
                    binding.textDescription.text = getString(R.string.dratetec_tutorial_step2_text)
                }
                2 -> {
                    binding.textDescription.text = getString(R.string.dratetec_tutorial_step3_text)
                    binding.buttonTextNext.text =
                        getString(R.string.onboarding_next_button_text)
                }
                3 -> {
                    binding.textDescription.text = getString(R.string.dratetec_tutorial_step4_text)
                    binding.buttonTextNext.text =
                        getString(R.string.calendar_tutorial_step4_button)
                }
            }
        }
    }

}
