/*
 * Tests MainActivity under Robolectric against the shared stub server. It covers the launcher
 * start, the tab bar for logged-out and signed-in users, deep links, the version check and remote
 * feature flags. The helpers build an activity and idle the main looper, tap tabs by label prefix,
 * and find the single tab fragment on show. started() drains the intents an activity has started,
 * so tests call it to clear earlier starts before checking for new ones. Tests that change server
 * state depend on tearDown to put the version and both flags back, because the same server serves
 * every test.
 */
package com.ixrara.clubcard.activity.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;

import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.ForceUpdateActivity;
import com.ixrara.clubcard.activity.WelcomeScreenActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.ixrara.clubcard.feature.onboarding.OnboardingActivity;

import app.bcm.mapping.CommunicationDetailFragment;
import app.bcm.mapping.CommunicationsFragment;
import app.campaign.CampaignsListFragment;
import app.clubcard.cardpager.HomepageFragment;
import com.ixrara.clubcard.feature.benefit.list.BenefitListFragment;
import app.loading.switchmaps.MessagesListFragment;
import app.more.PreferencesFragment;
import app.promotion.tabs.PromotionsTabsFragment;
import sk.tesco.clubcard.R;
import stubserver.StubServer;

/** The main screen as a logged-out user meets it: start, tabs, deep links, the force-update check. */
@RunWith(RobolectricTestRunner.class)
public class MainJobsTest {

    /**
     * The server's state outlives a single test, which is why tearDown restores it.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // AppHost.start creates the stub server only once per JVM and returns that same server to
        // each test.
        server = AppHost.start();
    }

    @After
    public void tearDown() {
        // Undoes what the version and flag tests change, so later tests meet the same server
        // state.
        server.getState().setAppVersion("1.0.0", "1.0.0");
        server.getState().setFeature("promo_campaigns_enabled", true);
        server.getState().setFeature("estatement_enabled", true);
    }

    /** The titles of the bottom navigation's tabs, in order. */
    static List<String> tabTitles(MainActivity activity) {
        AHBottomNavigation navigation = activity.findViewById(R.id.bottomNavigation);
        List<String> titles = new ArrayList<>();
        // Reads titles from the navigation's items, not from its drawn child views.
        for (int i = 0; i < navigation.getItemsCount(); i++) titles.add(navigation.getItem(i).getTitle());
        return titles;
    }

    /**
     * Signs the seeded user in; returns once the login has rebuilt the tabs for a signed-in user
     * (the login is stored a moment before its home page answer comes and the tabs are rebuilt).
     */
    static MainActivity signedIn() throws Exception {
        MainActivity activity = AppHost.startSignedIn().get();
        // Five tabs is the signed-in set; the wait covers the gap between the stored login and the
        // rebuilt tab bar.
        AppHost.waitUntil(() -> ((AHBottomNavigation) activity.findViewById(R.id.bottomNavigation)).getItemsCount() == 5);
        // Drains the starts made during sign-in, so the caller's started() checks see only new
        // ones.
        started(activity);
        return activity;
    }

    static MainActivity launch(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // setup() runs the activity through create, start and resume; idling then runs what those
        // steps posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The one tab fragment on show in the content area. */
    static Fragment shown(MainActivity activity) {
        Fragment found = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Only fragments in the contentBaseLevel container count, and only while added and not
            // hidden.
            if (f.getId() == R.id.contentBaseLevel && f.isAdded() && !f.isHidden()) {
                // A second fragment on show fails the test at once instead of one of them being
                // returned.
                assertTrue("more than one fragment on show: " + found + ", " + f, found == null);
                found = f;
            }
        }
        // Null when no tab fragment is on show.
        return found;
    }

    static void clickTab(MainActivity activity, String title) {
        AHBottomNavigation navigation = activity.findViewById(R.id.bottomNavigation);
        // The first child of the navigation holds one TextView per tab.
        ViewGroup tabs = (ViewGroup) navigation.getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // The first tab whose label starts with the title is clicked, and the looper is idled
            // so the switch completes.
            if (tab.getText().toString().startsWith(title)) {
                tab.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        // An unknown title fails the test instead of quietly doing nothing.
        throw new AssertionError("no tab " + title);
    }

    /** The titles of the tabs shown in the bar's accent colour. */
    static List<String> highlighted(MainActivity activity) {
        AHBottomNavigation navigation = activity.findViewById(R.id.bottomNavigation);
        ViewGroup tabs = (ViewGroup) navigation.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            // Compares the label's drawn colour with the accent colour, taking child i to be item
            // i.
            if (tab.getCurrentTextColor() == navigation.getAccentColor()) titles.add(navigation.getItem(i).getTitle());
        }
        return titles;
    }

