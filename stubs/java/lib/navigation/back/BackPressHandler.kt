package lib.navigation.back

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * Stands in for the back-navigation helper of lib.navigation.back, which no registry serves: as
 * the fragment back stack itself does, only the primary navigation fragment's child back stack
 * takes the back press (its innermost non-empty one is popped); the child stacks of plain page
 * panes are left to the page, so back leaves the page.
 */
object BackPressHandler {

    fun canHandle(activity: FragmentActivity): Boolean =
        findChildStack(activity.supportFragmentManager) != null

    fun handle(activity: FragmentActivity) {
        findChildStack(activity.supportFragmentManager)?.popBackStack()
    }

    private fun findChildStack(fragmentManager: FragmentManager): FragmentManager? =
        fragmentManager.primaryNavigationFragment?.let { fragment ->
            findChildStack(fragment.childFragmentManager)
                ?: fragment.childFragmentManager.takeIf { it.backStackEntryCount > 0 }
        }
}
