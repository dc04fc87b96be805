/*
 * Hosts the bottom-navigation tabs and carries out every MainView request from the presenter by
 * swapping fragments, opening dialogs and starting other activities. onCreate inflates the
 * binding, sets up the bottom navigation and hands the start intent to the presenter. A tab tap
 * goes through TabSelectListener, which clears the back stack and routes the tab either to the
 * presenter or to showDestination, which uses findOrCreateFragment. Nearly every method shares
 * binding and bottomNavAdapter, so onCreate has to run first: while bottomNavAdapter is null, the
 * tab-switching methods do nothing.
 */
package com.ixrara.clubcard.activity.main

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.TypedValue
import android.view.MenuItem
import android.view.animation.AnimationUtils
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.aurelhubert.ahbottomnavigation.notification.AHNotification
import com.facebook.applinks.AppLinkData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.review.ReviewManagerFactory
import sk.tesco.clubcard.R
import com.ixrara.clubcard.activity.BarcodeWidget
import com.ixrara.clubcard.activity.ForceUpdateActivity
import com.ixrara.clubcard.activity.WelcomeScreenActivity
import com.ixrara.clubcard.feature.auth.activation.LoginActivationFragment
import com.ixrara.clubcard.feature.auth.login.LoginFragment
import com.ixrara.clubcard.feature.benefit.BenefitType
import com.ixrara.clubcard.feature.benefit.list.BenefitListFragment
import com.ixrara.clubcard.feature.onboarding.OnboardingActivity
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload
import com.ixrara.clubcard.feature.registration.RegistrationActivity
import app.config.BuildFlavour
import com.ixrara.clubcard.util.Language
import com.ixrara.clubcard.util.AppUtils
import app.util.fixAlertDialogButtonsColor
import app.util.gone
import app.util.logEvent
import app.util.openUrl
import app.util.runIfAllNonNull
import app.util.setAnalyticsClubcardProperty
import app.util.showRedirectDialog
import app.util.visible
import app.base.BottomNavigationMenu
import app.base.MvpActivity
import app.base.type
import app.base.ToolbarFragment
import app.base.locale.LocaleContextWrapper
import app.bcm.mapping.CommunicationDetailFragment
import app.bcm.mapping.CommunicationsFragment
import app.calendar.ui.CampaignTutorialDialog
import app.calendar.ui.TutorialFinishListener
import app.campaign.CampaignsListFragment
import app.clubcard.cardpager.HomepageFragment
import app.clubcard.cardpager.LockedAccountFragment
import app.clubcard.cardpager.UnfinishedRegistrationFragment
import app.country.mapping.StatementPointsFragment
import app.messages.detail.MessageDetailFragment
import app.loading.switchmaps.MessagesListFragment
import app.more.PreferencesFragment
import app.promotion.tabs.PromotionsTabsFragment
import app.support.SupportMenuFragment
import app.ui.binding.MainActivityBinding
import lib.navigation.back.BackPressHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.reflect.KClass

/**
 * Main activity.
 */
class MainActivity : MvpActivity<MainPresenter, MainView>(), MainView, MainNavigator {

    companion object {

        /**
         * Puts the push payload under "fcm_data_payload". The presenter reads it through
         * handleReceivedIntent, from onCreate on a fresh start or from onNewIntent when the
         * activity already exists.
         */
        fun newIntent(context: Context, payload: PushDataPayload): Intent {
            val intent = Intent(context, MainActivity::class.java)
            intent.putExtra("fcm_data_payload", payload)
            return intent
        }

    }

    /**
     * Assigned in onCreate before anything else uses it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: MainActivityBinding

    /**
     * Rebuilt by every setupBottomNavigation call, so it always matches the items currently in the
     * bar. It maps positions to MainTab and back, and callers treat an index of -1 as a tab that
     * is not present.
     */
    private var bottomNavAdapter: BottomNavigationMenu? = null

