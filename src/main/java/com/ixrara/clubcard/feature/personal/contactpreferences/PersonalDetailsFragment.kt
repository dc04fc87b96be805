/*
 * Shows and edits a customer's profile (names, birth date, gender, phones, email, address, and
 * email or post as contact channel) on behalf of PersonalDetailsPresenter, which drives it through
 * the view callbacks. Loading goes showProgress, then showProfile, which fills the fields, builds
 * the birth-date dialog and hands validators to the presenter, then hideProgress; failures go to
 * showErrorDialog instead. The floating button forwards taps to presenter.onEditClicked, and the
 * presenter answers with showEditState and setSaveEnabled. clearFocus reads the form back into a
 * ProfileRequestBody for presenter.saveProfile, so it and the birth-date click must come after a
 * showProfile call has created dateDialog.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import android.app.DatePickerDialog
import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.api.login.consent.ProfileRequestBody
import com.ixrara.clubcard.feature.personal.preferences.ErrorState
import com.ixrara.clubcard.feature.personal.preferences.FormState
import com.ixrara.clubcard.feature.personal.preferences.Gender
import com.ixrara.clubcard.feature.personal.preferences.Profile
import app.base.MvpFragment
import app.ui.binding.PersonalPreferencesBinding3
import app.util.callNumber
import app.util.forEachView
import app.util.formatLocalDate
import app.util.gone
import app.util.logEvent
import app.util.mandatory
import app.util.setMinMaxYear
import app.util.toLocalDate
import app.util.validateNotEmpty
import app.util.validateRegex
import app.util.visible
import org.threeten.bp.LocalDate
import sk.tesco.clubcard.R

class PersonalDetailsFragment : MvpFragment<PersonalDetailsPresenter, PersonalDetailsView>(), PersonalDetailsView {
    override fun getTitleResId(): Int? = R.string.analytics_screen_personal_data
    override fun hasUpButton() = true

    /**
     * Assigned in onCreateView; every other method reaches views through it, so none may run
     * before the view exists.
     */
    private lateinit var binding: PersonalPreferencesBinding3
    /**
     * Created only in showProfile and replaced on each call, so clearFocus and the birth-date
     * click throw UninitializedPropertyAccessException if no profile has been shown yet.
     */
    private lateinit var dateDialog: DatePickerDialog

    /**
     * Colours are applied only while attached to a context, but the pull-to-refresh listener is
     * always set and asks the presenter to reload.
     */
    private fun initSwipeRefresh() {
        context?.let {
            binding.swipeRefreshPersonalPreferences.setColorSchemeColors(
                ContextCompat.getColor(it, R.color.colorPrimary),
                ContextCompat.getColor(it, R.color.colorPrimaryDark)
            )
        }
        binding.swipeRefreshPersonalPreferences.setOnRefreshListener { presenter.reload() }
    }

    /**
     * Runs at the end of every showProfile call, after the fields hold loaded text, and passes one
     * validator per checked field to the presenter in a single list.
     */
    private fun bindValidators() {
        attachSelectAllOnFocus()

        // The mobile phone entry passes its flags by position as skipFirst = false, allowEmpty =
        // true, so it is the only optional field here; the contact phone field has no validator at
        // all.
        arrayListOf(
            binding.cardPersonalDetails.editPersonalPreferencesFirstName.validateRegex(
                binding.cardPersonalDetails.textFirstNameWarning,
                getString(R.string.regex_name_validation).toPattern(),
                skipFirst = false, allowEmpty = false
            ),
            binding.cardPersonalDetails.editPersonalPreferencesLastName.validateRegex(
                binding.cardPersonalDetails.textLastNameWarning,
                getString(R.string.regex_name_validation).toPattern(),
                skipFirst = false, allowEmpty = false
            ),
            binding.cardPersonalDetails.textPersonalPreferencesDateOfBirth.validateNotEmpty(
                binding.cardPersonalDetails.textDateOfBirthWarning,
                false
            ),
            binding.cardPersonalDetails.editPersonalPreferencesPhone.validateRegex(
                binding.cardPersonalDetails.textPhoneWarning,
                getString(R.string.regex_phone_validation).toPattern(),
                false,
                true
            ),
            binding.cardPersonalDetails.editPersonalPreferencesEmail.validateRegex(
                binding.cardPersonalDetails.textEmailWarning,
                Patterns.EMAIL_ADDRESS,
                skipFirst = false, allowEmpty = false
            ),
            binding.cardAddress.streetInput.validateRegex(
                binding.cardAddress.streetWarning,
                getString(R.string.regex_address_validation).toPattern(),
                skipFirst = false, allowEmpty = false
            ),
            binding.cardAddress.houseNoInput.validateRegex(
                binding.cardAddress.houseNoWarning,
                getString(R.string.regex_house_number).toPattern(),
                skipFirst = false, allowEmpty = false
            ),
            binding.cardAddress.cityInput.validateRegex(
                binding.cardAddress.cityWarning,
                getString(R.string.regex_address_validation).toPattern(),
                skipFirst = false, allowEmpty = false
            ),
            binding.cardAddress.countryInput.validateRegex(
                binding.cardAddress.countryWarning,
                getString(R.string.regex_address_validation).toPattern(),
                skipFirst = false, allowEmpty = false
            ),
            binding.cardAddress.postalCodeInput.validateRegex(
                binding.cardAddress.postalCodeWarning,
                getString(R.string.regex_post_code_validation).toPattern(),
                skipFirst = false, allowEmpty = false
            )
        )
            .let { presenter.observeValidation(it) }
    }

    // Moves the cursor to the end of the text when a field gains focus.
    private fun attachSelectAllOnFocus() {
        forEachView(
            binding.cardPersonalDetails.editPersonalPreferencesFirstName,
            binding.cardPersonalDetails.editPersonalPreferencesLastName,
            binding.cardPersonalDetails.editPersonalPreferencesContactPhone,
            binding.cardPersonalDetails.editPersonalPreferencesPhone,
            binding.cardPersonalDetails.editPersonalPreferencesEmail,
            binding.cardAddress.streetInput,
            binding.cardAddress.houseNoInput,
            binding.cardAddress.cityInput,
            binding.cardAddress.postalCodeInput,
            binding.cardAddress.countryInput
        ) {
            // Only EditText instances get the listener; any other view handed over is passed by.
            if (it is EditText) {
                it.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        // Posting defers the call to a later pass of the main message loop, after
                        // the current focus event has been handled.
                        it.post {
                            it.setSelection(it.length())
                        }
                    }
                }
            }
        }
    }

    /**
     * Calls mandatory() on the title of each required field; the mobile and contact phone titles
     * are left out, in line with the optional mobile phone.
     */
    private fun hideErrorLabels() {
        listOf(
            binding.cardPersonalDetails.textFirstNameTitle,
            binding.cardPersonalDetails.textLastNameTitle,
            binding.cardPersonalDetails.textDateOfBirthTitle,
            binding.cardPersonalDetails.textGenderTitle,
            binding.cardPersonalDetails.textEmailTitle,
            binding.cardAddress.streetTitle,
            binding.cardAddress.houseNoTitle,
            binding.cardAddress.cityTitle,
            binding.cardAddress.countryTitle,
            binding.cardAddress.postalCodeTitle
        )
            .forEach {
                it.mandatory()
            }
    }

    /**
     * Switches all inputs, both contact radios and the gender spinner together; the floating
     * button stays active so the user can still change the edit state.
     */
    override fun setSaveEnabled(enabled: Boolean) {
        listOf<View>(
            binding.cardPersonalDetails.editPersonalPreferencesFirstName,
            binding.cardPersonalDetails.editPersonalPreferencesLastName,
            binding.cardPersonalDetails.textPersonalPreferencesDateOfBirth,
            binding.cardPersonalDetails.editPersonalPreferencesPhone,
            binding.cardPersonalDetails.editPersonalPreferencesEmail,
            binding.cardAddress.streetInput,
            binding.cardAddress.houseNoInput,
            binding.cardAddress.cityInput,
            binding.cardAddress.countryInput,
            binding.cardAddress.postalCodeInput,
            binding.cardContactPrefs.emailRadio,
            binding.cardContactPrefs.postRadio,
            binding.cardPersonalDetails.spinnerPersonalPreferencesGender
        )
            .forEach { it.isEnabled = enabled }
    }

    /**
     * The dialog cannot be cancelled by tapping outside, and its OK button has an empty handler,
     * so it only dismisses; nothing is shown when detached.
     */
    override fun showErrorMessage(@StringRes messageResId: Int) {
        context?.let {
            MaterialAlertDialogBuilder(it)
                .setCancelable(false)
                .setMessage(messageResId)
                .setPositiveButton(R.string.ok) { _, _ -> }
                .show()
        }
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun clearFocus() {
        val requestBody = ProfileRequestBody.builder()
            .firstName(binding.cardPersonalDetails.editPersonalPreferencesFirstName.text.toString())
            .lastName(binding.cardPersonalDetails.editPersonalPreferencesLastName.text.toString())
            .dayOfBirth(dateDialog.datePicker.dayOfMonth.toString())
            .monthOfBirth((dateDialog.datePicker.month + 1).toString())
            .yearOfBirth(dateDialog.datePicker.year.toString())
            .isMale(binding.cardPersonalDetails.spinnerPersonalPreferencesGender.selectedItemPosition == Gender.MALE.ordinal)
            .mobilePhone(binding.cardPersonalDetails.editPersonalPreferencesPhone.text.toString())
            .homePhone(binding.cardPersonalDetails.editPersonalPreferencesContactPhone.text.toString())
            .email(binding.cardPersonalDetails.editPersonalPreferencesEmail.text.toString())
            .addressLine1(binding.cardAddress.streetInput.text.toString())
            .addressLine2(binding.cardAddress.houseNoInput.text.toString())
            .addressLine4(binding.cardAddress.cityInput.text.toString())
            .addressLine5(binding.cardAddress.countryInput.text.toString())
            .postCode(binding.cardAddress.postalCodeInput.text.toString())
            .build()
        // The checked radio id is mapped back to a ContactMethod and its form value goes to the
        // presenter with the request body.
        val contactPreference =
            ContactMethod.fromId(binding.cardContactPrefs.contactChoiceGroup.checkedRadioButtonId).contactForm
        presenter.saveProfile(requestBody, contactPreference)
    }

    /**
     * Built on the host activity's snackbar, which stays until dismissed; nothing is shown if
     * baseActivity is null.
     */
    fun showSnackbar(@StringRes messageResId: Int) {
        val message = getString(messageResId)
        baseActivity?.showSnackBar(message, getString(R.string.ok), Snackbar.LENGTH_INDEFINITE) {}
    }

    /**
     * Reverses showProgress: stops the spinner and shows the floating button again.
     */
    override fun hideProgress() {
        binding.swipeRefreshPersonalPreferences.isRefreshing = false
        binding.floatingBarFormState.show()
    }

    /**
     * Shows the error overlay. CALL_SUPPORT shows the title and makes the placeholder image dial
     * the support number; RETRY hides the title and makes it reload. Any other state keeps the
     * previous click listener and title visibility and only replaces the text and image.
     */
    override fun showErrorDialog(action: ErrorState) {
        context?.let { context ->
            binding.layoutErrorPersonalPreferences.root.visible()
            when (action) {
                ErrorState.CALL_SUPPORT -> {
                    binding.layoutErrorPersonalPreferences.errorTitle.visible()
                    binding.layoutErrorPersonalPreferences.placeholder.setOnClickListener {
                        baseActivity?.let {
                            val supportNumber = context.getString(R.string.fragment_contact_support_phone)
                            it.callNumber(supportNumber)
                        }
                    }
                }
                ErrorState.RETRY -> {
                    binding.layoutErrorPersonalPreferences.errorTitle.gone()
                    binding.layoutErrorPersonalPreferences.placeholder.setOnClickListener {
                        presenter.reload()
                    }
                }
                else -> {
                }
            }
            binding.layoutErrorPersonalPreferences.errorText.setText(action.textResource)
            binding.layoutErrorPersonalPreferences.placeholder.setImageDrawable(
                ContextCompat.getDrawable(
                    context,
                    action.errorDrawable
                )
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater, not the inflater argument, and without
        // attaching to the container.
        binding = PersonalPreferencesBinding3.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The contact phone row is hidden, yet its field is still filled in showProfile and read
        // in clearFocus.
        listOf(
            binding.cardPersonalDetails.textContactPhoneTitle,
            binding.cardPersonalDetails.editPersonalPreferencesContactPhone,
            binding.cardPersonalDetails.textContactPhoneWarning
        ).forEach {
            it.visibility = View.GONE
        }
        hideErrorLabels()
        initSwipeRefresh()
        binding.cardPersonalDetails.textPersonalPreferencesDateOfBirth.setOnClickListener {
            // Depends on dateDialog, which exists only after showProfile.
            dateDialog.show()
        }
        binding.floatingBarFormState.setOnClickListener {
            presenter.onEditClicked()
        }

        // The form starts read-only until the presenter enables editing.
        setSaveEnabled(false)
    }

    override fun showProgress() {
        // The floating button is hidden while loading so no edit or save can start mid-refresh.
        binding.swipeRefreshPersonalPreferences.isRefreshing = true
        binding.floatingBarFormState.hide()
    }

    override fun showEditState(state: FormState) {
        // The analytics event fires on every switch into EDITING_VALID, not only the first.
        if (state == FormState.EDITING_VALID) {
            context?.logEvent("more_personal_data_edit")
        }

        binding.floatingBarFormState.run {
            setImageResource(state.drawableRes)
            // Inside run the button is the innermost receiver, so context here is the button's
            // non-null view context, not the fragment's.
            backgroundTintList = ContextCompat.getColorStateList(context, state.colorRes)
        }
    }

    override fun showSaveSuccess() {
        showSnackbar(R.string.personal_preferences_save_success_message)
    }

    override fun showProfile(profile: Profile, title: String?, subtitle: String?) {
        context?.let { context ->
            getString(R.string.format_username)
            binding.cardPersonalDetails.editPersonalPreferencesFirstName.setText(profile.firstName)
            binding.cardPersonalDetails.editPersonalPreferencesLastName.setText(profile.lastName)
            binding.cardPersonalDetails.editPersonalPreferencesPhone.setText(profile.mobilePhone)
            binding.cardPersonalDetails.editPersonalPreferencesContactPhone.setText(profile.homePhone)
            binding.cardPersonalDetails.editPersonalPreferencesEmail.setText(profile.email)
            // Missing or non-numeric parts fall back to year 0, month 1 and day 1; year "1985",
            // month null and day "x" give 1985-01-01. Out-of-range values such as month "13" make
            // LocalDate.of throw DateTimeException.
            val date = LocalDate.of(
                profile.selectedYearOfBirth.orEmpty().toIntOrNull() ?: 0,
                profile.selectedMonthOfBirth.orEmpty().toIntOrNull() ?: 1,
                profile.selectedDayOfBirth.orEmpty().toIntOrNull() ?: 1
            )
            binding.cardPersonalDetails.textPersonalPreferencesDateOfBirth.setText(date.formatLocalDate())
            // DatePickerDialog wants a 0-based month, hence monthValue - 1: March (3) is passed as
            // 2. The callback ignores its year, month and day arguments and rebuilds the date from
            // the picker itself.
            dateDialog = DatePickerDialog(context, { picker, _, _, _ ->
                binding.cardPersonalDetails.textPersonalPreferencesDateOfBirth.setText(picker.toLocalDate().formatLocalDate())
            }, date.year, date.monthValue - 1, date.dayOfMonth).apply {
                // Limits come from the profile, defaulting to 1900 and the current year when
                // absent or not numeric.
                setMinMaxYear(
                    profile.minYearOfBirth.orEmpty().toIntOrNull() ?: 1900,
                    profile.maxYearOfBirth.orEmpty().toIntOrNull() ?: LocalDate.now().year
                )
            }
            binding.cardAddress.streetInput.setText(profile.addressLine1)
            binding.cardAddress.houseNoInput.setText(profile.addressLine2)
            binding.cardAddress.cityInput.setText(profile.addressLine4)
            binding.cardAddress.postalCodeInput.setText(profile.postCode)
            binding.cardAddress.countryInput.setText(profile.addressLine5)
            // The listener is set before the initial check, so the programmatic check below runs
            // it and sets the helper text. This flag is still false then, so no analytics event is
            // logged; only later user changes log. Each showProfile call makes a fresh flag and
            // listener.
            var contactPreferenceLoaded = false
            // Every id other than the email radio counts as post. The old and new values are fixed
            // opposites, not read from the previous selection.
            binding.cardContactPrefs.contactChoiceGroup.setOnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    binding.cardContactPrefs.emailRadio.id -> {
                        val params = Bundle()
                        params.putString("old", "post")
                        params.putString("new", "email")
                        if (contactPreferenceLoaded) context.logEvent("more_personal_data_preferences", params)

                        binding.cardContactPrefs.updateAddressText.text =
                            getString(R.string.card_contact_preferences_change_email)
                    }
                    else -> {
                        val params = Bundle()
                        params.putString("old", "email")
                        params.putString("new", "post")
                        if (contactPreferenceLoaded) context.logEvent("more_personal_data_preferences", params)

                        binding.cardContactPrefs.updateAddressText.text =
                            getString(R.string.card_contact_preferences_change_address)
                    }
                }
            }
            val contactPreference = ContactMethod.fromContactForm(profile.contactForm)
            binding.cardContactPrefs.contactChoiceGroup.check(contactPreference.id)
            contactPreferenceLoaded = true
            val spinner = binding.cardPersonalDetails.spinnerPersonalPreferencesGender
            // The list order must match the Gender ordinals, with MALE at index 0 and FEMALE at 1,
            // because both setSelection here and isMale in clearFocus compare positions with
            // ordinal.
            val genderList = listOf(getString(Gender.MALE.text), getString(Gender.FEMALE.text))
            ArrayAdapter(requireContext(), R.layout.item_gender_spinner, genderList).apply {
                setDropDownViewResource(R.layout.item_gender_spinner_dropdown)
                spinner.adapter = this
            }
            spinner.setSelection(if (profile.isMale) Gender.MALE.ordinal else Gender.FEMALE.ordinal)

            // The form is revealed and any earlier error overlay is removed once the data is in
            // place.
            binding.layoutPersonalDetail.visible()
            binding.layoutErrorPersonalPreferences.root.gone()

            bindValidators()
        }
    }

    companion object {
        /**
         * Attaches an empty arguments bundle; the fragment reads no arguments.
         */
        fun newInstance(): PersonalDetailsFragment {
            val args = Bundle()
            val fragment = PersonalDetailsFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
