/*
 * Shared base for the app's activities: shows toasts and snackbars and drives fragment navigation
 * across two containers. Stacked fragments go into R.id.content through showTopLevelFragment and
 * the back stack. Base-level fragments live in R.id.contentBaseLevel through
 * showBaseLevelFragment, which adds or shows one fragment and hides all others without touching
 * the back stack. baseLevelView is looked up in onContentChanged, fades after each top-level
 * transaction, and becomes visible again when onBackStackChanged sees an empty stack. The base
 * context is replaced by LocaleContextWrapper.wrap's result before attach, and
 * applyOverrideConfiguration keeps only the incoming uiMode on top of that context's
 * configuration.
 */
package app.base

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentManager
import app.base.locale.LocaleContextWrapper
import app.promotion.tabs.PromotionsTabsFragment
import app.store.adapter.StoreMapFragment
import app.util.gone
import app.util.goneAnimate
import app.util.logScreenView
import app.util.runIfAllNonNull
import app.util.visible
import com.google.android.material.snackbar.BaseTransientBottomBar.Duration
import com.google.android.material.snackbar.Snackbar
import com.ixrara.clubcard.activity.main.MainActivity
import kotlin.reflect.KClass
import sk.tesco.clubcard.R

abstract class BaseActivity : AppCompatActivity(), FragmentManager.OnBackStackChangedListener {

    /**
     * Called with the shown fragment's Kotlin class after both showTopLevelFragment and
     * showBaseLevelFragment; null means nobody is notified.
     */
    var onFragmentShown: ((KClass<*>) -> Unit)? = null

    /**
     * Invoked by showBaseLevelFragment when a visible PromotionsTabsFragment is being left for a
     * different base-level fragment.
     */
    var backAction: (() -> Unit)? = null

    /**
     * Set in onCreate; every snackbar anchors here, so while it is null the snackbar calls do
     * nothing.
     */
    var rootView: View? = null

    /**
     * Last toast shown, kept so the next showToast can cancel it; quick successive calls replace
     * the message instead of queueing.
     */
    private var toast: Toast? = null

    private var baseLevelView: View? = null

    fun showSnackBar(
        @StringRes messageRes: Int,
        @Duration duration: Int,
        @StringRes actionRes: Int? = null,
        onClickAction: () -> Unit = {}
    ) {
        // A null rootView makes this a silent no-op.
        rootView?.let { view ->
            Snackbar.make(view, messageRes, duration).apply {
                // The action is attached only when actionRes is given; the default onClickAction
                // does nothing, so the button then only dismisses the bar.
                actionRes?.let { setAction(actionRes) { onClickAction() } }
            }.show()
        }
    }

    fun showSnackBar(
        message: String,
        actionText: String? = null,
        @Duration duration: Int,
        onClickAction: (() -> Unit)? = null
    ) {
        rootView?.let { view ->
            Snackbar.make(view, message, duration).apply {
                // The action appears only when both text and callback are non-null; if either is
                // missing the bar shows the plain message.
                runIfAllNonNull(actionText, onClickAction) { text, action ->
                    setAction(text) {
                        action()
                    }
                }
            }.show()
        }
    }

    /**
     * Lower-case alias that forwards unchanged to the overload above.
     */
    fun showSnackbar(
        @StringRes messageRes: Int,
        @Duration duration: Int,
        @StringRes actionRes: Int? = null,
        onClickAction: () -> Unit = {}
    ) = showSnackBar(messageRes, duration, actionRes, onClickAction)

    /**
     * duration is passed by name because actionText sits before it; the result is a message with
     * no action.
     */
    fun showMessage(message: String, @Duration duration: Int) = showSnackBar(message, duration = duration)

    /**
     * Without an action bar this does nothing and yields null.
     */
    fun showBackButton(show: Boolean) = supportActionBar?.setDisplayHomeAsUpEnabled(show)

    fun showToastRes(@StringRes messageRes: Int) {
        showToast(getString(messageRes))
    }

    fun showToastResWithDuration(@StringRes messageRes: Int, duration: Int) {
        showToast(getString(messageRes), duration)
    }

    fun showToast(
        text: String,
        duration: Int = Toast.LENGTH_SHORT
    ) {
        toast?.cancel()
        toast = Toast.makeText(this, text, duration).apply {
            show()
        }
    }

