/*
 * Shows the activation step of registration and implements ActivationView, so ActivationPresenter
 * drives what the screen does. The resend button calls presenter.checkActivation. The presenter's
 * loadRegistrationSection results come back as calls that switch the progress state, show a dialog
 * or snackbar, or replace the top-level fragment. The two dialog fields are kept so that
 * dismissDialogs can close them before the presenter checks again on app start.
 */
package com.ixrara.clubcard.feature.registration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.base.MvpFragment
import app.ui.binding.ActivationBinding
import app.support.SupportMenuFragment
import app.util.fixAlertDialogButtonsColor
import app.util.gone
import app.util.invisible
import app.util.logEvent
import app.util.underlineText
import app.util.visible
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationStage
import sk.tesco.clubcard.R

class ActivationFragment : MvpFragment<ActivationPresenter, ActivationView>(), ActivationView {

    /**
     * Assigned in onCreateView, and because it is lateinit, any view method that runs before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivationBinding

    /**
     * Each show call replaces these references, so dismissDialogs reaches only the most recent
     * dialog of each kind.
     */
    private var checkFailedDialog: AlertDialog? = null
    private var loginReadyDialog: AlertDialog? = null

    companion object {
        fun newInstance(): ActivationFragment = ActivationFragment()
    }

    override fun getTitleResId(): Int? = R.string.analytics_screen_activation

    /**
     * Only performs injection here; the view work is done in onViewCreated after the binding
     * exists.
     */
    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * Reached when linkClubcard fails with RegistrationNoCredentialsException, and sends the user
     * back to RegistrationFragment.
     */
    override fun showNoCredentials() {
        baseActivity?.showTopLevelFragment(RegistrationFragment.newInstance())
    }

    /**
     * The snackbar is indefinite and its OK action is a no-op, so it stays up until the user taps
     * it.
     */
    override fun showErrorMessage(messageResId: Int) {
        baseActivity?.showSnackBar(
            messageResId,
            Snackbar.LENGTH_INDEFINITE, R.string.ok
        ) { }
    }

    override fun hasUpButton() = true
    /**
     * Resend is made invisible rather than gone while checking, so it keeps its space and the
     * layout does not jump between the two states.
     */
    override fun showIdleState() {
        binding.progressActivationStepCheck.gone()
        binding.textStepCheckMessage.gone()
        binding.buttonResend.visible()
    }

    override fun showCheckingState() {
        binding.progressActivationStepCheck.visible()
        binding.textStepCheckMessage.visible()
        binding.buttonResend.invisible()
    }

    /**
     * Used for the PERSONAL_FULL and PERSONAL_SHORT stages, and the stage is passed on to
     * PersonalDataFragment.
     */
    override fun navigateToSection(type: RegistrationStage) {
        baseActivity?.showTopLevelFragment(PersonalDataFragment.newInstance(type))
    }

    override fun showRetryError(messageResId: Int) {
        // Retry reruns the whole loadRegistrationSection chain, from reading metadata to saving
        // credentials.
        baseActivity?.showSnackBar(
            messageResId,
            Snackbar.LENGTH_INDEFINITE, R.string.retry_button_text,
        ) { presenter.loadRegistrationSection() }
    }

    /**
     * Reached when the resolved stage is CLUBCARD.
     */
    override fun openNextScreen() {
        baseActivity?.showTopLevelFragment(ClubcardRegistrationFragment.create())
    }

    override fun showRegistrationComplete() {
        // Does nothing while the fragment has no context; otherwise the dialog cannot be
        // cancelled, so its only exit is the button that finishes the host activity.
        context?.let { ctx ->
            loginReadyDialog = AlertDialog.Builder(ctx)
                .setCancelable(false)
                .setMessage(R.string.dialog_login_ready_message)
                .setPositiveButton(R.string.dialog_login_ready_action_button_label) { _, _ ->
                    baseActivity?.finish()
                }
                .show()
                .also { it.fixAlertDialogButtonsColor(ctx) }
        }
    }

    override fun dismissDialogs() {
        // The safe calls skip a dialog that was never shown in this fragment.
        loginReadyDialog?.dismiss()
        checkFailedDialog?.dismiss()
    }

    override fun showActivationCheckDialog() {
        // Shown for the ACTIVATION stage. Try again reruns loadRegistrationSection, and the
        // homepage button finishes the activity.
        context?.let {
            checkFailedDialog = AlertDialog.Builder(it)
                .setCancelable(false)
                .setTitle(R.string.fragment_registration_activation_check_dialog_title)
                .setMessage(R.string.fragment_registration_activation_check_dialog_message)
                .setPositiveButton(R.string.fragment_registration_activation_check_dialog_try_again_button_label) { dialog, _ ->
                    presenter.loadRegistrationSection()
                }
                .setNegativeButton(R.string.fragment_registration_activation_check_dialog_homepage_button_label) { dialog, _ ->
                    baseActivity?.finish()
                }
                .show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding is initialised by the time the step style and
        // listeners use it.
        applyActiveStepStyle()
        setupClickListeners()
        binding.buttonHelp.underlineText()
    }

    // Highlights the activation step in the registration step indicator.
    private fun applyActiveStepStyle() {
        context?.let { ctx ->
            binding.registrationSteps.stepIndicator2.apply {
                setTextColor(ContextCompat.getColor(ctx, R.color.white))
                setBackgroundResource(R.drawable.registration_steps_round_active)
            }
        }
    }

    private fun setupClickListeners() {
        binding.buttonResend.setOnClickListener {
            // The analytics event is skipped when the fragment has no context, but checkActivation
            // runs either way.
            context?.let {
                it.logEvent("registration_activation_resend_email")
            }
            presenter.checkActivation()
        }
        binding.buttonHelp.setOnClickListener {
            // Logs registration_need_help with the label "activation" before opening the support
            // menu.
            context?.let { ctx ->
                val bundle = Bundle()
                bundle.putString("label", "activation")
                ctx.logEvent("registration_need_help", bundle)
            }
            baseActivity?.showTopLevelFragment(SupportMenuFragment.createFragment())
        }
    }
}
