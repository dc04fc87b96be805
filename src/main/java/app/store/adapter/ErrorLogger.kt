package app.store.adapter

import io.reactivex.functions.Consumer

/**
 * Error handler for subscriptions: passes the throwable to timber.log.Timber.e and does not rethrow.
 */
object ErrorLogger : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        timber.log.Timber.e(e)
    }
}
