package app.more

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.webkit.WebView
import app.promotion.Screen
import com.ixrara.clubcard.AppHost
import com.ixrara.clubcard.activity.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sk.tesco.clubcard.R

/** Issue "More tab": the jobs of the more tab, signed out, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {

    @Before
    fun startHost() {
        AppHost.start()
    }

    private fun openMore(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.selectTab(activity, "More")
        Screen.waitUntil("more menu") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_faq)) != null }
        return activity
    }

    @Test
    fun moreTabSignedOutShowsTheSignedOutMenuWithoutUserHeader() {
        val activity = openMore()
        val shown = Screen.texts(activity)
        for (option in listOf(R.string.preferences_option_find_store, R.string.preferences_option_faq, R.string.preferences_option_settings,
                R.string.fragment_contact_support_drawer, R.string.preferences_option_privacy_policy, R.string.preferences_option_sign_in)) {
            assertTrue(activity.getString(option), shown.contains(activity.getString(option)))
        }
        assertFalse(shown.contains(activity.getString(R.string.preferences_option_sign_out)))
        assertFalse(activity.findViewById<android.view.View>(R.id.containerPreferencesUserInfo).isShown)
    }

    @Test
    fun faqAndPrivacyOpenInTheWebView() {
        val activity = openMore()
        Screen.click(activity, activity.getString(R.string.preferences_option_faq))
        Screen.waitUntil("web view") { activity.findViewById<WebView?>(R.id.webView) != null }
        assertEquals(activity.getString(R.string.url_faq), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        activity.onBackPressed()
        Screen.waitUntil("more menu again") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_privacy_policy)) != null }
        Screen.click(activity, activity.getString(R.string.preferences_option_privacy_policy))
        Screen.waitUntil("privacy page") { activity.findViewById<WebView?>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(activity.getString(R.string.url_privacy_english), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun supportOffersAddressEmailAndCall() {
        val activity = openMore()
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        Screen.click(activity, activity.getString(R.string.fragment_contact_support_drawer))
        Screen.waitUntil("support screen") { Screen.find(activity.window.decorView, activity.getString(R.string.support_address_line1)) != null }

        Screen.click(activity, activity.getString(R.string.fragment_contact_support_email))
        val mailIntent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mailIntent.action)
        assertEquals(activity.getString(R.string.fragment_contact_support_email), mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        Screen.click(activity, activity.getString(R.string.fragment_contact_support_phone))
        Screen.waitUntil("call started") { shadowOf(activity).peekNextStartedActivity() != null }
        val call = shadowOf(activity).nextStartedActivity
        assertTrue(call.action, call.action == Intent.ACTION_DIAL || call.action == Intent.ACTION_CALL)
        assertEquals("tel:" + activity.getString(R.string.fragment_contact_support_phone), call.data.toString())
    }
}
