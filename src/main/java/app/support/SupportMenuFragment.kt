/*
 * Shows the contact-support screen: a list of options supplied by the presenter and, for one
 * region, an extra mobile-support row. setupMenu feeds presenter.getMenuItems to a
 * SupportMenuAdapter and routes each tapped option to email, dialing, a feedback form or
 * AppUtils.openPlayStore. setupMobileSupport reveals hidden views and dials a fixed number.
 */
package app.support

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.base.ViewContract
import app.feedback.form.FeedbackFormFragment
import app.home.actions.SupportOption
import app.home.actions.SupportOptionDiffCallback
import app.ui.binding.ContactSupportBinding
import app.util.CallOrigin
import app.util.callNumber
import app.util.createReportMail
import app.util.forEachView
import app.util.getAppRegion
import app.util.logEvent
import app.util.underlineText
import app.util.visible
import com.ixrara.clubcard.util.AppUtils
import com.ixrara.clubcard.util.Flavour
import sk.tesco.clubcard.R

class SupportMenuFragment() : MvpFragment<SupportMenuPresenter, ViewContract>(), ViewContract {


    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    fun isTrackingEnabled() = true

    override fun getTitleResId(): Int? = R.string.analytics_screen_contact_support

    private lateinit var binding : ContactSupportBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is lateinit and is read by setupMenu and setupMobileSupport, so it must be set
        // here before onViewCreated runs.
        binding = ContactSupportBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupMenu()
        // The mobile-support views are revealed only for the SK region; elsewhere they keep the
        // visibility set in the layout.
        if (getAppRegion() == Flavour.SK) {
            setupMobileSupport()
        }
    }

    private fun setupMenu() {
        // Without an attached context the recycler gets no adapter or list, and no clicks are
        // wired.
        context?.let { ctx ->
            binding.recyclerSupportMenu.apply {
                layoutManager = LinearLayoutManager(ctx, LinearLayoutManager.VERTICAL, false)
                val adapter = SupportMenuAdapter(ctx, SupportOptionDiffCallback())
                setAdapter(adapter)
                adapter.submitList(presenter.getMenuItems())
                // Assigned after submitList; holders look the listener up at tap time, so rows
                // bound earlier still dispatch here.
                adapter.itemClickListener = { item, _ ->
                    when (item) {
                        SupportOption.LOCATION -> {
                            // the address item has no click action
                        }
                        SupportOption.EMAIL -> {
                            ctx.logEvent("more_support_email")
                            // The report mail carries the clubcard number that the presenter read
                            // when it was constructed.
                            ctx.createReportMail(presenter.getClubcardNumber())
                        }
                        // If baseActivity is null the tap does nothing; otherwise the support
                        // phone string resource is dialed with SUPPORT as the origin.
                        SupportOption.CALL_SUPPORT -> baseActivity?.let { activity ->
                            val phone = getString(R.string.fragment_contact_support_phone)
                            activity.callNumber(phone, CallOrigin.SUPPORT)
                        }
                        SupportOption.FEEDBACK -> baseActivity?.showFragment(FeedbackFormFragment.create())
                        SupportOption.RATE_APP -> AppUtils.openPlayStore(ctx)
                    }
                }
            }
        }
    }

    private fun setupMobileSupport() {
        val mobileNumber = "0900 000 000"
        binding.itemSupportMobile.layoutSupport.visible()
        binding.textSupportMobileTitle.visible()
        binding.itemSupportMobile.buttonSupportPhone.apply {
            underlineText()
            text = mobileNumber
        }
        // The same handler goes on the phone button and its surrounding layout, so tapping either
        // dials the number shown on the button.
        forEachView(binding.itemSupportMobile.buttonSupportPhone, binding.itemSupportMobile.layoutSupport) { button ->
            button.setOnClickListener {
                baseActivity?.run { callNumber(mobileNumber, CallOrigin.SUPPORT) }
            }
        }
    }

    companion object {
        fun createFragment(): SupportMenuFragment {
            return SupportMenuFragment()
        }
    }
}
