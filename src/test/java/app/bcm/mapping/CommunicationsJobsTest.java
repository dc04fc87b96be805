package app.bcm.mapping;

import static app.campaign.CampaignsJobsTest.openTab;
import static app.campaign.CampaignsJobsTest.rowText;
import static app.campaign.CampaignsJobsTest.rows;
import static app.campaign.CampaignsJobsTest.waitForList;
import static org.junit.Assert.assertEquals;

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

/** Issue "Communications, messages, reminders": the communications tab. */
@RunWith(RobolectricTestRunner.class)
public class CommunicationsJobsTest {

    @Test
    public void listsActiveThenInactiveCommunications() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.COMMUNICATIONS);
        RecyclerView list = waitForList(main, R.id.recyclerCommunications, 5);
        List<View> rows = rows(list);
        assertEquals("Current", rowText(rows.get(0)));
        assertEquals("Expired", rowText(rows.get(3)));
    }
}
