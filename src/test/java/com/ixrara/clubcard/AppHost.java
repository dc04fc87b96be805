package com.ixrara.clubcard;

import android.app.Application;
import android.content.ContentProvider;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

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
}
