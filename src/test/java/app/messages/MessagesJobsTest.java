/*
 * A Robolectric test of the message centre, plus helpers that other tests import. serverMessage
 * reads the stub server's notification JSON for AppHost.EMAIL by id, and badgeText reads the count
 * drawn on the Home toolbar's messages icon. The test first clears read_at on every message and
 * marks 501 read, which gives a known mix of new and read messages. It then checks the badge, the
 * "New" and "Earlier" sections, that opening a message marks it read on the server, and that
 * deleting a message asks first and then removes it from both server and list.
 */
package app.messages;

import static app.campaign.CampaignsJobsTest.rowText;
import static app.campaign.CampaignsJobsTest.rows;
import static app.campaign.CampaignsJobsTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import app.clubcard.cardpager.HomepageFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.util.BadgeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

import sk.tesco.clubcard.R;
import stubserver.StubServer;

/** The message centre. */
@RunWith(RobolectricTestRunner.class)
public class MessagesJobsTest {

    /** The account's message on the server, or null once deleted. */
    public static JsonObject serverMessage(StubServer server, int id) {
        // Linear scan of the account's notifications. Each entry must carry a numeric id.
        for (JsonElement e : server.getState().findAccount(AppHost.EMAIL).getAsJsonArray("notifications")) {
            // The live JSON object is returned, so callers can edit it and later reads see what
            // the server changed.
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        return null;
    }

    /** The count drawn on the home screen's messages icon ("" without a badge). */
    public static String badgeText(MainActivity main) {
        // If several HomepageFragments have views, the last one in the manager's list wins.
        Toolbar toolbar = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomepageFragment && f.getView() != null) toolbar = f.getView().findViewById(R.id.toolbar);
        }
        // An empty string stands for "no badge" when the toolbar or its messages item is absent.
        if (toolbar == null || toolbar.getMenu().findItem(R.id.itemMessages) == null) return "";
        // The icon is cast to LayerDrawable, because the badge is one of its layers.
        LayerDrawable icon = (LayerDrawable) toolbar.getMenu().findItem(R.id.itemMessages).getIcon();
        // If that layer is not a BadgeDrawable, no count is drawn, so the result is "".
        if (!(icon.findDrawableByLayerId(R.id.ic_messages_badge) instanceof BadgeDrawable)) return "";
        try {
            // The drawn count is read from BadgeDrawable's private field "text". String.valueOf
            // turns a null value into "null".
            Field text = BadgeDrawable.class.getDeclaredField("text");
            text.setAccessible(true);
            return String.valueOf(text.get(icon.findDrawableByLayerId(R.id.ic_messages_badge)));
        } catch (ReflectiveOperationException e) {
            // A reflection failure is rethrown as an AssertionError, so it fails the test.
            throw new AssertionError(e);
        }
    }

    public static RecyclerView openMessages(MainActivity main) {
        main.findViewById(R.id.itemMessages).performClick();
        // Idling runs the transaction that opens the message centre. The list lookup may still
        // return null if the centre is not shown.
        shadowOf(Looper.getMainLooper()).idle();
        return main.findViewById(R.id.recyclerMessages);
    }

    @Test
    public void messageCentreListsNewAndReadOpensAndDeletes() throws Exception {
        StubServer server = AppHost.start();
        // one message new, one read already on another device (another test in this JVM may have read one)
        server.getState().findAccount(AppHost.EMAIL).getAsJsonArray("notifications").forEach(
                n -> n.getAsJsonObject().add("read_at", com.google.gson.JsonNull.INSTANCE));
        // This marks 501 as already read before the app starts, so it loads as read.
        serverMessage(server, 501).addProperty("read_at", "2026-01-05 10:00:00");
        MainActivity main = AppHost.startSignedIn().get();
        // the badge counts the one new message (the third is a banner, which the centre leaves out)
        AppHost.waitUntil(() -> "1".equals(badgeText(main)));
        // Opening the centre is triggered through the toolbar item's view.
        openMessages(main);
        // Four rows are expected: the "New" header, message 502, the "Earlier" header and message
        // 501.
        RecyclerView list = waitForList(main, R.id.recyclerMessages, 4);
        List<View> rows = rows(list);
        assertEquals("New", rowText(rows.get(0)));
        assertEquals("Earlier", rowText(rows.get(2)));

        // opening one shows it and marks it read
        String title = ((TextView) rows.get(1).findViewById(R.id.textName)).getText().toString();
        // Row 1 is the only new message, 502, whose title is kept for the checks below.
        rows.get(1).performClick();
        AppHost.waitUntil(() -> {
            TextView shown = main.findViewById(R.id.textMessageDetailTitle);
            return shown != null && shown.isShown() && title.contentEquals(shown.getText());
        });
        // read_at turns from JsonNull into a string primitive once the server marks 502 read.
        AppHost.waitUntil(() -> serverMessage(server, 502).get("read_at").isJsonPrimitive());

        // back in the list the opened message is listed read, under "Earlier"
        main.onBackPressed();
        // Three rows are expected now: the "Earlier" header followed by both messages.
        RecyclerView again = waitForList(main, R.id.recyclerMessages, 3);
        List<View> listed = rows(again);
        assertEquals("Earlier", rowText(listed.get(0)));
        TextView opened = null;
        for (View row : listed) {
            TextView name = row.findViewById(R.id.textName);
            if (name != null && title.contentEquals(name.getText())) opened = name;
        }
        assertNotNull(opened);
        // A read message's title is drawn in the colour for older notifications.
        assertEquals(main.getColor(R.color.notification_center_text_older), opened.getCurrentTextColor());

        // deleting the other message asks first, then removes it from the server and the list
        for (View row : rows(again)) {
            // Header rows have no textName view, so the null check skips them.
            TextView name = row.findViewById(R.id.textName);
            // Only the row whose title differs from the opened one, message 501, gets its delete
            // icon pressed.
            if (name != null && !title.contentEquals(name.getText())) row.findViewById(R.id.iconMessageDelete).performClick();
        }
        // The latest dialog must be the delete confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertEquals("Delete this message?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Deletion is confirmed on the server when serverMessage returns null for 501.
        AppHost.waitUntil(() -> serverMessage(server, 501) == null);
        // The list keeps two rows: the header and the opened message.
        waitForList(main, R.id.recyclerMessages, 2);
    }
}
