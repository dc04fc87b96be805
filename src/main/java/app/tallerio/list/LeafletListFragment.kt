/*
 * Shows the tallerio screen, with a banners child fragment above a horizontal leaflet list, and
 * acts as the LeafletListView that the presenter drives. The presenter's calls switch between
 * three exclusive states: the list, the progress indicator, or the empty-state image with its
 * text. The presenter also delivers smart messages, which are shown as dialogs or snackbars.
 * Clicks on a message go back to the presenter to open a deeplink and mark the message read, and
 * redirectFrom then navigates to the message's destination. Loading starts in setupRecycler once
 * the adapter is attached.
 */
package app.tallerio.list

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import app.banners.BannersFragment
import app.banners.model.BannerType
import app.base.BenefitListener
import app.base.MvpFragment
import app.base.navigation.Destination
import app.clubcard.cardpager.ActionListener
import app.clubcard.cardpager.MessageDialogFragment
import leaflet.detail.LeafletDetailFragment
import app.promotion.tabs.PromotionsTabsFragment
import app.ui.binding.LeafletListFragmentBinding
import app.util.fromHtml
import app.util.goneAll
import app.util.visibleAll
import app.web.WebFragment
import com.ixrara.clubcard.activity.main.MainNavigator
import com.ixrara.clubcard.feature.tallerio.data.LeafletDomain
import com.ixrara.clubcard.feature.messages.data.NotificationMessage
import com.ixrara.clubcard.feature.messages.data.SnackbarPosition
import com.ixrara.clubcard.util.decoration.LinearSpacingDecoration
import lib.snackbar.smart.OnSnackbarClickListener
import lib.snackbar.smart.OnSnackbarDismissListener
import lib.snackbar.smart.SmartSnackbar
import sk.tesco.clubcard.R