    /**
     * Built once by showUpdateDialog and reused afterwards.
     */
    private var updateDialog: AlertDialog? = null

    /**
     * Set in onCreate and handed to ReviewFlowListener by requestReview; while it is null, no
     * review listener is attached.
     */
    private var startTimeMillis: Long? = null


    /**
     * The fragment class name is the tag. The fragment manager is searched for it first, and only
     * on a miss with byTagOnly false is a new instance built. The result is null if nothing is
     * found in tag-only mode or if the fragment is not a ToolbarFragment. For example, HOME with
     * byTagOnly true before the home page was ever added gives null.
     */
    private fun findOrCreateFragment(destination: MainTab, byTagOnly: Boolean): ToolbarFragment? {
        val tag = when (destination) {
            MainTab.HOME -> HomepageFragment::class.java.name
            MainTab.PROMOTIONS -> PromotionsTabsFragment::class.java.name
            MainTab.CAMPAIGNS -> CampaignsListFragment::class.java.name
            MainTab.COMMUNICATIONS -> CommunicationsFragment::class.java.name
            MainTab.MORE -> PreferencesFragment::class.java.name
        }
        // The factories are wrapped in lambdas so a fragment is constructed only when the tag
        // lookup misses.
        val instanceCreator: () -> Fragment = when (destination) {
            MainTab.HOME -> { { HomepageFragment.factory.create() } }
            MainTab.PROMOTIONS -> { { PromotionsTabsFragment.create() } }
            MainTab.CAMPAIGNS -> { { CampaignsListFragment.FACTORY.newInstance() } }
            MainTab.COMMUNICATIONS -> { { CommunicationsFragment.newInstance() } }
            MainTab.MORE -> { { PreferencesFragment.newInstance() } }
        }

        // takeIf on the activity yields null when byTagOnly is true, so run never calls the
        // creator in that mode.
        return (supportFragmentManager.findFragmentByTag(tag) ?: takeIf{ !byTagOnly }?.run { instanceCreator() }) as? ToolbarFragment
    }

    /**
     * BackPressHandler gets first refusal. After that, on the default tab back pops the stack or
     * finishes the activity. On any other tab it pops the stack or returns to the default tab. For
     * example, on CAMPAIGNS with an empty back stack, back selects the default tab instead of
     * closing.
     */
    override fun onBackPressed() {
        if (BackPressHandler.canHandle(this)) {
            BackPressHandler.handle(this)
            return
        }
        runIfAllNonNull(binding.bottomNavigation, bottomNavAdapter) { navigation, adapter ->
            if(adapter.getDestinationAt(navigation.currentItem) == presenter.getDefaultTab()){
                // A sticky top fragment is never popped, so back closes the activity even with
                // back-stack entries left.
                if (supportFragmentManager.backStackEntryCount != 0 && !isTopFragmentSticky()) {
                    super.onBackPressed()
                } else {
                    finish()
                }
            } else {
                if(supportFragmentManager.backStackEntryCount != 0 && !isTopFragmentSticky()){
                    super.onBackPressed()
                } else {
                    // Switching tabs fires TabSelectListener, which clears the back stack and
                    // shows the default tab's content.
                    navigation.setCurrentItem(adapter.findItemIndex(presenter.getDefaultTab()), true)
                }
            }
        }

    }

