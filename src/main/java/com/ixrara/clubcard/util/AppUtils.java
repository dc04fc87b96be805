/*
 * Static helpers shared across the app: date and time formatters, a colour for an availability
 * flag, opening the app's store page, comparing dotted version strings with the running version, a
 * fixed user agent, and screen-brightness control that saves and restores window brightness
 * through SettingsStore. The static formatters are built when the class loads, reading patterns
 * from string resources through the Application instance, so that instance must exist before the
 * class is first used.
 */
package com.ixrara.clubcard.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.ixrara.clubcard.application.Application;
import com.ixrara.clubcard.database.SettingsStore;

import java.text.SimpleDateFormat;
import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.DateTimeFormatterBuilder;

import sk.tesco.clubcard.R;

import app.base.AppTextHelper;

/**
 * helper class with simple app utility methods
 */
public class AppUtils {

	/**
	 * Patterns and the device default locale are read once at class load; later locale changes do
	 * not reach these formatters.
	 */
	public final static SimpleDateFormat dateFormat = new SimpleDateFormat(Application.Companion.requireInstance().getString(R.string.format_date_notification), Locale.getDefault());
	public final static SimpleDateFormat backendDateFormat = new SimpleDateFormat(Application.Companion.requireInstance().getString(R.string.format_date_notification_backend), Locale.getDefault());
	/**
	 * HH gives a 24-hour clock, so a time of 2:05 pm prints as 14:05.
	 */
	public final static DateTimeFormatter timeFormat = new DateTimeFormatterBuilder()
			.appendPattern("HH:mm")
			.toFormatter();


	public static Integer colorForState(Context context, Boolean available) {
		// The Boolean is unboxed here, so a null argument throws NullPointerException.
		if (available) {
			return ContextCompat.getColor(context, R.color.text_color_green);
		} else {
			return ContextCompat.getColor(context, R.color.red);
		}
	}

	public static String getPackageName2() {
		return Application.Companion.requireInstance().getPackageName();
	}

	public static void openPlayStore(Context context) {
		// The market scheme opens the Play Store app; if no activity handles it, the catch falls
		// back to the web page for the same package id.
		final Uri uri = Uri.parse("market://details?id=" + getPackageName2());
		Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
		goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
				Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
		try {
			context.startActivity(goToMarket);
		} catch (ActivityNotFoundException e) {
			context.startActivity(new Intent(Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName2())));
		}
	}


	/**
	 * Compare current version of the app with the given version param
	 *
	 * @param version string version (such as 3.1.1)
	 *
	 * @return true if version param value is greater than app version
	 */
	public static boolean isVersionOlder(String version) {
		String currentVersion = AppTextHelper.getShortVersionName();

		String[] currentVersionParts = currentVersion.split("\\.");
		String[] versionParts = version.split("\\.");

		int i = 0;
		// Skips leading parts that are textually equal, so 3.2.7 against 3.10 stops at index 1.
		while (i < currentVersionParts.length && i < versionParts.length && currentVersionParts[i].equals(versionParts[i])) {
			i++;
		}

		if (i < currentVersionParts.length && i < versionParts.length) {
			// Only the first differing part is parsed as a number, so 2 against 10 gives true,
			// while a greater or numerically equal part such as 02 against 2 gives false; a
			// non-numeric part throws NumberFormatException.
			int diff = Integer.valueOf(currentVersionParts[i]).compareTo(Integer.valueOf(versionParts[i]));
			int signum = Integer.signum(diff);
			if (signum == -1) {
				return true;
			} else if (signum == 0) {
				return false;
			} else {
				return false;
			}
		}

		// Reached when one list is a prefix of the other: true only if the app version has fewer
		// parts, e.g. current 3.2 against 3.2.1; equal versions give false.
		int diff = Integer.signum(currentVersionParts.length - versionParts.length);
		return diff != 0 && diff != 1;
	}

	public static String getUserAgent() {
		return "ShopApp/3.2.7";
	}

	public static void setScreenBrightness(Window window, float brightness) {
		// Set screen brightness for activity
		WindowManager.LayoutParams layoutParams = window.getAttributes();
		layoutParams.screenBrightness = brightness;
		window.setAttributes(layoutParams);
	}

	/**
	 * With lock false it saves the window's current brightness and sets full brightness 1; with
	 * lock true it restores the saved value. It returns the flipped state for the caller to keep,
	 * e.g. false in gives true out; a null window changes nothing and returns lock as passed. A
	 * saved negative value, the window default, hands brightness back to the system on restore.
	 */
	public static boolean toggleBrightnessLock(Window window, SettingsStore settings, boolean lock) {
		if ( window != null ) {
			// Set the brightness to max or restore the stored value
			float brightness;
			if ( !lock ) {
				// Store the previous brightness in settings
				WindowManager.LayoutParams layoutParams = window.getAttributes();
				settings.setBrightness(layoutParams.screenBrightness);

				// Set the brightness to max
				brightness = 1;
			}
			else {
				// Retrieve the previous brightness from settings
				brightness = settings.getBrightness();
			}

			lock = !lock;
			setScreenBrightness(window, brightness);
		}
		return lock;
	}
}
