/*
 * Reports each Rx error it receives to the Timber error log.
 */
package com.ixrara.clubcard.feature.registration

import io.reactivex.functions.Consumer

object LogErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }
}