    /**
     * The toolbar up arrow follows exactly the same path as the system back key.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                super.onOptionsItemSelected(item)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the inflated views pick up AppTheme.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        binding = MainActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        startTimeMillis = System.currentTimeMillis()

        val packageInfo = packageManager.getPackageInfo(packageName, 0)
        // True only when the app was never updated after installing, because the update time then
        // equals the install time. The presenter gets it through checkFirstLaunch at the end of
        // onCreate.
        firstInstall = packageInfo.firstInstallTime == packageInfo.lastUpdateTime

        updateRegistrationDeeplink()
        observeViewModelEvents()
        // Each push or pop gives the presenter a chance to show any pending dialogs.
        supportFragmentManager.addOnBackStackChangedListener {
            presenter.showDialogs(supportFragmentManager)
        }
        presenter.loadRemoteConfig()
        // The start tab is selected in code only on a fresh start; after recreation, the restored
        // fragments stay as they were.
        setupBottomNavigation(presenter.getStartTab(), savedInstanceState == null)
        registerAppLinks()
        presenter.subscribeToStreams()
        presenter.attachFcmTags()
        // Skipped on recreation so a configuration change does not replay a push or link; later
        // intents arrive through onNewIntent.
        if (savedInstanceState == null) {
            presenter.handleReceivedIntent(intent)
        }
        presenter.checkFirstLaunch(firstInstall)
    }

    override fun setUpViews() {
        // When activityComponent is null, nothing is injected.
        activityComponent?.inject(this)
    }

    override fun onResume() {
        // These three presenter checks run again on every return to the foreground, not only at
        // launch.
        super.onResume()
        presenter.handleAccountErrors()
        presenter.checkEligibility()
        presenter.maybeShowPrompt()
        // The voucher list takes the place of the home page only: a screen the user or a link
        // opened stays on show.
        if (findOrCreateFragment(MainTab.HOME, byTagOnly = true)?.run { isAdded && !isHidden } == true) {
            presenter.checkVouchers()
        }
    }


    override fun onDestroy() {
        // Detaches TabSelectListener, which holds a reference to this activity, from the
        // navigation view.
        binding.bottomNavigation.removeOnTabSelectedListener()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls return this one rather than the
        // launch intent.
        setIntent(intent)
        presenter.handleReceivedIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 30 is the welcome screen. Result 31 opens the login screen if the "showLogin"
        // extra is present, else the HOME tab. Result 32 shows the leaflets. Request 20 opens
        // HOME.
        when (requestCode) {
            // Result of the welcome screen
            30 -> {
                when (resultCode) {
                    31 -> {
                        if ((data != null) && (data.hasExtra("showLogin"))) {
                            // Here clearBackStack2 shows a new LoginFragment.
                            clearBackStack2()

                        } else {
                            selectHomeTab()
                        }
                    }
                    32 -> showLeaflets()
                }
            }
            20 -> selectHomeTab()
        }
    }

    /**
     * Shows the app update dialog
     */
    override fun showUpdateDialog() {
        // There are three cases. A built but hidden dialog is shown again, one already on screen
        // is left alone, and only a null field leads to building and showing a new one.
        val dialog = updateDialog
        if (dialog != null && !dialog.isShowing) {
            dialog.show()
            return
        }
        if (updateDialog == null) {
            updateDialog = MaterialAlertDialogBuilder(this)
                .setCancelable(true)
                .setTitle(R.string.update_dialog_title)
                .setMessage(R.string.update_dialog_message)
                .setPositiveButton(R.string.update_dialog_button_update) { _, _ ->
                    AppUtils.openPlayStore(this)
                    // Finishing right after opening the store means the user returns to a closed
                    // screen. Not now uses a listener with an empty onClick, and because the
                    // dialog is cancelable it can also be dismissed with back or an outside tap.
                    finish()
                }
                .setNegativeButton(R.string.update_dialog_button_not_now, NotNowListener.instance)
                .create()

            updateDialog?.show()
        }
    }

    override fun showForceUpdate() {
        // The force-update screen replaces this activity rather than stacking on it.
        startActivity(ForceUpdateActivity.createIntent(this))
        finish()
    }

    override fun showVouchers() {
        presenter.checkVouchers()
    }

    /** Prompt for app rate */
    override fun requestReview() {
        // The ReviewInfo request is asynchronous. ReviewFlowListener gets the onCreate time, so a
        // request that completes 10 s after launch shows nothing, and this method schedules no
        // retry.
        val reviewManager = ReviewManagerFactory.create(baseContext)
        val request = reviewManager.requestReviewFlow()

        startTimeMillis?.let {
            request.addOnCompleteListener(ReviewFlowListener(it, this, request, reviewManager))
        }

    }

