/*
 * Exercises the push-message service against the stub server that AppHost starts. A token is
 * handed to a freshly created messaging service, and the test polls the server's device records
 * until that token appears, then checks its tags: none when logged out, the card number when
 * signed in. A received message must yield one notification with the given title and body, and its
 * tap intent is replayed to see which fragment the main screen shows. The last test allows push on
 * the consents screen, then switches it off in settings and waits for the server to drop the tag.
 * Lookups and clicks go through static helpers in this class.
 */
package com.ixrara.clubcard.feature.push.fcm.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.consents.ConsentsActivity;
import com.ixrara.clubcard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import app.loading.switchmaps.MessagesListFragment;
import sk.tesco.clubcard.R;
import stubserver.State;
import stubserver.StubServer;

/** Push messages: the device registers its token, a message becomes a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class PushJobsTest {

    /** The server's record of the device holding this registration token, or null. */
    static JsonObject device(StubServer server, String token) {
        // The scan runs while holding the state object's monitor, the same lock other code takes
        // when it changes this state, so entries cannot change mid-scan.
        State state = server.getState();
        synchronized (state) {
            for (Map.Entry<String, JsonElement> e : state.devices.entrySet()) {
                JsonObject d = e.getValue().getAsJsonObject();
                // Records without a registration_token key are skipped, and the first match is
                // returned, so only one record comes back even if a token were stored twice.
                if (d.has("registration_token") && token.equals(d.get("registration_token").getAsString())) {
                    // A deep copy is returned so callers can read tags after the lock is released
                    // without touching the live record.
                    return d.deepCopy();
                }
            }
        }
        return null;
    }

    static TescoFirebaseMessagingService service() {
        // Only create() is run, so onCreate has happened but no start command. The tests call the
        // service's callbacks directly.
        return Robolectric.buildService(TescoFirebaseMessagingService.class).create().get();
    }

    @Test
    public void newTokenRegistersTheDeviceWithoutTagsWhenLoggedOut() throws Exception {
        StubServer server = AppHost.start();
        service().onNewToken("token-logged-out");
        AppHost.waitUntil(() -> device(server, "token-logged-out") != null);
        // The poll only waits for the record to exist; the tag count is then read from a fresh
        // copy.
        assertEquals(0, device(server, "token-logged-out").getAsJsonArray("tags").size());
    }

    @Test
    public void newTokenWhenSignedInAttachesTheCardTag() throws Exception {
        // Signing in first means the token upload sees a logged-in user. AppHost.start is called
        // afterwards to obtain the stub server handle.
        MainActivity main = AppHost.startSignedIn().get();
        StubServer server = AppHost.start();
        service().onNewToken("token-signed-in");
        AppHost.waitUntil(() -> {
            JsonObject d = device(server, "token-signed-in");
            // A record can be seen before its tags are filled, so the wait needs both a record and
            // a non-empty tags array.
            return d != null && d.getAsJsonArray("tags").size() > 0;
        });
        assertEquals(AppHost.CARD, device(server, "token-signed-in").getAsJsonArray("tags").get(0).getAsString());
    }

    @Test
    public void messageShowsNotificationWhoseTapOpensItsScreen() throws Exception {
        AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "New message");
        bundle.putString("gcm.n.body", "You have a new message");
        bundle.putString("gcm.n.click_action", "clubcard://messages");
        bundle.putString("website", "");
        // The message is built from a raw bundle of notification keys and delivered straight to
        // onMessageReceived.
        service().onMessageReceived(new RemoteMessage(bundle));

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification must be posted for the one message.
        assertEquals(1, shadowOf(manager).getAllNotifications().size());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("New message", shadowOf(notification).getContentTitle().toString());
        assertEquals("You have a new message", shadowOf(notification).getContentText().toString());

        // getSavedIntent returns the intent the PendingIntent was created with, so the tap can be
        // replayed as an activity start without sending it.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, tap).setup().get();
        // Idling lets the navigation triggered by the tap intent run before the fragments are
        // inspected.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment shown = null;
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // Among fragments placed in the base content container, the last one in the manager's
            // list that is not hidden is kept.
            if (f.getId() == R.id.contentBaseLevel && !f.isHidden()) shown = f;
        }
        assertNotNull(shown);
        // The fragment itself is the failure message, so a wrong screen is named in the assertion
        // output.
        assertTrue(String.valueOf(shown), shown instanceof MessagesListFragment);
    }

    /** The view under root whose text is exactly the given text, or null. */
    static View withText(View root, String text) {
        // The search is depth-first in child order and returns the first TextView whose text
        // equals the given text exactly; contentEquals handles styled CharSequence text.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void click(View view) {
        // a row reacts to clicks on itself or on the nearest clickable parent
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
        // Idling after the click runs the work the click posted, such as fragment transactions.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void turningPushOffInSettingsDetachesTheCardTag() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        StubServer server = AppHost.start();
        // the consents page (shown after the onboarding), push allowed
        Activity consents = Robolectric.buildActivity(ConsentsActivity.class).setup().get();
        ((CompoundButton) consents.findViewById(R.id.switchPushNotifications)).setChecked(true);
        // Push is switched on before Continue, and the screen must finish, so the consent is
        // recorded before a token exists.
        consents.findViewById(R.id.buttonContinue).performClick();
        assertTrue(consents.isFinishing());
        // The token is registered only after consent, and the wait requires the card tag to be
        // attached.
        service().onNewToken("token-settings");
        AppHost.waitUntil(() -> {
            JsonObject d = device(server, "token-settings");
            return d != null && d.getAsJsonArray("tags").size() > 0;
        });
        View root = main.getWindow().getDecorView();
        // "More" is matched as a literal label, unlike the settings entry, which comes from a
        // string resource.
        click(withText(root, "More"));
        String settings = main.getString(R.string.preferences_option_settings);
        // The settings entry appears after the More screen builds, so the test polls for it before
        // clicking.
        AppHost.waitUntil(() -> withText(main.getWindow().getDecorView(), settings) != null);
        click(withText(main.getWindow().getDecorView(), settings));
        AppHost.waitUntil(() -> main.findViewById(R.id.switchNotifications) != null);
        CompoundButton toggle = main.findViewById(R.id.switchNotifications);
        assertTrue("push starts switched on", toggle.isChecked());
        // The notification row is clicked, not the switch. Both the server's tags emptying and the
        // switch turning off are then awaited.
        click(main.findViewById(R.id.layoutItemNotification));
        // device() is not null here because this token's record was seen with tags earlier in the
        // test.
        AppHost.waitUntil(() -> device(server, "token-settings").getAsJsonArray("tags").size() == 0);
        AppHost.waitUntil(() -> !toggle.isChecked());
    }
}
