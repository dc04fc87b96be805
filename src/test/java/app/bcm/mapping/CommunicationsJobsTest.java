/*
 * Drives the communications tab of a signed-in app against the stub server: the order of the list,
 * and what each action button of a communication's detail does. tapAction is the path shared by
 * the action tests: it starts the app, opens the tab, taps a row, waits for the single action row
 * and clicks the given button, then returns the activity for inspection. all flattens a laid-out
 * list into one string, used for contains checks and failure messages.
 */
package app.bcm.mapping;

import static app.campaign.CampaignsJobsTest.openTab;
import static app.campaign.CampaignsJobsTest.rowText;
import static app.campaign.CampaignsJobsTest.rows;
import static app.campaign.CampaignsJobsTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.robolectric.shadows.ShadowDialog;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import sk.tesco.clubcard.R;

/** The communications tab. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationsJobsTest {

    @Test
    public void listsActiveThenInactiveCommunications() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.COMMUNICATIONS);
        // Five rows: the Current header at 0 and the Expired header at 3, so rows 1 and 2 are
        // active and row 4 is inactive.
        RecyclerView list = waitForList(main, R.id.recyclerCommunications, 5);
        List<View> rows = rows(list);
        assertEquals("Current", rowText(rows.get(0)));
        assertEquals("Expired", rowText(rows.get(3)));
    }

    /** Opens the communication in this row of the tab and taps its action button once shown. */
    static MainActivity tapAction(int row, int button) throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.COMMUNICATIONS);
        rows(waitForList(main, R.id.recyclerCommunications, 5)).get(row).performClick();
        // The click happens only once the one action row shows the requested button.
        AppHost.waitUntil(() -> {
            RecyclerView actions = main.findViewById(R.id.recyclerCommunicationActions);
            return actions != null && actions.isShown() && actions.getAdapter().getItemCount() == 1
                    && rows(actions).get(0).findViewById(button).isShown();
        });
        RecyclerView actions = main.findViewById(R.id.recyclerCommunicationActions);
        rows(actions).get(0).findViewById(button).performClick();
        return main;
    }

    /** The text of all rows of a list, laid out. */
    static String all(RecyclerView list) {
        StringBuilder text = new StringBuilder();
        // Rows are joined with " | ", giving for example "Partners 0 | Total points 160 | ".
        for (View row : rows(list)) text.append(rowText(row)).append(" | ");
        return text.toString();
    }

    @Test
    public void eligibleActionOpensThePointsByPartner() throws Exception {
        MainActivity main = tapAction(1, R.id.buttonAction);
        // the statement's points, partners among them (seeded: 160 in total, 0 from partners)
        try {
            AppHost.waitUntil(() -> {
                RecyclerView points = main.findViewById(R.id.pointsRecyclerView);
                return points != null && points.isShown() && all(points).contains("Partners 0");
            });
        } catch (AssertionError e) {
            RecyclerView points = main.findViewById(R.id.pointsRecyclerView);
            throw new AssertionError(points == null ? "no points: " + rowText(main.getWindow().getDecorView()) : all(points), e);
        }
        assertTrue(all(main.findViewById(R.id.pointsRecyclerView)).contains("Total points 160"));
    }

    @Test
    public void notEligibleActionGivesItsText() throws Exception {
        // Row 4 is the one communication under the Expired header; its bordered button is tapped.
        tapAction(4, R.id.buttonActionBorder);
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Na t\u00fato akciu ste nemali n\u00e1rok.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void notEligibleActionWithoutAStatementGivesItsText() throws Exception {
        // the server points the communication at a statement position the customer has no statement for
        stubserver.State state = AppHost.start().getState();
        // setStatementPosition returns the previous value, which the finally block puts back so
        // later tests see the seeded state.
        int old = state.setStatementPosition(603, 99);
        try {
            // Same row, button and expected text: without a statement the app gives the same
            // not-eligible message.
            notEligibleActionGivesItsText();
        } finally {
            state.setStatementPosition(603, old);
        }
    }
}
