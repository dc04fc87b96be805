package com.ixrara.clubcard.api

import androidx.annotation.StringRes
import com.google.gson.Gson
import java.io.IOException
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import sk.tesco.clubcard.R

/**
 * Exception thrown from an [retrofit2.Call] when there is an error making the request
 * or when the request was unsuccessful.
 */
class RetrofitException private constructor(
        message: String?,

        /** The request URL which produced the error. */
        private val url: String?,

        /** Response object containing status code, headers, body, etc. */
        val response: Response<*>?,

        /** Identifies the event kind which triggered a [RetrofitException]. */
        private val errorKind: ErrorKind,

        /** The Throwable from which an exception is caused. */
        cause: Throwable?,

        /** The Retrofit this request was executed on */
        private val retrofit: Retrofit?,

        val serverError: ServerError? = null

) : RuntimeException(message, cause) {

    enum class ErrorKind(@StringRes val errorMessage: Int?) {
        /** for any network communication issue */
        NETWORK(R.string.network_error_connection),
        /** for valid response with a non-2xx HTTP status code */
        HTTP(R.string.network_error_server),
        /** for any other un-mapped errors */
        UNEXPECTED(R.string.network_error_unexpected)
    }

    val isNetworkError: Boolean
        get() = when (errorKind) {
            ErrorKind.NETWORK -> true
            else -> false
        }

    companion object {

        /**
         * Builds an HTTP-kind exception whose message comes from the error body's "message" field
         * when present.
         */
        fun fromResponse(url: String, response: Response<*>, retrofit: Retrofit): RetrofitException {
            // Requires an error body; the !! throws NullPointerException when the response has
            // none.
            val body = response.errorBody()!!
            // A response body can be read only once, so it is read into a string here and both
            // parses below use that copy.
            val responseBody = body.string()
            // Falls back to status code and reason, e.g. "404 Not Found", when the body is not
            // JSON or has no "message" field.
            val message: String = try {
                val string = JSONObject(responseBody).getString("message")
                string
            } catch (exception: Exception) {
                "${response.code()} ${response.message()}"
            }

            // ServerError maps the JSON "message" key into its status field.
            val serverError: ServerError? = try {
                Gson().fromJson(responseBody, ServerError::class.java)
            } catch (exception: Exception) {
                null
            }

            return RetrofitException(
                    message = message,
                    url = url,
                    response = response,
                    errorKind = ErrorKind.HTTP,
                    cause = null,
                    retrofit = retrofit,
                    serverError = serverError
            )
        }

        /**
         * Transport failures map to NETWORK, so isNetworkError is true; the IOException is kept as
         * cause.
         */
        fun fromIOException(exception: IOException): RetrofitException {
            return RetrofitException(
                    message = exception.message,
                    url = null,
                    response = null,
                    errorKind = ErrorKind.NETWORK,
                    cause = exception,
                    retrofit = null
            )
        }

        /**
         * Anything else maps to UNEXPECTED, with the original throwable kept as cause.
         */
        fun fromThrowable(exception: Throwable): RetrofitException {
            return RetrofitException(
                    message = exception.message,
                    url = null,
                    response = null,
                    errorKind = ErrorKind.UNEXPECTED,
                    cause = exception,
                    retrofit = null
            )
        }
    }
}
