/*
 * Builds the club card home screen and acts as the view for an employee discount presenter,
 * showing a card pager, a campaign banner, message dialogs, snackbars, a smart banner and nested
 * banner and benefit lists. onViewCreated sets up the toolbar menu, swipe refresh and an empty
 * pager, then asks the presenter to refresh and observe messages. The presenter answers through
 * view callbacks such as refreshCard, showBanner, showSnackbar and showMessageCount. Message UI
 * reports handled messages back with setMessagePosition, and a link tap passes its target both to
 * the presenter and to redirectTo with a bundle of redirect extras.
 */
package app.clubcard.cardpager

import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import com.squareup.picasso.Picasso
import app.base.BenefitValidity
import app.base.MvpFragment
import app.base.navigation.Destination
import app.ui.binding.ClubcardHomepageBinding
import app.util.fromHtml
import app.util.gone
import app.util.logEvent
import app.util.showMessageIconBadgeWithCount
import app.util.visible
import app.banners.BannersFragment
import app.banners.model.BannerType
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.error.BenefitsFragment
import app.employee.discount.EnterDiscountDialog
import app.loading.switchmaps.MessagesListFragment
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.feature.messages.data.SnackbarPosition
import com.ixrara.clubcard.util.getCutoffDate
import lib.snackbar.smart.OnSnackbarClickListener
import lib.snackbar.smart.OnSnackbarDismissListener
import lib.snackbar.smart.SmartSnackbar
import org.threeten.bp.OffsetDateTime
import sk.tesco.clubcard.R

class HomepageFragment : MvpFragment<EmployeeDiscountPresenter, EmployeeDiscountView>(), EmployeeDiscountView {

    companion object {

        /**
         * Shared factory whose create returns a new fragment on every call.
         */
        val factory = Factory()

        class Factory {
            fun create() = HomepageFragment()
        }
    }

    /**
     * Used as the negative button handler, so that button only closes the dialog, which
     * AlertDialog does on any button click.
     */
    object NoOpDialogClickListener : DialogInterface.OnClickListener {
        override fun onClick(di: DialogInterface, i: Int) {
            // No op
        }
    }

    override fun setUpViews() {
        // Injects this fragment's dependencies through fragmentComponent; the presenter calls in
        // the setup methods below depend on them.
        fragmentComponent.inject(this)
    }

    // The campaign runs for 68 days after its activation date.
    private fun isCampaignActive(): Boolean {
        val today = OffsetDateTime.now()
        val activationDate = getCutoffDate()
        // Both bounds are strict: with a null cutoff date the result is false, and a time exactly
        // at activation or exactly 68 days later is outside the window, while 10 days after
        // activation is inside.
        return activationDate != null && today.isAfter(activationDate) && today.isBefore(activationDate.plusDays(68))
    }

    private fun setupCampaignBanner() {
        // The banner needs both the presenter's hint flag and an active campaign; otherwise it is
        // hidden explicitly, so the layout never keeps an earlier visible state.
        if (presenter.shouldShowHint() && isCampaignActive()) {
            binding.campaignBannerLayout.visible()
            binding.closeIcon.setOnClickListener {
                // Tells the presenter the banner was dismissed, then hides it locally.
                presenter.markEmployeeDiscountSeen()
                binding.campaignBannerLayout.gone()
            }
            binding.goToCalendarButton.setOnClickListener {
                // The deep link goes to the presenter first, then navigation moves to the fixed
                // destination.
                presenter.openDeeplink("clubcard://dratetec")
                redirectTo(Destination.TELTAFEN)
            }
        } else {
            binding.campaignBannerLayout.gone()
        }
    }

    /**
     * Assigned in onCreateView; only refresh checks isInitialized, so every other method that
     * reads it must run after the view exists.
     */
    private lateinit var binding: ClubcardHomepageBinding

    private fun setupBarcodePager() {
        // Without a context no adapter is set.
        if (context == null) return
        // The pager starts with no pages; refreshCard supplies them later.
        val fragments = mutableListOf<CardPageFragment>()
        val cardPagerAdapter = CardPagerAdapter(childFragmentManager, fragments)
        // refreshCard casts this adapter to CardPagerAdapter, so it must be set before any
        // card refresh arrives.
        binding.codesPager.adapter = cardPagerAdapter
    }

    private fun setupMenu() {
        inflateToolbarMenu(R.menu.menu_with_messages)
        setMenuItemListener {
            // Returns true to consume the messages item and false for any other item.
            when (it.itemId) {
                R.id.itemMessages -> {
                    baseActivity?.showBaseLevelFragment(MessagesListFragment.create())
                    true
                }
                else -> false
            }
        }
        // Starts the count updates that arrive through showMessageCount.
        presenter.observeMessageCount()
    }

