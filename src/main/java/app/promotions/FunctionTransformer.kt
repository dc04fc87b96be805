package app.promotions

import io.reactivex.Single
import io.reactivex.SingleTransformer
import io.reactivex.SingleSource

/**
 * Wraps a plain function so it can be passed where SingleTransformer is expected.
 */
internal class FunctionTransformer<T, R>(private val function: (Single<T>) -> Single<R>) : SingleTransformer<T, R> {
    override fun apply(upstream: Single<T>): SingleSource<R> {
        return function.invoke(upstream)
    }
}
