/*
 * Bridges an OkHttp Call to a coroutine continuation: a response resumes it with that response, a
 * failure resumes it with the exception, and invoking the object as a function cancels the call.
 */
package app.imageloader

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

internal class CallContinuation(
    private val call: Call,
    private val continuation: CancellableContinuation<Response>
) : Callback, (Throwable?) -> Unit {

    override fun onFailure(call: Call, e: IOException) {
        // When the call was canceled, its failure is dropped and does not resume the continuation.
        if (!call.isCanceled()) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        continuation.resumeWith(Result.success(response))
    }

    // Cancels the underlying call.
    override fun invoke(cause: Throwable?) {
        try {
            call.cancel()
        } catch (ignore: Throwable) {}
    }
}
