package logging.core

import timber.log.Timber

/** Logs messages and caught errors that the app goes on from. */
object Logger {

    @JvmStatic
    fun log(message: String) {
        Timber.w(message)
    }

    @JvmStatic
    fun error(throwable: Throwable) {
        Timber.e(throwable)
    }
}
