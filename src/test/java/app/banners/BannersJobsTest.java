package app.banners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.clubcard.cardpager.HomeJobsTest;
import app.promotion.tabs.PromotionsTabsFragment;
import sk.tesco.clubcard.R;

/** The banners on the Home tab, as a signed-in user sees them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BannersJobsTest {

    @Test
    public void bannersLoadRotateAndATapFollowsTheBannersDeepLink() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        View root = main.getWindow().getDecorView();
        // both banners of the server come in as pages of the banner pager
        HomeJobsTest.await(main, () -> HomeJobsTest.findText(root, "Jarné zľavy") != null
                && HomeJobsTest.findText(root, "Nový leták") != null);
        ViewPager pager = main.findViewById(R.id.viewPagerClubcardBanners);
        assertEquals(2, pager.getAdapter().getCount());

        // the pager turns to the next banner by itself (every 5 s), then back to the first
        int first = pager.getCurrentItem();
        HomeJobsTest.await(main, () -> pager.getCurrentItem() != first);
        int second = pager.getCurrentItem();
        HomeJobsTest.await(main, () -> pager.getCurrentItem() != second);
        assertEquals(first, pager.getCurrentItem());

        // the leaflet banner links to clubcard://tallerio: its tap opens the leaflets on the promotions tab
        HomeJobsTest.tap(HomeJobsTest.findText(pager, "Nový leták"));
        HomeJobsTest.await(main, () -> shownTab(main) instanceof PromotionsTabsFragment);
        HomeJobsTest.await(main, () -> HomeJobsTest.findText(root, "Týždenný leták") != null);
        assertTrue(shownTab(main).isVisible());
    }

    /** The tab fragment on show in the content area. */
    static Fragment shownTab(MainActivity main) {
        Fragment found = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.getId() == R.id.contentBaseLevel && f.isAdded() && !f.isHidden()) found = f;
        }
        return found;
    }
}
