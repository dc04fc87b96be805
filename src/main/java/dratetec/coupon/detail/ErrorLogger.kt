/*
 * Shared RxJava error consumer that writes each throwable to Timber's error log.
 */
package dratetec.coupon.detail

import io.reactivex.functions.Consumer

internal class ErrorLogger : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        timber.log.Timber.e(t)
    }

    companion object {
        @JvmField
        val instance = ErrorLogger()
    }
}
