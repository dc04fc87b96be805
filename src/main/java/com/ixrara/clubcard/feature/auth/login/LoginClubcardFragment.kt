/*
 * Runs the clubcard step of login: the user types or scans a clubcard number, and it is sent to
 * the presenter with the email and password passed in as arguments. Once the view exists, the
 * presenter subscribes to the validators from getValidators and turns the login button on or off
 * through setLoginEnabled. The presenter then calls back through the view methods to show or hide
 * the loading animation, report errors in dialogs or a snackbar, and move on to the success,
 * unfinished registration or older registration screens. A scan started from the scan button
 * returns through onActivityResult and fills the number field.
 */
package com.ixrara.clubcard.feature.auth.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.zxing.integration.android.IntentIntegrator
import com.google.zxing.integration.android.IntentResult
import com.ixrara.clubcard.activity.main.MainView
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity
import com.ixrara.clubcard.util.TextInputValidator.validateInput
import app.base.normalizeCode
import app.base.MvpFragment
import d.i.a.h.validation.Validators
import app.support.SupportMenuFragment
import app.ui.binding.LoginClubcardBinding
import app.util.CallOrigin
import app.util.callNumber
import app.util.anonymizeClubcard
import app.util.gone
import app.util.logEvent
import app.util.runIfAllNonNull
import app.util.setAnalyticsClubcardProperty
import app.util.showCustomErrorDialog
import app.util.underlineText
import app.util.visible
import io.reactivex.Observable
import sk.tesco.clubcard.R

/**
 * Login via clubcard fragment
 */
class LoginClubcardFragment : MvpFragment<LoginPresenter, LoginView>(), LoginView {

    companion object Factory {
        /**
         * Stores the email and password under the keys that setupClickListeners reads back. If the
         * fragment is built without them, the login button does nothing.
         */
        fun newInstance(email: String, password: String) = LoginClubcardFragment().apply {
            val args = Bundle()
            args.putString("arg_email", email)
            args.putString("arg_password", password)
            arguments = args
        }
    }

    /**
     * Assigned in onCreateView. Because it is lateinit, any access before then throws, and that
     * includes presenter callbacks that touch the views.
     */
    private lateinit var binding: LoginClubcardBinding

