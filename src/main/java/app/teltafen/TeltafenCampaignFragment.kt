/*
 * Shows one campaign screen whose state is chosen by the presenter, which calls back into the view
 * methods here. After onViewCreated starts loading, the presenter's callbacks each pick which
 * block is visible: the join or countdown block, the post-campaign block, the joined banner, the
 * error block, or the running-campaign data with its two child fragments. Pull-to-refresh is
 * switched on only in showRunningCampaign; every other state turns it off. Opening a terms PDF
 * first stores the PDF type, then asks for the storage permission if needed, and finally calls
 * openApk.
 */
package app.teltafen

import android.Manifest
import android.animation.LayoutTransition
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.MvpFragment
import app.dratetec.info.DratetecInfoFragment
import app.dratetec.mapping.DratetecRewardsFragment
import app.ui.binding.TeltafenContentBinding
import app.util.arePermissionsGranted
import app.util.disable
import app.util.enable
import app.util.gone
import app.util.invisible
import app.util.logDratetecEvent
import app.util.logSwitchEvent
import app.util.buildLinkText
import app.util.setTextWithLink
import app.util.visible
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE
import sk.tesco.clubcard.R

class TeltafenCampaignFragment : MvpFragment<TeltafenPresenter, TeltafenView>(), TeltafenView {

    private lateinit var binding: TeltafenContentBinding

    override fun getTitleResId(): Int? = null

