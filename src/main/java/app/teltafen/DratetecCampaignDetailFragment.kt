/*
 * Shows the campaign info screen: the binding is inflated in onCreateView, and once the view
 * exists a tutorial button is revealed if the fragment arguments ask for it. The presenter adds no
 * behaviour of its own, and injection runs through setUpViews. newInstance is how the tutorial
 * flag is set.
 */
package app.teltafen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.base.ViewContract
import app.ui.binding.TeltafenCampaignInfoBinding
import app.calendar.ui.CampaignTutorialDialog
import app.util.logEvent
import app.util.visible
import sk.tesco.clubcard.R

class DratetecCampaignDetailFragment : MvpFragment<DratetecCampaignPresenter, ViewContract>(), ViewContract {

  /**
   * Assigned in onCreateView, so reading it before the view is created throws.
   */
  private lateinit var binding: TeltafenCampaignInfoBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = TeltafenCampaignInfoBinding.inflate(layoutInflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupTutorialButton()
  }

  private fun setupTutorialButton() {
    // The key is read with default false, and missing arguments give null, which is not true.
    // Either way the button is never made visible here.
    if (arguments?.getBoolean(ARG_SHOW_TUTORIAL, false) == true) {
      binding.buttonDratetecTutorial.visible()
      // A click logs the event and calls invalidateOptionsMenu before showing the tutorial dialog on the
      // parent fragment manager.
      binding.buttonDratetecTutorial.setOnClickListener {
        context?.logEvent("dratetec_how_it_works_tutorial")
        baseActivity?.invalidateOptionsMenu()
        val dialog = CampaignTutorialDialog.newInstance(true)
        dialog.show(parentFragmentManager, dialog.tag)
      }
    }
  }

  override fun getTitleResId() = R.string.analytics_screen_dratetec_campaign_detail_screen

  override fun setUpViews() = fragmentComponent.inject(this)

  override fun hasUpButton() = true

  companion object {
    private const val ARG_SHOW_TUTORIAL = "show_tutorial"

    /**
     * Calling newInstance() with no argument stores true, so the button appears.
     * newInstance(false) stores false, and setupTutorialButton then leaves the button alone.
     */
    fun newInstance(showTutorial: Boolean = true) = DratetecCampaignDetailFragment().apply {
      arguments = Bundle().apply {
        putBoolean(ARG_SHOW_TUTORIAL, showTutorial)
      }
    }
  }
}
