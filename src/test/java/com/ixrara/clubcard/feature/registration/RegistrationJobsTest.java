/*
 * Runs registration scenarios from a logged-out start against the stub server, driving real
 * activities on the main looper. Each test reaches the registration screen through
 * openRegistration (main screen, Home tab, welcome screen, Register). It then fills fields, taps
 * buttons and polls with AppHost.waitUntil until the expected view, dialog or started activity
 * appears. E-mail confirmation is done by fetching a stub URL, and server state is read or changed
 * under the state's own lock. Local storage is checked through the registration DAO, reached by
 * reflection from the presenter's repository. waitForStarted is public and is reused by the
 * onboarding test.
 */
package com.ixrara.clubcard.feature.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.WelcomeScreenActivity;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.application.Application;
import com.ixrara.clubcard.database.SettingsStore;
import com.ixrara.clubcard.feature.auth.LoginState;
import com.ixrara.clubcard.feature.auth.SignInJobsTest;
import com.ixrara.clubcard.feature.registration.data.entity.RegistrationDataValidity;
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment;
import com.ixrara.clubcard.feature.registration.model.RegistrationDao;
import com.ixrara.clubcard.feature.registration.model.RegistrationRepository;
import com.ixrara.clubcard.view.InputField;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneOffset;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLEncoder;

import sk.tesco.clubcard.R;

