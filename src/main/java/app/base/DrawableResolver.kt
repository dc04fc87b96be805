/*
 * Looks up drawable resource ids by name at runtime.
 */
package app.base

import android.content.Context
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DrawableResolver @Inject constructor(private val context: Context) {

    /**
     * Returns 0 when the package has no drawable with that name.
     */
    fun getDrawableId(name: String): Int =
            context.resources.getIdentifier(name, "drawable", context.packageName)
}
