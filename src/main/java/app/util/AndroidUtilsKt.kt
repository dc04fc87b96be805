package app.util

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Looper
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.recyclerview.widget.RecyclerView
import app.base.ThrottledListAdapter
import app.base.navigation.Destination
import app.base.ToolbarFragment
import coil.imageLoader
import coil.request.CachePolicy
import coil.request.ImageRequest
import com.ixrara.clubcard.feature.push.fcm.model.PushDataPayload
import com.ixrara.clubcard.feature.registration.dialog.CustomErrorDialogFragment
import com.ixrara.clubcard.feature.registration.dialog.DialogActionListener
import com.ixrara.clubcard.util.Flavour
import com.ixrara.clubcard.util.Language
import java.util.Locale
import logging.core.Logger
import com.ixrara.clubcard.BuildConfig
import sk.tesco.clubcard.R

fun <T> MutableList<T>.insertSafely(index: Int, element: T) {
    try {
        add(index, element)
    } catch (e: IndexOutOfBoundsException) {
        // An out-of-range index is logged and the element is dropped instead of throwing.
        Logger.log("$e, Cannot add an element to an index $index")
    }
}

fun getAppRegion(): Flavour = Flavour.findByText(BuildConfig.APPLICATION_ID)

fun getLanguageCode(): String = Locale.getDefault().language

fun getNativeLanguage(): Language = Language.fromLanguageCode(Locale.getDefault().language)

fun getOrdinalSuffix(day: Int): String =
    when (Language.fromLanguageCode(getLanguageCode())) {
        // The day is treated as zero-based, so 0 becomes "1." and 4 becomes "5.". Other languages
        // only get suffixes for the first three days and an empty string otherwise.
        Language.CS, Language.SK, Language.HU -> day.inc().let { "$it." }
        else -> when (day) {
            0 -> "1st"
            1 -> "2nd"
            2 -> "3rd"
            else -> ""
        }
    }

/**
 * Derives a phone prefix from the currently configured regional flavour.
 */
fun getPhonePrefix(): String = getAppRegion().phonePrefix

/**
 * Extracts [PushDataPayload] from an [Intent].
 */
val Intent.pushPayload: PushDataPayload?
    get() = if (hasExtra("fcm_data_payload")) {
        // When the payload extra is present it wins. If it isn't a PushDataPayload the result is
        // null, with no fallback to the deep-link branches.
        getParcelableExtra<Parcelable>("fcm_data_payload") as? PushDataPayload
    } else {
        if (action == Intent.ACTION_VIEW) {
            PushDataPayload(
                getStringExtra("website"),
                Destination.fromDeepLink(data),
                getStringExtra("internal_message_id")?.toLongOrNull()
            )
        } else {
            // Other intents carry the deep link in the action string itself. A null action yields
            // a null payload.
            action?.let { action ->

                PushDataPayload(
                    getStringExtra("website"),
                    Destination.fromDeepLink(Uri.parse(action)),
                    getStringExtra("internal_message_id")?.toLongOrNull()
                )
            }
        }
    }

fun getFlagIconRes(): Int =
    when (Language.fromLanguageCode(getLanguageCode())) {
        Language.CS -> R.drawable.ic_starline_cz
        Language.SK -> R.drawable.ic_starline_sk
        Language.HU -> R.drawable.ic_starline_hu
        else -> when (getAppRegion()) {
            Flavour.SK -> R.drawable.ic_starline_sk
            Flavour.CZ -> R.drawable.ic_starline_cz
            Flavour.HU -> R.drawable.ic_starline_hu
        }
    }

fun getSystemLanguage(): String {
    // Configuration.locales exists from API 24 on. Older systems only have the deprecated single
    // locale field.
    return if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N) {
        Resources.getSystem().configuration.locales.get(0).language
    } else {
        Resources.getSystem().configuration.locale.language
    }
}

fun isRegionSupported(): Boolean = when (getAppRegion()) {
    Flavour.SK, Flavour.CZ -> true
    Flavour.HU -> false
}

/**
 * Calculate an intersection between 2 rectangles.
 * @param rect [Rect]
 * @return Intersection [Boolean]
 */
