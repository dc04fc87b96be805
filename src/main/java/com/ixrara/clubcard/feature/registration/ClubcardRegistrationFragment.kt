/*
 * Runs the registration step where a user types or scans a club card number, or chooses to create
 * a new card, and passes these actions to the presenter. onCreateView fills the binding first.
 * onViewCreated then styles the step indicator, calls presenter.start(), which subscribes to the
 * text and validation streams this fragment exposes, and after that attaches the click listeners.
 * The presenter drives the screen back through the view contract: it enables buttons, switches
 * between progress and buttons by load state, shows errors and opens the short or full personal
 * form. A scanned barcode comes back through onActivityResult and is written into the number
 * field.
 */
package com.ixrara.clubcard.feature.registration

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.base.LoadState
import app.base.MvpFragment
import app.base.normalizeCode
import d.i.a.h.validation.Validators
import app.support.SupportMenuFragment
import app.ui.binding.RegistrationClubcardBinding
import app.util.identity
import app.util.logEvent
import app.util.underlineText
import app.util.visibilityByState
import com.google.zxing.integration.android.IntentIntegrator
import com.jakewharton.rxbinding2.widget.RxTextView
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import com.ixrara.clubcard.util.TextInputValidator.validateInput
import io.reactivex.Observable
import sk.tesco.clubcard.R

class ClubcardRegistrationFragment : MvpFragment<ClubcardRegistrationPresenter, ClubcardRegistrationView>(),
    ClubcardRegistrationView {

    companion object Factory {

        fun create(): ClubcardRegistrationFragment {
            return ClubcardRegistrationFragment()
        }
    }

    override fun getTitleResId() = R.string.analytics_screen_registration_clubcard

    private lateinit var binding: RegistrationClubcardBinding

    /**
     * Marks the second step indicator as the active one. Nothing changes when the fragment has no
     * context.
     */
    private fun applyActiveStepStyle() {
        context?.let { context ->
            binding.registrationSteps.stepIndicator2.apply {
                setTextColor(ContextCompat.getColor(context, R.color.white))
                setBackgroundResource(R.drawable.registration_steps_round_active)
            }
        }
    }

    private fun bindClickListeners() {
        binding.buttonScan.setOnClickListener {
            context?.let {
                it.logEvent("registration_clubcard_scan_card_number")
            }

            // The scan result is read in onActivityResult below, not here.
            ScanBarcodeActivity.startScan(this)
        }

        binding.buttonContinue.setOnClickListener {
            context?.let {
                it.logEvent("registration_clubcard_continue")
            }

            // Sends the raw field text. The presenter checks, stores and links the number, then
            // chooses the next form.
            presenter.checkClubcard(binding.editClubcardNumber.text.toString())
        }

        binding.buttonCreateClubcard.setOnClickListener {
            context?.let {
                it.logEvent("registration_clubcard_create_clubcard")
            }

            presenter.createClubcard()
        }

        binding.buttonHelp.setOnClickListener {
            context?.let {
                it.logEvent("registration_need_help", Bundle().apply { putString("label", "clubcard") })
            }

            baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
        }
    }

    override fun hasUpButton() = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter. The
        // lateinit binding must be set here because every later method reads it.
        binding = RegistrationClubcardBinding.inflate(layoutInflater)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        applyActiveStepStyle()

        // Must run after binding is set, because start asks for getClubcardNumberChanges and
        // getValidationObservables, which both read binding views.
        presenter.start()

        bindClickListeners()

        binding.buttonHelp.underlineText()
    }

    override fun getClubcardNumberChanges(): Observable<CharSequence> {
        // The presenter enables the create button only while this text is empty. Text set from a
        // scan also arrives through this stream.
        return RxTextView.textChanges(binding.editClubcardNumber)
    }

    override fun setCreateButtonEnabled(isEnabled: Boolean) {
        binding.buttonCreateClubcard.isEnabled = isEnabled
    }

    override fun setContinueButtonEnabled(isEnabled: Boolean) {
        binding.buttonContinue.isEnabled = isEnabled
    }

    override fun getValidationObservables(): List<Observable<Boolean>> {
        // Holds a single validator. The presenter combines the list into one boolean that enables
        // the continue button. The pattern and the error text come from string resources.
        return arrayListOf(
            validateInput(
                binding.inputClubcardNumber,
                Validators.matchesLongPattern(getString(R.string.regexp_clubcard_registration_format)),
                getString(R.string.clubcard_verification_error)
            )
        )
    }

    /**
     * Only the two personal stages open a screen. Any other stage falls to Unit and is ignored.
     */
    override fun navigateToForm(type: RegistrationStage) {
        when (type) {
            RegistrationStage.PERSONAL_SHORT -> {
                context?.let {
                    it.logEvent("registration_clubcard_short_form")
                }

                baseActivity?.showTopLevelFragment(ShortFormFragment.newInstance(type))
            }
            RegistrationStage.PERSONAL_FULL -> {
                context?.let {
                    it.logEvent("registration_clubcard_long_form")
                }

                baseActivity?.showTopLevelFragment(PersonalDataFragment.newInstance(type))
            }
            else -> Unit
        }.identity()
    }

    override fun showViewState(viewState: LoadState) {
        with(binding) {
            // The progress view is shown only in LOADING. Both buttons are shown only in CONTENT
            // and are otherwise set INVISIBLE, so they keep their layout space.
            progressClubcard.visibilityByState(viewState, listOf(LoadState.LOADING))
            buttonContinue.visibilityByState(viewState, listOf(LoadState.CONTENT), hiddenVisibility = View.INVISIBLE)
            buttonCreateClubcard.visibilityByState(viewState, listOf(LoadState.CONTENT), hiddenVisibility = View.INVISIBLE)
        }
    }

    override fun showError(messageRes: Int) {
        // Shows the message as a snack bar with an ok-labelled action. Nothing is shown when the
        // fragment has no base activity.
        baseActivity?.showSnackBar(messageRes, -2, R.string.ok)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // parseActivityResult returns null for request codes it did not start, and contents is
        // null when the scan is cancelled. In both cases the field is left unchanged. Otherwise
        // the normalized number replaces the field text.
        IntentIntegrator.parseActivityResult(requestCode, resultCode, data)?.let {
            it.contents?.let { number ->
                binding.editClubcardNumber.setText(normalizeCode(number))
            }
        }
    }
}
