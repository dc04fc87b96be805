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
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.CampaignTutorialDialog;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.StubServer;

import sk.tesco.clubcard.R;

/** Issue "Stamp campaign". */
@RunWith(RobolectricTestRunner.class)
public class StampCampaignJobsTest {

    /** Opens the stamp campaign from the campaigns tab (the first active row: it started first). */
    static MainActivity openStampCampaign() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.CAMPAIGNS);
        RecyclerView list = waitForList(main, R.id.recyclerCampaigns, 5);
        rows(list).get(1).performClick();
        return main;
    }

    @Test
    public void joinsAfterAcceptingTheTermsAndSeesTheStamps() throws Exception {
        StubServer server = AppHost.start();
        // not joined yet (another test may have joined in this JVM)
        server.getState().findAccount(AppHost.EMAIL).getAsJsonArray("dratetec").forEach(
                c -> c.getAsJsonObject().addProperty("approved", false));
        MainActivity main = openStampCampaign();
        AppHost.waitUntil(() -> {
            View join = main.findViewById(R.id.buttonJoinDratetecProgram);
            return join != null && join.isShown();
        });
        View join = main.findViewById(R.id.buttonJoinDratetecProgram);
        // the code refuses the join while the terms are not accepted
        assertFalse(join.isEnabled());
        main.findViewById(R.id.switchDratetecTerms).performClick();
        AppHost.waitUntil(join::isEnabled);
        join.performClick();
        // joined: the running campaign shows the collected stamps
        AppHost.waitUntil(() -> String.valueOf(serverStamps(server)).equals(shownStamps(main)));
    }

    static int serverStamps(StubServer server) {
        return server.getState().findAccount(AppHost.EMAIL).get("stamps").getAsInt();
    }

    /** The stamp count the campaign screen shows ("" while not shown). */
    static String shownStamps(MainActivity main) {
        View info = main.findViewById(R.id.containerTeltafenInfo);
        TextView count = info == null ? null : info.findViewById(R.id.textDratetecCount);
        return count != null && count.isShown() ? count.getText().toString() : "";
    }

    /** Opens the stamp campaign joined (joining through its terms first if needed). */
    static MainActivity openJoined(StubServer server) throws Exception {
        MainActivity main = openStampCampaign();
        AppHost.waitUntil(() -> {
            View join = main.findViewById(R.id.buttonJoinDratetecProgram);
            return join != null && join.isShown() || !shownStamps(main).isEmpty();
        });
        if (shownStamps(main).isEmpty()) {
            ((CompoundButton) main.findViewById(R.id.switchDratetecTerms)).setChecked(true);
            main.findViewById(R.id.buttonJoinDratetecProgram).performClick();
        }
        try {
            AppHost.waitUntil(() -> String.valueOf(serverStamps(server)).equals(shownStamps(main)));
        } catch (AssertionError e) {
            throw new AssertionError("stamps " + serverStamps(server) + ", shown '" + shownStamps(main) + "', screen: "
                    + rowText(main.getWindow().getDecorView()), e);
        }
        return main;
    }

    static CampaignTutorialDialog tutorial(MainActivity main) {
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
        View page = tutorial(main).requireView();
        TextView text = page.findViewById(R.id.textDescription);
        TextView next = page.findViewById(R.id.buttonTextNext);
        String[] steps = {"Each purchase over the limit gives you a stamp.", "Exchange your stamps for discounted products.",
                "Show the coupon at the checkout."};
        for (String step : steps) {
            next.performClick();
            AppHost.waitUntil(() -> step.contentEquals(text.getText()));
        }
        assertEquals("Start", next.getText().toString());
        // the last page closes the tutorial (opened from the info page, nothing else is routed)
        next.performClick();
        AppHost.waitUntil(() -> tutorial(main) == null);
        assertTrue(main.findViewById(R.id.buttonDratetecTutorial).isShown());
    }
}
