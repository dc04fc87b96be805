/*
 * Shows a locked-account screen. It inflates its binding, embeds a barcode child fragment and sets
 * up an underlined help button. The button logs an analytics event and opens the support menu.
 * Once the view exists, it asks LoginPresenter to log the user in again with stored credentials.
 */
package app.clubcard.cardpager

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import app.base.MvpFragment
import app.base.ViewContract
import app.ui.binding.LockedAccountBinding
import app.support.SupportMenuFragment
import app.util.logEvent
import app.util.underlineText
import sk.tesco.clubcard.R

class LockedAccountFragment : MvpFragment<LoginPresenter, ViewContract>(), ViewContract {

    private lateinit var binding: LockedAccountBinding
    override fun getTitleResId(): Int? = R.string.analytics_screen_locked_accout
    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LockedAccountBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The child barcode fragment goes into the container from the layout just inflated, so
        // this must follow onCreateView.
        addChildFragment(R.id.containerClubcardBarcode, BarcodeFragment.newInstance(0))
        setupHelpButton()
        presenter.loginUser()
    }

    private fun setupHelpButton() {
        binding.buttonHelp.underlineText()
        binding.buttonHelp.setOnClickListener {
            // The event is logged only while a context is attached. The support menu opens through
            // baseActivity if present, whether or not logging ran.
            context?.let {
                it.logEvent(
                    "locked_account_need_help",
                    bundleOf("label" to "locked_account")
                )
            }
            baseActivity?.openFragment(SupportMenuFragment.createFragment())
        }
    }

    companion object {
        fun newInstance(): LockedAccountFragment = LockedAccountFragment()
    }
}
