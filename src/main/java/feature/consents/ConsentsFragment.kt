/*
 * Presents the consent screen for push notifications and third-party analytics and hands the
 * user's choices to the presenter when Continue is pressed. An argument decides whether the push
 * switch is shown. When it is hidden, the presenter copies the current push state into the stored
 * consent instead. On Continue, each visible switch is logged and saved, the consents are marked
 * confirmed, and then the hosting activity finishes. That order puts every choice in storage
 * before the screen closes. A help link opens the support menu.
 */
package feature.consents

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.MvpFragment
import app.base.ViewContract
import app.ui.binding.ConsentBinding
import app.support.SupportMenuFragment
import app.util.goneAll
import app.util.isVisible
import app.util.logEvent
import app.util.underlineText
import sk.tesco.clubcard.R

class ConsentsFragment : MvpFragment<ConsentsPresenter, ViewContract>(), ViewContract {

  private lateinit var binding: ConsentBinding

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = ConsentBinding.inflate(inflater)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupViews()
  }

  private fun setupViews() {
    arguments?.let {
      if (it.getBoolean(ARG_HIDE_PUSH_SWITCH, false)) {
        goneAll(binding.textNotificationConsent, binding.switchPushNotifications)
        // With the switch hidden, the consent follows the current push state
        presenter.restorePushNotificationState()
      }
    }

    binding.buttonHelp.underlineText()
    binding.buttonHelp.setOnClickListener {
      baseActivity?.openFragment(SupportMenuFragment.createFragment())
    }

    binding.buttonContinue.setOnClickListener {
      // Only visible switches are saved. A hidden push switch therefore never overwrites the value
      // restored in setupViews.
      if (binding.switchPushNotifications.isVisible()) {
        context?.logEvent("consents_notification", bundleOf("label" to binding.switchPushNotifications.isChecked))
        presenter.setPushNotificationsEnabled(binding.switchPushNotifications.isChecked)
      }
      if (binding.switchThirdPartyAnalytics.isVisible()) {
        context?.logEvent("consents_smartlook", bundleOf("label" to binding.switchThirdPartyAnalytics.isChecked))
        presenter.setThirdPartyAnalyticsEnabled(binding.switchThirdPartyAnalytics.isChecked)
      }

      // This runs even when neither switch is visible, so onboarding and the consent page are
      // still marked as shown.
      presenter.confirmConsents()
      baseActivity?.finish()
    }
  }

  override fun getTitleResId() = R.string.analytics_screen_consents

  override fun setUpViews() = fragmentComponent.inject(this)

  companion object {
    private const val ARG_HIDE_PUSH_SWITCH = "arg_hide_push_switch"

    fun newInstance(hidePushSwitch: Boolean) = ConsentsFragment().apply {
      arguments = bundleOf(ARG_HIDE_PUSH_SWITCH to hidePushSwitch)
    }
  }
}
