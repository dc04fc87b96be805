/*
 * Runs the account activation screen, which asks for a surname and a birth date and sends them
 * with the credentials it was created with. newInstance stores the credentials as arguments, and
 * bindClickListeners reads them back. The confirm button hands them to the presenter with the
 * typed surname. onViewCreated builds the date picker, binds the clicks and then calls
 * presenter.validateForm(), which calls back into getValidators, so the binding must already be
 * inflated. The presenter calls back through LoginActivationView to enable the button, show the
 * formatted birth date, switch between loading and content, and show error dialogs.
 */
package com.ixrara.clubcard.feature.auth.activation

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.util.TextInputValidator.validateInput
import app.base.LoadState
import app.base.MvpFragment
import d.i.a.h.validation.Validators
import app.support.SupportMenuFragment
import app.ui.binding.LoginActivationBinding
import app.util.logEvent
import app.util.isVisible
import app.util.visibilityByState
import app.util.toEpochMillis
import app.util.toLocalDate
import app.util.underlineText
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import sk.tesco.clubcard.R

class LoginActivationFragment : MvpFragment<LoginActivationPresenter, LoginActivationView>(), LoginActivationView {

    private lateinit var binding: LoginActivationBinding

    /**
     * Set only in setupDatePicker when a context is present; if it stays null, tapping the birth
     * date field does nothing.
     */
    private var datePickerDialog: DatePickerDialog? = null

    override fun getTitleResId(): Int? = R.string.analytics_screen_login_activation

    override fun isRootScreen(): Boolean = true

    companion object Factory {
        /**
         * The keys used here must match the ones read in bindClickListeners, or confirm quietly
         * submits nothing.
         */
        fun newInstance(userName: String, password: String, clubCardNumber: String) =
            LoginActivationFragment().apply {
                arguments = Bundle().apply {
                    putString("userName", userName)
                    putString("password", password)
                    putString("clubCard", clubCardNumber)
                }
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // binding is lateinit, so any callback that reaches it before this line, such as
        // getValidators, would throw.
        binding = LoginActivationBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * The presenter calls this when activation fails with HTTP 422; the OK button only dismisses
     * the dialog.
     */
    override fun showWrongCredentialsError() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setCancelable(true)
                .setMessage(R.string.login_activation_wrong_credentials_popup_message)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun setConfirmButtonEnabled(enabled: Boolean) {
        binding.buttonConfirm.isEnabled = enabled
    }

    /**
     * Only visible inputs add a stream, so hidden fields are never validated; with both hidden the
     * list is empty. The birth date only needs one character, which is there once a date has been
     * picked and shown.
     */
    override fun getValidators(): List<Observable<Boolean>> {
        val validators = mutableListOf<Observable<Boolean>>()
        if (binding.inputSurname.isVisible()) {
            validators.add(validateInput(binding.inputSurname, Validators.matchesPattern(getString(R.string.regex_registration_name_validation)), getString(R.string.login_activation_last_name_warning)))
        }
        if (binding.inputBirthDate.isVisible()) {
            validators.add(validateInput(binding.inputBirthDate, Validators.minLength(1), null))
        }
        return validators
    }

    override fun setViewState(viewState: LoadState) {
        // The progress bar is tied to LOADING and the confirm button to CONTENT, so they take
        // turns as the state changes.
        binding.progressActivation.visibilityByState(viewState, listOf(LoadState.LOADING))
        binding.buttonConfirm.visibilityByState(viewState, listOf(LoadState.CONTENT))
    }

    override fun showError(message: String?) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok)) { _, _ -> }
                .show()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.textHelpLink.underlineText()

        setupDatePicker()
        bindClickListeners()

        // Runs last because the presenter asks this fragment for its validators, which read the
        // bound views.
        presenter.validateForm()
    }

    override fun showBirthDate(formattedDate: String) {
        binding.editBirthDate.setText(formattedDate)
    }

    private fun bindClickListeners() {
        // Read once, when the listeners are bound, and captured by the confirm lambda.
        val userName = arguments?.getString("userName")
        val password = arguments?.getString("password")
        val clubCard = arguments?.getString("clubCard")

        binding.editBirthDate.setOnClickListener {
            datePickerDialog?.show()
        }

        binding.buttonConfirm.setOnClickListener {
            context?.let { it.logEvent("registration_activation_confirm") }
            // If any argument is missing, the tap is still logged but nothing is submitted.
            if (userName != null && password != null && clubCard != null) {
                // The birth date is not passed here; the presenter adds the date it stored in
                // setBirthDate.
                presenter.submitRegistration(userName, password, clubCard, binding.editSurname.text.toString())
            }
        }

        binding.textHelpLink.setOnClickListener {
            context?.let { ctx -> ctx.logEvent("login_activation_help") }
            baseActivity?.openFragment(SupportMenuFragment.createFragment())
        }
    }

    private fun setupDatePicker() {
        context?.let {
            // Only the picker view is used; toLocalDate turns its current selection into the date,
            // and the year, month and day parameters are ignored.
            val onDateSetListener = DatePickerDialog.OnDateSetListener { view, _, _, _ ->
                presenter.setBirthDate(view.toLocalDate())
            }
            // The month argument is zero-based, so the picker opens on 1 January 1980.
            datePickerDialog = DatePickerDialog(it, onDateSetListener, 1980, 0, 1).apply {
                // The earliest date is the current day and time moved into 1900, as epoch millis
                // at UTC.
                datePicker.minDate = LocalDateTime.now().withYear(1900).toEpochMillis(ZoneOffset.UTC)
                // The latest date is exactly 18 years before now, so only birth dates of people
                // who are at least 18 can be chosen.
                datePicker.maxDate = LocalDateTime.now().minusYears(18).toEpochMillis(ZoneOffset.UTC)
            }
        }
    }
}
