/*
 * Drives the stub server's calendar campaign through the campaigns tab: a future day answers with
 * a not-yet-open alert, today opens a reward dialog, and the claimed coupon joins the carousel
 * under the calendar. The helpers search fragment managers and view trees. daysFragment finds the
 * child fragment holding the days inside CalendarFragment, dayDialog finds the open
 * CalendarDayDialog next to it, and calendarCoupons finds the carousel.
 */
package app.calendar;

import static app.campaign.CampaignsJobsTest.openTab;
import static app.campaign.CampaignsJobsTest.rowText;
import static app.campaign.CampaignsJobsTest.rows;
import static app.campaign.CampaignsJobsTest.waitForList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.calendar.ui.CalendarDayDialog;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.feature.auth.SignInJobsTest;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sk.tesco.clubcard.R;

/** The campaigns tab: the calendar campaign (7 days from three days ago; today is the fourth). */
@RunWith(RobolectricTestRunner.class)
public class CalendarJobsTest {

    /**
     * Searches the fragments that share the given fragment's manager; null while no day dialog is
     * there.
     */
    static CalendarDayDialog dayDialog(Fragment parent) {
        for (Fragment f : parent.getParentFragmentManager().getFragments()) {
            if (f instanceof CalendarDayDialog) return (CalendarDayDialog) f;
        }
        return null;
    }

    static Fragment daysFragment(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof CalendarFragment) {
                for (Fragment c : f.getChildFragmentManager().getFragments()) {
                    // Matched by simple class name only; the first match inside the first
                    // CalendarFragment wins.
                    if (c.getClass().getSimpleName().equals("CalendarDaysFragment")) return c;
                }
            }
        }
        return null;
    }

    public static boolean shows(View view, String text) {
        // isShown also fails for a hidden ancestor, so an unseen branch is never searched.
        if (!view.isShown()) return false;
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) return true;
        // Lays the list out so its rows exist as children; the returned list itself is not needed.
        if (view instanceof RecyclerView) rows((RecyclerView) view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void claimsTodayAndAFutureDayIsNotYetOpen() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        openTab(main, MainTab.CAMPAIGNS);
        RecyclerView list = waitForList(main, R.id.recyclerCampaigns, 5);
        // Row 2 of the five is the calendar campaign, listed after the stamp campaign.
        rows(list).get(2).performClick();
        AppHost.waitUntil(() -> {
            ViewGroup days = main.findViewById(R.id.calendarFlexBoxLayout);
            return days != null && days.isShown() && daysFragment(main) != null;
        });
        // Day views follow the campaign's days from three days ago, so child 3 is today and child
        // 4 tomorrow.
        ViewGroup days = main.findViewById(R.id.calendarFlexBoxLayout);
        Fragment daysFragment = daysFragment(main);

        // tomorrow is not open yet
        days.getChildAt(4).performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog notYet = ShadowDialog.getLatestDialog();
        assertEquals("This day is not open yet. Come back later.",
                ((TextView) notYet.findViewById(android.R.id.message)).getText().toString());
        notYet.dismiss();

        // today: claimed, its reward shows as added
        days.getChildAt(3).performClick();
        // Also waits for the dialog's view, which the checks below read.
        AppHost.waitUntil(() -> dayDialog(daysFragment) != null && dayDialog(daysFragment).getView() != null);
        CalendarDayDialog reward = dayDialog(daysFragment);
        assertTrue(reward.requireArguments().getString("arg_image_url").endsWith("/img/reward-choco.png"));
        assertTrue(reward.requireView().findViewById(R.id.textCouponAdded).isShown());
        reward.dismiss();

        // the claimed coupon appears under the calendar
        try {
            AppHost.waitUntil(() -> {
                RecyclerView coupons = calendarCoupons(main);
                return coupons != null && coupons.isShown() && coupons.getAdapter().getItemCount() == 1;
            });
        } catch (AssertionError e) {
            RecyclerView coupons = calendarCoupons(main);
            throw new AssertionError("coupons under the calendar: " + (coupons == null ? "none"
                    : coupons.isShown() + " " + coupons.getAdapter().getItemCount()), e);
        }
        // it is valid for 7 days: no time-left warning
        String shown = SignInJobsTest.text(calendarCoupons(main));
        // The carousel's text is the failure message, so a failure shows what it contains.
        assertFalse(shown, shown.contains("min left"));
    }

    /** The coupon carousel under the calendar's days. */
    static RecyclerView calendarCoupons(MainActivity main) {
        // Looks up recyclerBenefits only inside the container; null when the container is not on
        // screen.
        View container = main.findViewById(R.id.containerCalendarCoupons);
        return container == null ? null : container.findViewById(R.id.recyclerBenefits);
    }
}
