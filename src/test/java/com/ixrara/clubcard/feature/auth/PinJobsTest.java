/*
 * Drives the PIN screen in the signed-in app: creating a PIN from the settings, changing it, and
 * checking it before the personal details open. Each test reaches its screen through openMore or
 * openSettings, opens the PIN screen and calls watchHint. It then types digits with type and
 * compares hint() and the PIN stored in SettingsStore. waitFor advances the main looper's clock
 * between checks so the screens' delayed steps run. lastHint is static and shared by all tests;
 * watchHint clears it.
 */
package com.ixrara.clubcard.feature.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.notifications.settings.SettingsFragment;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.feature.auth.pin.PinFragment;
import com.ixrara.clubcard.feature.personal.contactpreferences.PersonalDetailsFragment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import sk.tesco.clubcard.R;

/** PIN jobs, signed in: set it from the settings, change it there, verify it before the personal details. */
@RunWith(RobolectricTestRunner.class)
public class PinJobsTest {

    /**
     * Indexed by digit value: KEYS[d] is the id of the key for digit d, so the order must stay
     * zero to nine.
     */
    private static final int[] KEYS = {R.id.keyZero, R.id.keyOne, R.id.keyTwo, R.id.keyThree, R.id.keyFour,
            R.id.keyFive, R.id.keySix, R.id.keySeven, R.id.keyEight, R.id.keyNine};

    @Test
    public void setPinFromSettingsAsksTwiceAndKeepsIt() throws Exception {
        MainActivity main = openSettings();
        main.findViewById(R.id.layoutItemChangePin).performClick();
        waitFor(() -> shown(main, PinFragment.class) != null);
        // Called only once the PIN screen shows, because it attaches watchers to that screen's
        // hint views.
        watchHint(main);
        assertEquals(main.getString(R.string.pin_create_title), text(main, R.id.textPinActionDescription));

        type(main, "1234");
        assertEquals(main.getString(R.string.pin_confirm_hint), hint());
        type(main, "1243");
        assertEquals(main.getString(R.string.pin_not_correct), hint());
        // A wrong confirmation must not save the first PIN.
        assertEquals("", new SettingsStore().getPincode());

        // After the mismatch the screen takes another confirmation of the first PIN rather than
        // starting over, and the PIN is then saved.
        type(main, "1234");
        waitFor(() -> shown(main, PinFragment.class) == null && shown(main, SettingsFragment.class) != null);
        assertEquals("1234", new SettingsStore().getPincode());
    }

    @Test
    public void changePinAsksForTheOldOneThenTheNewOneTwiceAndTakesNewDigitsAfterAMistake() throws Exception {
        MainActivity main = openSettings();
        // Stored before the item is tapped, so the screen opens in change mode, as its description
        // shows.
        new SettingsStore().setPincode("1234");
        main.findViewById(R.id.layoutItemChangePin).performClick();
        waitFor(() -> shown(main, PinFragment.class) != null);
        watchHint(main);
        assertEquals(main.getString(R.string.text_settings_change_pin), text(main, R.id.textPinActionDescription));

        // The old PIN comes first; a wrong one gives the not-matching hint and the screen keeps
        // waiting for the old PIN.
        type(main, "1111");
        assertEquals(main.getString(R.string.pin_not_matching), hint());
        type(main, "1234");
        assertEquals(main.getString(R.string.pin_new_enter_hint), hint());
        type(main, "5678");
        assertEquals(main.getString(R.string.pin_confirm_hint), hint());
        // A wrong confirmation of the new PIN; the next four digits are taken as the confirmation
        // again.
        type(main, "5679");
        assertEquals(main.getString(R.string.pin_not_matching), hint());
        type(main, "5678");
        waitFor(() -> shown(main, PinFragment.class) == null);
        assertEquals(main.getString(R.string.pin_success_changed), ShadowToast.getTextOfLatestToast());
        assertEquals("5678", new SettingsStore().getPincode());
    }

