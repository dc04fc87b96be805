package app.banners;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import app.clubcard.cardpager.HomeJobsTest;
import app.clubcard.cardpager.HomepageFragment;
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
        // the banners of the server come in as pages of the banner pager
        HomeJobsTest.await(main, () -> HomeJobsTest.findText(root, "Jarné zľavy") != null
                && HomeJobsTest.findText(root, "Nový leták") != null);
        ViewPager pager = main.findViewById(R.id.viewPagerClubcardBanners);
        assertEquals(3, pager.getAdapter().getCount());

        // the pager turns to the next banner by itself (every 5 s), and after the last back to the first
        int first = pager.getCurrentItem();
        HomeJobsTest.await(main, () -> pager.getCurrentItem() != first);
        HomeJobsTest.await(main, () -> pager.getCurrentItem() == first);

        // the leaflet banner links to clubcard://tallerio: its tap opens the leaflets on the promotions tab
        HomeJobsTest.tap(HomeJobsTest.findText(pager, "Nový leták"));
        HomeJobsTest.await(main, () -> shownTab(main) instanceof PromotionsTabsFragment);
        HomeJobsTest.await(main, () -> HomeJobsTest.findText(root, "Týždenný leták") != null);
        assertTrue(shownTab(main).isVisible());

        // the banner that links to clubcard://promotions opens the promotions page of that tab
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().startsWith("Home")) tabs.getChildAt(i).performClick();
        }
        HomeJobsTest.await(main, () -> shownTab(main) instanceof HomepageFragment);
        pager.setCurrentItem(2);
        HomeJobsTest.await(main, () -> HomeJobsTest.findText(pager, "Akcie týždňa") != null);
        HomeJobsTest.tap(HomeJobsTest.findText(pager, "Akcie týždňa"));
        HomeJobsTest.await(main, () -> shownTab(main) instanceof PromotionsTabsFragment
                && ((ViewPager2) main.findViewById(R.id.promotionsViewPager)).getCurrentItem() == 0);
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
