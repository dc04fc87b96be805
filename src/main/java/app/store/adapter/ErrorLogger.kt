package app.store.adapter

import e.b.d0.f_2

/**
 * Error handler for subscriptions: passes the throwable to k.a.a.c and does not rethrow.
 */
object ErrorLogger : f_2<Throwable> {
    override fun accept(e: Throwable) {
        k.a.a.c(e)
    }
}
