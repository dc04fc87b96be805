/*
 * View helpers for visibility, enabling, paint flags, saving child state, animation and EditText
 * input control. visible and gone skip the write when the visibility already matches.
 */
package app.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Paint
import android.os.Parcelable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.core.text.HtmlCompat
import app.base.LoadState
import com.google.android.material.button.MaterialButton

inline fun forEachView(vararg views: View, executeWithView: (View)->Unit) {
    views.forEach {
        executeWithView(it)
    }
}

fun TextView.cross() {
    // OR-ing keeps any paint flags that are already set, such as underline.
    paintFlags = paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
}

fun View.disable() {
    isEnabled = false
}

fun disableView(view: View) = view.disable()

fun View.enable() {
    isEnabled = true
}

fun enableView(view: View) = view.enable()

/**
 * Returns only direct children, in index order; deeper descendants are reached through each
 * child's own hierarchy calls.
 */
fun ViewGroup.views() = (0 until childCount).map { getChildAt(it) }

/**
 * Cancels the animator while this view is detached from its window and starts it again once the
 * view is back, so a recycled row's endless animation does not run off screen.
 */
fun View.runAnimatorWhileAttached(animator: () -> Animator?) {
    addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // The lambda is called on every event so it can return the current animator or null;
            // takeIf avoids restarting one that is already running.
            animator()?.takeIf { !it.isStarted }?.start()
        }

        override fun onViewDetachedFromWindow(v: View) {
            animator()?.cancel()
        }
    })
}

fun View.gone() {
    if (visibility != View.GONE) {
        visibility = View.GONE
    }
}

fun View.goneAnimate(listener: (View) -> Unit = {}) {
    // Only fades alpha to 0 over 50 ms and then calls listener; visibility is not changed, and
    // alpha stays at 0 until it is set again.
    animate()
        .alpha(0f)
        .setDuration(50)
        .setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                listener(this@goneAnimate)
            }
        })
}

fun goneAll(vararg views: View) = views.forEach { it.gone() }

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.isVisible() = visibility == View.VISIBLE

fun ViewGroup.restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
    views().forEach { it.restoreHierarchyState(childViewStates) }
}

/**
 * Every child writes into the same SparseArray keyed by view id, so restoring needs children with
 * the same ids.
 */
fun ViewGroup.saveChildViewStates() = SparseArray<Parcelable>().apply {
    views().forEach { it.saveHierarchyState(this) }
}

/**
 * Skipping equal text avoids moving the cursor and firing text watchers when nothing changed.
 */
fun EditText.setIfNotSame(textToSet: String) = if (textToSet != text.toString()) setText(textToSet) else Unit

fun EditText.setMaxLength(maxLength: Int) {
    // Replaces every existing input filter with a single length limit.
    this.filters = arrayOf(InputFilter.LengthFilter(maxLength))
}

fun EditText.setPermanentPrefix(prefix: String, moveCursorToEnd: Boolean) {
    // Each call also adds a new watcher, so calling it twice on one field stacks two watchers.
    if (text.startsWith(prefix).not()) {
        setText(prefix)
        if (moveCursorToEnd) {
            setSelection(text.length)
        }
    }

    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(editable: Editable?) {
            // guard against infinite loops
            removeTextChangedListener(this)

            // Any edit that breaks the prefix resets the whole text to the prefix alone, e.g. with
            // prefix "+421", deleting the 1 from "+4219" leaves "+429", which becomes just "+421".
            if (editable.toString().startsWith(prefix).not()) {
                setText(prefix)
                setSelection(text.length)
            }

            // Adding the watcher back keeps it active for the next user edit once the setText
            // above has run.
            addTextChangedListener(this)
        }
    })
}

fun visibleAll(vararg views: View) = views.forEach { it.visible() }

fun TextView.textFromHtml(html: String?) {
    html?.let {
        // A null html leaves the current text unchanged.
        text = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }
}

fun TextView.underlineText() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun MaterialButton.underlineText() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}

fun View.visibilityByState(state: LoadState,
                           requiredState: List<LoadState>,
                           hiddenVisibility: Int = View.GONE) =
  when(state in requiredState) {
      true -> visible()
      // Any hiddenVisibility other than INVISIBLE, not only GONE, falls back to gone.
      false -> when(hiddenVisibility == View.INVISIBLE) {
          true -> invisible()
          false -> gone()
      }
  }

fun View.visible() {
    if (visibility != View.VISIBLE) {
        visibility = View.VISIBLE
    }
}
