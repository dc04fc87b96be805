/*
 * Implements the registration screen over a view binding. It sets up the form and sends register
 * taps, with the typed email and password, to the presenter. It then shows whatever the presenter
 * pushes back: password checks, strength, errors, popups and moves to other top-level screens. The
 * arguments from newInstance prefill the fields and decide whether subscribeToRegistration is
 * called once the view exists. The binding is inflated in onCreateView and every view method reads
 * it. The presenter is started in onViewStateRestored, which follows onViewCreated in the fragment
 * lifecycle.
 */
package com.ixrara.clubcard.feature.registration

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.jakewharton.rxbinding2.widget.RxTextView
import app.ui.binding.RegistrationCreationBinding
import app.util.fixAlertDialogButtonsColor
import app.util.gone
import app.util.identity
import app.util.invisible
import app.util.logEvent
import app.util.underlineText
import app.util.visible
import com.ixrara.clubcard.feature.auth.forgotpassword.ForgotPasswordFragment
import com.ixrara.clubcard.feature.registration.data.entity.CheckResult
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.feature.registration.data.entity.StrengthResult
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment
import app.base.ThrottledListAdapter
import app.base.MvpFragment
import d.i.a.h.validation.Validators
import app.support.SupportMenuFragment
import com.ixrara.clubcard.util.TextInputValidator
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import io.reactivex.Observable
import sk.tesco.clubcard.R

class RegistrationFragment : MvpFragment<RegistrationPresenter3, RegistrationCreationView>(), RegistrationCreationView {

    companion object {
        /**
         * All three arguments are optional. A null email or password is still stored, and
         * prefillCredentials then sets that field to null text, leaving it empty.
         */
        fun newInstance(
            check: Boolean = false,
            email: String? = null,
            password: String? = null
        ) = RegistrationFragment().apply {
            arguments = Bundle().apply {
                // These keys must match the ones read in onViewCreated and prefillCredentials.
                putBoolean("check_step", check)
                putString("arg_email", email)
                putString("arg_password", password)
            }
        }
    }

    private lateinit var binding: RegistrationCreationBinding

    override fun getTitleResId() = R.string.analytics_screen_registration

    override fun hasUpButton() = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater instead of the passed one, and with no
        // parent. The root is returned as the fragment's view.
        binding = RegistrationCreationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The recycler's adapter must be set here before the presenter runs, because
        // showPasswordValidations casts it back. The presenter is started later, in
        // onViewStateRestored.
        highlightStepIndicator()
        setupClickListeners()
        setupPassCheckList()
        prefillCredentials()
        binding.buttonHelp.underlineText()

        // A missing argument bundle or key counts as false, so only a fragment created with check
        // = true subscribes here.
        if (arguments?.getBoolean("check_step") == true) {
            presenter.subscribeToRegistration()
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        presenter.start()
    }

    private fun highlightStepIndicator() {
        // Only the first step badge is recoloured, marking this screen as step one. Without an
        // attached context nothing changes.
        context?.let { context ->
            binding.apply {
                registrationSteps.stepIndicator1.setTextColor(ContextCompat.getColor(context, R.color.white))
                registrationSteps.stepIndicator1.setBackgroundResource(R.drawable.registration_steps_round_active)
            }
        }
    }

    private fun prefillCredentials() {
        binding.let {
            it.editEmail.setText(arguments?.getString("arg_email"))
            it.editPassword.setText(arguments?.getString("arg_password"))
        }
    }

    private fun setupPassCheckList() {
        val context = context ?: return
        // The adapter set here is the one that showPasswordValidations later reads back from the
        // recycler.
        val adapter = PassCheckAdapter(context)
        val spacing = resources.getDimensionPixelSize(R.dimen.space_8dp)
        binding.apply {
            recyclerPassCheck.layoutManager = LinearLayoutManager(context)
            // space_8dp is converted to pixels and used as the vertical gap between check rows.
            recyclerPassCheck.addItemDecoration(LinearSpacingDecoration(spacing, LinearSpacingDecoration.Orientation.VERTICAL))
            recyclerPassCheck.adapter = adapter
        }
    }

    private fun setupClickListeners() {
        binding.apply {
            // The analytics event is logged first. The presenter then gets the field text exactly
            // as typed, with no trimming.
            buttonRegister.setOnClickListener {
                context?.let {
                    it.logEvent("registration_registration")
                }

                presenter.submitCredentials(
                    email = editEmail.text.toString(),
                    password = editPassword.text.toString()
                )
            }

            buttonHelp.setOnClickListener {
                context?.let {
                    val params = Bundle().apply { putString("label", "creation") }
                    it.logEvent("registration_need_help", params)
                }
                // Help opens the same support menu fragment that navigateToWelcome shows.
                baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
            }
        }
    }

    override fun setStrengthLabelColor(@ColorRes color: Int) {
        context?.let {
            binding.textPasswordRequirementsHint.setTextColor(
                ContextCompat.getColor(it, color)
            )
        }
    }

    override fun showRegisterButton() {
        binding.let {
            it.buttonRegister.visible()
            it.progressRegistration.gone()
        }
    }

