/*
 * Drives the more tab of MainActivity under Robolectric against the stub server held by AppHost,
 * covering menus, web pages, support intents, sign-out, settings, consent, feedback and personal
 * details. Each test builds an activity and reaches a screen through openMore, signedIn,
 * openSignedInMore or openSettings. It then taps views and polls with Screen.waitUntil until a
 * condition holds. Server-side results are read from AppHost's State inside synchronized(state).
 * Tests that change the seeded account put the saved profile and preferences back in finally, so
 * later tests see the original record.
 */
package app.more

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.promotion.Screen
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.google.gson.JsonObject
import com.ixrara.clubcard.AppHost
import com.ixrara.clubcard.activity.WelcomeScreenActivity
import com.ixrara.clubcard.activity.main.MainActivity
import com.ixrara.clubcard.feature.auth.LoginState
import com.ixrara.clubcard.feature.push.fcm.service.TescoFirebaseMessagingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import sk.tesco.clubcard.R
import stubserver.State

/** The jobs of the more tab, signed out and signed in, against the stub server. */
@RunWith(RobolectricTestRunner::class)
class MoreJobsTest {

    /**
     * Runs before every test, so the host and stub server are up before any activity is built.
     */
    @Before
    fun startHost() {
        AppHost.start()
    }

    /**
     * Builds and resumes a fresh MainActivity, then selects the bottom tab titled exactly "More".
     * Screen.selectTab throws if no item has that title. The poll for the FAQ row waits until the
     * signed-out menu is laid out.
     */
    private fun openMore(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screen.selectTab(activity, "More")
        Screen.waitUntil("more menu") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_faq)) != null }
        return activity
    }

    /**
     * Calls AppHost.start() on every read and takes its state. Every use of that state in this
     * class is wrapped in synchronized(state).
     */
    private val state: State get() = AppHost.start().state

    /** The seeded user's record on the server, copied under the server's lock. */
    private fun account(): JsonObject = synchronized(state) { state.findAccount(AppHost.EMAIL).deepCopy() }

    /**
     * Each call takes a fresh copy of the account, so a poll sees the server's current profile
     * values, such as marketingPrefs.
     */
    private fun profile(): JsonObject = account().getAsJsonObject("profile")

    /** Signs the seeded user in; returns once the login has rebuilt the tabs for a signed-in user. */
    private fun signedIn(): ActivityController<MainActivity> {
        // Records the MainActivity created during sign-in. If startSignedIn fails, the failure
        // message can then describe what that activity was showing.
        var created: Activity? = null
        org.robolectric.RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(a: Activity, b: android.os.Bundle?) { if (a is MainActivity) created = a }
            override fun onActivityStarted(a: Activity) {}
            override fun onActivityResumed(a: Activity) {}
            override fun onActivityPaused(a: Activity) {}
            override fun onActivityStopped(a: Activity) {}
            override fun onActivitySaveInstanceState(a: Activity, b: android.os.Bundle) {}
            override fun onActivityDestroyed(a: Activity) {}
        })
        // On an AssertionError from startSignedIn, lists every EditText in the activity's tree
        // with its entry name, text and visibility. It adds the login button's state and the
        // fragment list, then rethrows with the original error as cause. An EditText with no id is
        // reported under android.R.id.empty, so getResourceEntryName is never asked for NO_ID.
        val controller = try { AppHost.startSignedIn() } catch (e: AssertionError) {
            val a = created!!
            val edits = mutableListOf<String>()
            fun walk(v: View) { if (v is EditText) edits.add("${v.resources.getResourceEntryName(v.id.takeIf { it != View.NO_ID } ?: android.R.id.empty)}='${v.text}' shown=${v.isShown}"); if (v is android.view.ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
            walk(a.window.decorView)
            val button = a.findViewById<View?>(R.id.buttonLogin)
            throw AssertionError("sign-in stuck; on show: ${Screen.texts(a)}; edits: $edits; buttonLogin enabled=${button?.isEnabled} shown=${button?.isShown}; fragments: ${a.let { it as MainActivity }.supportFragmentManager.fragments}", e)
        }
        // Five navigation items are the sign that the tabs were rebuilt. The count is read through
        // controller.get() on each poll, so the instance checked is the controller's current one.
        Screen.waitUntil("signed-in tabs") { controller.get().findViewById<AHBottomNavigation>(R.id.bottomNavigation).itemsCount == 5 }
        return controller
    }

    /** Screen.waitUntil that names what was on show when it timed out. */
    private fun waitOn(activity: () -> Activity, what: String, condition: () -> Boolean) {
        // The activity comes as a function and is called only on timeout, so the texts reported
        // belong to whatever instance is current then, for example one recreated by the
        // controller. The original error is kept as the cause.
        try {
            Screen.waitUntil(what, condition)
        } catch (e: AssertionError) {
            throw AssertionError("$what; on show: ${Screen.texts(activity())}", e)
        }
    }

    /**
     * Unlike openMore, polls for the sign-out row, which the signed-out menu must not show. This
     * makes it the opener for activities returned by signedIn.
     */
    private fun openSignedInMore(activity: Activity): Activity {
        Screen.selectTab(activity, "More")
        Screen.waitUntil("signed-in menu") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_sign_out)) != null }
        return activity
    }

    /**
     * Opens settings from the signed-in menu. It then waits for the notifications switch, which
     * marks the settings screen as laid out.
     */
    private fun openSettings(activity: Activity) {
        openSignedInMore(activity)
        Screen.click(activity, activity.getString(R.string.preferences_option_settings))
        Screen.waitUntil("settings") { activity.findViewById<View?>(R.id.switchNotifications) != null }
    }

    @Test
    fun moreTabSignedOutShowsTheSignedOutMenuWithoutUserHeader() {
        val activity = openMore()
        val shown = Screen.texts(activity)
        // Each signed-out option must be among the shown texts. The option's own text is the
        // assertion message, so a failure names the missing row.
        for (option in listOf(R.string.preferences_option_find_store, R.string.preferences_option_faq, R.string.preferences_option_settings,
                R.string.fragment_contact_support_drawer, R.string.preferences_option_privacy_policy, R.string.preferences_option_sign_in)) {
            assertTrue(activity.getString(option), shown.contains(activity.getString(option)))
        }
        assertFalse(shown.contains(activity.getString(R.string.preferences_option_sign_out)))
        // The user header container must be in the layout but hidden. If findViewById returned
        // null here, the test would throw rather than pass.
        assertFalse(activity.findViewById<android.view.View>(R.id.containerPreferencesUserInfo).isShown)
    }

    @Test
    fun faqAndPrivacyOpenInTheWebView() {
        val activity = openMore()
        Screen.click(activity, activity.getString(R.string.preferences_option_faq))
        Screen.waitUntil("web view") { activity.findViewById<WebView?>(R.id.webView) != null }
        // Robolectric's WebView shadow records the URL last passed to loadUrl, so the check
        // compares addresses without fetching a page.
        assertEquals(activity.getString(R.string.url_faq), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Back must return to the more menu. The next poll waits until the privacy row is laid out
        // again before it is tapped.
        activity.onBackPressed()
        Screen.waitUntil("more menu again") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_privacy_policy)) != null }
        Screen.click(activity, activity.getString(R.string.preferences_option_privacy_policy))
        // Waits for a non-null loaded URL rather than just the view, then requires the English
        // privacy address.
        Screen.waitUntil("privacy page") { activity.findViewById<WebView?>(R.id.webView)?.let { shadowOf(it).lastLoadedUrl } != null }
        assertEquals(activity.getString(R.string.url_privacy_english), shadowOf(activity.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    /** A mail app is installed, and the support screen opens from the more tab. */
    private fun openSupportWithAMailApp(activity: Activity) {
        // Registers an activity answering ACTION_SENDTO with the mailto scheme in the shadow
        // package manager. When the app resolves its email intent, a handler then exists.
        val mail = ComponentName("mail.app", "mail.app.Compose")
        shadowOf(activity.packageManager).addActivityIfNotPresent(mail)
        shadowOf(activity.packageManager).addIntentFilterForActivity(mail, IntentFilter(Intent.ACTION_SENDTO).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("mailto") })
        Screen.click(activity, activity.getString(R.string.fragment_contact_support_drawer))
        // The first address line shown marks the support screen as open.
        Screen.waitUntil("support screen") { Screen.find(activity.window.decorView, activity.getString(R.string.support_address_line1)) != null }
    }

    @Test
    fun supportOffersAddressEmailAndCall() {
        val activity = openMore()
        openSupportWithAMailApp(activity)

        Screen.click(activity, activity.getString(R.string.fragment_contact_support_email))
        // nextStartedActivity removes and returns the oldest recorded started intent, which must
        // be the mail intent. Its first recipient must equal the text of the email row itself.
        val mailIntent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mailIntent.action)
        assertEquals(activity.getString(R.string.fragment_contact_support_email), mailIntent.getStringArrayExtra(Intent.EXTRA_EMAIL)!![0])

        Screen.click(activity, activity.getString(R.string.fragment_contact_support_phone))
        // The dial intent is polled for rather than read at once. Either ACTION_DIAL or
        // ACTION_CALL is accepted.
        Screen.waitUntil("call started") { shadowOf(activity).peekNextStartedActivity() != null }
        val call = shadowOf(activity).nextStartedActivity
        assertTrue(call.action, call.action == Intent.ACTION_DIAL || call.action == Intent.ACTION_CALL)
        // The data URI must be "tel:" followed by the phone row's text unchanged. For example, a
        // row reading 0800 would give tel:0800.
        assertEquals("tel:" + activity.getString(R.string.fragment_contact_support_phone), call.data.toString())
    }

    @Test
    fun moreTabSignedInShowsTheUserHeaderAndSigningOutSwapsTheMenu() {
        // signedIn returns the controller, and its current activity is the one whose more tab is
        // opened.
        val activity = openSignedInMore(signedIn().get())
        val shown = Screen.texts(activity)
        assertFalse(shown.contains(activity.getString(R.string.preferences_option_sign_in)))
        assertTrue(activity.findViewById<View>(R.id.containerPreferencesUserInfo).isShown)
        // The header must show the seeded user's full name from the server profile.
        assertEquals("Anna Kováčová", activity.findViewById<TextView>(R.id.textUserName).text.toString())
        // a signed-in user's support mail names the card, masked
        openSupportWithAMailApp(activity)
        Screen.click(activity, activity.getString(R.string.fragment_contact_support_email))
        val body = shadowOf(activity).nextStartedActivity.getStringExtra(Intent.EXTRA_TEXT)!!
        // For a signed-in user, the mail body must carry the card number with its leading and
        // trailing digits kept. The encoded_code string sits between them in place of the hidden
        // digits.
        assertTrue(body, body.contains("98000" + activity.getString(R.string.encoded_code) + "0017"))
        // Leaves the support screen so the more menu can be polled for its sign-out row.
        activity.onBackPressed()
        // signing out asks first; then the header goes and the menu offers signing in
        Screen.waitUntil("more menu again") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_sign_out)) != null }
        Screen.click(activity, activity.getString(R.string.preferences_option_sign_out))
        // The sign-out tap opens a confirmation. getLatestDialog returns the most recently shown
        // dialog, and its positive button confirms.
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Sign-out counts as done only when the auth manager reports LOGGED_OUT. Only then is the
        // more tab selected and polled for the sign-in row.
        Screen.waitUntil("signed out") { AppHost.authManager(activity as MainActivity).loginState == LoginState.LOGGED_OUT }
        Screen.selectTab(activity, "More")
        Screen.waitUntil("signed-out menu") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_sign_in)) != null }
        assertFalse(Screen.texts(activity).contains(activity.getString(R.string.preferences_option_sign_out)))
        assertFalse(activity.findViewById<View>(R.id.containerPreferencesUserInfo).isShown)
        // the sign-in row leads to the welcome screen
        while (shadowOf(activity).nextStartedActivity != null) Unit
        Screen.click(activity, activity.getString(R.string.preferences_option_sign_in))
        // generateSequence stops at the first null, giving the class names of all activities the
        // tap started. The welcome screen only has to be among them. An intent without a component
        // would throw on the !!.
        val started = generateSequence { shadowOf(activity).nextStartedActivity }.map { it.component!!.className }.toList()
        assertTrue(started.toString(), started.contains(WelcomeScreenActivity::class.java.name))
    }

    @Test
    fun settingsTurnPushOn() {
        val activity = signedIn().get()
        // Delivers a new token through the messaging service. The test then waits for a server
        // device carrying that token.
        Robolectric.buildService(TescoFirebaseMessagingService::class.java).create().get().onNewToken("token-more")
        // Finds the server device whose registration_token is token-more and returns the size of
        // its tags array. It returns null while no such device or tags exist, and is read under
        // the state lock.
        fun tags() = synchronized(state) {
            state.devices.entrySet().map { it.value.asJsonObject }
                .firstOrNull { it.has("registration_token") && it.get("registration_token").asString == "token-more" }
                ?.getAsJsonArray("tags")?.size()
        }
        Screen.waitUntil("device registered") { tags() != null }
        openSettings(activity)
        val toggle = activity.findViewById<CompoundButton>(R.id.switchNotifications)
        // Push starts off. The notification row, not the switch itself, is clicked to turn it on.
        assertFalse("push starts off without consent", toggle.isChecked)
        activity.findViewById<View>(R.id.layoutItemNotification).performClick()
        // Push counts as on at the server once the device has at least one tag. The !! holds
        // because the registration was waited for earlier.
        Screen.waitUntil("push on at the server") { tags()!! > 0 }
        Screen.waitUntil("switch on") { toggle.isChecked }
    }

    @Test
    fun settingsSetTheLanguage() {
        // Saves the JVM default locale and restores it in finally, even on failure, so a language
        // chosen here does not carry into later tests.
        val deviceLocale = java.util.Locale.getDefault()
        try {
            chooseSlovak()
        } finally {
            java.util.Locale.setDefault(deviceLocale)
        }
    }

    private fun chooseSlovak() {
        // Kept as a controller so that controller.get() can be read again later to reach the
        // instance that replaces this one.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        Screen.selectTab(activity, "More")
        Screen.waitUntil("more menu") { Screen.find(activity.window.decorView, activity.getString(R.string.preferences_option_settings)) != null }
        Screen.click(activity, activity.getString(R.string.preferences_option_settings))
        Screen.waitUntil("settings") { activity.findViewById<View?>(R.id.layoutItemChangeLanguage) != null }
        // Before any change, the short language code reads EN.
        assertEquals("EN", activity.findViewById<TextView>(R.id.textCurrentLanguageShort).text.toString())
        activity.findViewById<View>(R.id.layoutItemChangeLanguage).performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val list: ListView = dialog.listView
        // Slovenčina must sit at index 3 of the dialog's list. The item click uses the same index
        // as both position and id.
        assertEquals("Slovenčina", list.adapter.getItem(3).toString())
        list.performItemClick(list, 3, 3)
        // Confirming the choice is what triggers the recreation polled for below.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // the activity is made again in the chosen language, the settings still open
        waitOn({ controller.get() }, "recreated in Slovak") {
            val now = controller.get()
            now !== activity && now.findViewById<TextView?>(R.id.textCurrentLanguageShort)?.text?.toString() == "SK"
        }
    }

    @Test
    fun marketingConsentIsWithdrawnAndGivenAtTheServer() {
        val activity = signedIn().get()
        openSettings(activity)
        // Runs the consent dialog twice, first declining and then accepting. Both answers are
        // checked, and the account ends with consent given.
        for (approve in listOf(false, true)) {
            activity.findViewById<View>(R.id.layoutItemMarketingConsent).performClick()
            // getLatestDialog may be null or an older dialog, hence the safe calls. A shown Yes
            // button marks a fresh dialog as ready.
            Screen.waitUntil("consent dialog") { ShadowDialog.getLatestDialog()?.findViewById<View?>(R.id.btnYes)?.isShown == true }
            val dialog = ShadowDialog.getLatestDialog()
            // LinkMovementMethod is what lets links inside a TextView respond to taps.
            assertTrue("the rules link takes taps",
                dialog.findViewById<TextView>(R.id.btnRulesAndConditions).movementMethod is android.text.method.LinkMovementMethod)
            dialog.findViewById<View>(if (approve) R.id.btnYes else R.id.btnNo).performClick()
            // The answer counts as kept when the server profile's marketingPrefs equals it. Each
            // poll reads a fresh copy through profile().
            Screen.waitUntil("consent kept") { profile().get("marketingPrefs").asBoolean == approve }
            Screen.waitUntil("result shown") {
                dialog.findViewById<TextView>(R.id.textMessage).text.toString() == activity.getString(
                    if (approve) R.string.dialog_marketing_prefs_message_approved else R.string.dialog_marketing_prefs_message_denied)
            }
            // Once answered, Yes is hidden and the progress bar is gone, leaving the result
            // message and Back.
            assertFalse(dialog.findViewById<View>(R.id.btnYes).isShown)
            assertFalse("the spinner stops with the answer", dialog.findViewById<View>(R.id.progressBar).isShown)
            dialog.findViewById<View>(R.id.btnBack).performClick()
            // After the close, the next round's poll waits for a dialog with Yes shown, so this
            // closed one is not reused.
            Screen.waitUntil("dialog closed") { !dialog.isShowing }
        }
    }

    @Test
    fun feedbackIsSentInItsCategoryAndAnEmptyOneIsRefused() {
        val activity = openSignedInMore(signedIn().get())
        Screen.click(activity, activity.getString(R.string.preferences_option_about))
        // Feedback is reached through the about screen, whose feedback row is polled for before it
        // is tapped.
        Screen.waitUntil("about") { Screen.find(activity.window.decorView, activity.getString(R.string.fragment_support_feedback_text)) != null }
        Screen.click(activity, activity.getString(R.string.fragment_support_feedback_text))
        Screen.waitUntil("feedback form") { activity.findViewById<View?>(R.id.editMessage) != null }
        val message = activity.findViewById<EditText>(R.id.editMessage)
        val send = activity.findViewById<View>(R.id.buttonSendReport)
        // The send button tracks the message: disabled when empty, enabled after one character,
        // disabled again once cleared.
        assertFalse("an empty message can't be sent", send.isEnabled)
        message.setText("x")
        Screen.waitUntil("send enabled") { send.isEnabled }
        message.setText("")
        Screen.waitUntil("send disabled again") { !send.isEnabled }
        activity.findViewById<View>(R.id.radioCategoryGeneral).performClick()
        // The message has leading and trailing spaces. The server must receive it trimmed.
        message.setText("  Works well, thanks.  ")
        Screen.waitUntil("send enabled") { send.isEnabled }
        // Counts entries before sending, so the new one is at index before. For example, with 2
        // entries the sent one is at index 2, and the count must reach 3.
        val before = synchronized(state) { state.feedback.size() }
        send.performClick()
        Screen.waitUntil("feedback at the server") { synchronized(state) { state.feedback.size() } == before + 1 }
        // Deep-copied under the lock, so the assertions read a snapshot rather than the server's
        // live object.
        val sent = synchronized(state) { state.feedback.get(before).asJsonObject.deepCopy() }
        assertEquals("Works well, thanks.", sent.get("body").asString)
        // The general radio button must send the type "general".
        assertEquals("general", sent.get("type").asString)
        Screen.waitUntil("form cleared") { message.text.isEmpty() }
        // sent: the spinner goes and the Send button is back
        Screen.waitUntil("send button back") { send.visibility == View.VISIBLE && activity.findViewById<View>(R.id.progressFeedback).visibility != View.VISIBLE }
    }

    @Test
    fun personalDetailsAndContactPreferenceAreEditedAndKept() {
        // Copies the account first, so the finally block can put the original profile and
        // preferences back whatever the test does.
        val before = account()
        try {
            editPersonalDetails()
        } finally {
            synchronized(state) {
                // add replaces the property of the same name in the live record, under the lock.
                state.findAccount(AppHost.EMAIL).add("profile", before.get("profile"))
                state.findAccount(AppHost.EMAIL).add("preferences", before.get("preferences"))
            }
        }
    }

    @Test
    fun personalDetailsShowAProfileWithoutBirthMonthAndDay() {
        val before = account()
        try {
            synchronized(state) {
                // Removes birth month and day from the live profile before sign-in, so the app
                // loads a profile without them.
                state.findAccount(AppHost.EMAIL).getAsJsonObject("profile").apply { remove("selectedMonthOfBirth"); remove("selectedDayOfBirth") }
            }
            val activity = openSignedInMore(signedIn().get())
            activity.findViewById<View>(R.id.layoutLoggedInfo).performClick()
            // Passes only when the first-name field is shown and filled, so the rest of the
            // profile must load despite the removed fields.
            waitOn({ activity }, "personal details") {
                activity.findViewById<EditText?>(R.id.editPersonalPreferencesFirstName)?.let { it.isShown && it.text.toString() == "Anna" } == true
            }
        } finally {
            // Only the profile is restored, since only the profile was changed.
            synchronized(state) { state.findAccount(AppHost.EMAIL).add("profile", before.get("profile")) }
        }
    }

    private fun editPersonalDetails() {
        val activity = openSignedInMore(signedIn().get())
        activity.findViewById<View>(R.id.layoutLoggedInfo).performClick()
        // The details screen counts as loaded once the first name is filled in from the server.
        Screen.waitUntil("personal details") { activity.findViewById<EditText?>(R.id.editPersonalPreferencesFirstName)?.text?.toString() == "Anna" }
        assertEquals("Riečany", activity.findViewById<EditText>(R.id.editPersonalPreferencesCity).text.toString())
        assertTrue(activity.findViewById<CompoundButton>(R.id.radioEmail).isChecked)
        val houseNo = activity.findViewById<EditText>(R.id.editPersonalPreferencesHouseNo)
        // The form opens read-only. The same floating bar first unlocks it and later saves it.
        assertFalse("the form starts locked", houseNo.isEnabled)
        val formState = activity.findViewById<View>(R.id.floatingBarFormState)
        formState.performClick()
        assertTrue(houseNo.isEnabled)
        houseNo.setText("7")
        activity.findViewById<EditText>(R.id.editPersonalPreferencesCountry).setText("Slovensko")
        activity.findViewById<EditText>(R.id.editPersonalPreferencesPhone).setText("+421900765432")
        activity.findViewById<View>(R.id.radioPost).performClick()
        // The bar's tint becomes colorFormStateEditValid when the edited form passes validation.
        // Saving is tapped only then.
        val valid = activity.getColor(R.color.colorFormStateEditValid)
        Screen.waitUntil("form valid") { formState.backgroundTintList?.defaultColor == valid }
        formState.performClick()
        // the profile goes first, then the contact preference
        Screen.waitUntil("saved at the server") {
            // The house number is kept in addressLine2 and the contact form in preferences.
            // Polling both copes with them being written one after the other.
            account().let { it.getAsJsonObject("profile").get("addressLine2").asString == "7" && it.getAsJsonObject("preferences").get("contactForm").asString == "post" }
        }
        val saved = account()
        // The country is kept in addressLine5 and the phone in mobilePhone.
        assertEquals("Slovensko", saved.getAsJsonObject("profile").get("addressLine5").asString)
        assertEquals("+421900765432", saved.getAsJsonObject("profile").get("mobilePhone").asString)
        assertEquals("post", saved.getAsJsonObject("preferences").get("contactForm").asString)
        // After saving, the form must lock itself again.
        Screen.waitUntil("locked again") { !houseNo.isEnabled }
        // opened again, the screen shows what was kept
        activity.onBackPressed()
        // Back must reach the more menu, with the user row shown, before that row is tapped again.
        waitOn({ activity }, "more menu") { activity.findViewById<View?>(R.id.layoutLoggedInfo)?.isShown == true }
        activity.findViewById<View>(R.id.layoutLoggedInfo).performClick()
        // The reopened screen must show the saved house number, and then the post contact form and
        // the phone.
        waitOn({ activity }, "personal details again") { activity.findViewById<EditText?>(R.id.editPersonalPreferencesHouseNo)?.text?.toString() == "7" }
        assertTrue(activity.findViewById<CompoundButton>(R.id.radioPost).isChecked)
        assertEquals("+421900765432", activity.findViewById<EditText>(R.id.editPersonalPreferencesPhone).text.toString())
    }
}