    //region lifecycle
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LoginClubcardBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Validation is subscribed only here because getValidators reads the clubcard input from
        // binding, which exists only after onCreateView.
        presenter.subscribeValidation()
        setupClickListeners()
    }
    //endregion

    //region user interactions
    private fun setupClickListeners() {
        // Read once, when the listeners are set up. The login listener captures these values, so
        // both must be present for a click to start a login.
        val email = arguments?.getString("arg_email")
        val password = arguments?.getString("arg_password")

        binding.forgotNumber.underlineText()
        binding.help.underlineText()

        binding.forgotNumber.setOnClickListener {
            context?.let {
                it.logEvent("login_remember_clubcard")
                showForgotClubcardDialog()
            }
        }
        binding.help.setOnClickListener {
            context?.logEvent("login_clubcard_need_help", bundleOf("label" to "login_clubcard"))
            baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
        }
        binding.login.setOnClickListener { view ->
            context?.logEvent("login_login")
            baseActivity?.hideKeyboard(view)
            // The clubcard text is read at click time, so a number typed or scanned after setup is
            // the one sent.
            runIfAllNonNull(email, password) { e, p ->
                presenter.attemptLogin(e, p, binding.clubcardNumber.text.toString())
            }
        }
        binding.scan.setOnClickListener {
            context?.logEvent("login_scan_card_number")
            // The scan result comes back through onActivityResult, where IntentIntegrator parses
            // it.
            ScanBarcodeActivity.startScan(this)
        }
    }

    private fun callSupport() {
        baseActivity?.let { it.callNumber(getString(R.string.fragment_contact_support_phone), CallOrigin.LOGIN) }
    }

    private fun showForgotClubcardDialog() {
        context?.let { ctx ->
            MaterialAlertDialogBuilder(ctx)
                .setMessage(R.string.login_forgot_clubcard_number_dialog_message)
                .setPositiveButton(R.string.login_forgot_clubcard_number_call_text) { _, _ -> callSupport() }
                .setNegativeButton(R.string.text_cancel) { _, _ ->
                    // dismiss automatically
                }
                .show()
        }
    }
    //endregion

    //region MVP
    override fun trackLoginEvent(event: String) {
        context?.logEvent("login_clubcard_attempt", bundleOf("label" to event))
    }

    override fun handleOlderRegistration(userName: String, password: String, clubCardNumber: String) {
        context?.logEvent("login_clubcard_attempt", bundleOf("label" to "older_registration"))
        // The back stack is cleared before the credentials go to the login activation. If the
        // activity is not a MainView, nothing is shown.
        baseActivity?.clearBackStack()
        (activity as? MainView)?.showLoginActivation(userName, password, clubCardNumber)
    }

    /**
     * The dialog has only an OK button, which just closes it. If context is null, the safe-call
     * chain neither builds nor shows anything.
     */
    override fun showErrorMessage(errorMessage: String?) {
        context?.let { MaterialAlertDialogBuilder(it).setMessage(errorMessage) }
            ?.setPositiveButton(R.string.ok) { _, _ ->
                /* no op */
            }
            ?.show()
    }

    override fun showErrorDialog(
        iconId: Int,
        messageResId: Int,
        positiveTextResId: Int,
        titleResId: Int?,
        negativeTextResId: Int?,
        positiveAction: (() -> Unit)?,
        negativeAction: (() -> Unit)?
    ) {
        // Passes every argument unchanged to the shared showCustomErrorDialog helper. Callers that
        // omit the optional arguments get the null defaults declared in LoginView.
        showCustomErrorDialog(iconId, messageResId, positiveTextResId, titleResId, negativeTextResId, positiveAction, negativeAction)
    }

    override fun onLoginSuccess() {
        // The clubcard analytics property and success event are set only when a clubcard number is
        // stored. Clearing the back stack and showing the toast happen either way.
        presenter.getClubcardNumber()?.let {
            context?.setAnalyticsClubcardProperty(it.anonymizeClubcard())
            context?.logEvent("login_attempt", bundleOf("label" to "success"))
        }
        baseActivity?.clearBackStack()
        Toast.makeText(context, R.string.login_success, Toast.LENGTH_LONG).show()
    }

    override fun setUpViews() {
        // Dependencies are injected from fragmentComponent here rather than in any lifecycle
        // method of this class.
        fragmentComponent.inject(this)
    }

    override fun hasUpButton() = true

    override fun hideLoading() {
        binding.loading.cancelAnimation()
        binding.loading.gone()
        binding.login.visible()
    }

    /**
     * The login button is hidden while the animation plays, so the user cannot submit again until
     * hideLoading shows it. Setting INFINITE keeps the animation looping until hideLoading cancels
     * it.
     */
    override fun showLoading() {
        binding.loading.setAnimation(R.raw.login_progress_animation)
        binding.login.gone()
        binding.loading.visible()
        binding.loading.playAnimation()
        binding.loading.repeatCount = LottieDrawable.INFINITE
    }

    override fun setLoginEnabled(isValid: Boolean) {
        binding.login.isEnabled = isValid
    }

    /**
     * Returns one Boolean stream, from the clubcard input checked against the clubcard format
     * regex resource. The presenter combines this list to enable login, so adding a validator here
     * adds a condition for enabling the button.
     */
    override fun getValidators(): MutableList<Observable<Boolean>> {
        val validators = mutableListOf<Observable<Boolean>>()
        //user has to complete clubcard number
        validators += validateInput(
            binding.clubcardInput,
            Validators.matchesLongPattern(getString(R.string.regexp_clubcard_format)),
            getString(R.string.clubcard_verification_format_error)
        )

        return validators
    }

    /**
     * Like handleOlderRegistration, this clears the back stack first and shows the next screen
     * only when the host activity is a MainView.
     */
    override fun onUnfinishedRegistration() {
        context?.logEvent("login_attempt", bundleOf("label" to "unfinished_registration"))
        baseActivity?.clearBackStack()
        (activity as? MainView)?.showUnfinishedRegistration()
    }

    /**
     * The snackbar is anchored on the fragment root, so it needs the view to exist.
     */
    override fun showSnackbar(@StringRes resId: Int) {
        Snackbar.make(binding.root, resId, Snackbar.LENGTH_LONG).show()
    }
    //endregion

    //region callbacks
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseActivityResult returns null for results that did not come from the scanner, and
        // then nothing changes. A scan with null contents, such as a cancelled one, also leaves
        // the field as it is.
        val scanResult: IntentResult? = IntentIntegrator.parseActivityResult(requestCode, resultCode, data)
        if (null != scanResult) {
            scanResult.contents?.run {
                // The number is normalized before it is shown, so the field holds the normalized
                // form that attemptLogin later sends.
                binding.clubcardNumber.setText(normalizeCode(this))
            }
        }
    }
    //endregion

    override fun getTitleResId() = R.string.analytics_screen_login_clubcard
}
