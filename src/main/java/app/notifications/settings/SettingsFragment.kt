/*
 * Shows the settings screen and forwards each row tap or switch change to
 * NotificationSettingsPresenter, which answers through the NotificationSettingsView methods here.
 * The notification switch needs care: its change listener calls the presenter, so each
 * programmatic change (setToggleState, or a revert after a failed enable or disable) first removes
 * the listener, changes the switch and then reinstalls it, or the change would start a new
 * request. The language choice is kept in presenter.selection while its dialog is open and is
 * applied by setting the locale and recreating the activity. The marketing row opens
 * MarketingConsentDialog.
 */
package app.notifications.settings

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.appcompat.app.AlertDialog
import app.base.MvpFragment
import app.base.locale.LocaleContextWrapper
import app.ui.binding.SettingsBinding
import app.util.forEachView
import app.util.getLanguageCode
import app.util.goneAll
import app.util.logEvent
import app.util.logLanguageChangeEvent
import app.util.logSwitchEvent
import app.util.visibleAll
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.feature.auth.model.NavigationTarget
import com.ixrara.clubcard.feature.auth.model.PinMode
import com.ixrara.clubcard.feature.auth.pin.PinFragment
import com.ixrara.clubcard.util.Language
import sk.tesco.clubcard.R

class SettingsFragment : MvpFragment<NotificationSettingsPresenter, NotificationSettingsView>(),
    NotificationSettingsView {

    /**
     * Created in onCreateView; all view methods and listeners go through it.
     */
    private lateinit var binding: SettingsBinding

    /**
     * Called from onViewCreated after presenter.refreshView, so the consent header and card end up
     * hidden each time the view is created.
     */
    private fun hideConsentViews() {
        goneAll(binding.textHeaderConsents, binding.cardConsents)
    }

    private fun setupListeners() {
        binding.layoutItemBiometric.setOnClickListener {
            // Without hardware support the row opens the system security settings instead;
            // toggle() fires the fingerprint switch listener below just as a direct tap would.
            if (presenter.isHardwareSupported()) {
                binding.switchFingerprint.toggle()
            } else {
                startActivity(Intent(Settings.ACTION_SECURITY_SETTINGS))
            }
        }

        binding.layoutItemNotification.setOnClickListener {
            // The switch flips only when ensurePermission, given the current checked state,
            // returns true; otherwise it stays as it is.
            if (presenter.ensurePermission(binding.switchNotifications.isChecked)) {
                binding.switchNotifications.toggle()
            }
        }

        binding.layoutItemChangePin.setOnClickListener {
            // Logs the tap when a context is attached, then leaves the next step to the presenter.
            context?.let { it.logEvent("more_settings_change_pin") }
            presenter.updateLoginState()
        }

        binding.layoutItemChangeLanguage.setOnClickListener {
            showLanguageDialog()
        }

        binding.layoutItemMarketingConsent.setOnClickListener {
            context?.let { it.logEvent("more_settings_marketing_consent_view") }
            showMarketingDialog()
        }

        binding.switchFingerprint.setOnCheckedChangeListener { _, isChecked ->
            context?.let { it.logSwitchEvent("more_settings_biometric", isChecked) }
            presenter.setReminderEnabled(isChecked)
        }

        binding.switchConsentAnalytics.setOnCheckedChangeListener { _, isChecked ->
            context?.let { it.logSwitchEvent("more_settings_smartlook", isChecked) }
            presenter.setPromptEnabled(isChecked)
        }

        // The notification listener has its own method because it is removed and reinstalled
        // around every programmatic change.
        setNotificationListener()
    }

    private fun clearNotificationListener() {
        binding.switchNotifications.setOnCheckedChangeListener(null)
    }

    private fun revertNotificationToggle() {
        // Flips the switch back without calling the presenter. Example: the user turns
        // notifications on, enabling fails, and the switch returns to off without a second
        // request.
        clearNotificationListener()
        binding.switchNotifications.toggle()
        setNotificationListener()
    }

    private fun setNotificationListener() {
        binding.switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            context?.let { it.logSwitchEvent("more_settings_notification", isChecked) }
            presenter.toggleNotifications(isChecked)
        }
    }

    /**
     * Negative-button listener that does nothing; the button still closes the dialog.
     */
    private object NoOpClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            //Empty
        }
    }

    private fun showLanguageDialog() {
        context?.let {
            it.logEvent("more_settings_language_view")
            // The adapter lists Language.values() in order, so a row index equals an ordinal:
            // picking the second row gives which = 1 and Language.values()[1].
            val languageAdapter = ArrayAdapter(it, R.layout.item_dialog_choice, Language.values())
            // Reset to the current language on each open, so a pick that was never confirmed does
            // not carry over.
            presenter.selection = presenter.language.ordinal
            MaterialAlertDialogBuilder(it, R.style.AlertDialogTheme)
                .setCancelable(true)
                .setSingleChoiceItems(
                    languageAdapter,
                    presenter.language.ordinal,
                    DialogInterface.OnClickListener { _, which ->
                        presenter.selection = which
                    }
                )
                .setTitle(R.string.text_settings_language)
                .setPositiveButton(
                    R.string.settings_language_change_confirm_button_label,
                    DialogInterface.OnClickListener { _, _ ->
                        this@SettingsFragment.context?.let { current ->
                            it.logLanguageChangeEvent(
                                "more_settings_language_select",
                                getLanguageCode(),
                                Language.values()[presenter.selection].languageCode
                            )
                            // The chosen locale is set on the current context, then the activity
                            // is recreated so its screens are built again under that locale.
                            LocaleContextWrapper.setLocale(current, Language.values()[presenter.selection])
                            this@SettingsFragment.getBaseActivity()?.recreate()
                        }
                    }
                )
                .setNegativeButton(
                    R.string.settings_language_change_cancel_button_label,
                    NoOpClickListener
                )
                .show()
        }
    }

    private fun showMarketingDialog() {
        val dialog = MarketingConsentDialog.create()
        dialog.show(parentFragmentManager, dialog.tag)
    }

    override fun onEnableError() {
        // The switch was already flipped by the tap that started the request, so both error
        // callbacks revert it before showing the message.
        revertNotificationToggle()
        getBaseActivity()?.showMessage(getString(R.string.message_settings_notifications_enabled_failed), duration = -1)
    }

    override fun onEnabled() {
        getBaseActivity()?.showMessage(getString(R.string.message_settings_notifications_enabled_success), duration = -1)
    }

    override fun onDisabled() {
        getBaseActivity()?.showMessage(getString(R.string.message_settings_notifications_disabled_success), duration = -1)
    }

    override fun setToggleState(enabled: Boolean) {
        // Sets the switch from presenter state without triggering toggleNotifications.
        clearNotificationListener()
        binding.switchNotifications.isChecked = enabled
        setNotificationListener()
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)

    }

    override fun showLoggedOutView() {
        // Logged out, the PIN, biometric, marketing and notification rows are hidden;
        // showLoggedInView makes the same four visible again.
        goneAll(
            binding.layoutItemChangePin, binding.layoutItemBiometric,
            binding.layoutItemMarketingConsent, binding.layoutItemNotification
        )
    }

    override fun onDisableError() {
        revertNotificationToggle()
        getBaseActivity()?.showMessage(getString(R.string.message_settings_notifications_disabled_failed), duration = -1)
    }

    override fun getTitleResId() = R.string.analytics_screen_settings

    override fun hideLoading() {
        // hideLoading and showLoading enable and disable the notification switch with its label,
        // so the switch cannot be tapped again while a request is running.
        forEachView(binding.switchNotifications, binding.textNotifications) { v -> v.isEnabled = true }
    }

    override fun showLoading() {
        forEachView(binding.switchNotifications, binding.textNotifications) { v -> v.isEnabled = false }
    }

    override fun launchIntent(notificationsSettings: Intent) {
        startActivity(notificationsSettings)
    }

    override fun hasUpButton(): Boolean {
        return true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = SettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from a system screen this fragment opened, so
        // the toggle state is requested again after the user may have changed it there.
        presenter.updateToggleState()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // refreshView runs before the listeners exist, so any value it sets synchronously reaches
        // the switches without starting a request.
        presenter.refreshView()
        setupListeners()
        hideConsentViews()
    }

    override fun showLoggedOutState() {
        // Logged out leads to the PIN_SET screen and logged in (showLoggedInState) to PIN_CHANGE;
        // both use GO_BACK as their navigation target.
        getBaseActivity()?.showFragment(
            PinFragment.newInstance(
                PinMode.PIN_SET,
                NavigationTarget.GO_BACK
            )
        )
    }

    override fun showShortName(code: String) {
        binding.textCurrentLanguageShort.text = code
    }

    override fun showPermissionDenied() {
        // The positive button lets the presenter open the notification settings; Cancel asks the
        // presenter for the toggle state again to refresh the switch.
        context?.let {
            AlertDialog.Builder(it)
                .setCancelable(true)
                .setTitle(R.string.dialog_notifications_title)
                .setMessage(R.string.dialog_notifications_message)
                .setPositiveButton(
                    R.string.dialog_notifications_positive_button,
                    DialogInterface.OnClickListener { _, _ ->
                        presenter.openNotificationSettings()
                    })
                .setNegativeButton(
                    R.string.button_cancel,
                    DialogInterface.OnClickListener { _, _ -> presenter.updateToggleState() })
                .show()
        }
    }

    override fun showLoggedInState() {
        getBaseActivity()?.showFragment(
            PinFragment.newInstance(
                PinMode.PIN_CHANGE,
                NavigationTarget.GO_BACK
            )
        )
    }

    override fun showLoggedInView() {
        visibleAll(
            binding.layoutItemChangePin, binding.layoutItemNotification,
            binding.layoutItemBiometric, binding.layoutItemMarketingConsent
        )
    }

    override fun setSwitchChecked(checked: Boolean) {
        // Assigning isChecked fires the fingerprint listener, which passes the value to
        // setReminderEnabled.
        binding.switchFingerprint.isChecked = checked
    }

    override fun setMarketingEnabled(enabled: Boolean) {
        // Shows or hides the biometric row according to enabled.
        binding.layoutItemBiometric.visibility = if (enabled) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Plain factory; the fragment takes no arguments.
         */
        fun create(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