    /** Every activity the given one has started so far, by class name. */
    static List<String> started(Activity activity) {
        List<String> names = new ArrayList<>();
        // getNextStartedActivity removes each intent it returns, so one call drains the queue and
        // the next sees only later starts.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            names.add(i.getComponent().getClassName());
        }
        return names;
    }

    @Test
    public void loggedOutStartFromTheManifestGreetsThenShowsPromotions() {
        Application app = RuntimeEnvironment.getApplication();
        // Asks the package manager for the launcher entry, as the system does at start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        MainActivity activity = launch(launch);
        AHBottomNavigation navigation = activity.findViewById(R.id.bottomNavigation);
        // the logged-out menu: home, promotions, more; the launch lands on home, which greets a
        // logged-out user with the welcome screen (and the onboarding on a first run)
        assertEquals(3, navigation.getItemsCount());
        // Index 0 is the home tab.
        assertEquals(0, navigation.getCurrentItem());
        List<String> greeting = started(activity);
        assertTrue(greeting.toString(), greeting.contains(WelcomeScreenActivity.class.getName()));
        // The greeting holds both screens, so this is a first run.
        assertTrue(greeting.toString(), greeting.contains(OnboardingActivity.class.getName()));
        // "continue without login" on the welcome screen leads to the promotions tab
        Activity welcomeScreen = Robolectric.buildActivity(WelcomeScreenActivity.class).setup().get();
        welcomeScreen.findViewById(R.id.textContinueWithoutLogin).performClick();
        assertTrue(welcomeScreen.isFinishing());
        // Hands the welcome screen's result code back to MainActivity, as the system would once
        // that screen finishes.
        shadowOf(activity).receiveResult(new Intent(activity, WelcomeScreenActivity.class),
                shadowOf(welcomeScreen).getResultCode(), null);
        shadowOf(Looper.getMainLooper()).idle();
        // Index 1 is the promotions tab.
        assertEquals(1, navigation.getCurrentItem());
        assertTrue(shown(activity) instanceof PromotionsTabsFragment);
    }

    @Test
    public void loggedOutTabsOpenTheirScreens() {
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // Clears the greeting starts, so the check after the Home click sees only what that click
        // started.
        started(activity);
        clickTab(activity, "More");
        assertTrue(shown(activity) instanceof PreferencesFragment);
        clickTab(activity, "Promotions");
        assertTrue(shown(activity) instanceof PromotionsTabsFragment);
        // home needs an account: a logged-out user is sent to the welcome screen
        clickTab(activity, "Home");
        assertTrue(started(activity).contains(WelcomeScreenActivity.class.getName()));
        // The welcome screen is started, yet promotions stays on show behind it.
        assertTrue(shown(activity) instanceof PromotionsTabsFragment);
    }

    @Test
    public void deepLinkFromTheSystemReachesItsScreen() {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("clubcard://messages"));
        // Resolving the link through the package manager shows that the manifest accepts its
        // scheme.
        ResolveInfo target = app.getPackageManager().resolveActivity(view, 0);
        assertNotNull("the manifest routes clubcard links", target);
        // Sets the resolved component explicitly, as the system does before it starts the target.
        view.setComponent(new ComponentName(target.activityInfo.packageName, target.activityInfo.name));
        MainActivity activity = launch(view);
        assertTrue(shown(activity) instanceof MessagesListFragment);
    }

    @Test
    public void outdatedAppIsSentToForceUpdate() throws Exception {
        // With both versions raised, MainActivity finishes and hands over to ForceUpdateActivity.
        server.getState().setAppVersion("999.0.0", "999.0.0");
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        // The check waits on the stub server, so the test polls until the activity is finishing.
        AppHost.waitUntil(activity::isFinishing);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForceUpdateActivity.class.getName(), started.getComponent().getClassName());
        Activity update = Robolectric.buildActivity(ForceUpdateActivity.class, started).setup().get();
        update.findViewById(R.id.btnUpdate).performClick();
        // The update button starts a VIEW intent and closes the update screen.
        assertEquals(Intent.ACTION_VIEW, shadowOf(update).getNextStartedActivity().getAction());
        assertTrue(update.isFinishing());
    }

    @Test
    public void appOlderThanTheWarningVersionIsAskedToUpdate() throws Exception {
        // Only the second version is raised, which gives a warning dialog instead of a forced
        // update.
        server.getState().setAppVersion("1.0.0", "999.0.0");
        MainActivity activity = launch(new Intent(Intent.ACTION_MAIN));
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.update_dialog_message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // a warning only: the app stays open until the user picks "update", which leads to the store
        assertFalse(activity.isFinishing());
        // Drains earlier starts, so the next intent read is the one the dialog's button starts.
        started(activity);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void signedInStartFromTheManifestShowsHome() throws Exception {
        // The login stays stored, so a fresh MainActivity from the launcher intent starts signed
        // in.
        started(AppHost.startSignedIn().get()); // the sign-in went through the welcome screen
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AHBottomNavigation navigation = activity.findViewById(R.id.bottomNavigation);
        assertEquals(5, navigation.getItemsCount());
        assertEquals(0, navigation.getCurrentItem());
        // on the home tab, a user holding valid vouchers gets their list on show as the screen resumes
        AppHost.waitUntil(() -> shown(activity) instanceof BenefitListFragment);
        // The home fragment still exists by tag while the voucher list is the one on show.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(HomepageFragment.class.getName()));
        assertFalse(started(activity).contains(WelcomeScreenActivity.class.getName()));

        // a link to a communication opens it for this user too, and it stays open across a pause
        ActivityController<MainActivity> linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("clubcard://communication/602"))).setup();
        // Polls until the deep link's detail fragment is on show.
        AppHost.waitUntil(() -> shown(linked.get()) instanceof CommunicationDetailFragment);
        // A pause and resume, as when the user leaves the app and comes back.
        linked.pause().resume();
        // 50 passes of idling plus 20 ms of sleep, about one second, give any delayed work time to
        // replace the detail before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(String.valueOf(shown(linked.get())), shown(linked.get()) instanceof CommunicationDetailFragment);
    }

    @Test
    public void signedInTabsOpenTheirScreens() throws Exception {
        MainActivity activity = signedIn();
        // A signed-in user gets these five tabs in this order.
        assertEquals(Arrays.asList("Home", "Promotions", "Campaigns", "Messages", "More"), tabTitles(activity));
        assertTrue(shown(activity) instanceof HomepageFragment);
        clickTab(activity, "Campaigns");
        assertTrue(shown(activity) instanceof CampaignsListFragment);
        // only the tab on show is highlighted
        assertEquals(Arrays.asList("Campaigns"), highlighted(activity));
        clickTab(activity, "Messages");
        assertTrue(shown(activity) instanceof CommunicationsFragment);
        clickTab(activity, "More");
        assertTrue(shown(activity) instanceof PreferencesFragment);
        clickTab(activity, "Promotions");
        assertTrue(shown(activity) instanceof PromotionsTabsFragment);
        clickTab(activity, "Home");
        assertTrue(shown(activity) instanceof HomepageFragment);
        // Going back home moves the highlight to Home alone.
        assertEquals(Arrays.asList("Home"), highlighted(activity));
        // None of these tab switches sends a signed-in user to the welcome screen.
        assertFalse(started(activity).contains(WelcomeScreenActivity.class.getName()));
    }

    @Test
    public void remoteConfigHidesCampaignsAndCommunicationsTabs() throws Exception {
        // the server turns both features off; the app reads its config as it starts
        server.getState().setFeature("promo_campaigns_enabled", false);
        server.getState().setFeature("estatement_enabled", false);
        MainActivity activity = AppHost.startSignedIn().get();
        // the login rebuilds the tabs for the signed-in user and lands on home
        AppHost.waitUntil(() -> {
            Fragment home = activity.getSupportFragmentManager().findFragmentByTag(HomepageFragment.class.getName());
            return home != null && home.isVisible();
        });
        // Campaigns and Messages are gone, leaving three tabs.
        assertEquals(Arrays.asList("Home", "Promotions", "More"), tabTitles(activity));
    }
}
