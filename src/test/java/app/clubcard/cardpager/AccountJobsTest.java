/*
 * Robolectric tests that run MainActivity against the in-process stub server and check how the
 * Home tab reacts to the account's state on that server. Each test edits the shared server State
 * JSON while holding the state's monitor. It then drives the UI with clicks, a simulated pull or
 * main-looper idling, and polls through HomeJobsTest.await until the expected fragment or view
 * shows. A finally block resets the edited message list or account status, so later tests in the
 * same JVM see the seeded data again.
 */
package app.clubcard.cardpager;

import static app.clubcard.cardpager.HomeJobsTest.await;
import static app.clubcard.cardpager.HomeJobsTest.findText;
import static app.clubcard.cardpager.HomeJobsTest.top;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.feature.auth.LoginState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

import app.promotion.tabs.PromotionsTabsFragment;
import app.support.SupportMenuFragment;
import sk.tesco.clubcard.R;
import stubserver.State;
import stubserver.StubServer;

/** What the Home tab shows for the account's state: smart messages, a locked account, an unfinished registration. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AccountJobsTest {

    /** The fragment of the type the activity shows, or null. */
    static <T extends Fragment> T shownFragment(MainActivity main, Class<T> type) {
        // Scans every fragment the activity's manager holds and returns the first of the type that
        // is added and not hidden. Hidden tab fragments kept in the manager are skipped this way.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isAdded() && !f.isHidden()) return type.cast(f);
        }
        // Returning null rather than failing lets await conditions keep polling until the fragment
        // appears.
        return null;
    }

    private static void clickTab(MainActivity main, String title) {
        // The bottom navigation's first child holds the tab item views, and each is cast to
        // TextView to read its title.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // This is a prefix match, and every item that matches is clicked, not only the first.
            if (((TextView) tabs.getChildAt(i)).getText().toString().startsWith(title)) tabs.getChildAt(i).performClick();
        }
        // Idling runs the posted fragment transactions, so the tab's content is in place when this
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Pulls the Home tab down, as a finger does, so it asks the server again. */
    private static void pullToRefresh(MainActivity main) throws ReflectiveOperationException {
        // top picks the last shown SwipeRefreshLayout, the one drawn over any others.
        SwipeRefreshLayout pull = top(main, R.id.swipeRefresh);
        // The refresh listener is read from the private field mListener by reflection. If the
        // field is absent, the exception propagates and fails the test.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // Setting the refreshing state first leaves the layout as a real pull would.
        // setRefreshing(true) does not call the listener itself, so the next line calls it
        // directly.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
    }

    /** A dialog-type message with an OK button, sent two hours ago and unread; a null target leads nowhere. */
    private static JsonObject dialogOkMessage(int id, String title, String body, String target) {
        // This pattern is used for planned_at, sent_at and valid_to, while created_at uses the ISO
        // form with a 'T' separator.
        DateTimeFormatter at = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // One clock reading feeds every timestamp, so sent_at is exactly two hours back and
        // valid_to is one day ahead of the same instant.
        LocalDateTime now = LocalDateTime.now();
        return JsonParser.parseString("{\"id\": " + id + ", \"title\": \"" + title + "\","
                + " \"body\": \"" + body + "\", \"type\": \"dialog\","
                + " \"created_at\": \"" + now.minusHours(2).format(DateTimeFormatter.ISO_LOCAL_DATE_TIME) + "\","
                + " \"planned_at\": \"" + now.minusHours(2).format(at) + "\", \"sent_at\": \"" + now.minusHours(2).format(at) + "\","
                + " \"valid_to\": \"" + now.plusDays(1).format(at) + "\", \"media\": [],"
                + " \"target\": " + (target == null ? "null" : "\"" + target + "\"") + ","
                + " \"target_website\": null, \"style\": {\"position\": \"top\", \"type\": \"dialog_ok\"}, \"read_at\": null,"
                + " \"_updated\": " + (System.currentTimeMillis() / 1000) + "}").getAsJsonObject();
    }

    @Test
    public void smartMessagesShowAsTheServerMarksThemAndTheDialogsOkFollowsItsTarget() throws Exception {
        StubServer server = AppHost.start();
        State state = server.getState();
        // a message the server marks as a dialog with an OK button, leading to the promotions
        JsonObject message = dialogOkMessage(504, "Dvojnásobné body", "<b>Len dnes</b> dvojnásobné body za ovocie.",
                "clubcard://promotions");
        // The account's notifications array is edited in place, so the server serves the added
        // message on its next answer.
        JsonArray messages = state.findAccount(AppHost.EMAIL).getAsJsonArray("notifications");
        // The add and the later read_at checks synchronize on the same State object.
        synchronized (state) {
            messages.add(message);
        }
        try {
            MainActivity main = AppHost.startSignedIn().get();
            View root = main.getWindow().getDecorView();
            // the seeded banner-type message shows in the Home tab's banner strip
            await(main, () -> findText(root, "Tento víkend dvojnásobné body na ovocie a zeleninu.") != null);
            // the dialog-type message opens as a dialog, its markup stripped
            await(main, () -> shownFragment(main, MessageDialogFragment.class) != null
                    && shownFragment(main, MessageDialogFragment.class).getDialog() != null
                    && shownFragment(main, MessageDialogFragment.class).getDialog().isShowing());
            // requireView gives the dialog fragment's own content view, where the title and
            // message views are looked up.
            View dialog = shownFragment(main, MessageDialogFragment.class).requireView();
            assertEquals("Dvojnásobné body", ((TextView) dialog.findViewById(R.id.textTitle)).getText().toString());
            // The body "<b>Len dnes</b> dvojnásobné body za ovocie." must show as its text with
            // the tags removed.
            assertEquals("Len dnes dvojnásobné body za ovocie.", ((TextView) dialog.findViewById(R.id.textMessage)).getText().toString());

            // OK marks it read on the server and follows its target
            dialog.findViewById(R.id.buttonPositive).performClick();
            await(main, () -> shownFragment(main, PromotionsTabsFragment.class) != null);
            // read_at starts as JSON null, and the server sets it on this same object when marking
            // the message read.
            await(main, () -> {
                synchronized (state) {
                    return !message.get("read_at").isJsonNull();
                }
            });
            // and, marked read, it does not come back
            Thread.sleep(300);
            // After the short real sleep, idling runs whatever main-looper work arrived, so a
            // re-shown dialog would be in place before the assertion.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(shownFragment(main, MessageDialogFragment.class) == null);
        } finally {
            synchronized (state) {
                // Removing the message restores the seeded list for other tests in the JVM.
                messages.remove(message);
            }
        }
    }

    @Test
    public void aSmartMessageWithoutATargetClosesOnOkAndIsMarkedRead() throws Exception {
        StubServer server = AppHost.start();
        State state = server.getState();
        // a dialog message that only informs: it leads nowhere
        JsonObject message = dialogOkMessage(505, "Zmena otváracích hodín", "V nedeľu otvárame o 9:00.", null);
        JsonArray messages = state.findAccount(AppHost.EMAIL).getAsJsonArray("notifications");
        synchronized (state) {
            messages.add(message);
        }
        try {
            MainActivity main = AppHost.startSignedIn().get();
            // The dialog counts as open only once its fragment is shown and its Dialog exists and
            // is showing.
            await(main, () -> shownFragment(main, MessageDialogFragment.class) != null
                    && shownFragment(main, MessageDialogFragment.class).getDialog() != null
                    && shownFragment(main, MessageDialogFragment.class).getDialog().isShowing());
            MessageDialogFragment dialog = shownFragment(main, MessageDialogFragment.class);
            assertEquals("Zmena otváracích hodín", ((TextView) dialog.requireView().findViewById(R.id.textTitle)).getText().toString());

            // OK closes it, the Home tab stays, and the server marks it read
            dialog.requireView().findViewById(R.id.buttonPositive).performClick();
            // With a null target, OK only dismisses the dialog fragment.
            await(main, () -> shownFragment(main, MessageDialogFragment.class) == null);
            await(main, () -> {
                synchronized (state) {
                    return !message.get("read_at").isJsonNull();
                }
            });
            // Home must still be the shown fragment, since no target led elsewhere.
            assertNotNull(shownFragment(main, HomepageFragment.class));
        } finally {
            synchronized (state) {
                messages.remove(message);
            }
        }
    }

    @Test
    public void aLockedAccountShowsTheLockedScreenWithItsHelpLink() throws Exception {
        StubServer server = AppHost.start();
        State state = server.getState();
        MainActivity main = AppHost.startSignedIn().get();
        // Waiting for the card number ensures Home has loaded before the server state changes.
        await(main, () -> top(main, R.id.textNumber) != null);
        JsonObject account = state.findAccount(AppHost.EMAIL);
        try {
            // the server locks the account: its session ends, and signing in again is refused;
            // the app tells so in a dialog, which leads to the sign-in
            synchronized (state) {
                // Status "locked" together with expired tokens makes the next request fail its
                // session and refuses a new sign-in.
                account.addProperty("status", "locked");
            }
            state.expireTokens();
            // The refresh sends a request with the expired token, which starts the locked-account
            // path.
            pullToRefresh(main);
            // Any AlertDialog that is showing is taken as the app's notice. Its positive button is
            // pressed next.
            await(main, () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling lets the dialog's action run before the Home tab is opened.
            shadowOf(Looper.getMainLooper()).idle();

            // the Home tab now shows the locked screen with the card's barcode
            clickTab(main, "Home");
            await(main, () -> shownFragment(main, LockedAccountFragment.class) != null && top(main, R.id.buttonHelp) != null);
            assertNotNull(top(main, R.id.textLockedTitle));
            // The locked screen must show AppHost.CARD as its number.
            await(main, () -> top(main, R.id.textNumber) != null
                    && AppHost.CARD.equals(((TextView) top(main, R.id.textNumber)).getText().toString()));

            // its help link opens the support menu
            top(main, R.id.buttonHelp).performClick();
            await(main, () -> shownFragment(main, SupportMenuFragment.class) != null);
        } finally {
            synchronized (state) {
                // The status goes back to "active" so later tests can sign in.
                account.addProperty("status", "active");
            }
        }
    }

    @Test
    public void anUnfinishedRegistrationShowsItsScreenAndLogsInOnceTheServerActivatesIt() throws Exception {
        StubServer server = AppHost.start();
        State state = server.getState();
        // The app starts on the sign-in screen, not signed in.
        MainActivity main = AppHost.startAtLogin().get();
        ((EditText) main.findViewById(R.id.edtEmail)).setText("unfinished.user@example.com");
        ((EditText) main.findViewById(R.id.edtPassword)).setText(AppHost.PASSWORD);
        // waitUntil is used here rather than await, so a timeout prints no screen dump.
        AppHost.waitUntil(() -> main.findViewById(R.id.btnLogin).isEnabled());
        main.findViewById(R.id.btnLogin).performClick();
        // After the first login, a second screen asks for the clubcard number.
        AppHost.waitUntil(() -> main.findViewById(R.id.editClubcardNumber) != null);
        ((EditText) main.findViewById(R.id.editClubcardNumber)).setText("980000000000000079");
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonLogin).isEnabled());
        main.findViewById(R.id.buttonLogin).performClick();

        // the server answers "unfinished registration": its screen shows, with the card's barcode
        await(main, () -> shownFragment(main, UnfinishedRegistrationFragment.class) != null
                && top(main, R.id.textUnfinishedTitle) != null);
        await(main, () -> top(main, R.id.textNumber) != null
                && "980000000000000079".equals(((TextView) top(main, R.id.textNumber)).getText().toString()));
        // The unfinished answer leaves the auth manager partly logged in, not logged in.
        assertEquals(LoginState.PARTIALLY_LOGGED_IN, AppHost.authManager(main).getLoginState());

        JsonObject account = state.findAccount("unfinished.user@example.com");
        try {
            // the registration is finished on the server; the screen asks again after 30 s and logs in
            synchronized (state) {
                // The server now reports the account as active, so the next check can succeed.
                account.addProperty("status", "active");
            }
            // time passes as the user waits on the screen, whenever the first answer came
            await(main, () -> {
                // Each poll advances the main looper's clock by one second, so the screen's timed
                // recheck comes due after enough polls without any real waiting.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return AppHost.authManager(main).getLoginState() == LoginState.LOGGED_IN;
            });
            // Once logged in, the unfinished screen is gone and Home shows the same card number.
            await(main, () -> shownFragment(main, UnfinishedRegistrationFragment.class) == null
                    && top(main, R.id.textNumber) != null
                    && "980000000000000079".equals(((TextView) top(main, R.id.textNumber)).getText().toString()));
        } finally {
            synchronized (state) {
                // The status goes back to "unfinished" for any later run of this flow.
                account.addProperty("status", "unfinished");
            }
        }
    }
}
