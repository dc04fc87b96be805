/*
 * Acts as the passive view for PinPresenter. Input from the custom keyboard, the PIN widget, the
 * biometric switch and the fingerprint layout is forwarded to the presenter, which calls back into
 * the show and hide methods to change hints, badges and which of the two layouts is visible. The
 * screen mode and the step taken after success both come from the arguments set in newInstance.
 * initAuthFlow runs once per view creation, and onBiometricCheck runs on every later resume. On
 * success, finishWithSuccess routes to the stored navigation target.
 */
package com.ixrara.clubcard.feature.auth.pin

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.base.MvpFragment
import app.ui.binding.NicePinBinding
import app.util.logEvent
import app.util.gone
import app.util.visible
import coil.load
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.activity.main.MainTab
import com.ixrara.clubcard.activity.main.MainView
import com.ixrara.clubcard.feature.auth.model.PinMode
import com.ixrara.clubcard.feature.auth.model.NavigationTarget
import com.ixrara.clubcard.feature.auth.model.LoginMethod
import com.ixrara.clubcard.feature.personal.contactpreferences.PersonalDetailsFragment
import sk.tesco.clubcard.R

class PinFragment : MvpFragment<PinPresenter, PinView>(), PinView {

    /**
     * Assigned in onCreateView; reading it before then throws, so no view method can run before
     * inflation.
     */
    private lateinit var binding: NicePinBinding

    /**
     * Read from the arguments on every access; with no arguments bundle it falls back to PIN_SET.
     */
    override val action: PinMode
        get() = arguments
            ?.let { it.getSerializable(ARG_PIN_ACTION) as PinMode }
            ?: PinMode.PIN_SET

    override fun getTitleResId(): Int? = R.string.analytics_screen_pin

    override fun setUpViews() = fragmentComponent.inject(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Uses the fragment's layoutInflater and no container, so the root is not attached here
        // and the framework attaches the returned view.
        binding = NicePinBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the biometric state is checked again when the user comes back
        // to this screen.
        presenter.onBiometricCheck()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called before the listeners below are wired, so input cannot reach the presenter until
        // this has run.
        presenter.initAuthFlow()
        binding.pinLayout.apply {
            // The hint is a two-child switcher, so each setText fades the new text in and the old
            // text out.
            textPinHint.setInAnimation(textPinHint.context, R.anim.af_fade_in)
            textPinHint.setOutAnimation(textPinHint.context, R.anim.af_fade_out)
            // Key presses from the custom keyboard go to the PIN field through this input
            // connection.
            keyboard.inputConnection = viewPin.pinInput.onCreateInputConnection(EditorInfo())
            keyboard.onFingerprintClicked = { presenter.switchToBiometric() }
            viewPin.setOnPinEnteredListener { pinCode -> presenter.onPinEntered(pinCode) }
            // The listener also fires on setChecked calls made in code, not only on user taps.
            switchFingerprint.setOnCheckedChangeListener { _, isChecked -> presenter.setBiometricEnabled(isChecked) }
        }
        binding.fingerprintLayout.apply {
            switchToPinLayout.setOnClickListener {
                presenter.switchToPin()
            }
        }
    }

    override fun showPinNotMatching(@StringRes messageResId: Int) {
        // Does nothing when detached, since the color lookup needs a context.
        context?.let {
            binding.pinLayout.textPinHint.run {
                (nextView as TextView).setTextColor(ContextCompat.getColor(it, R.color.red))
                setText(getString(messageResId))
            }
        }
    }

    override fun showRetryDialog() {
        baseActivity?.let {
                // Not cancelable, so the action button, which returns to the home tab, is the only
                // way to close it.
                AlertDialog.Builder(it)
                    .setCancelable(false)
                    .setTitle(R.string.pin_dialog_retry_title)
                    .setMessage(R.string.pin_dialog_retry_message)
                    .setPositiveButton(R.string.pin_dialog_retry_action) { _, _ -> navigateBack() }
                    .show()
        }
    }

    override fun showEnterHint() = binding.pinLayout.textPinHint.setText(getString(R.string.pin_new_enter_hint))
    override fun showConfirmHint() {
        context?.let { binding.pinLayout.textPinHint.setText(getString(R.string.pin_confirm_hint)) }
    }

    override fun showCreatePin() {
        binding.descriptionText.setText(getString(R.string.pin_create_title))
        binding.pinLayout.textPinHint.setText(getString(R.string.pin_type))
        binding.pinActionBadge.load(R.drawable.ic_pin_creation_badge)
    }

    override fun showChangePinBadge() {
        binding.descriptionText.setText(getString(R.string.text_settings_change_pin))
        binding.pinLayout.textPinHint.run {
            setText(getString(R.string.pin_type))
        }
        binding.pinActionBadge.run {
            load(R.drawable.ic_pin_creation_badge)
        }
    }

