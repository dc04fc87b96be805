/*
 * Runs the personal-data step of registration: it collects name, birth date, gender, phone and
 * address and leaves validity, loading and submission to the presenter. onCreateView inflates the
 * bindings. onViewCreated builds the birth-date picker, wires listeners and asks the presenter to
 * observe form validity. onViewStateRestored asks it to observe stored registration data, which
 * returns through fillForm. buildValidators supplies one Boolean stream per field, and the
 * presenter toggles the finish button through setFinishEnabled. The birth date reaches the
 * presenter through setBirthDate when picked, while FinishClickListener sends every other field on
 * submit.
 */
package com.ixrara.clubcard.feature.registration

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputType
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import app.base.MvpFragment
import app.base.navigation.Destination
import app.ui.binding.RegistrationPersonalBinding
import app.ui.binding.SpinnerFieldBinding
import app.support.SupportMenuFragment
import app.util.formatLocalDate
import app.util.getPhonePrefix
import app.util.gone
import app.util.invisible
import app.util.logEvent
import app.util.logSwitchEvent
import app.util.setMaxLength
import app.util.setPermanentPrefix
import app.util.setIfNotSame
import app.util.toEpochMillis
import app.util.toLocalDate
import app.util.underlineText
import app.util.validateMandatory
import app.util.validateNotEmpty
import app.util.validateRegex
import app.util.visible
import com.cpiz.android.bubbleview.BubbleTextView
import com.cpiz.android.bubbleview.BubblePopupWindow
import com.cpiz.android.bubbleview.BubbleStyle
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationPersonalData
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import java.util.regex.Pattern
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import sk.tesco.clubcard.R

class PersonalDataFragment : MvpFragment<ShortFormPresenter, PersonalDataView>(), PersonalDataView {

    companion object Factory {

        /**
         * Stores the stage in the arguments Bundle as its enum name under "arg_type_form", so it
         * survives fragment recreation.
         */
        fun newInstance(type: RegistrationStage): PersonalDataFragment {
            return PersonalDataFragment().apply {
                arguments = Bundle().apply {
                    putString("arg_type_form", type.name)
                }
            }
        }
    }

    /**
     * Assigned in onCreateView, so every method that touches it must run after the view is
     * created.
     */
    private lateinit var binding: RegistrationPersonalBinding
    /**
     * Inflated separately in onCreateView; only its radio button ids are used, as the values
     * fillForm checks and isFemaleRadioChecked compares against.
     */
    private lateinit var inputFieldGenderBinding: SpinnerFieldBinding
    /**
     * Initialised in onViewCreated only when a context exists; the birth-date field's click
     * listener shows it.
     */
    private lateinit var dateDialog: DatePickerDialog

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showLoading() {
        binding.progressPreferences.visible()
        // The button is made invisible rather than gone, so its layout space stays reserved while
        // the progress indicator shows.
        binding.buttonFinishRegistration.invisible()
    }

    override fun hideLoading() {
        binding.progressPreferences.gone()
        binding.buttonFinishRegistration.visible()
    }

    override fun setFinishEnabled(enabled: Boolean) {
        binding.buttonFinishRegistration.isEnabled = enabled
    }