    private fun setupSwipeRefresh() {
        // A tap on the toolbar logo runs the presenter's refreshAction, while a swipe runs this
        // fragment's refresh.
        logoClickAction = presenter.refreshAction
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
    }

    override fun refresh() {
        // refresh can be called before onCreateView, so the spinner is only touched once the
        // binding exists.
        if (::binding.isInitialized) {
            binding.swipeRefresh.isRefreshing = true
        }
        refreshChildren()
        presenter.observeMessages()
        // The child fragments' resource states are passed to the presenter so it can combine them.
        presenter.observeCombinedChildren(getChildResourceStates())
    }

    override fun onRefreshRequired() {
        // Stops the spinner; unlike refresh, this does not check that the binding is initialized.
        binding.swipeRefresh.isRefreshing = false
    }

    override fun showEnterDiscountDialog(requestClubcardVerification: Boolean) {
        context?.logEvent("clubcard_employee_bonus_add")
        // presenter::refresh is handed to the dialog as its callback, and
        // requestClubcardVerification is passed through unchanged.
        val bonusDialog = EnterDiscountDialog.create(presenter::refresh, requestClubcardVerification)
        showDialog(bonusDialog, bonusDialog.getScreenName())
    }

    override fun showDialog(message: NotificationMessage) {
        // The style may be null, in which case a null type is passed.
        val dialog = MessageDialogFragment.newInstance(message.title, message.body, message.style?.type)
        dialog.listener = object : ActionListener {
            override fun onPrimaryClick() {
                // The primary button only records the message as handled and does not navigate.
                presenter.setMessagePosition(message.id)
            }

            override fun onSecondaryClick() {
                // For a target ending in a/b/42 this gives 42; a non-numeric last segment, or a
                // null target turned into an empty Uri, gives null.
                val lastPathSegment = Uri.parse(message.target.orEmpty()).lastPathSegment?.toIntOrNull()
                message.target?.let { target ->
                    presenter.openDeeplink(target)
                }
                // The destination is resolved from the target, and the same parsed number is sent
                // as both the statement batch id and the communication id.
                redirectTo(
                    Destination.fromUri(Uri.parse(message.target.orEmpty())),
                    bundleOf(
                        "key_redirect_id" to message.id,
                        "key_redirect_url" to message.targetWebsite,
                        "key_statement_batch_id" to lastPathSegment,
                        "redirect_statement_from_communications" to false,
                        "redirect_communication_id" to lastPathSegment
                    )
                )
                dialog.dismiss()
            }
        }
        dialog.show(parentFragmentManager, dialog.tag)
    }

    override fun showSnackbar(message: NotificationMessage) {
        // The snackbar cannot be cancelled; it sits at the bottom only when the style says so and
        // at the top otherwise, including when the style is null.
        val bar = SmartSnackbar.from(baseActivity)
        bar.setTitle(message.title?.fromHtml())
            .setMessage(message.body?.fromHtml())
            .setIcon(message.style?.icon)
            .setGravity(if (message.style?.position == SnackbarPosition.SMART_SNACKBAR_BOTTOM) Gravity.BOTTOM else Gravity.TOP)
            .setTitleColor(message.style?.colorTitle)
            .setMessageColor(message.style?.colorBody)
            .setBackgroundColor(message.style?.colorBackground)
            .setCancelable(false)
            .setOnClickListener(object : OnSnackbarClickListener {
                // Unlike the dialog's secondary button, a click here also records the message
                // position before redirecting.
                override fun onClick() {
                    val lastPathSegment = Uri.parse(message.target.orEmpty()).lastPathSegment?.toIntOrNull()
                    message.target?.let { target ->
                        presenter.openDeeplink(target)
                    }
                    presenter.setMessagePosition(message.id)
                    redirectTo(
                        Destination.fromUri(Uri.parse(message.target.orEmpty())),
                        bundleOf(
                            "key_redirect_id" to message.id,
                            "key_redirect_url" to message.targetWebsite,
                            "key_statement_batch_id" to lastPathSegment,
                            "redirect_statement_from_communications" to false,
                            "redirect_communication_id" to lastPathSegment
                        )
                    )
                }
            })
            .setOnDismissListener(object : OnSnackbarDismissListener {
                override fun onDismiss(event: Int) {
                    // Dismissal records the position too, so the message is reported whether or
                    // not it was clicked.
                    presenter.setMessagePosition(message.id)
                }
            })
            .show()
    }

