/*
 * Tests the stamp campaign opened from the campaigns tab. It covers joining through its terms, the
 * how-it-works tutorial, rewards by stamp count, redeeming a reward for a barcode coupon, and the
 * prizes dialog. Tests edit the stub server's account JSON directly, mostly through
 * resetCollector, then open the screen with openStampCampaign or openJoined. Screen state is read
 * with polling helpers such as shownStamps, progressText and rewards. The fragment lookups
 * tutorial, prizes and howItWorks return null while their fragment is absent. The helpers are
 * package-private statics, callable from other tests in the same package.
 */
package app.teltafen;

import static app.campaign.CampaignsJobsTest.openTab;
import static app.campaign.CampaignsJobsTest.rowText;
import static app.campaign.CampaignsJobsTest.rows;
import static app.campaign.CampaignsJobsTest.waitForList;
import static app.calendar.CalendarJobsTest.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.dratetec.info.DratetecInfoDialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.CampaignTutorialDialog;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainTab;
import com.ixrara.clubcard.view.OverlayDisableLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import androidx.appcompat.app.AlertDialog;

import java.util.List;

import stubserver.StubServer;

import sk.tesco.clubcard.R;

/** The stamp campaign. */
@RunWith(RobolectricTestRunner.class)
public class StampCampaignJobsTest {