    override fun showPinProfileSecured() {
        context?.let {
            binding.pinLayout.textPinHint.setText(getString(R.string.pin_type))
            binding.descriptionText.setText(getString(R.string.pin_profile_secured))
            binding.pinActionBadge.run {
                load(R.drawable.ic_pin_verification_profile_badge)
            }
        }
    }

    override fun showReenterHint() = binding.pinLayout.textPinHint.setText(getString(R.string.pin_new_reenter_hint))
    override fun logPinEvent(event: String, params: Bundle?) {
        context?.let { it.logEvent(event, params) }
    }

    fun navigateBack() {
        // Moves the host MainActivity to its home tab instead of popping this fragment.
        baseActivity?.let { (it as MainActivity).selectHomeTab() }
    }

    override fun finishWithSuccess(messageResId: Int?) {
        // With a null message no toast is shown, and navigation still happens.
        messageResId?.let {showToast(it)}
        // Every NavigationTarget value has a branch here.
        when (nextStepAction) {
            NavigationTarget.GO_TO_CLUBCARD -> {
                // This screen is popped before the home tab dot is set.
                baseActivity?.popBackStack(false)
                (activity as? MainView)?.showTabDot(MainTab.HOME)
            }
            NavigationTarget.GO_TO_PREFERENCES -> navigateToPreferences()
            NavigationTarget.GO_BACK -> baseActivity?.popBackStack(false)
        }
    }

    override fun showFingerprint() {
        binding.pinLayout.keyboard.apply { setFingerprintVisibility(View.VISIBLE) }
    }

    override fun hideFingerprint() {
        binding.pinLayout.keyboard.apply { setFingerprintVisibility(View.GONE) }
    }

    override fun hideBiometric() {
        binding.pinLayout.layoutPinBiometric.visibility = View.GONE
    }

    override fun clearPinEntry() {
        binding.run { pinLayout.viewPin.clear() }
    }

    /**
     * Afterwards exactly one of the two layouts is visible; in PIN mode the biometric row is
     * hidden too. Nothing changes when detached.
     */
    override fun showVerification(verificationType: LoginMethod) {
        context?.let {
            when (verificationType) {
                LoginMethod.BIOMETRIC -> {
                    binding.pinLayout.root.gone()
                    binding.fingerprintLayout.root.visible()
                }
                LoginMethod.PIN -> {
                    binding.fingerprintLayout.root.gone()
                    binding.pinLayout.root.visible()
                    binding.pinLayout.layoutPinBiometric.gone()
                }
            }
        }
    }

    /**
     * Unlike showVerification(PIN), this leaves the fingerprint layout and the biometric row
     * unchanged.
     */
    override fun showPinLayout() = binding.pinLayout.root.visible()

    override fun showFingerprintPrompt() {
        // Crossfades back to the plain icon, for example after showFingerprintError replaced it.
        binding.fingerprintLayout.indicatorImage.load(R.drawable.ic_pin_fingerprint) {
            crossfade(true)
        }
        binding.fingerprintLayout.statusText.setText(getString(R.string.pin_fingerprint_instruction_text))
    }

    override fun showFingerprintError(errorMessage: String) {
        // If the failure icon cannot load, the plain fingerprint icon is shown instead.
        binding.fingerprintLayout.indicatorImage.load(R.drawable.ic_pin_fingerprint_fail) {
            error(R.drawable.ic_pin_fingerprint)
        }
        binding.fingerprintLayout.statusText.setText(errorMessage)
    }

    /**
     * Defaults to GO_TO_PREFERENCES when there are no arguments, so a fragment built without
     * newInstance ends on the contact preferences screen.
     */
    private val nextStepAction: NavigationTarget
        get() = arguments
            ?.let { it.getSerializable(NEXT_STEP_ACTION) as NavigationTarget }
            ?: NavigationTarget.GO_TO_PREFERENCES

    // Shows the progress bar briefly before swapping to the contact preferences screen
    private fun navigateToPreferences() {
        binding.pinLayout.textPinHint.gone()
        binding.pinLayout.progressBar.visible()
        // Example: with the default target, the spinner shows for 600 ms, then this screen is
        // popped and PersonalDetailsFragment is shown.
        Handler(Looper.getMainLooper()).postDelayed({
            baseActivity?.popBackStack(false)
            baseActivity?.showTopLevelFragment(PersonalDetailsFragment.newInstance())
            binding.pinLayout.progressBar.gone()
        }, 600)
    }

    companion object {
        /**
         * Bundle keys that action and nextStepAction read back.
         */
        private const val ARG_PIN_ACTION = "arg_action"
        private const val NEXT_STEP_ACTION = "arg_next_step_action"

        /**
         * Stores both enums as Serializable; the getters cast them back on every read.
         */
        fun newInstance(action: PinMode, nextAction: NavigationTarget): PinFragment {
            return PinFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_PIN_ACTION, action)
                    putSerializable(NEXT_STEP_ACTION, nextAction)
                }
            }
        }
    }
}
