package com.ixrara.clubcard;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrara.clubcard.activity.WelcomeScreenActivity;
import com.ixrara.clubcard.activity.main.MainActivity;
import com.ixrara.clubcard.activity.main.MainPresenter;
import com.ixrara.clubcard.feature.auth.AuthManager;
import com.ixrara.clubcard.feature.auth.LoginState;

import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import sk.tesco.clubcard.R;

/** The host's part that Robolectric leaves out: the servers, the device id, the manifest's providers. */
public final class AppHost {

    private static StubServer server;

    private AppHost() {
    }

    /** Starts the stub server once per JVM and readies the device for the app under test. */
    public static StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("clubcard.server", server.getBaseUrl());
        }
        Application app = RuntimeEnvironment.getApplication();
        // a device has an ANDROID_ID (the app salts its stored secrets with it, the JVM wants 8 bytes)
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "5a1d0c0f");
        // the system creates each provider of the manifest when the process starts
        ProviderInfo[] providers = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers) {
            Robolectric.buildContentProvider(
                    Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
        }
        return server;
    }

    public static final String EMAIL = "anna.kovac@example.com";
    public static final String PASSWORD = "Heslo123";
    public static final String CARD = "980000000000000017";

    /** Idles the main looper with short sleeps until the condition holds (fails after ~20 s). */
    public static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("condition not met in 20 s");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The AuthManager the running MainActivity works with. */
    public static AuthManager authManager(MainActivity activity) {
        try {
            Field field = MainPresenter.class.getDeclaredField("authManager");
            field.setAccessible(true);
            return (AuthManager) field.get(activity.presenter);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the program logged out and opens the login screen as a user does (welcome screen, sign in). */
    public static ActivityController<MainActivity> startAtLogin() throws Exception {
        start();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ShadowActivity shadow = shadowOf(main);
        // the Home tab needs an account: for a logged-out user it opens the welcome screen
        ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bottomNavigation)).getChildAt(0);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (((TextView) tabs.getChildAt(i)).getText().toString().startsWith("Home")) tabs.getChildAt(i).performClick();
        }
        Intent[] welcome = new Intent[1];
        waitUntil(() -> {
            Intent next = shadow.peekNextStartedActivityForResult() == null ? null
                    : shadow.getNextStartedActivityForResult().intent;
            if (next != null && next.getComponent() != null
                    && next.getComponent().getClassName().equals(WelcomeScreenActivity.class.getName())) {
                welcome[0] = next;
            }
            return welcome[0] != null;
        });
        WelcomeScreenActivity screen = Robolectric.buildActivity(WelcomeScreenActivity.class, welcome[0]).setup().get();
        screen.findViewById(R.id.btnSignIn).performClick();
        ShadowActivity welcomeShadow = shadowOf(screen);
        shadow.receiveResult(welcome[0], welcomeShadow.getResultCode(), welcomeShadow.getResultIntent());
        waitUntil(() -> main.findViewById(R.id.edtEmail) != null);
        return controller;
    }

    /** Starts the program and signs the seeded user in through the login screens; returns once logged in. */
    public static ActivityController<MainActivity> startSignedIn() throws Exception {
        ActivityController<MainActivity> controller = startAtLogin();
        MainActivity main = controller.get();
        ((EditText) main.findViewById(R.id.edtEmail)).setText(EMAIL);
        ((EditText) main.findViewById(R.id.edtPassword)).setText(PASSWORD);
        waitUntil(() -> main.findViewById(R.id.btnLogin).isEnabled());
        main.findViewById(R.id.btnLogin).performClick();
        waitUntil(() -> main.findViewById(R.id.editClubcardNumber) != null);
        ((EditText) main.findViewById(R.id.editClubcardNumber)).setText(CARD);
        waitUntil(() -> main.findViewById(R.id.buttonLogin).isEnabled());
        main.findViewById(R.id.buttonLogin).performClick();
        waitUntil(() -> authManager(main).getLoginState() == LoginState.LOGGED_IN);
        // the signed-in tabs are built once the home page answers, and the home tab then shows
        waitUntil(() -> {
            androidx.fragment.app.Fragment home = main.getSupportFragmentManager()
                    .findFragmentByTag(app.clubcard.cardpager.HomepageFragment.class.getName());
            return home != null && home.isVisible();
        });
        return controller;
    }
}