class LeafletListFragment : MvpFragment<LeafletListPresenter, LeafletListView>(),
    LeafletListView,
    BenefitListener {

    companion object {
        fun create(): LeafletListFragment {
            return LeafletListFragment()
        }
    }

    /**
     * Set in onCreateView. Because it is lateinit, reading it before then throws.
     */
    private lateinit var binding: LeafletListFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LeafletListFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The banners are fixed to the TALLERIO type and are placed in containerBanners before the
        // list is set up.
        addChildFragment(R.id.containerBanners, BannersFragment.newInstance(BannerType.TALLERIO))
        setupRecycler()
    }

    /**
     * Opens the detail screen with the leaflet's id and type. The clicked view is not used.
     */
    private fun createLeafletClickListener(): (LeafletDomain, View) -> Unit = { leaflet, _ ->
        baseActivity?.openFragment(LeafletDetailFragment.newInstance(leaflet.id, leaflet.type))
    }

    private fun setupRecycler() {
        // If the fragment has no context, the recycler is not set up and no load starts.
        context ?: return
        val space = resources.getDimensionPixelSize(R.dimen.space_8dp)

        binding.recyclerLeafletListFragment.layoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        // Adds spacing taken from the space_8dp dimension between items along the horizontal axis.
        binding.recyclerLeafletListFragment.addItemDecoration(LinearSpacingDecoration(space, LinearSpacingDecoration.Orientation.HORIZONTAL))

        val adapter = LeafletListAdapter(context!!)
        adapter.itemClickListener = createLeafletClickListener()
        binding.recyclerLeafletListFragment.adapter = adapter
        // Loading starts only after the adapter is attached, because showTallerio casts the
        // recycler's adapter to LeafletListAdapter.
        presenter.loadTallerio()
    }

    /**
     * Injects this fragment's dependencies through fragmentComponent.
     */
    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    override fun showMessage(url: String) {
        baseActivity?.openFragment(WebFragment.newInstance(url))
    }

    override fun showTallerio(tallerio: List<LeafletDomain>) {
        visibleAll(binding.recyclerLeafletListFragment)
        goneAll(binding.progressLeafletListFragment, binding.imageNoTallerio, binding.textLeafletListNoData)
        binding.recyclerLeafletListFragment.adapter.let { (it as LeafletListAdapter).submitList(tallerio) }
    }

    override fun showTallerioLoading() {
        visibleAll(binding.progressLeafletListFragment)
        goneAll(binding.recyclerLeafletListFragment, binding.imageNoTallerio, binding.textLeafletListNoData)
    }

    /**
     * This state is reached only while the presenter holds no leaflets. Each call replaces the
     * retry click listener on the image.
     */
    override fun showTallerioError() {
        visibleAll(binding.imageNoTallerio, binding.textLeafletListNoData)
        goneAll(binding.recyclerLeafletListFragment, binding.progressLeafletListFragment)
        // Tapping the empty-state image retries loading
        binding.imageNoTallerio.setOnClickListener { presenter.loadTallerio() }
    }

    override fun showLoading() {
        baseActivity?.sendDataToFragment(
            bundleOf("key_go_to_promotions" to true),
            PromotionsTabsFragment::class.java.name
        )
    }

    override fun hideLoading() {
        (activity as? MainNavigator)?.showLeaflets()
    }

    /**
     * The dialog's buttons go through SmartMessageCallback, which keeps the dialog, this fragment
     * and the message so that it can act on clicks.
     */
    override fun showDialog(message: NotificationMessage) {
        val dialog = MessageDialogFragment.newInstance(message.title, message.body, message.style?.type)
        dialog.listener = SmartMessageCallback(dialog, this, message)
        dialog.show(parentFragmentManager, dialog.tag)
    }

    /**
     * The snackbar cannot be cancelled. It sits at the bottom only for SMART_SNACKBAR_BOTTOM; any
     * other position, or a missing style, puts it at the top.
     */
    override fun showSnackbar(message: NotificationMessage) {
        SmartSnackbar.from(baseActivity)
            .setTitle(message.title?.fromHtml())
            .setMessage(message.body?.fromHtml())
            .setIcon(message.style?.icon)
            .setGravity(if (message.style?.position == SnackbarPosition.SMART_SNACKBAR_BOTTOM) Gravity.BOTTOM else Gravity.TOP)
            .setTitleColor(message.style?.colorTitle)
            .setMessageColor(message.style?.colorBody)
            .setBackgroundColor(message.style?.colorBackground)
            .setCancelable(false)
            .setOnClickListener(object : OnSnackbarClickListener {
                override fun onClick() {
                    // The deeplink goes to the presenter only when a target exists. The message is
                    // marked read and redirectFrom runs on every click.
                    val destination = Destination.fromUri(Uri.parse(message.target.orEmpty()))
                    if (message.target != null) {
                        presenter.openDeeplink(message.target!!)
                    }
                    presenter.dismissMessage(message.id)
                    redirectFrom(this@LeafletListFragment, destination, message.targetWebsite)
                }
            }).setOnDismissListener(object : OnSnackbarDismissListener {
                // Dismissing the snackbar also marks the message read, so closing it without a
                // click counts as reading it too.
                override fun onDismiss(event: Int) {
                    presenter.dismissMessage(message.id)
                }
            }).show()
    }

    private class SmartMessageCallback(private val dialog: MessageDialogFragment, private val fragment: LeafletListFragment, private val message: NotificationMessage) : ActionListener {

        /**
         * The primary button only marks the message read.
         */
        override fun onPrimaryClick() {
            fragment.presenter.dismissMessage(message.id)
        }

        /**
         * The secondary button opens the deeplink when a target exists and redirects to the
         * destination before the dialog is dismissed.
         */
        override fun onSecondaryClick() {
            val destination = Destination.fromUri(Uri.parse(message.target.orEmpty()))
            if (message.target != null) {
                fragment.presenter.openDeeplink(message.target!!)
            }
            fragment.redirectFrom(fragment, destination, message.targetWebsite)
            dialog.dismiss()
        }
    }

    override fun getTitleResId(): Int? {
        return R.string.analytics_screen_tallerio_list
    }

    override fun hasCustomTitle(): Boolean {
        return true
    }
}
