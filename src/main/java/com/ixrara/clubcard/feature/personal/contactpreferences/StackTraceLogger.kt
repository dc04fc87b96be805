/*
 * Prints stack traces of errors from the combined profile stream.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import io.reactivex.functions.Consumer

object StackTraceLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}