    override fun showProgress() {
        binding.let {
            it.progressRegistration.visible()
            // The button is made invisible rather than gone, so it keeps its space while progress
            // shows.
            it.buttonRegister.invisible()
        }
    }

    override fun setRegisterEnabled(isEnabled: Boolean) {
        binding.buttonRegister.isEnabled = isEnabled
    }

    /**
     * The list holds one stream, built by TextInputValidator from the email input layout, the
     * email validator and the error text.
     */
    override fun getValidationObservables(): List<Observable<Boolean>> {
        return ArrayList<Observable<Boolean>>(2).also { validationObservables ->
            binding.let {
                validationObservables += TextInputValidator.validateInput(
                    it.inputLayoutEmail,
                    Validators.isEmail(),
                    getString(R.string.email_verification_error)
                )
            }
        }
    }

    /**
     * Shown on the host activity with an OK action. Nothing is shown when the fragment has no
     * activity.
     */
    override fun showErrorMessage(@StringRes messageId: Int) {
        // -2: the message stays until dismissed
        baseActivity?.showSnackBar(messageId, -2, R.string.ok)
    }

    override fun showPasswordValidations(validations: List<CheckResult>) {
        // Relies on the adapter set in setupPassCheckList being a ThrottledListAdapter of
        // CheckResult. submitList hands it the new check list.
        val adapter = binding.recyclerPassCheck.adapter as ThrottledListAdapter<CheckResult>
        adapter.submitList(validations)
    }

    /**
     * Each call creates a new stream bound to the password field. It emits the current text on
     * subscription and again on every change.
     */
    override fun getPasswordChanges(): Observable<CharSequence> = RxTextView.textChanges(binding.editPassword)

    /**
     * Null text counts as empty here, the same as an empty string.
     */
    override fun isPasswordEmpty() = binding.editPassword.text.isNullOrEmpty()

    override fun showErrorPopup(
        @DrawableRes iconRes: Int,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        @StringRes positiveButtonText: Int,
        @StringRes negativeButtonRes: Int?,
        onPositiveClick: (() -> Unit)?,
        onNegativeClick: (() -> Unit)?
    ) {
        // Resource ids are resolved to strings here. A null negativeButtonRes passes a null
        // negative label to the dialog.
        val dialog = CustomErrorDialogFragment.newInstance(
            icon = iconRes,
            title = getString(titleRes),
            message = getString(messageRes),
            posButtonText = getString(positiveButtonText),
            negButtonText = negativeButtonRes?.let { getString(it) }
        )
        // Back presses and outside taps can't cancel the popup. Button taps reach the lambdas
        // through ErrorPopupCallback.
        dialog.isCancelable = false
        dialog.listener = ErrorPopupCallback(onPositiveClick, onNegativeClick)
        dialog.show(parentFragmentManager, dialog.tag)
    }

    override fun showStrength(strengthResult: StrengthResult) {
        context?.let { context ->
            binding.let {
                // All four values come from the strength result: the label, the text colour, the
                // bar progress and the bar tint. Colours are resource ids, resolved against the
                // context.
                it.textPassStrengthValue.setText(strengthResult.textRes)
                it.textPassStrengthValue.setTextColor(
                    ContextCompat.getColor(context, strengthResult.textColor)
                )
                it.progressPassStrength.progress = strengthResult.progress
                it.progressPassStrength.progressTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(context, strengthResult.progressColor)
                )
            }
        }
    }

    override fun navigateToSuccess() {
        baseActivity?.showTopLevelFragment(ActivationFragment.newInstance())
    }

    override fun showReadyDialog() {
        val context = context ?: return
        // Cancelable, so dismissing it keeps this screen. Only the positive button finishes the
        // host activity.
        val dialog = AlertDialog.Builder(context)
            .setCancelable(true)
            .setMessage(R.string.dialog_login_ready_message)
            .setPositiveButton(R.string.dialog_login_ready_action_button_label)
            { _, _ -> baseActivity?.finish() }
            .show()
        // Runs after show(), so it acts on the dialog as it is displayed.
        dialog.fixAlertDialogButtonsColor(context)
    }

    override fun navigateToCredentials(email: String, password: String) {
        baseActivity?.showTopLevelFragment(RegistrationLoginFragment.newInstance(email, password))
    }

    override fun navigateToWelcome() {
        baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
    }

    override fun navigateToDefaultScreen() {
        baseActivity?.showTopLevelFragment(ClubcardRegistrationFragment.create())
    }

    override fun navigateToEmailVerification(email: String) {
        baseActivity?.showTopLevelFragment(ForgotPasswordFragment.newInstance(email))
    }

    override fun navigateToClubcardForm(type: RegistrationStage) {
        // Only PERSONAL_SHORT and PERSONAL_FULL navigate, each logging its own event first. Any
        // other stage does nothing.
        when (type) {
            RegistrationStage.PERSONAL_SHORT -> {
                context?.let { it.logEvent("registration_clubcard_short_form") }
                baseActivity?.showTopLevelFragment(ShortFormFragment.newInstance(type))
            }
            RegistrationStage.PERSONAL_FULL -> {
                context?.let { it.logEvent("registration_clubcard_long_form") }
                baseActivity?.showTopLevelFragment(PersonalDataFragment.newInstance(type))
            }
            else -> Unit
        }.identity()
    }
}
