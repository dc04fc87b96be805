package com.ixrara.clubcard.feature.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.ixrara.clubcard.AppHost;
import com.ixrara.clubcard.activity.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import sk.tesco.clubcard.R;

/** Re-activation of an older registration: the login's 412 leads to the activation screen, the surname confirms it. */
@RunWith(RobolectricTestRunner.class)
public class ReactivationJobsTest {

    @Test
    public void olderRegistrationIsReactivatedWithTheSurnameAndBirthDate() throws Exception {
        MainActivity main = AppHost.startAtLogin().get();
        SignInJobsTest.typeAndLogin(main, "older.user@example.com", AppHost.PASSWORD);
        AppHost.waitUntil(() -> main.findViewById(R.id.editClubcardNumber) != null);
        ((EditText) main.findViewById(R.id.editClubcardNumber)).setText("980000000000000062");
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonLogin).isEnabled());
        main.findViewById(R.id.buttonLogin).performClick();
        // the server answers 412 older_registration: the activation screen asks for the surname and birth date
        AppHost.waitUntil(() -> main.findViewById(R.id.editSurname) != null && main.findViewById(R.id.editSurname).isShown());
        assertEquals(LoginState.PARTIALLY_LOGGED_IN, AppHost.authManager(main).getLoginState());
        // a wrong surname is refused
        pickBirthDate(main, 20, "20-05-1975");
        ((EditText) main.findViewById(R.id.editSurname)).setText("Nováková");
        confirmAndExpectRefusal(main);

        // the right surname with a wrong birth date is refused too
        pickBirthDate(main, 21, "21-05-1975");
        ((EditText) main.findViewById(R.id.editSurname)).setText("Staršia");
        confirmAndExpectRefusal(main);

        pickBirthDate(main, 20, "20-05-1975");
        confirm(main);
        AppHost.waitUntil(() -> AppHost.authManager(main).getLoginState() == LoginState.LOGGED_IN);
        // the app moves on to the home tab: the activation screen is no longer on show
        AppHost.waitUntil(() -> main.findViewById(R.id.editSurname) == null || !main.findViewById(R.id.editSurname).isShown());
        assertEquals("980000000000000062", AppHost.authManager(main).getClubcardNumber());
        assertEquals("active", AppHost.start().getState().findAccount("older.user@example.com").get("status").getAsString());
    }

    /** Picks a day of May 1975 in the birth-date field's picker and waits for the field to show it. */
    private static void pickBirthDate(MainActivity main, int day, String shown) {
        main.findViewById(R.id.editBirthDate).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(1975, 4, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitUntil(() -> shown.equals(((EditText) main.findViewById(R.id.editBirthDate)).getText().toString()));
    }

    private static void confirm(MainActivity main) {
        AppHost.waitUntil(() -> main.findViewById(R.id.buttonConfirm).isShown() && main.findViewById(R.id.buttonConfirm).isEnabled());
        main.findViewById(R.id.buttonConfirm).performClick();
    }

    /** Confirms and waits for the wrong-credentials popup, then closes it. */
    private static void confirmAndExpectRefusal(MainActivity main) {
        android.app.Dialog before = ShadowDialog.getLatestDialog();
        confirm(main);
        AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        assertTrue(SignInJobsTest.text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(main.getString(R.string.login_activation_wrong_credentials_popup_message)));
        ShadowDialog.getLatestDialog().dismiss();
    }
}
