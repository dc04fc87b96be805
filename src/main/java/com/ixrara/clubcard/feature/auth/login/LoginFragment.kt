package com.ixrara.clubcard.feature.auth.login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.os.bundleOf
import app.base.MvpFragment
import d.i.a.h.validation.Validators
import app.support.SupportMenuFragment
import app.ui.binding.FragmentLoginBinding
import app.util.gone
import app.util.logEvent
import app.util.showCustomErrorDialog
import app.util.underline
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.activity.WelcomeScreenActivity
import com.ixrara.clubcard.feature.auth.forgotpassword.ForgotPasswordFragment
import com.ixrara.clubcard.feature.registration.RegistrationActivity
import com.ixrara.clubcard.util.validateInput
import io.reactivex.Observable
import i.a.a.b_2
import sk.tesco.clubcard.R

class LoginFragment : MvpFragment<LoginPresenter, LoginView>(), LoginView {
    private lateinit var binding: FragmentLoginBinding
    private fun logScreenView() {
        b_2.e(baseActivity)
    }

    override fun navigateToHome() {
        baseActivity?.attachFragmentToBody(SupportMenuFragment.factory.newInstance())
    }

    override fun showErrorDialog(
        @StringRes titleResId: Int,
        @StringRes messageResId: Int,
        @StringRes buttonResId: Int,
        messageResArg: Int?,
        titleResArg: Int?,
        onPosButtonClick: (() -> Unit)?,
        onNegButtonClick: (() -> Unit)?
    ) = showCustomErrorDialog(
        titleResId, messageResId, buttonResId, messageResArg,
        titleResArg, onPosButtonClick, onNegButtonClick
    )

    override fun signIn(email: String, password: String) {
        baseActivity?.attachFragmentToBody(LoginFragmentFactory.newInstance(email, password))
    }

    override fun setUpViews() = sessionComponent.inject(this)

    override fun showMessageDialog(message: String?) {
        // Without a context, when the fragment is detached, no dialog is shown and the message is
        // dropped.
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

    override fun getValidators(): List<Observable<Boolean>> {
        val validators = mutableListOf<Observable<Boolean>>()
        validators.add(
            validateInput(
                binding.textInputEmail,
                Validators.isEmail(),
                getString(R.string.email_verification_error)
            )
        )
        // Only the email check has an error text. The password check passes null.
        validators.add(validateInput(binding.textInputPassword, Validators.isStrongPassword(), null))
        return validators
    }

    override fun hideLoading() {
        binding.lottieLoadingAnimation.e()
        gone(binding.lottieLoadingAnimation)
        visible(binding.btnLogin)
    }


    override fun openRegistration(email: String, password: String) {
        context?.let {
            // This is started from the host activity, so the result for request code 20 goes to
            // that activity, not to this fragment.
            baseActivity?.startActivityForResult(
                RegistrationActivity.createStartIntent(it, email = email, password = password),
                20
            )
        }
    }

    override fun setEmailEnabled(enabled: Boolean) {
        binding.edtEmail.isEnabled = enabled
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentLoginBinding.inflate(layoutInflater).also { binding = it }.root

    override fun onResume() {
        super.onResume()
        // This is called on every resume, not only when the view is created.
        presenter.observeFormValid()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so the binding is ready for listeners and presenter calls.
        setupToolbarMenu()
        presenter.showLoginErrorIfAny()
        setupClickListeners()
        presenter.checkSession()
        logScreenView()

    }

    override fun showLoading() {
        binding.lottieLoadingAnimation.setAnimation(R.raw.login_progress_animation)
        // The button is hidden, not just disabled, while loading, so a second tap cannot start
        // another login. hideLoading shows it again.
        gone(binding.btnLogin)
        visible(binding.lottieLoadingAnimation)
        binding.lottieLoadingAnimation.m()
        // -1 keeps the animation looping
        binding.lottieLoadingAnimation.repeatCount = -1
    }

    override fun trackLoginAttempt(event: String) {
        context?.let {
            logEvent(
                it, "login_attempt",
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


    override fun setEmail(email: String?) {
        // Skipping an unchanged value avoids setting the text again, which would move the cursor
        // and fire text watchers once more. A null email never matches, so it always reaches
        // setText.
        if (binding.edtEmail.text.toString() != email)
            binding.edtEmail.setText(email)
    }

    private fun setupClickListeners() {
        binding.textForgotPassword.setOnClickListener {
            context?.let { logEvent(it, "login_forgot_password") }
            baseActivity?.attachFragmentToBody(
                ForgotPasswordFragment.newInstance()
            )
        }

        binding.btnLogin.setOnClickListener {
            context?.let { logEvent(it, "login_continue") }
            baseActivity?.hideKeyboard(it)
            // Both fields are read when the button is tapped, after the keyboard is hidden.
            presenter.login(
                email = binding.edtEmail.text.toString(),
                password = binding.edtPassword.text.toString()
            )
        }
        binding.buttonHelp.setOnClickListener {
            context?.let {
                logEvent(
                    it, "login_need_help",
                    bundleOf("label" to "login_email")
                )
            }
            baseActivity?.attachFragmentToBody(
                SupportMenuFragment.factory.newInstance()
            )
        }
        binding.textForgotPassword.underline()
        binding.buttonHelp.underline()
    }

    private fun setupToolbarMenu() {
        inflateToolbarMenu(R.menu.menu_login)
        // Cancel leads back to the welcome screen
        setMenuItemListener(
            menuItem = {
                when (it.itemId) {
                    R.id.itemCancel -> {
                        context?.let {
                            logEvent(it, "login_cancel")
                            startActivity(WelcomeScreenActivity.getStartIntent(it))
                        }
                        // Returning true marks the cancel item as handled. Other items return
                        // false and are left to other handlers.
                        true
                    }
                    else -> false
                }
            }
        )
    }

    companion object {
        fun newInstance() = LoginFragment().apply {
            arguments = Bundle()
        }
    }
}
