/*
 * Base fragment for screens with an optional in-layout toolbar. After the view is created, it
 * finds the toolbar, logo, up button and title views by id, and later calls show the title or the
 * logo, toggle icons and wire menu clicks through those cached views. It also places child
 * fragments in containers through the child fragment manager, refreshes them and zips their
 * loading states into one stream. It turns a Destination into a call on a hosting MainNavigator.
 * Subclasses tune it by overriding the title, up-button and resource-state hooks and by setting
 * the click lambdas.
 */
package app.base

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.MenuRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import app.ui.BaseDialogFragment
import app.base.navigation.Destination
import app.clubcard.cardpager.UnfinishedRegistrationFragment
import app.util.gone
import app.util.isNotNullOrEmpty
import app.util.logScreenView
import app.util.visible
import com.ixrara.clubcard.activity.main.MainNavigator
import com.ixrara.clubcard.feature.auth.login.LoginFragment
import com.ixrara.clubcard.util.LoadingState
import io.reactivex.Observable
import io.reactivex.functions.Function
import io.reactivex.subjects.PublishSubject
import sk.tesco.clubcard.R

abstract class ToolbarFragment : Fragment() {

    /**
     * Runs on logo clicks; upClickAction runs on up-button clicks, and the back navigation still
     * follows it.
     */
    protected var logoClickAction: (() -> Unit)? = null
    protected var upClickAction: (() -> Unit)? = null
    /**
     * Read at each menu click, so it may be set before or after inflateToolbarMenu.
     */
    private var menuItemListener: ((menuItem: MenuItem) -> Boolean)? = null

    @StringRes
    abstract fun getTitleResId(): Int?
    protected open val titleText: String?
        get() = null

    protected open fun hasCustomTitle(): Boolean = false
    protected open fun hasUpButton(): Boolean = false
    protected open fun getUpButtonIcon() = R.drawable.ic_arrow_back_white_24dp

    /**
     * All four stay null until onViewCreated finds them, and stay null when the layout lacks those
     * ids.
     */
    private var toolbar: Toolbar? = null
    private var logoView: ImageView? = null
    private var upButtonView: ImageView? = null
    private var titleView: TextView? = null

    /**
     * The class name, used as the transaction tag, so two instances of one class share a tag.
     */
    val fragmentTag: String
        get() = this::class.java.name

    /**
     * Only direct children that are ToolbarFragments with a non-null subject take part; the zip
     * emits one list per round in which every such subject has emitted.
     */
    fun getChildResourceStates(): Observable<List<LoadingState>> = PublishSubject.zip(
        childFragmentManager.fragments.filterIsInstance<ToolbarFragment>()
            .map(ToolbarFragment::getResourceStateSubject).filterNotNull(), NetworkStatesCombiner()
    )

    open fun getResourceStateSubject(): Observable<LoadingState>? = null