    override fun showMessageDetail(messageId: Int) {
        // The list is shown first and the detail second, so the detail is the one left on display.
        showMessages()
        showBaseLevelFragment(MessageDetailFragment.newInstance(messageId, true))
    }

    override fun showMessages() {
        showBaseLevelFragment(MessagesListFragment.create())
    }

    override fun showLoginFailedDialog(messageId: Int) {
        // The dialog is not cancelable, so OK is the only way out. It clears the back stack before
        // telling the presenter.
        MaterialAlertDialogBuilder(this)
            .setCancelable(false)
            .setMessage(messageId)
            .setPositiveButton(
                R.string.ok)
                { _, _ ->
                    clearBackStack()
                    presenter.onLoginFailed()
                }
                .show()
    }

    override fun clearTabDots() {
        val navigation = binding.bottomNavigation
        // An empty AHNotification removes the badge; every index from 0 to itemsCount - 1 is
        // reset.
        for (index in 0 until binding.bottomNavigation.itemsCount) {
            navigation.setNotification(AHNotification(), index)
        }
    }

    override fun showCampaigns() {
        // Does nothing when logged out. The redirect flag goes to the fragment tagged with the
        // CampaignsListFragment class name before the tab is selected, and an index of -1 skips
        // the selection.
        if (presenter.isLoggedIn()) {
            val bundle = Bundle()
            bundle.putBoolean("redirect_to_specific_campaign", true)
            sendDataToFragment(bundle, CampaignsListFragment::class.java.name)
            bottomNavAdapter?.findItemIndex(MainTab.CAMPAIGNS)?.takeIf { it != -1 }?.let {
                binding.bottomNavigation.setCurrentItem(it)
            }
        }
    }

