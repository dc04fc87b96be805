/*
 * Next-button handler for CampaignTutorialDialog that moves the pager forward one page and, on the
 * last page, finishes the tutorial.
 */
package app.calendar.ui

import android.view.View
import app.ui.binding.CampaignTutorialBinding

internal class TutorialNextClickListener(
    private val binding: CampaignTutorialBinding,
    private val owner: CampaignTutorialDialog
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Pages beyond 3 fall through and do nothing.
        when (binding.viewPagerCalendarTutorial.currentItem) {
            0 -> binding.viewPagerCalendarTutorial.setCurrentItem(1)
            1 -> binding.viewPagerCalendarTutorial.setCurrentItem(2)
            2 -> binding.viewPagerCalendarTutorial.setCurrentItem(3)
            3 -> {
                // Last page: notify the listener only when not opened from the info screen
                owner.arguments?.getBoolean("arg_from_info")?.let {
                    if (!it) {
                        owner.tutorialListener?.onTutorialFinished()
                    }
                }
                owner.dialog?.dismiss()
            }
        }
    }
}