    fun redirectTo(destination: Destination, params: Bundle? = null) {
        // Only a MainNavigator host is acted on; with any other host this does nothing.
        when (val activity = activity) {
            is MainNavigator -> {
                when (destination) {
                    Destination.HOME -> activity.selectHomeTab()
                    Destination.PROMOTIONS -> activity.selectPromotionsTab()
                    Destination.VOUCHERS -> activity.showVouchers()
                    Destination.COUPONS -> activity.showCoupons()
                    Destination.TALLERIO -> activity.showLeaflets()
                    Destination.COMMUNICATIONS -> activity.selectCommunicationsTab()
                    // Missing params are ignored here, whereas WEBSITE, MESSAGE_DETAIL and
                    // STATEMENT throw.
                    Destination.COMMUNICATIONS_DETAILS -> params?.let {
                        // Bundle.getInt gives 0 when the id key is absent.
                        activity.showCommunicationDetail(it.getInt("redirect_communication_id"))
                    }
                    // Throws both when params is null and when it lacks the url.
                    Destination.WEBSITE -> params?.let {
                        activity.showUrl(
                            it.getString("key_redirect_url")
                                ?: throw IllegalStateException("Cannot redirect to website without params")
                        )
                    } ?: throw IllegalStateException("Cannot redirect to website without params")
                    Destination.MESSAGES -> activity.showMessages()
                    Destination.MESSAGE_DETAIL -> params?.let {
                        // A missing id key yields 0 rather than a throw.
                        activity.showMessageDetail(it.getInt("key_redirect_id"))
                    } ?: throw IllegalStateException("Cannot redirect to message detail without params")
                    // These three destinations all open the same campaigns screen.
                    Destination.TELTAFEN -> activity.showCampaigns()
                    Destination.CALENDAR -> activity.showCampaigns()
                    Destination.CAMPAIGN -> activity.showCampaigns()
                    Destination.REGISTRATION_ACTIVATION -> throw IllegalStateException("Redirecting logic to registration activation not defined")
                    // fromCommunications defaults to true when its key is absent, while the batch
                    // id defaults to 0.
                    Destination.STATEMENT -> params?.let {
                        activity.showStatementPoints(
                            it.getInt("key_statement_batch_id"),
                            it.getBoolean("redirect_statement_from_communications", true)
                        )
                    } ?: throw IllegalStateException("Cannot redirect to statement without params")
                    Destination.VIEW -> throw IllegalStateException("Redirecting to view not defined")
                    else -> { }
                }
            }
        }
    }

    /**
     * WEBSITE with a null url does nothing. Destinations not listed fall through to showError.
     */
    fun redirectFrom(source: BenefitListener, destination: Destination, url: String?) {
        when (destination) {
            Destination.PROMOTIONS -> source.showLoading()
            Destination.WEBSITE -> url?.let { source.showMessage(it) }
            Destination.TALLERIO -> source.hideLoading()
            else -> source.showError()
        }
    }

    /**
     * Delegates to the activity's back handling and does nothing when detached.
     */
    protected fun navigateUp() {
        getBaseActivity()?.onBackPressed()
    }

    open fun onDataReceived(data: Bundle) {}

    open fun refresh() {}

    fun refreshChildren() {
        // Only direct children are refreshed; nested fragments refresh only if a child's refresh
        // calls this in turn.
        childFragmentManager.fragments.filterIsInstance<ToolbarFragment>().forEach(ToolbarFragment::refresh)
    }

    fun replaceFragment(containerId: Int, fragment: ToolbarFragment,
                        animations: List<Int>? = null, transition: Int? = null) {
        // Do not replace if saved current state.
        if (childFragmentManager.isStateSaved) {
            // Committing after state save throws IllegalStateException, so the request is dropped
            // without notice.
            return
        }
        val tag = fragment.fragmentTag

        val currentlyDisplayedFragment = childFragmentManager.findFragmentById(containerId)

        // Only replace if the fragment being thrown at us is different.
        if (currentlyDisplayedFragment?.javaClass != fragment::class.java) {
            childFragmentManager.beginTransaction().apply {
                animations?.let {
                    // Lists of any size other than 2 (enter, exit) or 4 (adding pop enter and pop
                    // exit) are ignored.
                    it.takeIf { it.size == 2 || it.size == 4 } ?: return@let null
                }?.let {
                    if (it.size == 2) {
                        setCustomAnimations(it[0], it[1])
                    } else if (it.size == 4) {
                        setCustomAnimations(it[0], it[1], it[2], it[3])
                    }
                }
                transition?.let {
                    setTransition(it)
                }
                replace(containerId, fragment, tag)
                // Allow us to pop this back by pressing the back arrow button
                addToBackStack(null)
                // commit schedules the transaction, so the fragment is not yet attached when this
                // returns.
                commit()
            }
        }
    }

    /**
     * Adds a child fragment into [containerId] without a back stack entry. Unlike replaceFragment,
     * it adds even when the container already shows a fragment of the same type.
     */
    fun addFragment(containerId: Int, fragment: ToolbarFragment) {
        if (childFragmentManager.isStateSaved) return
        // replace removes whatever the container already holds before adding this one.
        childFragmentManager.beginTransaction().replace(containerId, fragment, fragment.fragmentTag).commit()
    }

