/*
 * Drives the onboarding flow from a logged-out start, turning each started intent into a real
 * activity. The test taps the Home tab, picks up the onboarding intent, and clicks the big button
 * through three pages, checking each page's title. It checks that skip is hidden on the third
 * page, and that the third click starts the consents activity and finishes onboarding. A second
 * onboarding activity built from the same intent checks that skip on the first page also reaches
 * consents. Tab clicking and settling are local helpers, and waiting for a started activity is
 * borrowed from the registration test.
 */
package com.ixrara.clubcard.feature.onboarding;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.consents.ConsentsActivity;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.feature.registration.RegistrationJobsTest;

import feature.consents.ConsentsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import sk.tesco.clubcard.R;

/** Onboarding job: a logged-out user opening Home gets the onboarding pages, which lead to the consents screen. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    @Test
    public void onboardingPagesLeadToTheConsentsScreen() throws Exception {
        AppHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickHomeTab(main);
        // waitForStarted drains the intents the main activity has started until one targets
        // OnboardingActivity, so the Home click has to come first.
        Intent intro = RegistrationJobsTest.waitForStarted(shadowOf(main), OnboardingActivity.class);

        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class, intro).setup().get();
        TextView title = onboarding.findViewById(R.id.textOnboardingTitle);
        View next = onboarding.findViewById(R.id.buttonOnboardingBig);
        // Titles are compared against string resources rather than literals, so each check follows
        // whatever text the running locale supplies.
        AppHost.waitUntil(() -> onboarding.getString(R.string.onboarding_header_create_account).contentEquals(title.getText()));
        next.performClick();
        AppHost.waitUntil(() -> onboarding.getString(R.string.onboarding_header_coupons).contentEquals(title.getText()));
        next.performClick();
        AppHost.waitUntil(() -> onboarding.getString(R.string.onboarding_header_promotions).contentEquals(title.getText()));
        // isShown is false if the skip view or any of its ancestors is not visible, so this holds
        // however the page hides it.
        assertFalse(onboarding.findViewById(R.id.skipText).isShown());
        next.performClick();
        Intent consents = RegistrationJobsTest.waitForStarted(shadowOf(onboarding), ConsentsActivity.class);
        assertTrue(onboarding.isFinishing());
        ConsentsActivity screen = Robolectric.buildActivity(ConsentsActivity.class, consents).setup().get();
        // Consents counts as reached only once a ConsentsFragment is attached and visible, not
        // merely when the activity exists.
        AppHost.waitUntil(() -> screen.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof ConsentsFragment && f.isVisible()));

        // skipping from the first page leads there too
        OnboardingActivity skipped = Robolectric.buildActivity(OnboardingActivity.class, intro).setup().get();
        // The first page has no change to poll for, so settle pumps the main looper for about half
        // a second before skip is clicked.
        settle();
        skipped.findViewById(R.id.skipText).performClick();
        RegistrationJobsTest.waitForStarted(shadowOf(skipped), ConsentsActivity.class);
        assertTrue(skipped.isFinishing());
    }

    private static void clickHomeTab(MainActivity main) {
        // The navigation view's first child holds the tab views. Each tab is cast to TextView and
        // clicked when its text starts with "Home", so a non-text child would throw
        // ClassCastException.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().startsWith("Home")) tabs.getChildAt(i).performClick();
        }
    }

    /**
     * Twenty-five rounds of idling the main looper, each followed by a 20 ms sleep, give roughly
     * 500 ms of real time for background work to post its results.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 25; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
