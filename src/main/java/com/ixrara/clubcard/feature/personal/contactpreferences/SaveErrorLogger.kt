/*
 * Prints stack traces of errors from the validation stream.
 */
package com.ixrara.clubcard.feature.personal.contactpreferences

import io.reactivex.functions.Consumer

object SaveErrorLogger : Consumer<Throwable> {
    override fun accept(t: Throwable) = t.printStackTrace()
}
