/*
 * Dialog base that exposes the hosting BaseActivity while attached and names the screen after its
 * runtime class.
 */
package app.ui

import androidx.appcompat.app.AppCompatDialogFragment
import app.base.BaseActivity

abstract class BaseDialogFragment : AppCompatDialogFragment() {
    val baseActivity: BaseActivity?
        get() = if (isAdded) activity as BaseActivity else null

    fun getScreenName() = this::class.java.simpleName

    companion object {
    }
}
