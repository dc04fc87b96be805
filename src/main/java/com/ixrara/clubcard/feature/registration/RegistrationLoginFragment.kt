/*
 * Screen where a registering user links a Clubcard number to an email and password passed in as
 * arguments. The fragment supplies validation rules and renders state, while
 * RegistrationLoginPresenter runs the login and reports back through the RegistrationLoginView
 * methods. The card number is typed or filled from a barcode scan returned in onActivityResult.
 * Continue stays disabled until the presenter reports the form valid. A finished login opens the
 * home screen of MainActivity and closes the current activity.
 */
package com.ixrara.clubcard.feature.registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.normalizeCode
import app.base.LoadState
import app.base.MvpFragment
import app.base.navigation.Destination
import d.i.a.h.validation.Validators
import app.ui.binding.FragmentRegistrationLoginBinding
import app.support.SupportMenuFragment
import app.util.CallOrigin
import app.util.callNumber
import app.util.logEvent
import app.util.visibilityByState
import app.util.underlineText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.zxing.integration.android.IntentIntegrator
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment
import com.ixrara.clubcard.feature.registration.dialog.DialogActionListener
import com.ixrara.clubcard.util.TextInputValidator
import io.reactivex.Observable
import sk.tesco.clubcard.R

class RegistrationLoginFragment : MvpFragment<RegistrationLoginPresenter, RegistrationLoginView>(), RegistrationLoginView {

    companion object {
        private const val ARG_EMAIL = "arg_email"
        private const val ARG_PASSWORD = "arg_password"

        /**
         * Email and password are stored as arguments and read back in bindClickListeners. They are
         * then sent unchanged, with the typed card number, when Continue is tapped.
         */
        fun newInstance(email: String, password: String): RegistrationLoginFragment {
            return RegistrationLoginFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_EMAIL, email)
                    putString(ARG_PASSWORD, password)
                }
            }
        }
    }

    /**
     * Set in onCreateView. getValidationRules and the render methods read it, so they must not run
     * before the view exists.
     */
    private lateinit var binding: FragmentRegistrationLoginBinding

    override fun getTitleResId() = R.string.analytics_screen_registration_login

    override fun hasUpButton() = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRegistrationLoginBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindClickListeners()

        // Runs after binding exists because the presenter at once asks this view for
        // getValidationRules, which reads binding.inputClubcardNumber.
        presenter.observeFormValidity()
    }

    private fun bindClickListeners() {
        // Either value is null if the fragment was not created through newInstance. The nulls go
        // into the login request as they are.
        val email = arguments?.getString(ARG_EMAIL)
        val password = arguments?.getString(ARG_PASSWORD)

        with(binding) {
            buttonScan.setOnClickListener {
                context?.logEvent("registration_clubcard_scan_card_log_num")
                ScanBarcodeActivity.startScan(this@RegistrationLoginFragment)
            }

            buttonContinue.setOnClickListener {
                context?.logEvent("registration_clubcard_login_continue")
                presenter.login(email, password, editClubcardNumber.text.toString())
            }

            // Offers a call to support and opens the support menu behind the dialog
            buttonContactCallCenter.setOnClickListener {
                showErrorPopup(
                    R.drawable.ic_tesco_smiling_face_blue,
                    R.string.registration_login_forgot_clubcard_dialog_title,
                    R.string.registration_login_forgot_clubcard_dialog_message,
                    R.string.registration_login_forgot_clubcard_dialog_right_button_text,
                    R.string.registration_login_forgot_clubcard_dialog_left_button_text,
                    onPositiveClick = { callSupport() }
                )
                baseActivity?.showFragment(SupportMenuFragment.createFragment())
            }
            buttonContactCallCenter.underlineText()
        }
    }

    private fun callSupport() {
        baseActivity?.let { baseActivity ->
            baseActivity.callNumber(
                getString(R.string.fragment_contact_support_phone),
                CallOrigin.REGISTRATION
            )
        }
    }

    /**
     * Called for a successful login and also for the older_registration and
     * unfinished_registration server replies. event becomes the analytics label. Finishing the
     * activity after starting MainActivity means Back does not return to this screen.
     */
    override fun onLoginFinished(event: String) {
        context?.logEvent("login_attempt", bundleOf("label" to event))
        activity?.let {
            startActivity(
                MainActivity.newIntent(it, PushDataPayload.fromDestination(Destination.HOME))
            )
            it.finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // parseActivityResult gives null for request codes that are not the scanner's, and
        // contents is null when the scan is cancelled. Only a real scan fills the field, after
        // normalizeCode.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.contents?.let {
            binding.editClubcardNumber.setText(normalizeCode(it))
        }
    }

    /**
     * A single rule: the Clubcard field must match the registration regex resource, or the field
     * shows the verification error. The presenter combines this list into the enabled state of
     * Continue.
     */
    override fun getValidationRules(): List<Observable<Boolean>> = listOf(
            TextInputValidator.validateInput(
                binding.inputClubcardNumber,
                Validators.matchesLongPattern(getString(R.string.regexp_clubcard_registration_format)),
                getString(R.string.clubcard_verification_error)
            )
    )

    override fun setContinueEnabled(enabled: Boolean) {
        binding.buttonContinue.isEnabled = enabled
    }

    /**
     * The spinner shows only in LOADING and Continue only in CONTENT, so during a request the
     * progress indicator takes the button's place.
     */
    override fun renderViewState(viewState: LoadState) {
        binding.progressClubcard.visibilityByState(viewState, listOf(LoadState.LOADING))
        binding.buttonContinue.visibilityByState(viewState, listOf(LoadState.CONTENT), 4)
    }

    override fun showErrorMessage(message: String?) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), DismissDialogListener)
                .show()
        }
    }

    override fun showErrorPopup(
        icon: Int,
        title: Int,
        message: Int,
        positiveButtonText: Int,
        buttonTextNegative: Int?,
        onPositiveClick: (() -> Unit)?,
        onNegativeClick: (() -> Unit)?
    ) {
        val dialog = CustomErrorDialogFragment.newInstance(
            icon,
            getString(title),
            getString(message),
            getString(positiveButtonText),
            buttonTextNegative?.let { getString(it) }
        )
        // Not cancelable, so Back and outside taps do not dismiss it. Button taps are forwarded to
        // the optional callbacks below, and a null callback does nothing.
        dialog.isCancelable = false
        dialog.listener = object : DialogActionListener {
            override fun onPositiveClick() {
                onPositiveClick?.invoke()
            }

            override fun onNegativeClick() {
                onNegativeClick?.invoke()
            }
        }
        dialog.show(parentFragmentManager, dialog.tag)
    }

    override fun trackLoginAttempt(event: String) {
        context?.logEvent("login_attempt", bundleOf("label" to event))
    }
}