    fun addChildFragment(containerId: Int, fragment: ToolbarFragment) = addFragment(containerId, fragment)

    /**
     * Only these two types count as root screens unless a subclass overrides this.
     */
    open fun isRootScreen() = this is LoginFragment || this is UnfinishedRegistrationFragment

    /**
     * Assumes the host is a BaseActivity; any other host makes the cast throw ClassCastException.
     */
    fun getBaseActivity(): BaseActivity? = if (activity != null) activity as BaseActivity else null

    /**
     * JvmName keeps this getter from clashing on the JVM with getBaseActivity().
     */
    val baseActivity: BaseActivity?
        @JvmName("baseActivity") get() = getBaseActivity()

    /**
     * Sets no view text; it only logs a screen view with the id when attached to an activity.
     */
    protected fun setToolbarTitle(@StringRes id: Int) {
        activity?.also { logScreenView(it, id) }
    }

    fun showDialog(dialog: BaseDialogFragment, tag: String) {
        dialog.show(parentFragmentManager, tag)
    }

    fun showToast(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT) {
        if (isAdded) {
            getBaseActivity()?.showToastResWithDuration(resId, duration)
        }
    }

    override fun onResume() {
        super.onResume()
        // Only set the toolbar title if this particular fragment type wants to have its
        // title automatically set.
        if (!hasCustomTitle()) {
            // Runs on every resume, so the screen view is logged each time the fragment comes
            // back.
            getTitleResId()?.also(::setToolbarTitle)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbar = view.findViewById(R.id.toolbar)
        logoView = view.findViewById(R.id.imageToolbarLogo)
        upButtonView = view.findViewById(R.id.imageUpButton)
        titleView = view.findViewById(R.id.textToolbarTitle)

        // Icons and clicks are wired only when the layout has R.id.toolbar.
        toolbar?.also {
            // titleText defaults to null, which shows the logo and hides the title view.
            updateTitle(titleText)
            if (hasUpButton()) {
                upButtonView?.apply {
                    setImageResource(getUpButtonIcon())
                    visible()
                    setOnClickListener {
                        // upClickAction cannot cancel the back navigation that follows it.
                        upClickAction?.invoke()
                        navigateUp()
                    }
                }
            }

            logoView?.setOnClickListener {
                logoClickAction?.invoke()
            }
        }
    }

    fun updateTitle(title: String?) {
        // Title and logo are never shown together; before onViewCreated, the null views make this
        // do nothing.
        if (isNotNullOrEmpty(title)) {
            titleView?.text = title
            titleView?.visible()
            logoView?.gone()
        } else {
            titleView?.gone()
            logoView?.visible()
        }
    }

    fun setToolbarIconsVisible(state: Int) {
        // Any state other than VISIBLE, including INVISIBLE, hides both icons with gone; VISIBLE
        // shows the up button even when hasUpButton is false.
        if (state != View.VISIBLE) {
            logoView?.gone()
            upButtonView?.gone()
        } else {
            logoView?.visible()
            upButtonView?.visible()
        }
    }

    /**
     * Null until onViewCreated finds a toolbar.
     */
    protected val toolbarMenu get() = toolbar?.menu

    protected fun setMenuItemListener(listener: (menuItem: MenuItem) -> Boolean) {
        menuItemListener = listener
    }

    protected fun inflateToolbarMenu(@MenuRes menuResId: Int) {
        toolbar?.apply {
            inflateMenu(menuResId)
            // With no listener set, or a null item, the click reports false and is left unhandled.
            setOnMenuItemClickListener { item ->
                item?.let { menuItemListener?.invoke(it) } ?: false
            }
        }
    }

    protected fun clearMenu() {
        toolbar?.menu?.clear()
    }

    /**
     * Each zipped value is cast. Anything that is not a LoadingState throws
     * ClassCastException.
     */
    private class NetworkStatesCombiner : Function<Array<Any>, List<LoadingState>> {
        override fun apply(networkStates: Array<Any>): List<LoadingState> {
            // The list follows the zip's source order, which is the order of the child fragments.
            return networkStates.map { networkState -> networkState as LoadingState }
        }
    }
}