    override fun hasUpButton(): Boolean = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TeltafenContentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays off until showRunningCampaign calls setupPullToRefresh, because only that state
        // has child content to refresh.
        binding.swipeRefresh.isEnabled = false
        // Android disables LayoutTransition.CHANGING by default, so this lets size changes of
        // children animate as well as their appearing and disappearing; the safe call skips it if
        // the layout has no transition.
        binding.viewTeltafenRoot.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        binding.dratetecDataLayout.dataLayout.layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        // campaignId comes from the arguments and is -1 when none was given.
        presenter.joinFirstOrRefresh(campaignId)
        presenter.observeCampaignEvents()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // Android gives an empty grantResults when the request is interrupted, so that case
            // counts as a denial; only index 0 is checked because downloadTermsPdf asks for a
            // single permission.
            101 -> if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                presenter.openApk()
            }
            else {
                baseActivity?.showSnackBar(
                    messageRes = R.string.fragment_teltafen_redemption_pdf_permission,
                    duration = LENGTH_INDEFINITE,
                    actionRes = R.string.ok
                )
            }
            else -> super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * The spinner started here is stopped only by showChildrenReady. The presenter gets the
     * children's states before refreshChildren runs.
     */
    override fun refresh() {
        binding.swipeRefresh.isRefreshing = true
        presenter.observeChildrenSubjects(getChildResourceStates())
        refreshChildren()
    }

    override fun showChildrenReady() {
        binding.swipeRefresh.isRefreshing = false
    }

    /**
     * The title is always the pre-campaign title. Only the subtitle and the join block depend on
     * joined: a user who has not joined gets the join block. The countdown is for campaignId.
     */
    override fun setJoinable(joined: Boolean, campaignId: Int) {
        // Pre-campaign and joinable states never allow pull-to-refresh.
        binding.swipeRefresh.isEnabled = false
        val subtitle = if (!joined) {
            binding.dratetecCampaignLayout.joinLayout.visible()
            // Runs on every call with joined false and sets the listeners again; the join button's
            // enabled state is changed only by the switch listener.
            setupTermsAndJoin()
            R.string.teltafen_pre_campaign_subtitle
        } else {
            binding.dratetecCampaignLayout.joinLayout.gone()
            R.string.teltafen_campaign_bonus_subtitle
        }
        binding.dratetecCampaignLayout.howItWorksButton.setOnClickListener {
            context?.logDratetecEvent("dratetec_welcome_how_it_works")
            baseActivity?.showFragment(DratetecCampaignDetailFragment.newInstance(false))
        }
        binding.dratetecCampaignLayout.howItWorksButton.visible()
        binding.dratetecCampaignLayout.campaignLayout.visible()
        binding.dratetecCampaignLayout.titleText.setText(R.string.teltafen_pre_campaign_title)
        binding.dratetecCampaignLayout.subtitleText.setText(subtitle)
        // Started in both branches, using the parameter rather than the argument value; each tick
        // arrives through showCountdown.
        presenter.startCountdown(campaignId)
    }

    private fun setupTermsAndJoin() {
        val termsClickableSpan =  object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.logDratetecEvent("dratetec_welcome_terms_and_conditions")
                if(widget is TextView) {
                    // A transparent highlight stops the tapped link from staying coloured after
                    // the click.
                    widget.highlightColor = Color.TRANSPARENT
                }
                downloadTermsPdf("pdf_terms")
            }
        }

        // The competition's rules are the second link of the terms text
        val compsClickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                context?.logDratetecEvent("dratetec_welcome_terms_and_conditions_comp")
                if(widget is TextView) {
                    widget.highlightColor = Color.TRANSPARENT
                }
                downloadTermsPdf("pdf_competition")
            }

        }

        // The competition's link is built first; the terms link is added on top of it
        binding.dratetecCampaignLayout.termsText.setTextWithLink(
            fullText = buildLinkText(getString(R.string.fragment_teltafen_accept_terms_competition_text),
                getString(R.string.fragment_teltafen_accept_competition_link), compsClickableSpan),
            linkText = getString(R.string.fragment_teltafen_accept_terms_link),
            termsClickableSpan)

        binding.dratetecCampaignLayout.termsSwitch.setOnCheckedChangeListener { _, isChecked ->
            context?.logSwitchEvent("dratetec_welcome_agree_with_conditions", isChecked)
            // The join button follows the switch, so joining needs the terms to be accepted first.
            binding.dratetecCampaignLayout.joinButton.isEnabled = isChecked
        }

        binding.dratetecCampaignLayout.joinButton.setOnClickListener {
            context?.logDratetecEvent("dratetec_welcome_join_dratetec_program")
            // This uses the campaignId property from the arguments, not the parameter passed to
            // setJoinable.
            presenter.joinCampaign(campaignId)
        }
    }

    override fun showCountdown(timeText: String) {
        binding.dratetecCampaignLayout.timeText.text = timeText
    }

    override fun shareApk(uri: Uri) {
        // Opens the PDF in an external viewer. FLAG_GRANT_READ_URI_PERMISSION lets that app read a
        // content URI, and FLAG_ACTIVITY_NO_HISTORY keeps the viewer off the back stack.
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(uri, "application/pdf")
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_ACTIVITY_NO_HISTORY
        startActivity(intent)
    }

    override fun showJoining() {
        // Pairs with showRefreshError, which reverses it. Making the button invisible rather than
        // gone keeps its space, so the error block does not shift while loading.
        binding.dratetecCampaignErrorLayout.reloadButton.invisible()
        binding.dratetecCampaignErrorLayout.reloadProgress.visible()
    }

    override fun showJoinFailure() {
        // Skipped when the fragment is detached. The positive button has an empty handler, so
        // clicking it only dismisses the dialog.
        context?.let{
            MaterialAlertDialogBuilder(it)
                    .setCancelable(true)
                    .setTitle(R.string.teltafen_join_error_dialog_title)
                    .setMessage(R.string.teltafen_join_error_dialog_message)
                    .setPositiveButton(R.string.teltafen_join_error_dialog_button){ _, _ -> }
                    .show()
        }
    }

    override fun showJoinLoading() {
        // Pairs with showJoinError: the progress replaces the button, and the switch is disabled
        // so the button cannot be re-enabled while joining.
        binding.dratetecCampaignLayout.joinProgress.visible()
        binding.dratetecCampaignLayout.joinButton.invisible()
        binding.dratetecCampaignLayout.termsSwitch.disable()
    }

    override fun showRequestLoading() {
        // Pairs with showRequestError, which hides the same progress view.
        binding.progressDratetec.visible()
    }

    override fun showJoinError() {
        binding.dratetecCampaignLayout.joinProgress.gone()
        binding.dratetecCampaignLayout.joinButton.visible()
        binding.dratetecCampaignLayout.termsSwitch.enable()
    }

    override fun showRequestError() {
        binding.progressDratetec.gone()
    }

    override fun showNotRunning() {
        // Hides only the title and time; showValidUntil makes both visible again.
        binding.dratetecCampaignLayout.titleText.gone()
        binding.dratetecCampaignLayout.timeText.gone()
    }

    override fun showError(campaignId: Int) {
        binding.swipeRefresh.isEnabled = false
        // Hides the other three content blocks so the error block is shown alone.
        binding.dratetecCampaignLayout.campaignLayout.gone()
        binding.dratetecNoRewardsLayout.layout.gone()
        binding.dratetecDataLayout.dataLayout.gone()

        binding.dratetecCampaignErrorLayout.errorLayout.visible()
        // The listener captures this call's campaignId, so reloading asks for the same campaign
        // that failed.
        binding.dratetecCampaignErrorLayout.reloadButton.setOnClickListener {
            presenter.reloadCampaign(campaignId)
        }
    }

    override fun showRefreshError() {
        binding.dratetecCampaignErrorLayout.reloadButton.visible()
        binding.dratetecCampaignErrorLayout.reloadProgress.gone()
    }

    override fun showRunningCampaign(status: Int) {
        setToolbarTitle(R.string.analytics_screen_dratetec_overview)
        setupPullToRefresh()
        binding.dratetecCampaignLayout.campaignLayout.gone()
        binding.dratetecCampaignErrorLayout.errorLayout.gone()
        binding.dratetecNoRewardsLayout.layout.gone()
        binding.dratetecDataLayout.dataLayout.visible()
        binding.imageMinionsBackground.visible()
        // Both child fragments get the same status value.
        replaceFragment(R.id.containerTeltafenInfo, DratetecInfoFragment.newInstance(status))
        replaceFragment(R.id.containerTeltafenRewards, DratetecRewardsFragment.newInstance(status))
    }

    private fun setupPullToRefresh() {
        binding.swipeRefresh.isEnabled = true
        binding.swipeRefresh.setOnRefreshListener {
            refresh()
        }
    }

    override fun onDataReceived(data: Bundle) {
        super.onDataReceived(data)
        // Hands the received bundle to the presenter, which restores its state from it.
        presenter.restoreState(data)
    }

    override fun showTutorialOverlay() {

    }

    override fun showValidUntil(validUntil: String?) {
        // Post-campaign state. It clears any earlier showNotRunning by making title and time
        // visible again, and hides the join and how-it-works controls.
        binding.swipeRefresh.isEnabled = false
        binding.dratetecCampaignLayout.titleText.setText(R.string.teltafen_post_campaign_title)
        // validUntil may be null, and TextView shows null text as empty.
        binding.dratetecCampaignLayout.timeText.text = validUntil
        binding.dratetecCampaignLayout.subtitleText.setText(R.string.teltafen_post_campaign_subtitle)
        binding.dratetecCampaignLayout.campaignLayout.visible()
        binding.dratetecCampaignLayout.titleText.visible()
        binding.dratetecCampaignLayout.timeText.visible()
        binding.dratetecCampaignErrorLayout.errorLayout.gone()
        binding.dratetecCampaignLayout.joinLayout.gone()
        binding.dratetecCampaignLayout.howItWorksButton.gone()
    }

    override fun showJoinedBanner() {
        binding.swipeRefresh.isEnabled = false
        // Hides the campaign, data and error blocks so the no-rewards layout is shown alone.
        binding.dratetecCampaignLayout.campaignLayout.gone()
        binding.dratetecDataLayout.dataLayout.gone()
        binding.dratetecCampaignErrorLayout.errorLayout.gone()

        binding.dratetecNoRewardsLayout.layout.visible()
        binding.dratetecNoRewardsLayout.infoButton.setOnClickListener{
            context?.logDratetecEvent("dratetec_overview_how_it_works")
            // Uses the no-argument newInstance, while setJoinable passes false.
            baseActivity?.showFragment(DratetecCampaignDetailFragment.newInstance())
        }
    }

    private fun downloadTermsPdf(type: String) {
        // The PDF type is stored on the presenter first because the permission callback calls
        // openApk() with no argument and relies on this stored value.
        presenter.setType(type)
        // When the fragment is detached nothing opens, but the type set above stays stored.
        context?.let {
            // Below Android 6.0 there are no runtime permissions, since they are granted at
            // install, so the PDF opens at once.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!it.arePermissionsGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                    val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    // 101 must match the case in onRequestPermissionsResult, which calls openApk
                    // after the grant.
                    requestPermissions(permissions, 101)
                } else {
                    presenter.openApk()
                }
            } else {
                presenter.openApk()
            }
        }
    }

    companion object{
        fun newInstance(campaignId: Int?): TeltafenCampaignFragment {
            return TeltafenCampaignFragment().apply {
                arguments = Bundle().apply {
                    // A null campaignId is stored as -1. For example, newInstance(null) makes
                    // campaignId -1 and newInstance(7) makes it 7.
                    putInt("campaign_id", campaignId ?: -1)
                }
            }
        }
    }

    /**
     * Gives -1 only when there is no arguments bundle. If a bundle exists without the key,
     * Bundle.getInt returns 0.
     */
    val campaignId: Int
        get() = arguments?.getInt("campaign_id") ?: -1
}
