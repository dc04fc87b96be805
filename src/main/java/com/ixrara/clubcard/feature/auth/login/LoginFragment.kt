/*
 * Runs the login screen as the view half of an MVP pair: user actions go to the presenter, which
 * calls back through the LoginView2 methods to show loading, errors and dialogs, or to navigate.
 * onCreateView stores the view binding that almost every other method reads, so none of them may
 * run before it. onViewCreated wires the toolbar and click listeners and asks the presenter for
 * pending errors and the session state. onResume starts form validation, which uses the two
 * observables from getValidators. Navigation replaces the activity's body fragment, or starts
 * registration for a result.
 */
package com.ixrara.clubcard.feature.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.base.MvpFragment
import d.i.a.h.validation.Validators
import app.support.SupportMenuFragment
import app.ui.binding.LoginBinding
import app.util.gone
import app.util.logEvent
import app.util.showCustomErrorDialog
import app.util.logScreenView
import app.util.underlineText
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.activity.WelcomeScreenActivity
import com.ixrara.clubcard.feature.auth.forgotpassword.ForgotPasswordFragment
import com.ixrara.clubcard.feature.registration.RegistrationActivity
import com.ixrara.clubcard.util.TextInputValidator.validateInput
import io.reactivex.Observable
import sk.tesco.clubcard.R

class LoginFragment : MvpFragment<LoginPresenter2, LoginView2>(), LoginView2 {
    /**
     * Set only in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: LoginBinding
    private fun logScreenView() {
        logScreenView(baseActivity, R.string.analytics_screen_login)
    }

    override fun navigateToHome() {
        baseActivity?.attachFragmentToBody(SupportMenuFragment.createFragment())
    }

    /**
     * Passes all seven arguments through unchanged, so nulls left as defaults by callers of
     * LoginView2 reach showCustomErrorDialog as nulls.
     */
    override fun showErrorDialog(
        @DrawableRes iconRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveTextRes: Int,
        @StringRes titleRes: Int?,
        @StringRes negativeTextRes: Int?,
        onPositiveClick: (() -> Unit)?,
        onNegativeClick: (() -> Unit)?
    ) = showCustomErrorDialog(
        iconRes, messageRes, positiveTextRes, titleRes,
        negativeTextRes, onPositiveClick, onNegativeClick
    )

    /**
     * Hands the typed credentials to LoginClubcardFragment; nothing happens while baseActivity is
     * null.
     */
    override fun signIn(email: String, password: String) {
        baseActivity?.attachFragmentToBody(LoginClubcardFragment.newInstance(email, password))
    }

    override fun setUpViews() = fragmentComponent.inject(this)

    /**
     * No dialog is shown when the fragment has no context.
     */
    override fun showMessageDialog(message: String?) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(message)
                .setPositiveButton(R.string.ok, DismissClickListener)
                .show()
        }
    }

    override fun setLoginEnabled(enabled: Boolean) {
        binding.btnLogin.isEnabled = enabled
    }

    /**
     * Returns the email validator first, then the password validator; the password one has no
     * custom error text.
     */
    override fun getValidators(): List<Observable<Boolean>> {
        val validators = mutableListOf<Observable<Boolean>>()
        validators.add(
            validateInput(
                binding.textInputEmail,
                Validators.isEmail(),
                getString(R.string.email_verification_error)
            )
        )
        validators.add(validateInput(binding.textInputPassword, Validators.isStrongPassword(), null))
        return validators
    }

    /**
     * Undoes showLoading, bringing the login button back in place of the animation.
     */
    override fun hideLoading() {
        binding.lottieLoadingAnimation.cancelAnimation()
        binding.lottieLoadingAnimation.gone()
        binding.btnLogin.visible()
    }


    /**
     * The request code 20 is passed to the activity's startActivityForResult, so the registration
     * result returns to that activity rather than to this fragment.
     */
    override fun openRegistration(email: String, password: String) {
        context?.let {
            baseActivity?.startActivityForResult(
                RegistrationActivity.createStartIntent2(it, email = email, password = password),
                20
            )
        }
    }

    override fun setEmailEnabled(enabled: Boolean) {
        binding.edtEmail.isEnabled = enabled
    }

    /**
     * Inflates with the fragment's own layoutInflater and no container, then keeps the binding for
     * later calls.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LoginBinding.inflate(layoutInflater).also { binding = it }.root

    /**
     * Runs on every resume, so validation observation restarts each time the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        presenter.observeFormValid()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbarMenu()
        presenter.showLoginErrorIfAny()
        setupClickListeners()
        presenter.checkSession()
        logScreenView()

    }

    /**
     * Hiding the button while the animation plays stops a second login tap during the request.
     */
    override fun showLoading() {
        binding.lottieLoadingAnimation.setAnimation(R.raw.login_progress_animation)
        binding.btnLogin.gone()
        binding.lottieLoadingAnimation.visible()
        binding.lottieLoadingAnimation.playAnimation()
        // -1 keeps the animation looping
        binding.lottieLoadingAnimation.repeatCount = -1
    }

    /**
     * Logs "login_attempt" with the given event as its label.
     */
    override fun trackLoginAttempt(event: String) {
        context?.let {
            it.logEvent(
                "login_attempt",
                bundleOf("label" to event)
            )
        }
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_login

    override fun openEmailVerification(email: String) {
        baseActivity?.attachFragmentToBody(
            ForgotPasswordFragment.newInstance(email)
        )
    }

    override fun isRootScreen(): Boolean = true


    /**
     * Writes only on a change, because setText fires text watchers and moves the cursor. A null
     * email never equals the field's string, so it is written and clears the field.
     */
    override fun setEmail(email: String?) {
        if (binding.edtEmail.text.toString() != email)
            binding.edtEmail.setText(email)
    }

    /**
     * Each listener logs its analytics event before acting.
     */
    private fun setupClickListeners() {
        binding.textForgotPassword.setOnClickListener {
            context?.let { it.logEvent("login_forgot_password") }
            baseActivity?.attachFragmentToBody(
                ForgotPasswordFragment.newInstance()
            )
        }

        binding.btnLogin.setOnClickListener {
            context?.let { it.logEvent("login_continue") }
            // The keyboard is hidden before the current email and password text is read and sent
            // to the presenter.
            baseActivity?.hideKeyboard(it)
            presenter.login(
                email = binding.edtEmail.text.toString(),
                password = binding.edtPassword.text.toString()
            )
        }
        binding.buttonHelp.setOnClickListener {
            context?.let {
                it.logEvent(
                    "login_need_help",
                    bundleOf("label" to "login_email")
                )
            }
            baseActivity?.attachFragmentToBody(
                SupportMenuFragment.createFragment()
            )
        }
        binding.textForgotPassword.underlineText()
        binding.buttonHelp.underlineText()
    }

    private fun setupToolbarMenu() {
        inflateToolbarMenu(R.menu.menu_login)
        // Cancel leads back to the welcome screen
        setMenuItemListener(
            {
                // Returning true marks the item as handled; other item ids return false.
                when (it.itemId) {
                    R.id.itemCancel -> {
                        context?.let {
                            it.logEvent("login_cancel")
                            // Here it is the context, which shadows the menu item.
                            startActivity(WelcomeScreenActivity.createIntent(it))
                        }
                        true
                    }
                    else -> false
                }
            }
        )
    }

    companion object {
        /**
         * Arguments are an empty Bundle; no values are stored in it.
         */
        fun newInstance() = LoginFragment().apply {
            arguments = Bundle()
        }
    }
}