    /** Opens the stamp campaign from the campaigns tab (the first active row: it started first). */
    static MainActivity openStampCampaign() throws Exception {
        // Each call starts a new signed-in main screen, waits for the campaigns list and clicks
        // its second row (index 1).
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.CAMPAIGNS);
        RecyclerView list = waitForList(main, R.id.recyclerCampaigns, 5);
        rows(list).get(1).performClick();
        return main;
    }

    @Test
    public void joinsAfterAcceptingTheTermsAndSeesTheStamps() throws Exception {
        // AppHost.start gives the server whose account JSON is edited below.
        StubServer server = AppHost.start();
        // not joined yet, nor in the competition (another test may have joined in this JVM)
        server.getState().findAccount(AppHost.EMAIL).getAsJsonArray("dratetec").forEach(c -> {
            c.getAsJsonObject().addProperty("approved", false);
            c.getAsJsonObject().addProperty("competition_approved", false);
        });
        MainActivity main = openStampCampaign();
        AppHost.waitUntil(() -> {
            View join = main.findViewById(R.id.buttonJoinDratetecProgram);
            return join != null && join.isShown() && joinScreen(main);
        });
        View join = main.findViewById(R.id.buttonJoinDratetecProgram);
        // the terms to accept link the campaign's terms and the competition's rules
        TextView terms = main.findViewById(R.id.textDratetecTerms);
        // Exactly two clickable spans are expected in the terms text.
        assertEquals(2, ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class).length);
        // the code refuses the join while the terms are not accepted
        assertFalse(join.isEnabled());
        // Clicking the switch accepts the terms; the join button was disabled until then and is
        // awaited as enabled.
        main.findViewById(R.id.switchDratetecTerms).performClick();
        AppHost.waitUntil(join::isEnabled);
        join.performClick();
        // joined: the running campaign shows the collected stamps
        AppHost.waitUntil(() -> String.valueOf(serverStamps(server)).equals(shownStamps(main)));
        // the join took the competition's rules too: the banner opens the prizes
        main.findViewById(R.id.containerTeltafenInfo).findViewById(R.id.imageDratetecBanner).performClick();
        AppHost.waitUntil(() -> prizes(main) != null && prizes(main).getView() != null);
    }

    /** The campaign page has set up its join screen (its title is set with the terms and join buttons' listeners). */
    static boolean joinScreen(MainActivity main) {
        TextView title = main.findViewById(R.id.textDratetecCampaignTitle);
        // The pre-campaign title string is the marker; a missing title view or any other text
        // gives false.
        return title != null && main.getString(R.string.teltafen_pre_campaign_title).contentEquals(title.getText());
    }

    static int serverStamps(StubServer server) {
        // Reads the account's stamps field as an int; get returns null when the field is missing,
        // so getAsInt would then fail.
        return server.getState().findAccount(AppHost.EMAIL).get("stamps").getAsInt();
    }

    /** The stamp count the campaign screen shows ("" while not shown). */
    static String shownStamps(MainActivity main) {
        View info = main.findViewById(R.id.containerTeltafenInfo);
        TextView count = info == null ? null : info.findViewById(R.id.textDratetecCount);
        // Empty both when the container or count view is missing and when the count is hidden, so
        // callers use isEmpty to mean no stamps shown yet.
        return count != null && count.isShown() ? count.getText().toString() : "";
    }

    /** Opens the stamp campaign joined (joining through its terms first if needed). */
    static MainActivity openJoined(StubServer server) throws Exception {
        MainActivity main = openStampCampaign();
        AppHost.waitUntil(() -> {
            View join = main.findViewById(R.id.buttonJoinDratetecProgram);
            // && binds tighter than ||, so this waits for either a ready join screen or a visible
            // stamp count.
            return join != null && join.isShown() && joinScreen(main) || !shownStamps(main).isEmpty();
        });
        // No stamps shown means the join screen is up: the switch is set checked directly, then
        // the join button is pressed.
        if (shownStamps(main).isEmpty()) {
            ((CompoundButton) main.findViewById(R.id.switchDratetecTerms)).setChecked(true);
            main.findViewById(R.id.buttonJoinDratetecProgram).performClick();
        }
        try {
            // Both paths end when the screen's count equals the server's; on timeout the rethrown
            // error adds both counts and the whole screen's text.
            AppHost.waitUntil(() -> String.valueOf(serverStamps(server)).equals(shownStamps(main)));
        } catch (AssertionError e) {
            throw new AssertionError("stamps " + serverStamps(server) + ", shown '" + shownStamps(main) + "', screen: "
                    + rowText(main.getWindow().getDecorView()), e);
        }
        return main;
    }

    static CampaignTutorialDialog tutorial(MainActivity main) {
        // Only top-level fragments are searched; a dialog not yet added or already removed counts
        // as absent.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CampaignTutorialDialog && f.isAdded()) return (CampaignTutorialDialog) f;
        }
        return null;
    }

    @Test
    public void howItWorksTutorialPagesThroughAndEndsBackOnThePage() throws Exception {
        MainActivity main = openJoined(AppHost.start());
        main.findViewById(R.id.containerTeltafenInfo).findViewById(R.id.buttonDratetecInfo).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonDratetecTutorial) != null && main.findViewById(R.id.buttonDratetecTutorial).isShown());
        main.findViewById(R.id.buttonDratetecTutorial).performClick();
        AppHost.waitUntil(() -> tutorial(main) != null && tutorial(main).getView() != null);
        // The page's text and next button are looked up once and reused, so the tutorial has to
        // update these same views as it pages.
        View page = tutorial(main).requireView();
        TextView text = page.findViewById(R.id.textDescription);
        TextView next = page.findViewById(R.id.buttonTextNext);
        String[] steps = {"Each purchase over the limit gives you a stamp.", "Exchange your stamps for discounted products.",
                "Show the coupon at the checkout."};
        // Each click on next must bring the following step's text; the three steps are expected in
        // this order.
        for (String step : steps) {
            next.performClick();
            AppHost.waitUntil(() -> step.contentEquals(text.getText()));
        }
        // After the third step the button reads Start, and one more click closes the tutorial.
        assertEquals("Start", next.getText().toString());
        // the last page closes the tutorial (opened from the info page, nothing else is routed)
        next.performClick();
        AppHost.waitUntil(() -> tutorial(main) == null);
        assertTrue(main.findViewById(R.id.buttonDratetecTutorial).isShown());
    }

    /** The account as a new stamp collector with 7 stamps: no won coupons; joined (with the competition) or not. */
    static void resetCollector(StubServer server, boolean joined) {
        JsonObject account = server.getState().findAccount(AppHost.EMAIL);
        // Seven stamps lie between the two reward costs used below: five for the pan and ten for
        // the knife.
        account.addProperty("stamps", 7);
        account.add("_dratetecCoupons", new JsonArray());
        JsonArray connections = new JsonArray();
        // Joined means one connection to campaign 2 with both approvals; not joined means an empty
        // connection list.
        if (joined) {
            JsonObject connection = new JsonObject();
            connection.addProperty("campaign_id", 2);
            connection.addProperty("approved", true);
            connection.addProperty("competition_approved", true);
            connections.add(connection);
        }
        account.add("dratetec", connections);
    }

    /** The rewards strip of the running stamp campaign once it shows this many cards. */
    static RecyclerView rewards(MainActivity main, int count) {
        try {
            AppHost.waitUntil(() -> {
                View container = main.findViewById(R.id.containerTeltafenRewards);
                RecyclerView list = container == null ? null : container.findViewById(R.id.recyclerTeltafenRewards);
                // The exact count is awaited, not a minimum, because callers then read cards by
                // index.
                return list != null && list.isShown() && list.getAdapter().getItemCount() == count;
            });
        } catch (AssertionError e) {
            View container = main.findViewById(R.id.containerTeltafenRewards);
            RecyclerView list = container == null ? null : container.findViewById(R.id.recyclerTeltafenRewards);
            throw new AssertionError("rewards: " + (list == null ? "none" : list.isShown() + ", " + list.getAdapter().getItemCount()
                    + " cards: " + rowText(list)), e);
        }
        // Looked up again after the wait, because the list found inside the lambda is not
        // available here.
        return main.findViewById(R.id.containerTeltafenRewards).findViewById(R.id.recyclerTeltafenRewards);
    }

    static String button(View card) {
        // The label is a stamp count, the coupon label, or empty for a sold-out product, as the
        // tests below check.
        return ((TextView) card.findViewById(R.id.buttonDratetecReward)).getText().toString();
    }

    @Test
    public void rewardsByStateAndTooFewStampsExplainsItself() throws Exception {
        StubServer server = AppHost.start();
        resetCollector(server, true);
        MainActivity main = openJoined(server);
        // 7 stamps: the pan (5 stamps) can be taken, the knife (10 stamps) not yet; one card each
        assertEquals("Stamp goal: collect 10 stamps", progressText(main));
        List<View> cards = rows(rewards(main, 2));
        // Labels come from the plural resource with the cost as both the quantity and the format
        // argument, so they follow the locale's plural rules.
        assertEquals(main.getResources().getQuantityString(R.plurals.fragment_teltafen_count_plural, 5, 5), button(cards.get(0)));
        assertEquals(main.getResources().getQuantityString(R.plurals.fragment_teltafen_count_plural, 10, 10), button(cards.get(1)));
        // Only the card the stamps cannot pay for is greyed out.
        assertFalse(((OverlayDisableLayout) cards.get(0).findViewById(R.id.layoutOverlayDratetecButton)).getGrayedOut());
        assertTrue(((OverlayDisableLayout) cards.get(1).findViewById(R.id.layoutOverlayDratetecButton)).getGrayedOut());

        // the knife explains why it can't be taken
        cards.get(1).findViewById(R.id.buttonDratetecReward).performClick();
        // Polls until the latest dialog is an AppCompat AlertDialog that is showing.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog notEnough = ShadowDialog.getLatestDialog();
        TextView message = notEnough.findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.teltafen_reward_not_enough_dialog_message), message.getText().toString());
        notEnough.dismiss();

        // another customer took the only knife: with 13 stamps it shows sold out and explains itself
        JsonObject taken = new JsonObject();
        taken.add("product", new JsonObject());
        taken.getAsJsonObject("product").addProperty("id", 22);
        // The taken coupon goes to a different account's list, so product 22 counts as won by
        // someone else.
        JsonArray othersCoupons = server.getState().findAccount("older.user@example.com").getAsJsonArray("_dratetecCoupons");
        try {
            // Both edits are made inside one block synchronized on the state object, and the
            // removal in finally takes the same lock.
            synchronized (server.getState()) {
                othersCoupons.add(taken);
                server.getState().findAccount(AppHost.EMAIL).addProperty("stamps", 13);
            }
            // back on the campaigns list, the campaign opened again shows it as the server has it now
            main.onBackPressed();
            // Reopening the second row loads the campaign again, now with 13 stamps and the taken
            // product.
            rows(waitForList(main, R.id.recyclerCampaigns, 5)).get(1).performClick();
            AppHost.waitUntil(() -> "13".equals(shownStamps(main)));
            assertEquals("You have reached the stamp goal", progressText(main));
            View knife = rows(rewards(main, 2)).get(1);
            // A sold-out card has an empty button label, even though 13 stamps would cover its
            // cost.
            assertEquals("", button(knife));
            knife.findViewById(R.id.buttonDratetecReward).performClick();
            // Compared by identity with the earlier dialog, so only a new showing dialog ends the
            // wait.
            AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != notEnough && ShadowDialog.getLatestDialog().isShowing());
            assertEquals(main.getString(R.string.teltafen_reward_limit_dialog_message),
                    ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        } finally {
            // Only the added coupon is removed; the stamps stay at 13, and the other tests call
            // resetCollector, which sets them again.
            synchronized (server.getState()) {
                othersCoupons.remove(taken);
            }
        }
    }

    /** The progress text of the running campaign's collection. */
    static String progressText(MainActivity main) {
        return ((TextView) main.findViewById(R.id.containerTeltafenInfo).findViewById(R.id.textBadge)).getText().toString();
    }

    @Test
    public void redeemsAProductForACouponWithItsBarcode() throws Exception {
        StubServer server = AppHost.start();
        resetCollector(server, true);
        MainActivity main = openJoined(server);
        // The first card is the pan, the only reward 7 stamps can pay for.
        rows(rewards(main, 2)).get(0).findViewById(R.id.buttonDratetecReward).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonAccept) != null && main.findViewById(R.id.buttonAccept).isShown());
        main.findViewById(R.id.buttonAccept).performClick();

        // 5 of the 7 stamps spent; the page closes by itself, and the campaign shows 2 and the won coupon before the products
        AppHost.waitUntil(() -> serverStamps(server) == 2 && "2".equals(shownStamps(main))
                && (main.findViewById(R.id.buttonAccept) == null || !main.findViewById(R.id.buttonAccept).isShown()));
        // Now three cards: the won coupon first, then the two products.
        View coupon = rows(rewards(main, 3)).get(0);
        assertEquals(main.getString(R.string.teltafen_reward_coupon_button_label), button(coupon));
        // Opening the won coupon leads to the coupon page checked below.
        coupon.findViewById(R.id.buttonDratetecReward).performClick();

        // the coupon page shows its code and barcode
        String ean = server.getState().findAccount(AppHost.EMAIL).getAsJsonArray("_dratetecCoupons").get(0).getAsJsonObject().get("ean").getAsString();
        // The card must show the EAN the server stored for the first coupon, and its barcode image
        // must already hold a bitmap.
        AppHost.waitUntil(() -> {
            RecyclerView carousel = main.findViewById(R.id.benefitsCarouselView);
            if (carousel == null || !carousel.isShown() || carousel.getAdapter().getItemCount() != 1) return false;
            View card = rows(carousel).get(0);
            ImageView barcode = card.findViewById(R.id.imageBarcode);
            return ean.contentEquals(((TextView) card.findViewById(R.id.textCode)).getText())
                    && barcode.getDrawable() instanceof BitmapDrawable;
        });
    }

    @Test
    public void opensThePrizesFromTheBanner() throws Exception {
        StubServer server = AppHost.start();
        resetCollector(server, true);
        MainActivity main = openJoined(server);
        // joined with the competition: the banner opens the prizes
        main.findViewById(R.id.containerTeltafenInfo).findViewById(R.id.imageDratetecBanner).performClick();
        AppHost.waitUntil(() -> prizes(main) != null && prizes(main).getView() != null);
        View page = prizes(main).requireView();
        RecyclerView list = page.findViewById(R.id.recyclerDratetecPrices);
        // The prize rows load after the page appears, so three are awaited before they are read.
        AppHost.waitUntil(() -> list.getAdapter().getItemCount() == 3);
        List<View> rows = rows(list);
        // amounts in the region's currency (EUR here)
        assertEquals("Get a stamp for every 200 EUR you spend.",
                ((TextView) page.findViewById(R.id.textDratetecInfoMessage)).getText().toString());
        // Each row is checked through its joined text, which also serves as the failure message.
        assertTrue(rowText(rows.get(0)), rowText(rows.get(0)).contains("200 EUR"));
        assertTrue(rowText(rows.get(2)), rowText(rows.get(2)).contains("50 EUR"));
        page.findViewById(R.id.textDratetecLetsPlay).performClick();
        // The last click must close the prizes, after which the lookup finds none.
        AppHost.waitUntil(() -> prizes(main) == null);
    }

    static DratetecInfoDialog prizes(MainActivity main) {
        // Searches top-level fragments and, one level down, the children of added ones; a dialog
        // nested deeper is not found.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DratetecInfoDialog && f.isAdded()) return (DratetecInfoDialog) f;
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : java.util.Collections.<Fragment>emptyList()) {
                if (c instanceof DratetecInfoDialog && c.isAdded()) return (DratetecInfoDialog) c;
            }
        }
        return null;
    }

    @Test
    public void howItWorksOpensFromTheJoinScreenWithoutTheTutorial() throws Exception {
        StubServer server = AppHost.start();
        // Not joined, so the campaign opens on its join screen.
        resetCollector(server, false);
        MainActivity main = openStampCampaign();
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonCampaignJoinHowItWorks) != null
                && main.findViewById(R.id.buttonCampaignJoinHowItWorks).isShown() && joinScreen(main));
        main.findViewById(R.id.buttonCampaignJoinHowItWorks).performClick();
        AppHost.waitUntil(() -> howItWorks(main) != null);
        Fragment page = howItWorks(main);
        // opened before joining: the page has no tutorial button
        assertFalse(page.requireView().findViewById(R.id.buttonDratetecTutorial).isShown());
    }

    static Fragment howItWorks(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // Only a resumed page with a view counts, so a page still starting or already paused
            // is not returned.
            if (f instanceof DratetecCampaignDetailFragment && f.isResumed() && f.getView() != null) return f;
        }
        return null;
    }
}
