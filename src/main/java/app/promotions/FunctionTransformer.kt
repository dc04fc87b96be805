package app.promotions

import e.b.v
import e.b.a0
import e.b.z

/**
 * Wraps a plain function so it can be passed where a0 is expected.
 */
internal class FunctionTransformer<T, R>(private val function: (v<T>) -> v<R>) : a0<T, R> {
    override fun a(upstream: v<T>): z<R> {
        return function.invoke(upstream)
    }
}
