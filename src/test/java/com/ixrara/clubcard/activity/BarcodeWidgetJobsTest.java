/*
 * Tests the home-screen widget through Robolectric's widget manager. placeWidget binds widget id 7
 * to BarcodeWidget, sends it an update broadcast and returns the view drawn for that id. The
 * logged-out test checks the sign-in prompt right after the host starts. The signed-in test places
 * the widget first, signs in through AppHost and polls until the redrawn view holds a barcode
 * bitmap. It then signs out from the More tab and polls until the prompt returns, fetching the
 * view for id 7 again on each poll.
 */
package com.ixrara.clubcard.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.feature.auth.SignInJobsTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;

import sk.tesco.clubcard.R;

/** The home-screen widget: the card and its barcode for a signed-in user, the sign-in prompt otherwise. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeWidgetJobsTest {

    /** Places one widget on the home screen and has the system ask it to draw; returns its view. */
    static View placeWidget() {
        Application app = RuntimeEnvironment.getApplication();
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        ShadowAppWidgetManager shadow = shadowOf(manager);
        // The same id 7 goes into the broadcast's extra and into every getViewFor call, so they
        // must agree.
        shadow.bindAppWidgetId(7, new ComponentName(app, BarcodeWidget.class));
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // An explicit component sends the broadcast to this widget's receiver alone.
        update.setComponent(new ComponentName(app, BarcodeWidget.class));
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{7});
        app.sendBroadcast(update);
        // Idling delivers the broadcast, so the widget's update has run before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadow.getViewFor(7);
    }

    @Test
    public void loggedOutWidgetAsksToSignIn() throws Exception {
        AppHost.start();
        View widget = placeWidget();
        assertNotNull("the widget drew nothing", widget);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.textLogin).getVisibility());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                ((TextView) widget.findViewById(R.id.textInfo)).getText().toString());
        // no barcode left from an earlier login
        ImageView barcode = widget.findViewById(R.id.imageBarcode);
        // Passes with no drawable at all or with a bitmap drawable that holds no bitmap.
        assertTrue(barcode.getDrawable() == null || ((BitmapDrawable) barcode.getDrawable()).getBitmap() == null);
    }

    @Test
    public void signedInWidgetShowsTheCardAndItsBarcode() throws Exception {
        // the widget sits on the home screen before the user signs in, and redraws as the login changes
        AppHost.start();
        // A one-element array lets the lambdas below replace the view they check.
        View[] widget = {placeWidget()};
        MainActivity main = AppHost.startSignedIn().get();
        // The redraw follows the login, so the view is fetched again on each poll until a bitmap
        // barcode appears.
        AppHost.waitUntil(() -> {
            widget[0] = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(7);
            ImageView barcode = widget[0] == null ? null : widget[0].findViewById(R.id.imageBarcode);
            return barcode != null && barcode.getDrawable() instanceof BitmapDrawable
                    && ((BitmapDrawable) barcode.getDrawable()).getBitmap() != null;
        });
        assertEquals(View.GONE, widget[0].findViewById(R.id.textLogin).getVisibility());
        assertEquals(AppHost.CARD, ((TextView) widget[0].findViewById(R.id.textInfo)).getText().toString());
        BitmapDrawable barcode = (BitmapDrawable) ((ImageView) widget[0].findViewById(R.id.imageBarcode)).getDrawable();
        assertEquals(333, barcode.getBitmap().getWidth());

        // signing out in the app turns the widget back to the sign-in prompt
        String signOut = main.getString(R.string.preferences_option_sign_out);
        // Clicks More on each pass until the sign-out entry shows up among the activity's views.
        AppHost.waitUntil(() -> {
            if (SignInJobsTest.find(main.getWindow().getDecorView(), signOut) != null) return true;
            SignInJobsTest.clickText(main.getWindow().getDecorView(), "More");
            return false;
        });
        SignInJobsTest.clickText(main.getWindow().getDecorView(), signOut);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Fetches the view again on each poll until the sign-in prompt is visible once more.
        AppHost.waitUntil(() -> {
            widget[0] = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication())).getViewFor(7);
            return widget[0].findViewById(R.id.textLogin).getVisibility() == View.VISIBLE;
        });
        // Once logged out again, the info line shows the app name instead of the card number.
        assertEquals(main.getString(R.string.app_name), ((TextView) widget[0].findViewById(R.id.textInfo)).getText().toString());
    }
}
