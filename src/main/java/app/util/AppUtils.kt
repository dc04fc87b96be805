/*
 * Extension helpers for a Context that show alert dialogs, open links, check permissions, copy
 * text to the clipboard, swap a message-count badge on a menu icon, and send events and user
 * properties to Firebase Analytics. Each log helper builds a Bundle of string parameters and
 * passes it to logEvent, which gets FirebaseAnalytics through the given context. Both dialog
 * builders call show() before fixAlertDialogButtonsColor, because the buttons can only be reached
 * on a shown dialog. The redirect dialog hands its link to openUrl.
 */
package app.util

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.LayerDrawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.banners.model.BannerType
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixrara.clubcard.util.BadgeDrawable
import sk.tesco.clubcard.R

/**
 * Builds a cancelable dialog with one button; with a null listener, the OK button only closes the
 * dialog.
 */
fun Context.showOkAlertDialog(
    @StringRes titleRes: Int,
    @StringRes messageRes: Int,
    listener: DialogInterface.OnClickListener? = null
) {
    val dialog = AlertDialog.Builder(this)
        .setCancelable(true)
        .setTitle(titleRes)
        .setMessage(messageRes)
        .setPositiveButton(R.string.ok, listener)
        .create()
    dialog.show()

    // This must run after show(), because before that getButton has no buttons to recolor.
    dialog.fixAlertDialogButtonsColor(this)
}

fun Context.showRedirectDialog(destinationWebLink: String) {

    val dialog = AlertDialog.Builder(this)
        .setCancelable(true)
        .setTitle(R.string.title_dialog_web_redirect)
        .setMessage(R.string.message_dialog_web_redirect)
        .setPositiveButton(
            R.string.text_dialog_web_redirect_positive_action,
            object : DialogInterface.OnClickListener {
                override fun onClick(dialogInterface: DialogInterface, which: Int) {
                    // this@showRedirectDialog points at the Context receiver, since a plain this
                    // here would be the anonymous listener.
                    this@showRedirectDialog.openUrl(destinationWebLink)
                }
            })
        .setNegativeButton(R.string.text_cancel, null)
        .create()
    dialog.show()

    dialog.fixAlertDialogButtonsColor(this)
}

/**
 * True only when every listed permission is granted, and true when no permissions are passed.
 * Example: one granted and one denied permission give [true, false], which contains false, so the
 * result is false.
 */
fun Context.arePermissionsGranted(vararg permissions: String) =
        permissions.map {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
                .let {
                    !it.contains(false)
                }

fun Context.copyToClipboard(textToCopy: String, label: String = "Text") {
    val clipboard = (getSystemService(Context.CLIPBOARD_SERVICE)) as ClipboardManager
    val clip = ClipData.newPlainText(label, textToCopy)
    clipboard.setPrimaryClip(clip)

}

/**
 * Paints all three standard buttons in colorPrimary; ?. skips any button the dialog lacks, such as
 * a neutral button that was never set.
 */
fun AlertDialog.fixAlertDialogButtonsColor(context: Context) {
    getButton(DialogInterface.BUTTON_POSITIVE)?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    getButton(DialogInterface.BUTTON_NEUTRAL)?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
    getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary))
}

/**
 * Picks the native-language privacy link when the region's native language passes
 * isNativeLanguage, and the English one otherwise.
 */
fun Context.getPrivacyUrl(): String =
        if (isNativeLanguage(getAppRegion().nativeLanguage))
            getString(R.string.url_privacy_native)
        else
            getString(R.string.url_privacy_english)

fun Context.logBannerEvent(bannersSection: BannerType, destination: String) {
    val params = Bundle().apply {
        // The destination goes through trimToLength with a limit of 100 before it is logged.
        putString("destination", destination.trimToLength(100))
    }

    // when is an exhaustive expression over the enum, so a new BannerType won't compile until it
    // gets a key here.
    val trackingGeneralEventKey: String = when (bannersSection) {
        BannerType.CLUBCARD -> "clubcard_banner"
        BannerType.TALLERIO -> "tallerio_banner"
    }

    logEvent(trackingGeneralEventKey, params)
}

fun Context.logDratetecEvent(name: String, dratetecStatus: Boolean? = null) {
    val params = Bundle().apply {
        // A null status adds no label, so the event is still logged, but with an empty bundle.
        dratetecStatus?.let { putString("label", yesOrNo(it)) }
    }
    logEvent(name, params)
}

