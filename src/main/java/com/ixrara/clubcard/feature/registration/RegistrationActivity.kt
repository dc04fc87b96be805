/*
 * Hosts the registration flow, choosing how it starts from intent extras and guarding exit with a
 * confirmation dialog. When the email-activated extra is set, onCreate asks the presenter for the
 * creation state; otherwise it subscribes metadata and shows the registration fragment. Back and
 * toolbar home share one rule: if the last fragment is a SupportMenuFragment, normal back runs,
 * otherwise the dialog appears. Confirming the dialog resets registration, sets a custom result
 * code and finishes.
 */
package com.ixrara.clubcard.feature.registration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import app.base.MvpActivity
import app.support.SupportMenuFragment
import app.ui.binding.RegistrationBinding
import app.util.runIfAllNonNull
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment
import com.ixrara.clubcard.feature.registration.dialog.DialogActionListener
import sk.tesco.clubcard.R

class RegistrationActivity : MvpActivity<RegistrationPresenter2, RegistrationView2>(), RegistrationView2 {
    companion object {
        private const val ARG_EMAIL = "arg_email"
        private const val ARG_PASSWORD = "arg_password"

        private const val EXTRA_EMAIL_ACTIVATED = "email_activated"
        private const val REGISTRATION_ACTIVITY_RESULT_CANCELED = 42

        /**
         * A null email or password is still put, and onCreate reads it back as null.
         */
        fun createStartIntent2(context: Context, emailActivated: Boolean = false, email: String? = null, password: String? = null): Intent {
            timber.log.Timber.d("createStartIntent() called with: context = [$context], emailActivated = [$emailActivated]")
            return Intent(context, RegistrationActivity::class.java)
                    .putExtra(EXTRA_EMAIL_ACTIVATED, emailActivated)
                    .putExtra(ARG_EMAIL, email)
                    .putExtra(ARG_PASSWORD, password)
        }
    }

    private lateinit var binding: RegistrationBinding

    /**
     * With no activity component, nothing is injected and Unit is returned.
     */
    override fun setUpViews() = activityComponent?.inject(this) ?: Unit

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RegistrationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extras bundle or flag compares unequal to true, so it takes the
        // fresh-registration branch.
        if (intent.extras?.getBoolean(EXTRA_EMAIL_ACTIVATED, false) == true) {
            presenter.checkCreationState()
        } else {
            presenter.subscribeMetaData()
            goToRegistrationCreationFragment()
        }
        // Runs only when both email and password extras exist, showing a registration fragment
        // that carries them.
        runIfAllNonNull(intent.extras?.getString(ARG_EMAIL), intent.extras?.getString(ARG_PASSWORD)) { email, password ->
                goToRegistrationCreationFragment(email = email, password = password)
            }
    }

    override fun goToRegistrationCreationFragment(emailActivated: Boolean, email: String?, password: String?) {
        // With addToBackStack = false, this fragment is not pushed as a back-stack entry.
        showTopLevelFragment(RegistrationFragment.newInstance(emailActivated, email, password), addToBackStack = false)
    }

    override fun onOptionsItemSelected(item: MenuItem) = if (item.itemId == android.R.id.home) {
        if (isTopFragmentDialog()) {
            super.onBackPressed()
        } else {
            showBackConfirmDialog()
        }
        // Returns true in both branches, so the home click counts as handled.
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    override fun onBackPressed() = if (isTopFragmentDialog()) {
        super.onBackPressed()
    } else {
        showBackConfirmDialog()
    }

    private fun isTopFragmentDialog(): Boolean {
        val fragmentsList = supportFragmentManager.fragments
        // An empty fragment list gives null, which counts as not a dialog.
        return fragmentsList.lastOrNull() is SupportMenuFragment
    }

    private fun showBackConfirmDialog() {
        val customBackDialog = CustomErrorDialogFragment.newInstance(
            null,
            title = getString(R.string.registration_back_dialog_title),
            message = getString(R.string.registration_back_dialog_message),
            posButtonText = getString(R.string.registration_back_dialog_positive_action_label),
            negButtonText = getString(R.string.registration_back_dialog_negative_action_label)
        )
        customBackDialog.listener = object : DialogActionListener {
            override fun onPositiveClick() {
                presenter.resetRegistration()
                // Set before finish() so the caller gets this code.
                setResult(REGISTRATION_ACTIVITY_RESULT_CANCELED)
                finish()
            }

            override fun onNegativeClick() {}
        }
        customBackDialog.show(supportFragmentManager, customBackDialog.tag)
    }
}
