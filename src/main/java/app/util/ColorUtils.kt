/*
 * Resolves a color resource through the application's base context, so callers need no Context.
 */
package app.util

import androidx.core.content.ContextCompat
import com.ixrara.clubcard.application.Application

fun getAppColor(id: Int): Int =
        ContextCompat.getColor(Application.instance.baseContext, id)