fun Rect.intersectsRect(rect: Rect): Boolean = intersects(
    rect.left,
    rect.top,
    rect.right,
    rect.bottom
)

/**
 * Calculate if an edge of this rectangle touches an edge of the other one.
 * @param rect [Rect]
 * @return Adjacent [Boolean]
 */
fun Rect.isAdjacentTo(rect: Rect): Boolean =
    ((right == rect.left || left == rect.right) && top <= rect.bottom && rect.top <= bottom) ||
            ((top == rect.bottom || bottom == rect.top) && left <= rect.right && rect.left <= right)

fun isNativeLanguage(nativeLang: Language): Boolean =
    Locale.getDefault().language == nativeLang.languageCode

@SuppressLint("CheckResult")
fun loadImage(context: Context, url: String){
    val request = ImageRequest.Builder(context).apply {
        data(url)
        // The request has no target, so nothing is displayed here, and the memory cache is
        // bypassed for this load.
        memoryCachePolicy(CachePolicy.DISABLED)
    }.build()
    context.imageLoader.enqueue(request)
}

/**
 *
 * This function executes your callback if all of the arguments specified are not null. A helpful scenario would
 * be one where a nullable field is being accessed during run time. Passing that field and its null checks to this
 * method helps the caller avoid hard coded null checking.
 */
fun <T1 : Any, T2 : Any, T3 : Any, R : Any> runIfAllNonNull(
    thing: T1?,
    thing2: T2?,
    thing3: T3?,
    block: (T1, T2, T3) -> R?
): R? {
    // The block runs only when all arguments are non-null. A block that returns null is
    // indistinguishable from a skipped call.
    return if (thing != null && thing2 != null && thing3 != null) block(
        thing,
        thing2,
        thing3
    ) else null
}

/**
 *
 * This function executes your callback if all of the arguments specified are not null. A helpful scenario would
 * be one where a nullable field is being accessed during run time. Passing that field and its null checks to this
 * method helps the caller avoid hard coded null checking.
 */
fun <T1 : Any, T2 : Any, R : Any> runIfAllNonNull(thing: T1?, thing2: T2?, block: (T1, T2) -> R?): R? {
    return if (thing != null && thing2 != null) block(thing, thing2) else null
}

fun ToolbarFragment.showCustomErrorDialog(
    @DrawableRes iconRes: Int,
    @StringRes messageRes: Int,
    @StringRes positiveButtonRes: Int,
    @StringRes titleRes: Int?,
    @StringRes negativeButtonRes: Int?,
    positiveAction: (() -> Unit)?,
    negativeAction: (() -> Unit)?
) {
    CustomErrorDialogFragment.newInstance(
        iconRes,
        titleRes?.let(this::getString),
        getString(messageRes),
        getString(positiveButtonRes),
        negativeButtonRes?.let(this::getString)
    ).apply {
        // The dialog can't be dismissed without a button. A null action makes that button close it
        // without further effect.
        setCancelable(false)
        listener = object : DialogActionListener {
            override fun onPositiveClick() {
                positiveAction?.invoke()
            }

            override fun onNegativeClick() {
                negativeAction?.invoke()
            }
        }
        show(this@showCustomErrorDialog.parentFragmentManager, tag)
    }
}

fun <T> RecyclerView.Adapter<*>?.submitAdapterList(data: List<T>){
    // The cast is unchecked. A null adapter or one that isn't a ThrottledListAdapter throws here, and
    // element types are never checked.
    @Suppress("UNCHECKED_CAST")
    val listAdapter = this as ThrottledListAdapter<T>
    listAdapter.submitList(data)
}

fun assertNotMainThread() {
    // Throws on the main thread, so blocking work can't run there by mistake.
    if (Looper.getMainLooper().thread == Thread.currentThread())
        throw IllegalThreadStateException("Cannot be called on main thread")
}

fun String.trimToLength(length: Int): String {
    return if (this.length > length) take(length) else this
}

fun <T> T.identity() = this

fun Boolean.toInt() = if (this) 1 else 0
