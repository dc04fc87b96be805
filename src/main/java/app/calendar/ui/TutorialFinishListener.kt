package app.calendar.ui

/**
 * Called after the last tutorial page, unless the tutorial was opened from the info screen.
 */
interface TutorialFinishListener {
    fun onTutorialFinished()
}