    /**
     * Returns one validity stream per field whose edit view is present, in this order: first name,
     * last name, birth date, phone, street, house number, zip code, city. The privacy switch
     * stream is always added last. A field whose edit view is null contributes nothing, so the
     * list holds at most nine streams. Every regex comes from a string resource.
     */
    override fun buildValidators(): List<io.reactivex.Observable<Boolean>> {
        val result = mutableListOf<io.reactivex.Observable<Boolean>>()
        result.apply {
            binding.inputFieldFirstName.getEditText()?.let {
                add(it.validateRegex(binding.inputFieldFirstName.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_registration_name_validation))))
            }
            binding.inputFieldLastName.getEditText()?.let {
                add(it.validateRegex(binding.inputFieldLastName.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_registration_name_validation))))
            }
            binding.inputFieldDateOfBirth.getTextDate()?.let {
                add(it.validateNotEmpty(binding.inputFieldDateOfBirth.getTextWarning()))
            }
            binding.inputFieldPhoneNumber.getEditText()?.let {
                // The phone regex resource is formatted with the phone prefix, so the pattern
                // follows whatever getPhonePrefix returns.
                add(it.validateRegex(binding.inputFieldPhoneNumber.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_registration_phone_validation, getPhonePrefix())), false))
                // Besides validation, this block configures the phone field: a phone keyboard, the
                // prefix set through setPermanentPrefix, and a 14-character cap on the text, which
                // begins with the prefix.
                it.inputType = InputType.TYPE_CLASS_PHONE
                it.setPermanentPrefix(getPhonePrefix(), true)
                it.setMaxLength(14)
            }
            binding.inputFieldStreet.getEditText()?.let {
                add(it.validateRegex(binding.inputFieldStreet.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_registration_address_validation))))
            }
            binding.inputFieldHouseNum.getEditText()?.let {
                add(it.validateRegex(binding.inputFieldHouseNum.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_house_number))))
            }
            binding.inputFieldZipCode.getEditText()?.let {
                add(it.validateRegex(binding.inputFieldZipCode.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_post_code_validation))))
                // The zip code field is capped at five characters.
                it.setMaxLength(5)
            }
            binding.inputFieldCity.getEditText()?.let {
                add(it.validateRegex(binding.inputFieldCity.getTextWarning(), Pattern.
                        compile(getString(R.string.regex_registration_address_validation))))
            }
            add(binding.switchPrivacyPolicy.validateMandatory())
        }
        return result
    }

    /**
     * Copies stored data into the form. A null property leaves its field untouched, and text
     * fields are written through setIfNotSame. Gender "F" checks female and "M" checks male; any
     * other value leaves the radio group as it is.
     */
    override fun fillForm(data: RegistrationPersonalData) {
        data.firstName?.let {
            binding.inputFieldFirstName.getEditText()?.setIfNotSame(it)
        }
        data.lastName?.let {
            binding.inputFieldLastName.getEditText()?.setIfNotSame(it)
        }
        data.birthdate?.let {
            binding.inputFieldDateOfBirth.getEditText()?.setIfNotSame(it)
        }
        data.gender?.let {
            when (it) {
                "F" -> binding.inputFieldGender.getRadioChoice()?.check(inputFieldGenderBinding.radioFemale.id)
                "M" -> binding.inputFieldGender.getRadioChoice()?.check(inputFieldGenderBinding.radioMale.id)
            }
        }
        data.phone?.let {
            binding.inputFieldPhoneNumber.getEditText()?.setIfNotSame(it)
        }
        data.street?.let {
            binding.inputFieldStreet.getEditText()?.setIfNotSame(it)
        }
        data.streetNumber?.let {
            binding.inputFieldHouseNum.getEditText()?.setIfNotSame(it)
        }
        data.zipcode?.let {
            binding.inputFieldZipCode.getEditText()?.setIfNotSame(it)
        }
        data.city?.let {
            binding.inputFieldCity.getEditText()?.setIfNotSame(it)
        }
    }

    override fun showError(messageResId: Int) {
        // LENGTH_INDEFINITE keeps the message on screen until it is dismissed or the OK action is
        // tapped; without a base activity nothing is shown.
        baseActivity?.showSnackBar(messageResId, Snackbar.LENGTH_INDEFINITE, R.string.ok)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Both bindings are inflated without the container; binding.root becomes the fragment's
        // view.
        binding = RegistrationPersonalBinding.inflate(layoutInflater)
        inputFieldGenderBinding = SpinnerFieldBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        context?.let {
            // The picker opens on 1 January 1980, because DatePicker months count from 0. The
            // listener ignores its year, month and day arguments and reads the date from the
            // picker. It shows the date as dd-MM-yyyy (two-digit day and month, four-digit year)
            // and passes the LocalDate to the presenter.
            dateDialog = DatePickerDialog(it, DatePickerDialog.OnDateSetListener { datePicker, _, _, _ ->
                binding.inputFieldDateOfBirth.getTextDate()?.setText(datePicker.toLocalDate().formatLocalDate("dd-MM-yyyy"))
                presenter.setBirthDate(datePicker.toLocalDate())
            }, 1980, 0, 1)
            // The earliest selectable moment is the current date and time moved into the year
            // 1900, converted at UTC.
            dateDialog.datePicker.minDate = LocalDateTime.now().withYear(1900).toEpochMillis(ZoneOffset.UTC)
            // The latest selectable moment is exactly 18 years before now, so a birth date that
            // makes the user younger than 18 cannot be picked.
            dateDialog.datePicker.maxDate = LocalDateTime.now().minusYears(18).toEpochMillis(ZoneOffset.UTC)
        }
        highlightActiveStep()
        // Must run after the picker is built, because the birth-date click listener shows
        // dateDialog.
        setupListeners()
        binding.buttonHelp.underlineText()
        // Started last, once the views and listeners are in place.
        presenter.observeFormValidity()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // Runs after the framework restores the views' saved state, so text written by fillForm
        // from here on is not overwritten by that restore.
        presenter.observeRegistrationData()
    }

    override fun setDateText(formattedDate: String) {
        // Writes to the same field as the picker listener, letting the presenter set the shown
        // birth date itself.
        binding.inputFieldDateOfBirth.getTextDate()?.setText(formattedDate)
    }

    override fun getTitleResId(): Int = R.string.analytics_screen_registration_personal_data

    /**
     * Opens the main activity on the home destination and finishes this activity, so Back does not
     * return to registration; without an attached activity nothing happens.
     */
    override fun navigateToHome(destination: FinishScreenType) {
        activity?.let {
            startActivity(MainActivity.newIntent(it, PushDataPayload.fromDestination(Destination.HOME)))
            it.finish()
        }
    }

    override fun hasUpButton(): Boolean = true

    /**
     * Logs an analytics event, then sends the form to the presenter when finish is tapped. The
     * birth date is not passed here, because the presenter already received it through
     * setBirthDate.
     */
    private class FinishClickListener(private val binding: RegistrationPersonalBinding,
                                      private val fragment: PersonalDataFragment) : View.OnClickListener {

        override fun onClick(v: View?) {
            fragment.context?.let {
                it.logEvent("registration_personal data_finish_reg")
            }

            // The field text starts with the prefix, so the first getPhonePrefix().length
            // characters are cut off; with a four-character prefix and 13 characters of text, the
            // last nine are submitted.
            val phone = fragment.binding.inputFieldPhoneNumber.text.toString().substring(getPhonePrefix().length)
            fragment.presenter.submitRegistration(
                    firstName = binding.inputFieldFirstName.text.toString(),
                    lastName = binding.inputFieldLastName.text.toString(),
                    isFemale = fragment.isFemaleRadioChecked(),
                    phone = phone,
                    street = binding.inputFieldStreet.text.toString(),
                    houseNumber = binding.inputFieldHouseNum.text.toString(),
                    zipCode = binding.inputFieldZipCode.text.toString(),
                    city = binding.inputFieldCity.text.toString(),
                    allowMarketing = binding.switchMarketing.isChecked
            )
        }
    }

    /**
     * Shows a bubble with the given text, its arrow pointing down at the tapped view; touching
     * outside closes it. The layout is inflated without a parent because the popup window hosts
     * it.
     */
    private fun showBubble(view: View, messageResId: Int) {
        context?.let {
            val customView = LayoutInflater.from(it).inflate(R.layout.registration_personal_bubble, null)
            val textView = customView.findViewById<BubbleTextView>(R.id.popup_bubble)
            textView.setText(messageResId)
            val bubbleWindow = BubblePopupWindow(customView, textView)
            bubbleWindow.showArrowTo(view, BubbleStyle.ArrowDirection.Down)
            bubbleWindow.setCancelOnTouchOutside(true)
        }
    }

    private fun isFemaleRadioChecked(): Boolean {
        // True only when the checked id is the female button's id; false when nothing or male is
        // checked.
        return binding.inputFieldGender.getRadioChoice()?.checkedRadioButtonId == inputFieldGenderBinding.radioFemale.id
    }

    private fun highlightActiveStep() {
        context?.let {
            // Marks the third step indicator as active with white text and the active background.
            binding.registrationSteps.stepIndicator3.setTextColor(ContextCompat.getColor(it, R.color.white))
            binding.registrationSteps.stepIndicator3.setBackgroundResource(R.drawable.registration_steps_round_active)
        }
    }

    private fun setupListeners() {
        // The info icons on gender, birth date and street each open a bubble with their own hint
        // text.
        binding.inputFieldGender.getImageInfo()?.setOnClickListener { view: View ->
            showBubble(view, R.string.fragment_registration_personal_gender_info)
        }
        binding.inputFieldDateOfBirth.getImageInfo()?.setOnClickListener { view: View ->
            showBubble(view, R.string.fragment_registration_personal_date_of_birth_info)
        }
        binding.inputFieldStreet.getImageInfo()?.setOnClickListener { view: View ->
            showBubble(view, R.string.fragment_registration_contact_street_info)
        }
        // Relies on onViewCreated having created dateDialog; if it was never created, tapping the
        // field throws.
        binding.inputFieldDateOfBirth.getTextDate()?.setOnClickListener {
            dateDialog.show()
        }

        binding.buttonFinishRegistration.setOnClickListener(FinishClickListener(binding, this))
        // Both switches only log their new state; the privacy switch's validity comes from its
        // validateMandatory stream.
        binding.switchMarketing.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            context?.let {
                it.logSwitchEvent("registration_personal_data_marketing", isChecked)
            }
        }
        binding.switchPrivacyPolicy.setOnCheckedChangeListener { buttonView: CompoundButton, isChecked: Boolean ->
            context?.let {
                it.logSwitchEvent("registration_personal_data_privacy", isChecked)
            }
        }
        //force links to be clickable
        binding.textSwitchPrivacyPolicy.movementMethod = LinkMovementMethod()
        // Logs a help event labelled "personal", then opens the support menu as a top-level
        // fragment.
        binding.buttonHelp.setOnClickListener {
            context?.let {
                val bundle = Bundle()
                bundle.putString("label", "personal")
                it.logEvent("registration_need_help", bundle)
            }
            baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
        }

        // The title of each of the eight input fields is hidden.
        binding.inputFieldFirstName.hideTitle()
        binding.inputFieldLastName.hideTitle()
        binding.inputFieldDateOfBirth.hideTitle()
        binding.inputFieldGender.hideTitle()
        binding.inputFieldStreet.hideTitle()
        binding.inputFieldHouseNum.hideTitle()
        binding.inputFieldZipCode.hideTitle()
        binding.inputFieldCity.hideTitle()
    }
}
