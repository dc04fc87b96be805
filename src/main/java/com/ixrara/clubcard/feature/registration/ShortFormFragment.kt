/*
 * Runs the short registration form, which collects a name and a birth date, checks both fields,
 * and hands the name to the presenter on continue. The presenter answers through the
 * RegistrationView callbacks, which show loading, errors, the completion dialog and finally the
 * switch to the main screen. onCreateView must assign binding before onViewCreated runs.
 * onViewCreated then builds dateDialog before wiring listeners and validators, because the date
 * field's click handler opens that dialog. A picked date goes to presenter.onDateSelected and
 * comes back as display text through showFormattedDate.
 */
package com.ixrara.clubcard.feature.registration

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.MvpFragment
import app.base.navigation.Destination
import app.ui.binding.FragmentRegistrationShortFormBinding
import app.support.SupportMenuFragment
import app.util.gone
import app.util.invisible
import app.util.logEvent
import app.util.toEpochMillis
import app.util.toLocalDate
import app.util.underlineText
import app.util.validateNotEmpty
import app.util.validateRegex
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import io.reactivex.Observable
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import sk.tesco.clubcard.R
import java.util.regex.Pattern

class ShortFormFragment : MvpFragment<RegistrationPresenter, RegistrationView>(),
    RegistrationView {

    /**
     * Assigned in onCreateView, so any view callback that reaches it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentRegistrationShortFormBinding
    /**
     * Assigned only inside the context check in onViewCreated, so the date-field click handler
     * relies on that branch having run.
     */
    private lateinit var dateDialog: DatePickerDialog

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * Starts the main activity with a payload aimed at the home destination, then finishes the
     * host activity so it leaves the back stack.
     */
    override fun onLoginSuccess() {
        activity?.let {
            val pushIntent = PushDataPayload.fromDestination(Destination.HOME)

            startActivity(MainActivity.newIntent(it, pushIntent))
            it.finish()
        }
    }

    /**
     * The progress indicator takes the continue button's place while a request runs, and
     * hideLoading swaps them back.
     */
    override fun showLoading() {
        binding.progressRegistrationFinish.visible()
        binding.buttonContinue.invisible()
    }

    override fun hideLoading() {
        binding.progressRegistrationFinish.gone()
        binding.buttonContinue.visible()
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        binding.buttonContinue.isEnabled = enabled
    }

    /**
     * The dialog cannot be cancelled, so the user can close it only with the try-again button,
     * whose listener adds nothing to the default dismissal.
     */
    override fun showEmailInUseError() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setView(R.layout.dialog_registration_short_form_wrong_data)
                .setCancelable(false)
                .setPositiveButton(
                    getString(R.string.fragment_registration_short_failed_popup_try_again_label),
                    TryAgainClickListener
                )
                .show()
        }
    }

    /**
     * The message may be null; the dialog then shows only the OK button.
     */
    override fun showError(message: String?) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), OkClickListener)
                .show()
        }
    }

    private fun highlightActiveStep() {
        // Set active color and shape to step indicator
        context?.let { context ->
            binding.stepIndicator.stepIndicator3.apply {
                // Only the third step indicator is styled as active, which marks this form as step
                // three.
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.registration_steps_round_active)
            }
        }
    }

    /**
     * Sets up needed field validators.
     */
    private fun setupValidators() {
        // A field whose edit text is null adds no observable, so the presenter may receive zero,
        // one or two validators.
        presenter.observeValidation(arrayListOf<Observable<Boolean>>()
            .apply {
                binding.nameField.let {
                    it.getEditText()?.let { et ->
                        add(
                            et.validateRegex(
                                it.getTextWarning(),
                                Pattern.compile(getString(R.string.regex_registration_name_validation))
                            )
                        )
                    }
                }
                // The date field is only checked for being non-empty, because its text is filled
                // from the picker through showFormattedDate and not typed.
                binding.dateField.let { it.getTextDate()?.let { et -> add(et.validateNotEmpty(it.getTextWarning())) } }
            }
        )
    }

    private fun setupListeners() {
        // Assumes dateDialog was built in onViewCreated; if context was null there, this click
        // throws.
        binding.dateField.getTextDate()?.setOnClickListener {
            dateDialog.show()
        }
        binding.buttonContinue.setOnClickListener {
            context?.apply { logEvent("registration_shortform_finish") }
            // Only the name is submitted here; the birth date reached the presenter earlier
            // through onDateSelected.
            presenter.submitRegistration(binding.nameField.text.toString())
        }

        binding.buttonHelp.setOnClickListener {
            context?.let {
                // The "label" key tells this help event apart from the same event logged on other
                // registration forms.
                val bundle = Bundle().apply { putString("label", "short_form") }
                it.logEvent("registration_need_help", bundle) }
            baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
        }

        binding.nameField.hideTitle()
        binding.dateField.hideTitle()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Must run before onViewCreated, since every later method reads binding.
        binding = FragmentRegistrationShortFormBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The dialog opens on year 1980 with month 0, which DatePicker counts from zero as
        // January. On confirm, the picker's value is turned into a LocalDate and passed to the
        // presenter.
        context?.let { context ->
            dateDialog = DatePickerDialog(
                context,
                { datePicker, _, _, _ -> presenter.onDateSelected(datePicker.toLocalDate()) },
                1980,
                0,
                0
            )

            // only enable dates from 1900 to 18 years ago
            val minAgeDate = LocalDateTime.now().withYear(1900)
            // Each bound is the current moment shifted by year and then converted with a UTC
            // offset. For example, on 10 June of year Y the newest selectable date is 10 June of
            // year Y minus 18, and the oldest is the same day and month in 1900.
            val maxAgeDate = LocalDateTime.now().minusYears(18)
            dateDialog.datePicker.apply {
                minDate = minAgeDate.toEpochMillis(ZoneOffset.UTC)
                maxDate = maxAgeDate.toEpochMillis(ZoneOffset.UTC)
            }
        }

        // setupListeners must follow the dialog setup above because its date click handler uses
        // dateDialog.
        highlightActiveStep()
        setupListeners()
        setupValidators()

        binding.buttonHelp.underlineText()
    }

    /**
     * This dialog also cannot be cancelled, so the user leaves it only through OK. That button
     * logs the event and asks the presenter to log in.
     */
    override fun onRegistrationComplete() {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setCancelable(false)
                .setMessage(getString(R.string.fragment_registration_short_successful))
                .setPositiveButton(
                    getString(R.string.ok),
                    DialogInterface.OnClickListener { _, _ ->
                        context?.apply { logEvent("registration_shortform_ok") }
                        presenter.loginAfterRegistration()
                    }
                )
                .show()
        }
    }

    /**
     * Text set here is what validateNotEmpty watches, so choosing a date is what makes the date
     * field valid.
     */
    override fun showFormattedDate(formattedDate: String) {
        binding.dateField.getTextDate()?.setText(formattedDate)
    }

    companion object {
        /**
         * The stage is stored by its enum name under "arg_type_form".
         */
        fun newInstance(type: RegistrationStage) = ShortFormFragment().apply {
            arguments = Bundle().also {
                it.putString("arg_type_form", type.name)
            }
        }
    }

    override fun getTitleResId(): Int? {
        return R.string.analytics_screen_registration_short_form
    }

    override fun hasUpButton() = true

    /**
     * The button callback does nothing, since the dialog closes on a button press without help
     * from this listener.
     */
    private object OkClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // do nothing
        }
    }

    private object TryAgainClickListener : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            // do nothing
        }
    }
}
