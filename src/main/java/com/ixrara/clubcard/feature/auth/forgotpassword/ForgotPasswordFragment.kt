/*
 * Shows a form where the user enters an email to request a password reset, optionally prefilled
 * from the "arg_email" argument. The binding is inflated in onCreateView, so every other method
 * that touches the binding must run after it. onViewCreated fills the email, then asks the
 * presenter to subscribe to form validity, which reads getValidations() and drives
 * setConfirmEnabled. A confirm click sends the field text to the presenter, which in turn calls
 * showLoading, hideLoading and then either showPasswordChanged or showResetError.
 */
package com.ixrara.clubcard.feature.auth.forgotpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.snackbar.BaseTransientBottomBar
import app.base.MvpFragment
import app.ui.binding.FragmentForgottenPasswordBinding
import app.util.invisible
import app.util.logEvent
import app.util.visible
import com.ixrara.clubcard.util.TextInputValidator
import d.i.a.h.validation.Validators
import io.reactivex.Observable
import sk.tesco.clubcard.R

/**
 * Fragment asking user for their email so we can reset his password. Passing an email to arguments will prefill it.
 */
class ForgotPasswordFragment : MvpFragment<ForgotPasswordPresenter, ForgotPasswordView>(), ForgotPasswordView {
    override fun getTitleResId(): Int? = R.string.analytics_screen_forgotten_password

    private lateinit var binding: FragmentForgottenPasswordBinding

    /**
     * This runs dependency injection through fragmentComponent rather than configuring any views.
     */
    override fun setUpViews() = fragmentComponent.inject(this)

    override fun hasUpButton() = true

    override fun showPasswordChanged() {
        // The snackbar stays until the user dismisses it with the OK action, whose handler does
        // nothing.
        baseActivity?.showSnackBar(getString(R.string.snack_password_changed),
            getString(R.string.ok), BaseTransientBottomBar.LENGTH_INDEFINITE) { }
        baseActivity?.showBackButton(false)
    }

    override fun showResetError() {
        // A duration of 0 equals Snackbar's LENGTH_LONG constant.
        baseActivity?.showSnackBar(getString(R.string.snack_password_reset_error), duration = 0)
    }

    override fun hideLoading() {
        binding.btnConfirm.visible()
        binding.progressRequestPassword.invisible()
    }

    override fun showLoading() {
        binding.btnConfirm.invisible()
        binding.progressRequestPassword.visible()
    }

    override fun setConfirmEnabled(enabled: Boolean) {
        binding.btnConfirm.isEnabled = enabled
    }

    override fun getValidations(): List<Observable<Boolean>> {
        // The presenter's CombinedValidator combines every observable in this list, so each new
        // field validator added here also gates the confirm button.
        return mutableListOf<Observable<Boolean>>().apply {
            add(
                TextInputValidator.validateInput(
                    binding.textInputEmail, Validators.isEmail(), getString(R.string.email_verification_error)
                )
            )
        }
    }

    companion object {
        fun newInstance(
            email: String? = null
        ) = ForgotPasswordFragment().apply {
            // The key must match the one read in onViewCreated; a null email is stored as null,
            // and no prefill happens.
            arguments = Bundle().apply {
                // store email to prefill
                putString("arg_email", email)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // This inflates with the fragment's own layoutInflater and no container.
        binding = FragmentForgottenPasswordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prefill email, before the validation reads the field's current text
        arguments?.let { args ->
            args.getString("arg_email")?.run {
                binding.emailInput.setText(this)
            }
        }

        // The presenter calls back into getValidations(), so this must follow binding setup.
        presenter.subscribeToFormValidity()

        // setup button
        binding.btnConfirm.setOnClickListener {
            context?.logEvent("reset_password_confirm")
            presenter.resetPassword(binding.textInputEmail.editText?.text.toString())
        }
    }
}