    override fun selectCommunicationsTab() {
        bottomNavAdapter?.let {
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.COMMUNICATIONS))
        }
    }

    override fun applyLanguage(language: Language) {
        // Applies the language to baseContext, not to the activity context.
        LocaleContextWrapper.applyLanguage(baseContext, language)
    }

    override fun clearBackStack2() {
        // Does the same thing as showLoginScreen: it shows a new LoginFragment.
        showBaseLevelFragment(LoginFragment.newInstance())
    }

    override fun showLoginScreen() {
        showBaseLevelFragment(LoginFragment.newInstance())
    }

    /** Shows the tab content area again after a top-level fragment has hidden it. */
    override fun showMainView() {
        binding.contentBaseLevel.visible()
    }

    override fun showCouponList() {
        // HOME is selected first and then the coupon list is shown, so the list appears with HOME
        // highlighted.
        bottomNavAdapter?.let {
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.HOME), true)
        }
        showBaseLevelFragment(BenefitListFragment.newInstance(BenefitType.COUPON))
    }

    override fun openWebsite(website: String) {
        openUrl(website)
    }

    override fun showVoucherList() {
        // Follows the same order as showCouponList, but builds the list from the type value
        // imported from app.base.
        bottomNavAdapter?.let {
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.HOME), true)
        }
        showBaseLevelFragment(BenefitListFragment
            .newInstance(type))
    }

    override fun showTabDot(itemToSet: MainTab) {
        // A single-space string shows a badge dot; the call is skipped when the adapter is missing
        // or the tab is not in the bar.
        val itemSelected = bottomNavAdapter?.findItemIndex(itemToSet)
        if(itemSelected != null && itemSelected != -1) {
            binding.bottomNavigation.setNotification(" ", itemSelected)
        }
    }

    override fun updateWidget() {
        // Broadcasts APPWIDGET_UPDATE with the ids of every placed BarcodeWidget instance; if none
        // are placed, the ids array is empty.
        val intent = Intent(this, BarcodeWidget::class.java)
        intent.action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
        val ids = AppWidgetManager.getInstance(application)
            .getAppWidgetIds(ComponentName(application, BarcodeWidget::class.java))
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids)
        this.sendBroadcast(intent)
    }

    override fun showWelcomeScreen() {
        // Request code 30 sends the result to onActivityResult. Onboarding is started afterwards,
        // so it launches on top of the welcome screen.
        startActivityForResult(Intent(this, WelcomeScreenActivity::class.java)
            , 30)
        if(presenter.shouldShowIntro()){
            OnboardingActivity.start(this)
        }
    }

    override fun startRegistration(){
        startActivity(RegistrationActivity.createStartIntent2(this, true))
    }

    override fun showUnfinishedRegistration() {
        showBaseLevelFragment(UnfinishedRegistrationFragment.create())
    }

    override fun showLockedAccount() {
        showBaseLevelFragment(LockedAccountFragment.newInstance())
    }

    override fun clearTabDot(item: MainTab) {
        // Works like showTabDot, but clears the badge instead of setting it.
        val position = bottomNavAdapter?.findItemIndex(item)
        if (position != null && position != -1) {
            binding.bottomNavigation.setNotification(AHNotification(), position)

        }
    }

    override fun updateBottomNavigation(mainTab: MainTab?) {
        // With a tab given, the bar is rebuilt and that tab is selected, which fires the listener.
        // With null, the bar is rebuilt around the start tab without selecting anything in code.
        if (mainTab != null) {
            setupBottomNavigation(mainTab, true)
        } else {
            setupBottomNavigation(presenter.getStartTab(), false)
        }
    }

    override fun showLoginActivation(userName: String, password: String, clubCardNumber: String) {
        showBaseLevelFragment(LoginActivationFragment.newInstance(userName, password, clubCardNumber))
    }

    override fun showDisconnected() {
        // Shows the red "disconnected" banner sliding down. showConnected swaps it to green
        // and hides it.
        binding.textNetworkState.text = getString(R.string.main_internet_alert_disconnected)
        binding.textNetworkState.setBackgroundColor(ContextCompat.getColor(this, R.color.red))
        binding.textNetworkState.visible()
        binding.textNetworkState.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_down))
    }

    override fun selectPromotionsTab() {
        bottomNavAdapter?.let {
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.PROMOTIONS))
        }
    }

    override fun showDestination(destination: MainTab, bundle: Bundle?, fromTabSwitch: Boolean) {
        // The bundle is forwarded by the fragment's own tag after it is shown. If no
        // ToolbarFragment comes back, nothing changes, not even the content visibility.
        val fragment = findOrCreateFragment(destination, false)
        if (fragment != null) {
            showBaseLevelFragment(fragment, fromTabSwitch)
            binding.contentBaseLevel.visible()
            if (bundle != null) {
                sendDataToFragment(bundle, fragment.fragmentTag)
            }
        }
    }

    /**
     * Handles the tallerio deeplink, removes any existing promotions fragment so a fresh one is
     * created, then selects the promotions tab.
     */
    override fun showLeaflets() {
        val deepLink = "clubcard://tallerio"
        presenter.handleDeeplink(deepLink)
        // The deeplink is handled even when the adapter is null, but the fragment removal and the
        // tab switch happen only once the bar exists.
        bottomNavAdapter?.let {
            val tab = MainTab.PROMOTIONS
            removeTabFragments(listOf(tab))
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(tab))
        }
    }

    override fun removeTabFragments(destinationKeys: List<MainTab>) {
        destinationKeys.forEach {
            // Lookup is tag-only, so tabs that were never added are not created just to be
            // removed.
            removeFragment(findOrCreateFragment(it, byTagOnly = true))
        }
    }

    /**
     * The text turns green at once. After 500 ms on the main dispatcher, the banner is hidden and
     * the slide_up animation is started.
     */
    override fun showConnected() {
        binding.textNetworkState.text = getString(R.string.main_internet_alert_connected)
        binding.textNetworkState.setBackgroundColor(ContextCompat.getColor(this, R.color.green))
        GlobalScope.launch(Dispatchers.Main) {
            delay(500)
            binding.textNetworkState.gone()
            binding.textNetworkState.startAnimation(AnimationUtils.loadAnimation(baseContext, R.anim.slide_up))
        }
    }

    override fun selectHomeTab() {
        bottomNavAdapter?.let {
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.HOME))
        }
    }

    override fun showUrl(website: String) {
        showRedirectDialog(website)
    }

    override fun showCoupons() {
        presenter.checkCouponsAvailable()
    }

    override fun showCampaignTutorial() {
        val fragmentManager = supportFragmentManager
        // Showing a DialogFragment after onSaveInstanceState throws IllegalStateException, so the
        // tutorial is simply skipped then.
        if (fragmentManager.isStateSaved) return

        val dialog =
            CampaignTutorialDialog.newInstance()
        dialog.setTutorialListener(object :
            TutorialFinishListener {
            override fun onTutorialFinished() {
                // When the tutorial ends, the dratetec deeplink is handled and then the campaigns
                // tab opens, which showCampaigns does only while logged in.
                val deepLink = "clubcard://dratetec"
                presenter.handleDeeplink(deepLink)
                showCampaigns()
            }
        })
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun showTwoButtonDialog(title: Int, message: Int, positiveText: Int, negativeText: Int) {
        // Not cancelable. Both buttons clear the back stack and report the failed login; only the
        // positive one also opens the support menu.
        MaterialAlertDialogBuilder(this, R.style.AlertDialogTheme)
            .setCancelable(false)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(positiveText) { _, _ ->
                clearBackStack()
                presenter.onLoginFailed()
                showBaseLevelFragment(SupportMenuFragment.createFragment())
            }
            .setNegativeButton(negativeText) { _, _ ->
                clearBackStack()
                presenter.onLoginFailed()
            }
            .show()

    }

    override fun showCommunicationDetail(entryId: Int) {
        // The tab is switched with animation before the detail is shown, so the detail lands in
        // the COMMUNICATIONS context.
        bottomNavAdapter?.let {
            binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.COMMUNICATIONS), true)

        }
        showBaseLevelFragment(CommunicationDetailFragment.newInstance(entryId))
    }

    override fun showStatementPoints(statementId: Int?, updateTabOnly: Boolean) {
        // Logged out, nothing happens. With updateTabOnly true, the tab stays as it is and the
        // fragment is still shown. A null statementId is passed on unchanged.
        if (presenter.isLoggedIn()) {
            if (!updateTabOnly) {
                bottomNavAdapter?.let {
                    binding.bottomNavigation.setCurrentItem(it.findItemIndex(MainTab.COMMUNICATIONS), true)
                }
            }
            showBaseLevelFragment(StatementPointsFragment.newInstance(statementId))
        }
    }

    override fun showBlockedAccountDialog() {
        // The builder is the AppCompat one, so the button colours are adjusted by
        // fixAlertDialogButtonsColor after show.
        val dialog = AlertDialog.Builder(this)
            .setCancelable(false)
            .setTitle(R.string.login_blocked_account_dialog_title)
            .setMessage(R.string.login_blocked_account_dialog_message)
            .setPositiveButton(R.string.ok) { _, _ ->
                clearBackStack()
                showBaseLevelFragment(LoginFragment.newInstance())
            }
            .show()
        dialog.fixAlertDialogButtonsColor(this)
    }

    /** Set up the bottom navigation */
    private fun setupBottomNavigation(itemToSet: MainTab, selectOnInit: Boolean) {
        // Hidden tabs are removed before populateItems so they never appear in the bar. A new
        // TabSelectListener replaces any earlier one. With selectOnInit, itemToSet is selected
        // with animation, which fires that listener.
        bottomNavAdapter = BottomNavigationMenu(this, presenter.getBottomMenuResId())

        presenter.getHiddenTabs().forEach { bottomNavAdapter?.removeDestination(it) }

        bottomNavAdapter?.populateItems(binding.bottomNavigation)

        binding.bottomNavigation.run {
            setBackgroundColor(ContextCompat.getColor(context, R.color.colorBottomNavigation))
            accentColor = ContextCompat.getColor(context, R.color.colorBottomNavigationIconActive)
            setForceTint(true)
            setBehaviorTranslationEnabled(false)
            setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW)
            setOnTabSelectedListener(
                TabSelectListener(this, this@MainActivity, selectOnInit, itemToSet)
            )
            if (selectOnInit) {
                bottomNavAdapter?.let { adapter -> setCurrentItem(adapter.findItemIndex(itemToSet), true) }
            }
        }
    }

    override fun clearAnalyticsClubcard() {
        // Passing null clears the analytics clubcard property.
        setAnalyticsClubcardProperty(null)
    }

    private fun isTopFragmentSticky(): Boolean = supportFragmentManager.run {
        // Reads the last fragment in the list; an empty list throws here. onBackPressed calls it
        // only after the back-stack count check has passed.
        return when (val top = fragments[fragments.size - 1]) {
            is ToolbarFragment -> top.isRootScreen()
            else -> false
        }
    }

    private fun updateRegistrationDeeplink(){
        // Enables the MainActivityRegistrationDeeplink component for INTERNATIONAL and BETA and
        // disables it for LIVE. DONT_KILL_APP keeps the process alive while the setting changes,
        // and this runs on every onCreate.
        val state: Int = when (BuildFlavour.current) {
            BuildFlavour.INTERNATIONAL, BuildFlavour.BETA -> PackageManager.COMPONENT_ENABLED_STATE_ENABLED
            BuildFlavour.LIVE -> PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        }
        applicationContext.packageManager.setComponentEnabledSetting(
            ComponentName(packageName, "$packageName.MainActivityRegistrationDeeplink"),
            state, PackageManager.DONT_KILL_APP
        )
    }

    /**
     * Places the connection banner just below the toolbar, and also below the tab strip on
     * PromotionsTabsFragment. For example, a 56 dp action bar at density 3 gives 168 px, and with
     * a 48 dp tab height the promotions screen gets 168 + 144 = 312 px.
     */
    private fun adjustBannerTopMargin(fragmentScreen: KClass<*>) {
        val tv = TypedValue()
        theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)
        var actionBarHeight = TypedValue.complexToDimensionPixelSize(
            tv.data,
            resources.displayMetrics,
        )
        val tabsHeight = resources.getDimensionPixelSize(R.dimen.tab_layout_default_height)
        actionBarHeight = if (fragmentScreen == PromotionsTabsFragment::class) {
            actionBarHeight + tabsHeight
        } else {
            actionBarHeight
        }
        (binding.textNetworkState.layoutParams as ConstraintLayout.LayoutParams).topMargin =
            actionBarHeight
        // The new margin is not applied until requestLayout runs.
        binding.textNetworkState.requestLayout()
    }

    private fun observeViewModelEvents() {
        // These assign the base activity's hooks: each shown fragment's class moves the banner,
        // and back actions go to the presenter.
        onFragmentShown = {
            adjustBannerTopMargin(it)
        }
        backAction = {
            presenter.onBackAction()
        }
    }

    /**
     * Overwritten in onCreate before checkFirstLaunch reads it.
     */
    private var firstInstall = true

    private fun registerAppLinks(){
        // The presenter receives whatever the fetch returns, including a null appLinkData when
        // there is no deferred link.
        AppLinkData.fetchDeferredAppLinkData(this, object: AppLinkData.CompletionHandler {
            override fun onDeferredAppLinkDataFetched(appLinkData: AppLinkData?) {
                presenter.handleFacebookLink(appLinkData)
            }
        })
    }

    /**
     * Runs on every selection, including a re-tap, where wasSelected is true. It always clears the
     * back stack first and returns true for every position. HOME goes to the presenter's
     * login-state check, PROMOTIONS and MORE are shown directly, and CAMPAIGNS and COMMUNICATIONS
     * go through the remote-config check in navigateToDestination.
     */
    private class TabSelectListener(
        private val navigation: AHBottomNavigation,
        private val activity: MainActivity,
        private val selectOnInit: Boolean,
        private val itemToSet: MainTab
    ) :
        AHBottomNavigation.OnTabSelectedListener {
        override fun onTabSelected(position: Int, wasSelected: Boolean): Boolean {
            activity.clearBackStack()
            activity.bottomNavAdapter?.let { adapter ->
                if(position != -1 && adapter.getDestinationAt(position) != MainTab.CAMPAIGNS) { navigation.setNotification(AHNotification(), position) }
                // A position with no destination gets only the back-stack clear.
                adapter.getDestinationAt(position)?.let { nextDestination ->

                    when (nextDestination) {
                        MainTab.HOME -> {
                            navigation.context?.let { context ->
                                context.logEvent("bottom_navigation_clubcard")
                            }
                            activity.presenter.handleLoginState(wasSelected)
                        }
                        MainTab.PROMOTIONS -> {
                            navigation.context?.let { context ->
                                context.logEvent("bottom_navigation_promotions")
                            }
                            // wasSelected is passed as fromTabSwitch, so it is true only when the
                            // tab was already the current one.
                            activity.showDestination(nextDestination, fromTabSwitch = wasSelected)
                        }

                        MainTab.CAMPAIGNS -> {
                            navigation.context?.let { context ->
                                context.logEvent("bottom_navigation_campaigns")
                            }
                            activity.navigateToDestination(nextDestination, wasSelected)
                        }

                        MainTab.COMMUNICATIONS -> {
                            navigation.context?.let { context ->
                                context.logEvent("bottom_navigation_statement")
                            }
                            activity.navigateToDestination(nextDestination, wasSelected)
                        }

                        MainTab.MORE -> {
                            navigation.context?.let { context ->
                                context.logEvent("bottom_navigation_more")
                            }
                            activity.showDestination(nextDestination, fromTabSwitch = wasSelected)
                        }
                    }
                }
            }
            return true
        }
    }

    /**
     * The second argument carries the listener's wasSelected value. A tab that remote config has
     * disabled gets the dialog instead of its content.
     */
    private fun navigateToDestination(destination: MainTab, selectOnInit: Boolean) {
        when {
            presenter.isTabEnabled(destination).not() -> showRemoteConfigChangedDialog(destination)
            else -> showDestination(destination, fromTabSwitch = selectOnInit)
        }
    }

    /**
     * Runs on any dismissal, whether by OK or an outside tap. The tab's index is read while the
     * adapter still lists it, then the item is dropped from both the view and the adapter, the bar
     * is refreshed and HOME is selected.
     */
    private fun showRemoteConfigChangedDialog(destination: MainTab) {
        MaterialAlertDialogBuilder(this)
            .setMessage(R.string.dialog_remote_config_changed)
            .setPositiveButton(R.string.ok, NoOpOkListener.instance)
            .setOnDismissListener {
                bottomNavAdapter?.let { adapter ->
                    binding.bottomNavigation.run {
                        clearTabDot(destination)
                        removeItemAtIndex(adapter.findItemIndex(destination))
                        adapter.removeDestination(destination)
                        refresh()
                        setCurrentItem(adapter.findItemIndex(MainTab.HOME))
                    }
                }
                logEvent("close_remote_nav_dialog")
            }
            .show()

    }

}
