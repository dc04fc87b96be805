package lib.navigation.back

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Stands in for the back-navigation helper of lib.navigation.back, which no registry serves: a
 * visible fragment whose own child back stack is not empty takes the back press, and its innermost
 * such stack is popped.
 */
object BackPressHandler {

    fun canHandle(activity: FragmentActivity): Boolean =
        findChildStack(activity.supportFragmentManager) != null

    fun handle(activity: FragmentActivity) {
        findChildStack(activity.supportFragmentManager)?.popBackStack()
    }

    private fun findChildStack(fragmentManager: FragmentManager): FragmentManager? =
        fragmentManager.fragments
            .filter { it.isVisible }
            .mapNotNull { fragment ->
                findChildStack(fragment.childFragmentManager)
                    ?: fragment.childFragmentManager.takeIf { it.backStackEntryCount > 0 }
            }
            .lastOrNull()
}