    override fun showBanner(message: NotificationMessage) {
        // A null target gives a null segment directly here, without parsing an empty Uri.
        val lastPathSegment = message.target?.let { Uri.parse(it).lastPathSegment }?.toIntOrNull()
        binding.smartBannerLayout.visible()
        Picasso.get().load(message.style?.url).into(binding.smartBannerBackground)
        // Colors must be strings that Color.parseColor accepts, such as #RRGGBB; any other string
        // makes it throw IllegalArgumentException.
        message.style?.colorBackground?.let { color ->
            binding.smartBannerLayout.setBackgroundColor(Color.parseColor(color))
        }
        binding.smartBannerText.text = message.body?.fromHtml()
        message.style?.colorBody?.let { color ->
            binding.smartBannerText.setTextColor(Color.parseColor(color))
        }
        // The click handler is only set when the message has a target.
        message.target?.let { target ->
            binding.smartBannerLayout.setOnClickListener {
                presenter.openDeeplink(target)
                redirectTo(
                    Destination.fromUri(Uri.parse(target)),
                    bundleOf(
                        "key_redirect_id" to message.id,
                        "key_redirect_url" to message.targetWebsite,
                        "key_statement_batch_id" to lastPathSegment,
                        "redirect_statement_from_communications" to false,
                        "redirect_communication_id" to lastPathSegment
                    )
                )
            }
        }
        // Closing hides the banner and records the message position with the presenter.
        binding.smartBannerClose.setOnClickListener {
            binding.smartBannerLayout.gone()
            presenter.setMessagePosition(message.id)
        }
    }

    override fun hideBanner() {
        binding.smartBannerLayout.gone()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the passed inflater, and
        // does not attach to the container.
        binding = ClubcardHomepageBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The pager adapter is set before presenter.refresh, so a refreshCard callback finds a
        // CardPagerAdapter to cast.
        setupMenu()
        presenter.observeNetwork()
        setupSwipeRefresh()
        setupBarcodePager()
        presenter.refresh()
        addContentFragments()
        presenter.observeMessages()
    }

    override fun showMessageCount(count: Int) {
        // The badge is skipped when the toolbar menu, the messages item or the context is missing.
        toolbarMenu?.findItem(R.id.itemMessages)?.let { item ->
            context?.let { c ->
                c.showMessageIconBadgeWithCount(item, count)
            }
        }
    }

    override fun getTitleResId() = R.string.analytics_screen_clubcard

    override fun refreshCard(oldTypeId: Int) {
        // Rebuilds one page per presenter card entry, passing its type and data bundle.
        val updatedFragments = mutableListOf<CardPageFragment>()
        presenter.card.forEach {
            updatedFragments.add(CardPageFragment.newInstance(it.type, it.dataBundle))
        }
        // The indicator needs at least two pages: with one card it is hidden.
        if (updatedFragments.size > 1) {
            binding.barcodesIndicator.visible()
        } else {
            binding.barcodesIndicator.gone()
        }
        // With no cards the pager is only hidden, and the adapter keeps its previous fragment
        // list.
        if (updatedFragments.isNotEmpty()) {
            (binding.codesPager.adapter as CardPagerAdapter).apply {
                fragments = updatedFragments
                notifyDataSetChanged()
            }
            // The indicator is reattached after the data change, so it reflects the new page
            // count.
            binding.barcodesIndicator.setViewPager(binding.codesPager)
            binding.codesPager.visible()
            binding.codesPager.startAnimation(
                AnimationUtils.loadAnimation(context, R.anim.af_fade_in)
            )
        } else {
            binding.codesPager.gone()
        }
    }

    override fun onDiscountUpdated() {
        // A discount update shows the benefits state view, and a benefit change hides it again.
        binding.benefitsState.root.visible()
    }

    override fun onBenefitChanged() {
        binding.benefitsState.root.gone()
    }

    override fun hasCustomTitle(): Boolean {
        return true
    }

    override fun showBarcode() {
        // Logs the removal event, then asks for confirmation; only the positive button clears the
        // discount through the presenter.
        context?.let {
            it.logEvent("clubcard_employee_bonus_remove")
            AlertDialog.Builder(it).setCancelable(true)
                .setTitle(R.string.dialog_discount_remove_title)
                .setMessage(R.string.dialog_discount_remove_message)
                .setPositiveButton(R.string.dialog_discount_remove_positive_button) { _, _ ->
                    presenter.onDiscountCleared()
                }
                .setNegativeButton(R.string.dialog_discount_remove_negative_button, NoOpDialogClickListener)
                .show()
        }
    }

    fun addContentFragments() {
        // Sets up the campaign banner, then adds the banners, vouchers and coupons fragments to
        // their containers.
        setupCampaignBanner()
        // The vouchers and coupons lists share this one listener taken from the presenter's
        // benefit state.
        val benefitListener = presenter.benefitStateValue.listener
        addFragment(R.id.containerBanners, BannersFragment.newInstance(BannerType.CLUBCARD))
        addFragment(
            R.id.containerVouchers,
            BenefitsFragment.newInstance(BenefitValidity.voucherType).apply {
                setSource(benefitListener)
            }
        )
        addFragment(
            R.id.containerCoupons, BenefitsFragment.newInstance(BenefitType.COUPON).apply {
                setSource(benefitListener)
            }
        )
    }
}