fun Context.logEvent(eventName: String, bundle: Bundle? = null) {
    FirebaseAnalytics.getInstance(this).logEvent(eventName, bundle)
}

fun Context.logFeedbackCategoryEvent(
    labelValue: String
) {
    val params = Bundle().apply {
        putString("label", labelValue)
    }
    logEvent("more_about_feedback_category", params)
}

fun Context.logLanguageChangeEvent(
    name: String,
    oldValue: String, newValue: String) {
    val params = Bundle().apply {
        putString("old", oldValue)
        putString("new", newValue)
    }
    logEvent(name, params)
}

fun Context.logLanguageEvent(name: String, language: String? = null) {
    val params = Bundle().apply {
        language?.let { putString("label", it) }
    }
    logEvent(name, params)
}

fun Context.logLeafletDetailEvent(leafletType: String?) {
    val params = Bundle().apply {
        // leafletType may be null, and putString then stores a null label.
        putString("label", leafletType)
    }
    logEvent("tallerio_detail", params)
}

fun Context.logMessageRedirectEvent(labelValue: String) {
    val params = Bundle().apply {
        putString("label",
                labelValue.trimToLength(100)
        )
    }
    logEvent("message_detail_redirect", params)
}

fun Context.logSwitchEvent(name: String, switchStatus: Boolean) {
    val params = Bundle().apply {
        putString("label",
                enabledOrDisabled(switchStatus)
        )
    }
    logEvent(name, params)
}

fun Context.logUserIsLoggedIn(isLoggedIn: Boolean?) {
    setLoggedInProperty(
        this,
        isLoggedIn
    )
}

fun Context.openUrl(web: String) {
    var url = web
    // prepend a scheme when the link has none
    if (url.matches("http[s]?://.*".toRegex()) == false) {
        url = "http://$url"
    }
    try {
        val intent = Intent(Intent.ACTION_VIEW)
        intent.data = Uri.parse(url)
        startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}

fun Context.setAnalyticsClubcardProperty(clubcardId: String?) {
    setUserProperty(
        this,
        clubcardId
    )
}

fun Context.showMessageIconBadgeWithCount(messagesMenuItem: MenuItem, count: Int) {
    // This cast throws ClassCastException unless the menu icon is a LayerDrawable.
    var layerDrawable = messagesMenuItem.icon as LayerDrawable
    if (count > 0) { //set layered drawable
        updateBadgeLayer(this, layerDrawable, count.toString())
    } else { //restore original icon
        // A zero or negative count loads a fresh copy of the resource, which replaces the badged
        // drawable.
        layerDrawable = ContextCompat.getDrawable(
            this,
            R.drawable.ic_menu_messages
        ) as LayerDrawable
    }
    // mutate gives the shown icon its own state, so badge changes don't leak into other drawables
    // loaded from the same resource.
    messagesMenuItem.icon = layerDrawable.mutate()
}

private fun setUserProperty(context: Context, clubcardId: String?) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // Passing a null clubcardId clears the analytics user id.
    firebaseAnalytics.setUserId(clubcardId)
}

private fun setLoggedInProperty(context: Context, isLoggedIn: Boolean?) {
    val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
    // toString() on a null Boolean gives the text "null", so the property is set to "null" rather
    // than cleared.
    firebaseAnalytics.setUserProperty(
        "isLoggedIn",
        isLoggedIn.toString()
    )
}

private fun updateBadgeLayer(context: Context, icon: LayerDrawable, count: String) {

    // Reuses the drawable already in the badge layer if it is a BadgeDrawable, and otherwise
    // creates a new one.
    val iconBadge: BadgeDrawable = (icon.findDrawableByLayerId(R.id.ic_messages_badge)
            as? BadgeDrawable ?: BadgeDrawable(context))

    iconBadge.setText(count)
    // The icon is mutated before its badge layer is replaced, so the change stays with this
    // drawable instance.
    icon.mutate()
    icon.setDrawableByLayerId(R.id.ic_messages_badge, iconBadge)
}

fun logScreenView(activity: Activity?, @StringRes screenName: Int) {
    // A null activity logs nothing. Inside run, this is the Activity, which serves as the
    // analytics context and resolves screenName.
    activity?.run {

        val analytics = FirebaseAnalytics.getInstance(this)

        val params = Bundle().apply {
            putString("screen_name", getString(screenName))
        }

        analytics.logEvent("screen_view", params)
    }
}