    fun showTopLevelFragment(
        fragmentToAdd: ToolbarFragment,
        containerId: Int = R.id.content,
        addToBackStack: Boolean = true,
        transactionType: TransactionType = TransactionType.REPLACE
    ) {
        // Committing after onSaveInstanceState would throw, so the request is dropped instead.
        if (supportFragmentManager.isStateSaved) return

        supportFragmentManager.beginTransaction().apply {
            when (transactionType) {
                // fragmentTag is the tag, which lets removeFragment and sendDataToFragment find
                // the fragment later.
                TransactionType.ADD -> add(containerId, fragmentToAdd, fragmentToAdd.fragmentTag)
                TransactionType.REPLACE -> replace(containerId, fragmentToAdd, fragmentToAdd.fragmentTag)
            }
            // The entry is named with the same tag, so popBackStack(tag = ...) can pop it
            // inclusively.
            if (addToBackStack) addToBackStack(fragmentToAdd.fragmentTag)
            // commit() is asynchronous, so the transaction may not have run when onFragmentShown
            // fires.
            commit()
        }
        onFragmentShown?.invoke(fragmentToAdd.javaClass.kotlin)
        // In goneAnimate's callback the view stays visible only if the back stack is empty, and
        // alpha is reset to 1 so a later visible() shows it opaque.
        baseLevelView?.goneAnimate { view ->
            if (isBackStackEmpty()) view.visible() else view.gone()
            view.alpha = 1f
        }
    }

    fun showFragment(
        fragment: ToolbarFragment,
        transactionType: TransactionType = TransactionType.REPLACE,
        addToBackStack: Boolean = true
    ) = showTopLevelFragment(fragment, addToBackStack = addToBackStack, transactionType = transactionType)

    /**
     * Same as calling showTopLevelFragment with defaults: replace into R.id.content and add a
     * back-stack entry.
     */
    fun openFragment(fragment: ToolbarFragment) = showTopLevelFragment(fragment)

    fun attachFragmentToBody(fragment: ToolbarFragment) = showTopLevelFragment(fragment)

    /** Adds over the current fragment instead of replacing it. */
    fun addFragment(fragment: ToolbarFragment) =
        showTopLevelFragment(fragment, transactionType = TransactionType.ADD)

    private fun isBackStackEmpty() = supportFragmentManager.backStackEntryCount == 0

    /**
     * A null fragment, or one whose tag is not found, commits nothing; commitNowAllowingStateLoss
     * runs at once and does not throw after state is saved.
     */
    fun removeFragment(fragment: ToolbarFragment?) {
        if (fragment != null) {
            supportFragmentManager.beginTransaction().apply {
                if (supportFragmentManager.findFragmentByTag(fragment.fragmentTag) != null) {
                    remove(fragment)
                }
            }.commitNowAllowingStateLoss()
        }
    }

    /**
     * An unknown tag gives null and no data is delivered; a found fragment must be a
     * ToolbarFragment to pass the cast.
     */
    fun sendDataToFragment(data: Bundle, fragmentTag: String) {
        val fragmentToShow =
            supportFragmentManager.findFragmentByTag(fragmentTag) as ToolbarFragment?
        fragmentToShow?.onDataReceived(data)
    }

    /**
     * Base-level fragments stay alive and are toggled with show/hide; refresh applies only when
     * the tag is already known.
     */
    fun showBaseLevelFragment(fragmentToShow: ToolbarFragment, refresh: Boolean = false) {
        if (supportFragmentManager.isStateSaved) return
        supportFragmentManager.beginTransaction().apply {
            // The tag may match while this instance is not added, so it is added first before
            // being shown.
            if (supportFragmentManager.findFragmentByTag(fragmentToShow.fragmentTag) != null) {
                // base fragment not null, it was created
                timber.log.Timber.d("showBaseLevelFragment: showing fragment $fragmentToShow")
                if (!fragmentToShow.isAdded)
                    add(R.id.contentBaseLevel, fragmentToShow, fragmentToShow.fragmentTag)
                show(fragmentToShow)
                // A newly added fragment is never refreshed here, even with refresh = true.
                if (refresh) fragmentToShow.refresh()
            } else {
                // base fragment null, add and show
                timber.log.Timber.d("showBaseLevelFragment: adding and showing fragment $fragmentToShow")
                add(R.id.contentBaseLevel, fragmentToShow, fragmentToShow.fragmentTag)
                show(fragmentToShow)
            }
            // A screen view is logged only when the fragment reports a title resource.
            runIfAllNonNull(this@BaseActivity, fragmentToShow.getTitleResId()) { activity, titleId ->
                logScreenView(activity, titleId)
            }
            // Every other added fragment in the manager is hidden in this transaction, whatever
            // container holds it, including top-level ones.
            supportFragmentManager.fragments.forEach {
                // isVisible is read before the transaction commits, so it reflects the state being
                // left.
                if (it is PromotionsTabsFragment && it.isVisible) {
                    if (fragmentToShow !is PromotionsTabsFragment) backAction?.invoke()
                }
                if(it != fragmentToShow) {
                    if (it.isAdded) {
                        timber.log.Timber.d("showBaseLevelFragment: hiding fragment $it")
                        hide(it)
                    }
                }
            }
            // commitNow runs synchronously, so visibility is settled before onFragmentShown; this
            // transaction adds no back-stack entry.
            commitNow()
        }
        onFragmentShown?.invoke(fragmentToShow.javaClass.kotlin)
        baseLevelView?.visible()
    }

