/*
 * Counts a response and each prior one in its chain; null yields 1.
 */
package app.util

import okhttp3.Response

fun Response?.countPriorResponses(): Int {
    var result = 1
    var current = this
    while (current?.priorResponse != null) {
        result++
        current = current.priorResponse
    }
    return result
}