    @Test
    public void verifyPinGuardsThePersonalDetails() throws Exception {
        MainActivity main = openMore();
        new SettingsStore().setPincode("2468");
        main.findViewById(R.id.layoutLoggedInfo).performClick();
        waitFor(() -> shown(main, PinFragment.class) != null);
        watchHint(main);
        assertEquals(main.getString(R.string.pin_profile_secured), text(main, R.id.textPinActionDescription));

        type(main, "1111");
        assertEquals(main.getString(R.string.pin_not_correct), hint());
        // A wrong PIN keeps the personal details closed.
        assertNull(shown(main, PersonalDetailsFragment.class));

        type(main, "2468");
        waitFor(() -> shown(main, PersonalDetailsFragment.class) != null);
        assertNull(shown(main, PinFragment.class));
    }

    // ---- helpers ----

    /** Signs in and opens the more tab (the login's second refresh rebuilds the tabs: tap More until its list shows). */
    private static MainActivity openMore() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        String settings = main.getString(R.string.preferences_option_settings);
        // Each round checks for both the settings entry and the signed-in info; while either is
        // missing it taps More again and reports not yet.
        waitFor(() -> {
            if (SignInJobsTest.find(main.getWindow().getDecorView(), settings) != null
                    && main.findViewById(R.id.layoutLoggedInfo) != null) return true;
            SignInJobsTest.clickText(main.getWindow().getDecorView(), "More");
            return false;
        });
        return main;
    }

    private static MainActivity openSettings() throws Exception {
        MainActivity main = openMore();
        SignInJobsTest.clickText(main.getWindow().getDecorView(), main.getString(R.string.preferences_option_settings));
        // Waits for the change-PIN row too, because the tests tap it next.
        waitFor(() -> shown(main, SettingsFragment.class) != null && main.findViewById(R.id.layoutItemChangePin).isShown());
        return main;
    }

    /** Taps the PIN keyboard's keys, one per digit. */
    private static void type(MainActivity main, String pin) {
        for (char digit : pin.toCharArray()) {
            // digit - '0' turns the character into its index in KEYS, so '7' gives 7; a non-digit
            // character would index out of range.
            main.findViewById(KEYS[digit - '0']).performClick();
        }
        // Runs the main looper's pending tasks, so the screen has handled the last digit before
        // the hint is read.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The hint the screen gave last. The screen writes each hint into its text switcher, which shows it; Robolectric's
     * switcher shadow keeps its own count of the shown child, so the hint is taken from the text written, not the child shown.
     */
    private static String hint() {
        return lastHint[0];
    }

    /**
     * A one-element array so the anonymous TextWatcher can write it; being static, it outlives
     * each test, which is why watchHint resets it.
     */
    private static final String[] lastHint = new String[1];

    private static void watchHint(MainActivity main) {
        lastHint[0] = null;
        TextSwitcher switcher = main.findViewById(R.id.textPinHint);
        // TextSwitcher.setText writes into the child it shows next, which alternates, so every
        // child gets a watcher.
        for (int i = 0; i < switcher.getChildCount(); i++) {
            ((TextView) switcher.getChildAt(i)).addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Only the finished text matters; the other two callbacks do nothing.
                    lastHint[0] = s.toString();
                }
            });
        }
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private static <T extends Fragment> T shown(MainActivity main, Class<T> type) {
        // Searches the activity's fragments and, recursively, their children.
        return find(main.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            // Only a fragment that is resumed and visible counts, so one that is hidden or not yet
            // resumed is passed over.
            if (type.isInstance(f) && f.isResumed() && f.isVisible()) return type.cast(f);
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) return inner;
        }
        return null;
    }

    /** Like AppHost.waitUntil, but lets the main looper's clock run too (the screens post delayed steps). */
    private static void waitFor(BooleanSupplier condition) {
        // Ten seconds of wall time; each round moves the main looper's clock on by 50 ms and
        // sleeps 20 ms for other threads.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 10 s");
            // Without advancing the clock, runnables the screens post with a delay would never run
            // while this thread waits.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
    }
}
