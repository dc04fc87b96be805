package app.campaign;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.base.BottomNavigationMenu;
import app.bcm.mapping.CommunicationsFragment;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import sk.tesco.clubcard.R;

/** The campaigns tab: the signed-in user's campaigns list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CampaignsJobsTest {

    /** Opens a tab of the bottom navigation as a tap on it does (again, should a late menu rebuild reset it). */
    public static void openTab(MainActivity main, MainTab tab) {
        String tag = (tab == MainTab.CAMPAIGNS ? CampaignsListFragment.class : CommunicationsFragment.class).getName();
        AppHost.waitUntil(() -> {
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tag);
            if (shown != null && shown.isVisible()) return true;
            AHBottomNavigation navigation = main.findViewById(R.id.bottomNavigation);
            int index = new BottomNavigationMenu(main, R.menu.menu_main_bottom_in).findItemIndex(tab);
            if (navigation.getCurrentItem() != index || shown == null) navigation.setCurrentItem(index, true);
            return false;
        });
    }

    /** Waits until the list with this id shows the given number of rows; returns it. */
    public static RecyclerView waitForList(MainActivity main, int id, int count) {
        try {
            AppHost.waitUntil(() -> {
                RecyclerView list = main.findViewById(id);
                return list != null && list.isShown() && list.getAdapter() != null && list.getAdapter().getItemCount() == count;
            });
        } catch (AssertionError e) {
            RecyclerView list = main.findViewById(id);
            String rows = list == null ? "no list" : list.getAdapter() == null ? "no adapter" : list.getAdapter().getItemCount() + " rows";
            if (list != null && list.getAdapter() != null) for (View row : rows(list)) rows += " | " + rowText(row);
            throw new AssertionError("expected " + count + " rows, " + rows, e);
        }
        return main.findViewById(id);
    }

    /** Lays the list out tall enough for all its rows and returns them in order. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        return rows;
    }

    public static String rowText(View row) {
        StringBuilder text = new StringBuilder();
        collect(row, text);
        return text.toString().trim();
    }

    private static void collect(View view, StringBuilder text) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) text.append(((TextView) view).getText()).append(' ');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }

    @Test
    public void campaignsTabListsActiveBeforeFutureWithBadges() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.CAMPAIGNS);
        RecyclerView list = waitForList(main, R.id.recyclerCampaigns, 5);
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) texts.add(rowText(row));
        // active: stamp campaign (from d-14) before the calendar (from d-3), which has days to claim
        assertEquals("Active campaigns", texts.get(0));
        assertTrue(texts.get(2), texts.get(2).startsWith("Coupons ready"));
        assertEquals("Upcoming campaigns", texts.get(3));
        // a future campaign shows no badges
        assertEquals("", texts.get(4));
        // each campaign row shows its picture (the inactive one for the future campaign); time passes
        // while the user looks, as Picasso hands decoded pictures over in batches every 200 ms
        for (int row : new int[]{1, 2, 4}) {
            AppHost.waitUntil(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
                return ((ImageView) rows(list).get(row).findViewById(R.id.imageCampaign)).getDrawable() != null;
            });
        }
    }

    @Test
    public void noCampaignsShowTheEmptyPlaceholder() throws Exception {
        StubServer server = AppHost.start();
        String[] states = new String[3];
        for (int id = 1; id <= 3; id++) states[id - 1] = server.getState().setCampaignState(id, "ended");
        try {
            MainActivity main = AppHost.startSignedIn().get();
            openTab(main, MainTab.CAMPAIGNS);
            RecyclerView list = waitForList(main, R.id.recyclerCampaigns, 2);
            List<View> rows = rows(list);
            assertEquals("Upcoming campaigns", rowText(rows.get(0)));
            assertEquals("No upcoming campaigns yet.", rowText(rows.get(1)));
        } finally {
            for (int id = 1; id <= 3; id++) server.getState().setCampaignState(id, states[id - 1]);
        }
    }
}
