/*
 * Adapts a Kotlin function into an RxJava Consumer by invoking it for each item.
 */
package com.ixrara.clubcard.util

import io.reactivex.functions.Consumer

internal class FunctionConsumer<T>(private val action: (T) -> Unit) : Consumer<T> {

  override fun accept(t: T) = action.invoke(t)

}
