/*
 * Hosts the More screen. It embeds a UserInfoFragment, shows a fixed version string, and builds a
 * vertical list of PreferenceOption entries that the presenter picks for the current login state.
 * A tap is logged as an analytics event, then either opens another fragment through baseActivity,
 * starts a share chooser, or hands sign-in and sign-out to presenter.onPrimaryAction. The
 * presenter answers through the view methods: showMenu and hideMenu manage the toolbar messages
 * item, setUnreadCount badges it, showSignIn switches MainActivity to its home tab, and
 * showSignOut asks for confirmation. After a logout, showLogoutSuccess hides the user info and
 * rebuilds the list.
 */
package app.more

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import app.base.MvpFragment
import app.loading.switchmaps.MessagesListFragment
import app.cache.factory.OptionDiffCallback
import app.cache.factory.PreferenceOption
import app.notifications.settings.SettingsFragment
import app.store.adapter.StoreMapFragment
import app.support.SupportMenuFragment
import app.ui.binding.PreferencesFragmentBinding
import app.util.exhaustive
import app.util.fixAlertDialogButtonsColor
import app.util.getPrivacyUrl
import app.util.gone
import app.util.logEvent
import app.util.showMessageIconBadgeWithCount
import app.web.WebFragment
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.feature.auth.userinfo.UserInfoFragment
import com.ixrara.clubcard.feature.auth.userinfo.UserInfoViewType
import sk.tesco.clubcard.R

class PreferencesFragment : MvpFragment<PreferencesPresenter, PreferencesView>(),
    PreferencesView {

    companion object {
        fun newInstance() = PreferencesFragment()
    }

    private lateinit var binding: PreferencesFragmentBinding

    override fun hasCustomTitle() = true

    override fun setUpViews() {
        fragmentComponent.inject(this)
    }

    /**
     * Inflates the given menu resource and routes only the messages item; every other item returns
     * false so it is not consumed here.
     */
    override fun showMenu(menuRes: Int) {
        inflateToolbarMenu(menuRes)

        setMenuItemListener { menuItem ->
            return@setMenuItemListener when (menuItem.itemId) {
                R.id.itemMessages -> {
                    context?.let { it.logEvent("more_notification") }
                    baseActivity?.showFragment(MessagesListFragment.create())
                    true
                }
                else -> false
            }
        }

        // Unread counting starts only after the menu exists, because setUnreadCount looks up the
        // messages item in that menu.
        presenter.observeUnreadCount()
    }

    override fun hideMenu() {
        clearMenu()
    }

    override fun getTitleResId() = R.string.analytics_screen_more

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = PreferencesFragmentBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter's menu is refreshed before setupMenu reads getOptionsForLoginState, so the
        // list matches the current login state.
        presenter.updateMenu()
        setupMenu()
        bindVersionInfo()
        addFragment(
            R.id.containerPreferencesUserInfo,
            UserInfoFragment.newInstance(UserInfoViewType.PREFERENCES)
        )

        presenter.onLogout()
    }

    private fun bindVersionInfo() {
        // Unlike AboutFragment, the version name and code here are literal values, not read from
        // the package manager.
        binding.textVersionInfo.text = getString(
            R.string.format_version_name_code,
            getString(R.string.version),
            "3.2.7",
            1912003636
        )
    }

    private fun setupMenu() {
        // Without a context nothing is built. Each call creates a new adapter and replaces the old
        // one.
        val context = context ?: return

        binding.recyclerPreferencesMenu.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        val adapter = PreferencesAdapter(context, OptionDiffCallback())
        binding.recyclerPreferencesMenu.adapter = adapter

        adapter.submitList(presenter.getOptionsForLoginState())
        adapter.itemClickListener = { item, _ ->
            when (item) {
                PreferenceOption.PRIVACY -> {
                    context.logEvent("more_privacy_policy")
                    baseActivity?.showFragment(WebFragment.newInstance(context.getPrivacyUrl()))
                }
                PreferenceOption.FIND_STORE -> {
                    context.logEvent("more_find_stores")
                    baseActivity?.showFragment(StoreMapFragment.create())
                }
                PreferenceOption.FAQ -> {
                    context.logEvent("more_faq")
                    baseActivity?.showFragment(WebFragment.newInstance(getString(R.string.url_faq)))
                }
                PreferenceOption.SETTINGS -> {
                    context.logEvent("more_settings")
                    baseActivity?.showFragment(SettingsFragment.create())
                }
                PreferenceOption.SUPPORT -> {
                    context.logEvent("more_contact_support")
                    baseActivity?.showFragment(SupportMenuFragment.createFragment())
                }
                PreferenceOption.ABOUT -> {
                    context.logEvent("more_about_app")
                    baseActivity?.showFragment(AboutFragment.newInstance())
                }
                PreferenceOption.SHARE_APP -> {
                    context.logEvent("more_share_app")
                    shareApp()
                }
                // Sign-in and both logout variants call the same presenter action; only the logged
                // event name differs.
                PreferenceOption.LOG_IN -> {
                    context.logEvent("more_sign_in")
                    presenter.onPrimaryAction()
                }
                PreferenceOption.LOG_OUT, PreferenceOption.LOG_OUT_UNFINISHED -> {
                    context.logEvent("more_logout")
                    presenter.onPrimaryAction()
                }
            }.exhaustive
        }
    }

    private fun shareApp() {
        val shareMessage = getString(
            R.string.format_share_app,
            getString(R.string.share_app_message_part_1),
            getString(R.string.link_share_app)
        )

        // A plain-text ACTION_SEND intent is shown through a chooser with an empty title, so the
        // user picks the receiving app.
        val shareIntent = Intent()
        shareIntent.action = Intent.ACTION_SEND
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage)
        shareIntent.type = "text/plain"
        startActivity(Intent.createChooser(shareIntent, ""))
    }

    override fun showLogoutSuccess() {
        // The user info container is hidden, then the options are recomputed and the list is
        // rebuilt with a new adapter.
        binding.containerPreferencesUserInfo.gone()
        presenter.updateMenu()
        setupMenu()
    }

    override fun setUnreadCount(count: Int) {
        // Does nothing if the toolbar menu has not been inflated, has no messages item, or the
        // fragment has no context.
        toolbarMenu?.findItem(R.id.itemMessages)?.let {
            context?.let { ctx -> ctx.showMessageIconBadgeWithCount(it, count) }
        }
    }

    override fun showSignIn() {
        // Assumes the host is MainActivity; any other activity throws ClassCastException here.
        baseActivity?.let { (it as MainActivity).selectHomeTab() }
    }

    override fun showSignOut() {
        val context = context ?: return

        // Cancelling or tapping the negative button only dismisses the dialog. Only the positive
        // button refreshes auth state and turns off the options menu.
        val alertDialog = AlertDialog.Builder(context)
            .setCancelable(true)
            .setTitle(R.string.drawer_text_logout)
            .setMessage(R.string.dialog_logout_message)
            .setPositiveButton(R.string.drawer_text_logout) { _, _ ->
                presenter.refreshAuthState()
                setHasOptionsMenu(false)
            }
            .setNegativeButton(R.string.text_cancel, null)
            .show()
        // Applied to the dialog returned by show(), so its buttons already exist.
        alertDialog.fixAlertDialogButtonsColor(context)
    }
}
