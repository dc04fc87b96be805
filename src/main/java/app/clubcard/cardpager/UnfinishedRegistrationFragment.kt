/*
 * Screen shown while a card registration is unfinished. It embeds a barcode child fragment, starts
 * the presenter's checks once the view exists, and turns the presenter's requests into messages,
 * dialogs and navigation. Most navigation and dialog methods first check that the host is
 * attached, and some check that it is a MainView, so calls that arrive while detached are dropped.
 * Popup buttons report back through the presenter's optional lambdas.
 */
package app.clubcard.cardpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.MvpFragment
import app.support.SupportMenuFragment
import app.ui.binding.UnfinishedRegistrationBinding
import app.util.logEvent
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.activity.main.MainTab
import com.ixrara.clubcard.activity.main.MainView
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment
import com.ixrara.clubcard.feature.registration.dialog.DialogActionListener
import sk.tesco.clubcard.R

class UnfinishedRegistrationFragment :
    MvpFragment<UnfinishedRegistrationPresenter, UnfinishedRegistrationView>(),
    UnfinishedRegistrationView {

    private lateinit var binding: UnfinishedRegistrationBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = UnfinishedRegistrationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initialise runs only after onCreateView has set binding, because it can call
        // showAccountUpdatedMessage straight away.
        addChildFragment(R.id.containerClubcardBarcode, BarcodeFragment.newInstance(0))
        presenter.initialise()
    }

    override fun getTitleResId(): Int? {
        return R.string.analytics_screen_unfinished_registration
    }

    override fun isRootScreen(): Boolean {
        return true
    }

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * The event is logged only while an activity is attached. The HOME tab dot is set only when the
     * host is a MainView.
     */
    override fun openHome() {
        // The back stack is cleared first, so home is reached with no earlier screens left to
        // return to.
        baseActivity?.clearBackStack()
        activity?.let {
            it.logEvent("registration_unfinished_refresh_s")
            if (it is MainView) {
                it.showTabDot(MainTab.HOME)
            }
        }
    }

    /**
     * Shows the resource in the hosting MainView's login-failed dialog. It does nothing when
     * detached or when the host is another type.
     */
    override fun setActivityTitle(messageResource: Int) {
        if (activity != null && activity is MainView) {
            val mainView: MainView = activity as MainView
            mainView.showLoginFailedDialog(messageResource)
        }
    }

    override fun openNextScreen() {
        // Skipped when there is no base activity; reached from the error popup's positive button.
        baseActivity?.openFragment(SupportMenuFragment.createFragment())
    }

    override fun showAccountUpdatedMessage() {
        binding.run {
            // Replaces the default unfinished-registration text once the stored timestamp is more
            // than 15 minutes old.
            textUnfinishedMessage.setText(R.string.fragment_registration_unfinished_account_updated_message)
        }
    }

    override fun trackRefreshFailure() {
        context?.let {
            // Logged only while a context is attached; it is the failure counterpart of the event
            // logged in openHome.
            it.logEvent(
                "registration_unfinished_refresh_ns"
            )
        }
    }

    override fun showSnackbar(messageResource: Int) {
        binding.run {
            // Anchored on the root layout with a long duration; binding must already be inflated.
            Snackbar.make(layoutUnfinishedRegistration, messageResource, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showErrorDialog(message: String?) {
        context?.let {
            // Skipped while detached; a null message still gives a dialog with an OK button that
            // runs no action of its own.
            MaterialAlertDialogBuilder(it)
                .setMessage(message)
                .setPositiveButton(getString(R.string.ok), NoOpClickListener)
                .show()
        }
    }

    override fun showErrorPopup(
        iconResId: Int,
        titleResId: Int,
        messageResId: Int,
        positiveButtonResId: Int,
        negativeButtonResId: Int?,
        onPositiveClick: (() -> Unit)?,
        onNegativeClick: (() -> Unit)?
    ) {
        // Resource ids are resolved to strings here; a null negative id gives null negative text.
        val dialog = CustomErrorDialogFragment.newInstance(
            icon = iconResId,
            title = getString(titleResId),
            message = getString(messageResId),
            posButtonText = getString(positiveButtonResId),
            negButtonText = negativeButtonResId?.let { getString(it) }
        )

        // Not cancellable, so the user has to pick a button to leave it.
        dialog.isCancelable = false
        // Adapts the optional lambdas; a null lambda makes that button run nothing from this
        // screen.
        dialog.listener = object : DialogActionListener {
            override fun onPositiveClick() {
                onPositiveClick?.invoke()
            }

            override fun onNegativeClick() {
                onNegativeClick?.invoke()
            }
        }

        dialog.show(parentFragmentManager, dialog.tag)
    }

    override fun navigateToBlocked() {
        // Only a MainView host can show the blocked-account dialog. Other hosts ignore the request.
        activity?.let {
            if (it is MainView) {
                it.showBlockedAccountDialog()
            }
        }
    }

    companion object UnfinishedRegistrationFactory {
        fun create(): UnfinishedRegistrationFragment {
            return UnfinishedRegistrationFragment()
        }
    }
}