/** Registration jobs, each from the program's start against the stub server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationJobsTest {

    /**
     * Eight characters mixing letters and digits; the weak-password test uses it as the baseline
     * that enables Register.
     */
    private static final String PASSWORD = "Heslo123";

    @Test
    public void registerNewAccountFinishesOnTheUnfinishedHomeTab() throws Exception {
        RegistrationActivity reg = openRegistration().get();
        String email = "nova.zakaznicka@example.com";
        // After Register the screen moves to activation, marked by the resend button.
        enterCredentialsAndRegister(reg, email);
        // the account is made; the activation screen asks to confirm the e-mail
        AppHost.waitUntil(() -> shown(reg, R.id.buttonResend));
        // the mail can be sent again
        reg.findViewById(R.id.buttonResend).performClick();
        // AppHost.start is called to reach the running server's state. Its registrations map is
        // polled until this e-mail's entry has a _link key after the resend.
        stubserver.State server = AppHost.start().getState();
        AppHost.waitUntil(() -> server.registrations.getAsJsonObject(email).has("_link"));
        // back in the app before the mail is confirmed: the screen says so and offers to try again
        returnToApp();
        // Returning before confirming makes the screen check activation and show the
        // not-yet-confirmed alert.
        AlertDialog notYet = waitForAlert(reg.getString(R.string.fragment_registration_activation_check_dialog_message));
        confirmEmail(email);
        // The e-mail is confirmed between the alert appearing and its positive click, so the
        // retried check finds it confirmed.
        notYet.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The card button may be shown before it is usable, so both visibility and enabled state
        // are awaited.
        AppHost.waitUntil(() -> shown(reg, R.id.buttonCreateClubcard) && reg.findViewById(R.id.buttonCreateClubcard).isEnabled());
        reg.findViewById(R.id.buttonCreateClubcard).performClick();
        AppHost.waitUntil(() -> shown(reg, R.id.buttonFinishRegistration));

        type(reg, R.id.inputFieldFirstName, "Nova");
        type(reg, R.id.inputFieldLastName, "Zakaznicka");
        ((InputField) reg.findViewById(R.id.inputFieldPhoneNumber)).getEditText().append("901234567");
        type(reg, R.id.inputFieldStreet, "Hlavna");
        type(reg, R.id.inputFieldHouseNum, "12");
        type(reg, R.id.inputFieldZipCode, "81101");
        type(reg, R.id.inputFieldCity, "Bratislava");
        DatePickerDialog picker = openDatePicker(reg, R.id.inputFieldDateOfBirth);
        // a date of birth under 18 cannot be picked: the latest day on offer is today 18 years ago
        assertEquals(LocalDate.now(ZoneOffset.UTC).minusYears(18),
                Instant.ofEpochMilli(picker.getDatePicker().getMaxDate()).atZone(ZoneOffset.UTC).toLocalDate());
        // Picker months are zero-based, so 4 is May and the field shows 04-05-1990, day first.
        pickDate(picker, 1990, 4, 4);
        assertEquals("04-05-1990", ((InputField) reg.findViewById(R.id.inputFieldDateOfBirth)).getTextDate().getText().toString());
        reg.findViewById(R.id.radioFemale).performClick();
        ((CompoundButton) reg.findViewById(R.id.switchPrivacyPolicy)).setChecked(true);
        // Finish enables only once the whole form, including the privacy switch, is valid.
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonFinishRegistration).isEnabled());
        reg.findViewById(R.id.buttonFinishRegistration).performClick();

        // The main-screen intent is kept so it can be built into an activity below.
        Intent home = waitForStarted(shadowOf(reg), MainActivity.class);
        // A non-empty barcode number in SettingsStore shows the card has been stored locally.
        AppHost.waitUntil(() -> reg.isFinishing() && !new SettingsStore().getClubcardBarcodeNumber().isEmpty());
        stubserver.State state = AppHost.start().getState();
        com.google.gson.JsonObject account = state.findAccount(email);
        com.google.gson.JsonObject profile = account.getAsJsonObject("profile");
        assertEquals("Zakaznicka", profile.get("lastName").getAsString());
        // The server profile keeps only the year of birth, and choosing female stores isMale as
        // false.
        assertEquals("1990", profile.get("selectedYearOfBirth").getAsString());
        assertFalse(profile.get("isMale").getAsBoolean());
        // the main screen opens at Home, which shows the unfinished registration while the server
        // still sets the card up (else its first check may log the customer in before it shows)
        synchronized (state) {
            // The server status is changed under the state's lock, so it happens between server
            // reads.
            account.addProperty("status", "unfinished");
        }
        // The captured intent opens the main screen at Home, which shows the
        // unfinished-registration message while the status is unfinished.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, home).setup().get();
        AppHost.waitUntil(() -> shown(main, R.id.textUnfinishedMessage));
        assertEquals(LoginState.PARTIALLY_LOGGED_IN, AppHost.authManager(main).getLoginState());
        // once the card is registered, the screen's next check, 30 s later, logs the customer in
        synchronized (state) {
            account.addProperty("status", "active");
        }
        // Each poll advances the main looper's clock by one second, so a delayed check on the main
        // looper comes due after enough polls without a real 30-second wait.
        AppHost.waitUntil(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            return AppHost.authManager(main).getLoginState() == LoginState.LOGGED_IN;
        });
    }

    @Test
    public void existingCardTakesTheShortFormAndLogsIn() throws Exception {
        RegistrationActivity first = openRegistration().get();
        String email = "drzitel.karty@example.com";
        // A card number the server can find a holder for, unlike the seeded account's card tried
        // first.
        String card = "980000000000000031";
        enterCredentialsAndRegister(first, email);
        AppHost.waitUntil(() -> shown(first, R.id.buttonResend));
        confirmEmail(email);
        // the mail's link opens the app, which resumes the registration after the confirmed e-mail
        MainActivity linked = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("clubcard://registration"))).setup().get();
        // The view intent makes the main screen start registration; that started intent is picked
        // out and built.
        RegistrationActivity reg = Robolectric.buildActivity(RegistrationActivity.class,
                waitForStarted(shadowOf(linked), RegistrationActivity.class)).setup().get();
        AppHost.waitUntil(() -> shown(reg, R.id.editClubcardNumber));
        // a card another customer has registered can't be submitted, and the screen says so
        ((EditText) reg.findViewById(R.id.editClubcardNumber)).setText(AppHost.CARD);
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonContinue).isEnabled());
        reg.findViewById(R.id.buttonContinue).performClick();
        AppHost.waitUntil(() -> SignInJobsTest.text(reg.getWindow().getDecorView())
                .contains(reg.getString(R.string.fragment_registration_clubcard_submission_fail_message)));
        ((EditText) reg.findViewById(R.id.editClubcardNumber)).setText(card);
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonContinue).isShown() && reg.findViewById(R.id.buttonContinue).isEnabled());
        reg.findViewById(R.id.buttonContinue).performClick();
        // a card the server knows needs only the surname and the date of birth, and they must be its holder's
        AppHost.waitUntil(() -> shown(reg, R.id.nameField));
        type(reg, R.id.nameField, "Inakova");
        // Month 0 is January, so the date picked is 15 January 1985.
        pickDate(openDatePicker(reg, R.id.dateField), 1985, 0, 15);
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonContinue).isShown() && reg.findViewById(R.id.buttonContinue).isEnabled());
        reg.findViewById(R.id.buttonContinue).performClick();
        // A surname that does not match the card's holder brings the try-again alert. Its positive
        // button dismisses it so the name can be corrected.
        waitForAlert(reg.getString(R.string.fragment_registration_short_failed_popup_try_again_label))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        type(reg, R.id.nameField, "Drzitelova");
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonContinue).isShown() && reg.findViewById(R.id.buttonContinue).isEnabled());
        reg.findViewById(R.id.buttonContinue).performClick();
        // The matching surname brings the success alert, and confirming it leads to the main
        // screen.
        waitForAlert(reg.getString(R.string.fragment_registration_short_successful))
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        waitForStarted(shadowOf(reg), MainActivity.class);
        assertTrue(reg.isFinishing());
        SettingsStore prefs = new SettingsStore();
        // The linked card and a session token both end up in local settings.
        assertEquals(card, prefs.getClubcardBarcodeNumber());
        assertFalse(prefs.getSessionToken().isEmpty());
    }

    @Test
    public void alreadyRegisteredUserLogsInFromRegistration() throws Exception {
        RegistrationActivity reg = openRegistration().get();
        ((EditText) reg.findViewById(R.id.editEmail)).setText(AppHost.EMAIL);
        ((EditText) reg.findViewById(R.id.editPassword)).setText(AppHost.PASSWORD);
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonRegister).isEnabled());
        reg.findViewById(R.id.buttonRegister).performClick();
        // The untitled variant returns whichever error dialog shows first; its text is checked
        // separately below.
        CustomErrorDialogFragment popup = waitForDialog(reg);
        assertTrue(SignInJobsTest.text(popup.getDialog().getWindow().getDecorView())
                .contains(reg.getString(R.string.registration_creation_already_registered_popup_title)));
        // The negative button leads to the card-entry screen, recognised by its call-centre
        // button.
        popup.getDialog().findViewById(R.id.buttonNegative).performClick();

        AppHost.waitUntil(() -> shown(reg, R.id.buttonContactCallCenter));
        ((EditText) reg.findViewById(R.id.editClubcardNumber)).setText(AppHost.CARD);
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonContinue).isEnabled());
        // Submitting the seeded account's own card logs in and opens the main screen, storing that
        // card.
        reg.findViewById(R.id.buttonContinue).performClick();
        waitForStarted(shadowOf(reg), MainActivity.class);
        assertTrue(reg.isFinishing());
        assertFalse(new SettingsStore().getSessionToken().isEmpty());
        assertEquals(AppHost.CARD, new SettingsStore().getClubcardBarcodeNumber());
    }

    @Test
    public void wrongPasswordOrBlockedAccountGetsItsPopup() throws Exception {
        RegistrationActivity reg = openRegistration().get();
        ((EditText) reg.findViewById(R.id.editEmail)).setText(AppHost.EMAIL);
        ((EditText) reg.findViewById(R.id.editPassword)).setText("Heslo999");
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonRegister).isEnabled());
        reg.findViewById(R.id.buttonRegister).performClick();
        // The wrong-password popup is told apart from others by its title resource.
        CustomErrorDialogFragment wrong = waitForDialog(reg, R.string.registration_creation_wrong_password_popup_title);
        wrong.getDialog().findViewById(R.id.buttonPositive).performClick();
        // The old dialog must be gone and Register visible again before the fields are edited, or
        // the next wait could match the previous popup.
        AppHost.waitUntil(() -> SignInJobsTest.findDialog(reg.getSupportFragmentManager()) == null && shown(reg, R.id.buttonRegister));

        // a blocked account is offered the password reset, with its e-mail filled in
        ((EditText) reg.findViewById(R.id.editEmail)).setText("blocked.user@example.com");
        ((EditText) reg.findViewById(R.id.editPassword)).setText(AppHost.PASSWORD);
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonRegister).isEnabled());
        reg.findViewById(R.id.buttonRegister).performClick();
        waitForDialog(reg, R.string.registration_creation_blocked_account_popup_title)
                .getDialog().findViewById(R.id.buttonNegative).performClick();
        // The blocked popup's negative button opens the password reset form, and its e-mail field
        // must already hold the address typed.
        AppHost.waitUntil(() -> shown(reg, R.id.emailInput));
        assertEquals("blocked.user@example.com", ((EditText) reg.findViewById(R.id.emailInput)).getText().toString());
    }

    @Test
    public void weakPasswordsKeepRegisterDisabled() throws Exception {
        RegistrationActivity reg = openRegistration().get();
        ((EditText) reg.findViewById(R.id.editEmail)).setText("slabe.heslo@example.com");
        View register = reg.findViewById(R.id.buttonRegister);
        TextView strength = reg.findViewById(R.id.textPassStrengthValue);
        String notMet = reg.getString(R.string.registration_creation_password_strength_not_met);
        String medium = reg.getString(R.string.registration_creation_password_strength_medium);
        // too short, no digit, no letter: each turns a good password's enabled button off again
        for (String weak : new String[]{"Hes123", "Heslojeslabe", "12345678"}) {
            ((EditText) reg.findViewById(R.id.editPassword)).setText(PASSWORD);
            // the good password rates medium: its letters, digits and length count
            AppHost.waitUntil(() -> register.isEnabled() && medium.contentEquals(strength.getText()));
            ((EditText) reg.findViewById(R.id.editPassword)).setText(weak);
            // Each weak password must both disable Register and rate as not meeting the
            // requirement.
            AppHost.waitUntil(() -> !register.isEnabled() && notMet.contentEquals(strength.getText()));
        }
    }

    @Test
    public void leavingRegistrationAsksAndClearsTheStoredRegistration() throws Exception {
        RegistrationActivity reg = openRegistration().get();
        enterCredentialsAndRegister(reg, "odchadzajuca@example.com");
        AppHost.waitUntil(() -> shown(reg, R.id.buttonResend));
        RegistrationDao dao = dao(reg);
        // After Register one registration metadata row is stored locally.
        assertEquals(1, metaDataCount(dao));

        // back from the help screen only closes it
        reg.findViewById(R.id.buttonHelp).performClick();
        // Help replaces the activation screen, so its resend button stops being shown.
        AppHost.waitUntil(() -> !shown(reg, R.id.buttonResend));
        reg.onBackPressed();
        AppHost.waitUntil(() -> shown(reg, R.id.buttonResend));
        // Back from help returns to activation without raising the leave confirmation.
        assertEquals(null, SignInJobsTest.findDialog(reg.getSupportFragmentManager()));

        // A second back press, now from activation, asks whether to leave.
        reg.onBackPressed();
        CustomErrorDialogFragment confirm = waitForDialog(reg);
        assertTrue(SignInJobsTest.text(confirm.getDialog().getWindow().getDecorView())
                .contains(reg.getString(R.string.registration_back_dialog_message)));
        confirm.getDialog().findViewById(R.id.buttonPositive).performClick();
        assertTrue(reg.isFinishing());
        // Confirming the dialog finishes the screen with result code 42.
        assertEquals(42, shadowOf(reg).getResultCode());
        // The stored metadata is cleared after the screen finishes, so the count is polled down to
        // zero.
        AppHost.waitUntil(() -> metaDataCount(dao) == 0);
    }

    @Test
    public void registrationLeftAfterLinkingACardResumesAtItsForm() throws Exception {
        RegistrationActivity first = openRegistration().get();
        String email = "navrat@example.com";
        enterCredentialsAndRegister(first, email);
        AppHost.waitUntil(() -> shown(first, R.id.buttonResend));
        confirmEmailAndReturnToApp(email);
        // After the e-mail is confirmed and the app resumes, the screen moves on to card entry.
        AppHost.waitUntil(() -> shown(first, R.id.editClubcardNumber));
        ((EditText) first.findViewById(R.id.editClubcardNumber)).setText("980000000000000048");
        AppHost.waitUntil(() -> first.findViewById(R.id.buttonContinue).isEnabled());
        first.findViewById(R.id.buttonContinue).performClick();
        AppHost.waitUntil(() -> shown(first, R.id.nameField));
        first.onBackPressed();
        // Leaving and confirming clears the local registration data, so the second attempt has to
        // get its step from the server.
        waitForDialog(first).getDialog().findViewById(R.id.buttonPositive).performClick();
        RegistrationDao dao = dao(first);
        AppHost.waitUntil(() -> metaDataCount(dao) == 0);

        // the same e-mail and password again: the server's registration goes on at the card's short form
        RegistrationActivity again = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        AppHost.waitUntil(() -> shown(again, R.id.buttonRegister));
        enterCredentialsAndRegister(again, email);
        // The same credentials resume at the card's short form, not at activation.
        AppHost.waitUntil(() -> shown(again, R.id.nameField));
    }

    @Test
    public void theFormSavedAgainKeepsItsNewAddress() throws Exception {
        RegistrationActivity reg = openRegistration().get();
        RegistrationRepository repository = repository(reg);
        // a submission that failed is sent again with the city corrected
        for (String city : new String[]{"Bratislava", "Kosice"}) {
            // Each save is awaited on an io thread before the next starts, so the Kosice write
            // follows the Bratislava one.
            repository.saveRegistrationDetails("Nova", "Zakaznicka", "1990-05-04", "F", "901234567", "Hlavna", "12", "81101", city)
                    .subscribeOn(Schedulers.io()).blockingAwait();
        }
        // The stored city is the last one saved, so a second save replaces the address and does
        // not keep the first.
        assertEquals("Kosice", dao(reg).observeRegistrationData().subscribeOn(Schedulers.io()).blockingGet().getCity());
    }

    @Test
    public void registrationDataOlderThanADayIsDropped() throws Exception {
        ActivityController<RegistrationActivity> first = openRegistration();
        enterCredentialsAndRegister(first.get(), "pomala.registracia@example.com");
        AppHost.waitUntil(() -> shown(first.get(), R.id.buttonResend));
        RegistrationDao dao = dao(first.get());
        // The first screen is paused, stopped and destroyed, so only the next screen can act on
        // the stored data.
        first.pause().stop().destroy();

        // opened again within the day: the stored registration stays
        RegistrationActivity again = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        // settle gives the new screen time to run its age check before the count is read.
        settle();
        assertEquals(1, metaDataCount(dao));
        again.finish();

        // a day and an hour later it is dropped when registration opens
        Completable.fromAction(() -> dao.insertDataValidity(
                new RegistrationDataValidity(2, System.currentTimeMillis() - 25L * 60 * 60 * 1000)))
                .subscribeOn(Schedulers.io()).blockingAwait();
        // Opening registration again runs the age check, which drops the stored registration.
        Robolectric.buildActivity(RegistrationActivity.class).setup();
        AppHost.waitUntil(() -> metaDataCount(dao) == 0);
    }

    // ---- helpers ----

    /** Starts the program logged out, opens Home (the welcome screen) and taps Register. */
    private static ActivityController<RegistrationActivity> openRegistration() throws Exception {
        // The program is started logged out, so the Home tab leads to the welcome screen.
        AppHost.start();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickHomeTab(main);
        Intent welcome = waitForStarted(shadowOf(main), WelcomeScreenActivity.class);
        WelcomeScreenActivity screen = Robolectric.buildActivity(WelcomeScreenActivity.class, welcome).setup().get();
        screen.findViewById(R.id.btnRegister).performClick();
        Intent registration = waitForStarted(shadowOf(screen), RegistrationActivity.class);
        ActivityController<RegistrationActivity> controller =
                Robolectric.buildActivity(RegistrationActivity.class, registration).setup();
        // Returns only once the screen's Register button is shown, so callers can type straight
        // away.
        AppHost.waitUntil(() -> shown(controller.get(), R.id.buttonRegister));
        return controller;
    }

    private static void clickHomeTab(MainActivity main) {
        // Tabs are matched by a "Home" text prefix; a tab child that is not a TextView would throw
        // ClassCastException.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().startsWith("Home")) tabs.getChildAt(i).performClick();
        }
    }

    private static void enterCredentialsAndRegister(RegistrationActivity reg, String email) {
        ((EditText) reg.findViewById(R.id.editEmail)).setText(email);
        ((EditText) reg.findViewById(R.id.editPassword)).setText(PASSWORD);
        // Register enables only after the fields are validated, so the click waits for it.
        AppHost.waitUntil(() -> reg.findViewById(R.id.buttonRegister).isEnabled());
        reg.findViewById(R.id.buttonRegister).performClick();
    }

    /** The click on the mail's link (the stub's stand-in for the mail). */
    private static void confirmEmail(String email) throws Exception {
        // The address is URL-encoded, so '@' becomes %40 in the query.
        String url = AppHost.start().getBaseUrl() + "/_stub/confirm-email?email=" + URLEncoder.encode(email, "UTF-8");
        try (InputStream in = new URL(url).openStream()) {
            // The whole response is read so the request has completed before the method returns;
            // the stream is then closed.
            in.readAllBytes();
        }
    }

    /** The mail confirmed, then the user comes back to the app. */
    private static void confirmEmailAndReturnToApp(String email) throws Exception {
        confirmEmail(email);
        returnToApp();
    }

    /** The user comes back to the app: the process's ON_START, which ProcessLifecycleOwner hands to the app's listener. */
    private static void returnToApp() {
        ((Application) RuntimeEnvironment.getApplication()).getComponent().getLifecycleListener().onMoveToForeground();
    }

    private static AlertDialog waitForAlert(String message) {
        // Only the latest dialog is checked, so if another dialog opened after the expected alert,
        // the wait will not find it.
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && SignInJobsTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(message));
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static DatePickerDialog openDatePicker(RegistrationActivity reg, int fieldId) {
        ((InputField) reg.findViewById(fieldId)).getTextDate().performClick();
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        return (DatePickerDialog) ShadowDialog.getLatestDialog();
    }

    private static void pickDate(DatePickerDialog picker, int year, int month, int day) {
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Settling lets the chosen date reach the field before it is read.
        settle();
    }

    private static void type(RegistrationActivity reg, int fieldId, String value) {
        View view = reg.findViewById(fieldId);
        // Accepts an InputField, using its inner EditText, or a plain EditText; any other view
        // type throws ClassCastException.
        EditText edit = view instanceof InputField ? ((InputField) view).getEditText() : (EditText) view;
        edit.setText(value);
    }

    public static Intent waitForStarted(ShadowActivity shadow, Class<?> target) {
        // A one-element array lets the lambda store its result, since captured locals must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppHost.waitUntil(() -> {
            Intent next;
            // Started intents are drained in order, and ones for other activities are consumed, so
            // a later wait cannot see them. The first match stops draining and leaves later
            // intents queued.
            while (found[0] == null && (next = shadow.getNextStartedActivity()) != null) {
                // Intents without a component are skipped, since they name no activity class.
                if (next.getComponent() != null && next.getComponent().getClassName().equals(target.getName())) found[0] = next;
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static boolean shown(android.app.Activity activity, int id) {
        View view = activity.findViewById(id);
        // isShown also requires the view to be attached and every ancestor visible; a missing view
        // counts as not shown.
        return view != null && view.isShown();
    }

    private static CustomErrorDialogFragment waitForDialog(RegistrationActivity reg) {
        CustomErrorDialogFragment[] found = new CustomErrorDialogFragment[1];
        // Waits for a dialog fragment whose dialog exists and is showing, storing the fragment for
        // the return.
        AppHost.waitUntil(() -> (found[0] = SignInJobsTest.findDialog(reg.getSupportFragmentManager())) != null
                && found[0].getDialog() != null && found[0].getDialog().isShowing());
        return found[0];
    }

    private static CustomErrorDialogFragment waitForDialog(RegistrationActivity reg, int titleRes) {
        CustomErrorDialogFragment[] found = new CustomErrorDialogFragment[1];
        // Like the untitled variant, but the dialog's text must also contain the given title
        // resource, so a different popup is waited past.
        AppHost.waitUntil(() -> (found[0] = SignInJobsTest.findDialog(reg.getSupportFragmentManager())) != null
                && found[0].getDialog() != null && found[0].getDialog().isShowing()
                && SignInJobsTest.text(found[0].getDialog().getWindow().getDecorView()).contains(reg.getString(titleRes)));
        return found[0];
    }

    /** The registration DAO the running screen's repository works with. */
    private static RegistrationRepository repository(RegistrationActivity reg) throws ReflectiveOperationException {
        // Reads the presenter's private registrationManager field and casts it to
        // RegistrationRepository; a renamed field throws NoSuchFieldException.
        Field manager = RegistrationPresenter2.class.getDeclaredField("registrationManager");
        manager.setAccessible(true);
        return (RegistrationRepository) manager.get(reg.presenter);
    }

    private static RegistrationDao dao(RegistrationActivity reg) throws ReflectiveOperationException {
        Field dao = RegistrationRepository.class.getDeclaredField("registrationDao");
        dao.setAccessible(true);
        // The DAO is taken from the repository's private registrationDao field and must not be
        // null.
        RegistrationDao found = (RegistrationDao) dao.get(repository(reg));
        assertNotNull(found);
        return found;
    }

    private static int metaDataCount(RegistrationDao dao) {
        // The count query runs on an io thread and blocks the test until it returns.
        return dao.countRegistrationMetaData().subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Pumps the main looper 25 times with 20 ms sleeps, about 500 ms. An interrupt is rethrown as
     * AssertionError so callers need not declare it.
     */
    private static void settle() {
        for (int i = 0; i < 25; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

}
