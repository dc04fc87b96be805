/*
 * Tests sign-in flows in the app started by AppHost against its stub server's state. The flows are
 * e-mail and password followed by a scanned card number, the dialogs for a wrong password and a
 * blocked account, and keeping the login button off for bad input. The rest cover sign-out
 * clearing stored data, a new token after expiry, and the forgotten-password request. PinJobsTest
 * and ReactivationJobsTest reuse typeAndLogin, find, clickText and text. The view helpers walk the
 * view tree recursively: find and clickText only see shown views, while text collects every
 * TextView.
 */
package com.ixrara.clubcard.feature.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.scan.ScanBarcodeActivity;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.BarcodeView;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

import sk.tesco.clubcard.R;

/** Sign-in jobs: e-mail + password then the scanned card, the refusals, sign-out, the silent token refresh. */
@RunWith(RobolectricTestRunner.class)
public class SignInJobsTest {

    @Test
    public void signInWithEmailPasswordAndScannedCard() throws Exception {
        MainActivity main = AppHost.startAtLogin().get();
        typeAndLogin(main, AppHost.EMAIL, AppHost.PASSWORD);
        // The card step appears only once the e-mail login has passed.
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonScan) != null && main.findViewById(R.id.buttonScan).isShown());
        // the card is scanned: the scan screen opens, its decoder reads the barcode and the screen hands the code back
        main.findViewById(R.id.buttonScan).performClick();
        ShadowActivity shadow = shadowOf(main);
        // Robolectric records the started intent instead of running it, so the test builds the
        // scan activity itself from that intent.
        AppHost.waitUntil(() -> shadow.peekNextStartedActivityForResult() != null);
        Intent scan = shadow.getNextStartedActivityForResult().intent;
        assertEquals(ScanBarcodeActivity.class.getName(), scan.getComponent().getClassName());
        // the device has a flash: the scan screen offers the torch
        shadowOf(main.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        ScanBarcodeActivity scanner = Robolectric.buildActivity(ScanBarcodeActivity.class, scan).setup().get();
        assertTrue(scanner.findViewById(R.id.imageButtonFlash).isShown());
        decoded(scanner, AppHost.CARD);
        // The decoded code finishes the scanner; its result is then handed to the main activity by
        // hand.
        assertTrue(scanner.isFinishing());
        shadow.receiveResult(scan, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        AppHost.waitUntil(() -> AppHost.CARD.equals(((EditText) main.findViewById(R.id.editClubcardNumber)).getText().toString()));
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonLogin).isEnabled());
        main.findViewById(R.id.buttonLogin).performClick();
        AuthManager auth = AppHost.authManager(main);
        AppHost.waitUntil(() -> auth.getLoginState() == LoginState.LOGGED_IN);
        assertEquals(LoginState.LOGGED_IN, auth.getLoginState());
        assertEquals(AppHost.EMAIL, auth.getEmail());
        assertEquals(AppHost.CARD, auth.getClubcardNumber());
        // A non-empty stored session token shows the login went through.
        assertFalse(new SettingsStore().getSessionToken().isEmpty());
    }

    @Test
    public void wrongPasswordAndBlockedAccountGiveTheirDialogs() throws Exception {
        MainActivity main = AppHost.startAtLogin().get();
        typeAndLogin(main, AppHost.EMAIL, "Heslo999");
        // Waits for a CustomErrorDialogFragment that has its dialog on show.
        CustomErrorDialogFragment wrong = waitForErrorDialog(main);
        assertTrue(text(wrong.getDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.login_incorrect_credentials_dialog_message)));
        // Dismissed so the blocked-account check below finds the new dialog, not this one.
        wrong.dismiss();

        typeAndLogin(main, "blocked.user@example.com", AppHost.PASSWORD);
        CustomErrorDialogFragment blocked = waitForErrorDialog(main);
        assertTrue(text(blocked.getDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.login_blocked_account_dialog_message)));
        // A blocked account leaves the app logged out.
        assertEquals(LoginState.LOGGED_OUT, AppHost.authManager(main).getLoginState());
        // Reset password opens the forgotten-password screen with the account's e-mail, ready to send
        blocked.getDialog().findViewById(R.id.buttonPositive).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.btnConfirm) != null && main.findViewById(R.id.btnConfirm).isEnabled());
        assertEquals("blocked.user@example.com", ((EditText) main.findViewById(R.id.emailInput)).getText().toString());
        // The server's list of reset requests, read again in the wait below until it names the
        // account.
        JsonArray resets = AppHost.start().getState().passwordResets;
        main.findViewById(R.id.btnConfirm).performClick();
        AppHost.waitUntil(() -> resets.toString().contains("blocked.user@example.com"));
    }

    @Test
    public void emptyOrWeakFieldKeepsLoginDisabled() throws Exception {
        MainActivity main = AppHost.startAtLogin().get();
        View login = main.findViewById(R.id.btnLogin);
        ((EditText) main.findViewById(R.id.edtPassword)).setText(AppHost.PASSWORD);
        // settle gives the validation time to run, because there is no change to wait for; the
        // button must stay off with an empty e-mail.
        settle();
        assertFalse(login.isEnabled());
        ((EditText) main.findViewById(R.id.edtEmail)).setText(AppHost.EMAIL);
        ((EditText) main.findViewById(R.id.edtPassword)).setText("");
        settle();
        assertFalse(login.isEnabled());
        ((EditText) main.findViewById(R.id.edtPassword)).setText("heslonumber");
        settle();
        assertFalse(login.isEnabled());
        ((EditText) main.findViewById(R.id.edtPassword)).setText(AppHost.PASSWORD);
        // Only the full valid pair enables the button, so here the test waits for it.
        AppHost.waitUntil(login::isEnabled);
    }

    @Test
    public void signOutClearsTheUsersData() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        String signOut = main.getString(R.string.preferences_option_sign_out);
        // the login's second session refresh rebuilds the tabs once more: tap More until its list is on show
        AppHost.waitUntil(() -> {
            if (find(main.getWindow().getDecorView(), signOut) != null) return true;
            clickText(main.getWindow().getDecorView(), "More");
            return false;
        });
        clickText(main.getWindow().getDecorView(), signOut);
        // The sign-out confirmation is the latest dialog; its message is checked before the
        // positive button confirms.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(text(confirm.getWindow().getDecorView()).contains(main.getString(R.string.dialog_logout_message)));
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> AppHost.authManager(main).getLoginState() == LoginState.LOGGED_OUT);
        SettingsStore prefs = new SettingsStore();
        // Sign-out empties the stored token, password and card number.
        assertEquals("", prefs.getSessionToken());
        assertEquals("", prefs.getPassword());
        assertEquals("", prefs.getClubcardBarcodeNumber());
    }

    @Test
    public void expiredTokenIsRefreshedSilentlyAndTheCallRetried() throws Exception {
        MainActivity main = AppHost.startSignedIn().get();
        String before = new SettingsStore().getSessionToken();
        // Makes the stub server treat the current tokens as expired, so the next call with them is
        // refused.
        AppHost.start().getState().expireTokens();
        AuthManager auth = AppHost.authManager(main);
        // a call the app makes with the user's token: the 401 is answered by a new login, then the call succeeds
        auth.refreshUserData().subscribeOn(Schedulers.io()).blockingAwait();
        // A different token shows the app logged in again instead of failing the call.
        assertNotEquals(before, new SettingsStore().getSessionToken());
        assertEquals(LoginState.LOGGED_IN, auth.getLoginState());
    }

    @Test
    public void forgottenPasswordSendsTheResetRequest() throws Exception {
        MainActivity main = AppHost.startAtLogin().get();
        main.findViewById(R.id.textForgotPassword).performClick();
        AppHost.waitUntil(() -> main.findViewById(R.id.emailInput) != null && main.findViewById(R.id.emailInput).isShown());
        ((EditText) main.findViewById(R.id.emailInput)).setText(AppHost.EMAIL);
        AppHost.waitUntil(() -> main.findViewById(R.id.btnConfirm).isEnabled());
        main.findViewById(R.id.btnConfirm).performClick();
        // only a reset mail was asked for: the snackbar says so, not that the password changed
        AppHost.waitUntil(() -> text(main.getWindow().getDecorView()).contains("We have sent you an e-mail to reset your password."));
        assertTrue(AppHost.start().getState().passwordResets.toString().contains(AppHost.EMAIL));
    }

    // ---- helpers ----

    /** What the scanner's decoder thread does when it reads a barcode: it hands the result to the scanner view. */
    private static void decoded(ScanBarcodeActivity scanner, String code) throws Exception {
        // Reflection reaches BarcodeView's private resultHandler. The helper posts it zxing's
        // decode-succeeded message with a CODE_128 result, then runs the main looper so the view
        // handles it.
        BarcodeView view = ((DecoratedBarcodeView) scanner.findViewById(R.id.zxingBarcodeScanner)).getBarcodeView();
        Field handler = BarcodeView.class.getDeclaredField("resultHandler");
        handler.setAccessible(true);
        // The result has no raw bytes or result points, and the BarcodeResult has no source image.
        BarcodeResult result = new BarcodeResult(new Result(code, null, null, BarcodeFormat.CODE_128), null);
        Message.obtain((Handler) handler.get(view), com.google.zxing.client.android.R.id.zxing_decode_succeeded, result)
                .sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Package-private so other tests in the package reuse it; it waits for the button to enable
     * before clicking, so it suits only input the form accepts.
     */
    static void typeAndLogin(MainActivity main, String email, String password) {
        ((EditText) main.findViewById(R.id.edtEmail)).setText(email);
        ((EditText) main.findViewById(R.id.edtPassword)).setText(password);
        AppHost.waitUntil(() -> main.findViewById(R.id.btnLogin).isEnabled());
        main.findViewById(R.id.btnLogin).performClick();
    }

    private static void settle() throws InterruptedException {
        // Thirty rounds of running the main looper and sleeping 20 ms, about 600 ms, for checks
        // that something stays off.
        for (int i = 0; i < 30; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private static CustomErrorDialogFragment waitForErrorDialog(MainActivity main) {
        CustomErrorDialogFragment[] found = new CustomErrorDialogFragment[1];
        // The assignment inside the condition keeps the dialog found, so it can be returned; it
        // counts only once its dialog exists and is showing.
        AppHost.waitUntil(() -> (found[0] = findDialog(main.getSupportFragmentManager())) != null
                && found[0].getDialog() != null && found[0].getDialog().isShowing());
        return found[0];
    }

    public static CustomErrorDialogFragment findDialog(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            // Depth first: the first added error dialog in fragment order is returned, before any
            // inside its children.
            if (f instanceof CustomErrorDialogFragment && f.isAdded()) return (CustomErrorDialogFragment) f;
            CustomErrorDialogFragment inner = findDialog(f.getChildFragmentManager());
            if (inner != null) return inner;
        }
        return null;
    }

    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // Every TextView's text, shown or not, one per line in depth-first order; callers test it
        // with contains.
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    public static View find(View view, String text) {
        // A view that is not shown hides its whole subtree, so a hidden tab with the same label is
        // skipped.
        if (!view.isShown()) return null;
        // The whole text must match exactly.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks the view showing the text, or its nearest clickable parent (a list row). */
    public static void clickText(View root, String text) {
        View view = find(root, text);
        if (view == null) throw new AssertionError("no view shows " + text);
        while (!view.isClickable() && view.getParent() instanceof View) view = (View) view.getParent();
        view.performClick();
    }
}