    /**
     * A null view is ignored; the keyboard is closed for that view's window.
     */
    fun hideKeyboard(view: View?) {
        view?.let {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(it.windowToken, 0)
        }
    }

    /**
     * Runs count pops; e.g. count = 2 with no tag queues two plain pops. With a tag, each pop
     * removes that named entry and all above it.
     */
    fun popBackStack(immediate: Boolean = false, tag: String? = null, count: Int = 1) {
        if (supportFragmentManager.isStateSaved) return
        (1..count).forEach {
            tag?.let {
                if (immediate) {
                    supportFragmentManager.popBackStackImmediate(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    supportFragmentManager.popBackStack(tag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                }

            } ?: run {
                if (immediate) {
                    supportFragmentManager.popBackStackImmediate()
                } else {
                    supportFragmentManager.popBackStack()
                }

            }
        }
    }

    fun clearBackStack() {
        if (supportFragmentManager.isStateSaved) return
        if (supportFragmentManager.backStackEntryCount > 0) {
            // A null name with POP_BACK_STACK_INCLUSIVE pops every entry, asynchronously.
            supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        }
    }

    fun asMainActivity(): MainActivity? {
        return if (this !is MainActivity) null else this
    }

    /**
     * setTo copies every field from the base context's configuration, which is the wrapped context
     * from attachBaseContext; only the override's uiMode survives.
     */
    override fun applyOverrideConfiguration(overrideConfiguration: Configuration?) {
        if (overrideConfiguration != null) {
            val uiMode = overrideConfiguration.uiMode
            overrideConfiguration.setTo(baseContext.resources.configuration)
            overrideConfiguration.uiMode = uiMode
        }
        super.applyOverrideConfiguration(overrideConfiguration)
    }

    override fun attachBaseContext(newBase: Context) {
        // Wrapping happens before super so the activity's base context is the wrapper's result.
        val context = LocaleContextWrapper.wrap(newBase)
        super.attachBaseContext(context)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1 is forwarded, to the fragment tagged with StoreMapFragment's Java
        // class name; if none exists, nothing happens.
        if (requestCode == 1) {
            val fragment =
                supportFragmentManager.findFragmentByTag(StoreMapFragment::class.java.name)
            fragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackStackChanged() {
        // Brings the base-level container back once the last stacked entry is popped.
        if (isBackStackEmpty()) baseLevelView?.visible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        rootView = findViewById(android.R.id.content)
        // Registered here and removed in onDestroy, so the manager does not keep calling a
        // destroyed activity.
        supportFragmentManager.addOnBackStackChangedListener(this)
    }

    override fun onContentChanged() {
        super.onContentChanged()
        // Looked up once the content view is set (subclasses set it after onCreate). Only
        // MainActivity has a base-level container; elsewhere it stays null and the visibility
        // calls do nothing.
        baseLevelView = if (this is MainActivity) findViewById(R.id.contentBaseLevel) else null
    }

    override fun onDestroy() {
        supportFragmentManager.removeOnBackStackChangedListener(this)
        super.onDestroy()
    }

    /**
     * ADD keeps the container's current fragment underneath; REPLACE removes the fragments in that
     * container first.
     */
    enum class TransactionType {
        ADD, REPLACE
    }
}
