package com.ixrara.clubcard.api

import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.ixrara.clubcard.feature.shopping.data.firestore.ShoppingError
import java.io.IOException
import retrofit2.Response

/**
 * Exception thrown from the shopping list when there is messages or there is a problem
 * with communication.
 */
class ShoppingListException private constructor(
        message: String?,
        val errorCode: Int?,
        cause: Throwable?
) : RuntimeException(message, cause) {

    companion object {

        /**
         * Message and code come from the server's error JSON when it can be parsed; the passed
         * throwable becomes the cause.
         */
        fun fromResponse(response: Response<*>, throwable: Throwable): ShoppingListException {
            // Reading the body consumes it, so it cannot be read again after this.
            val shoppingError: ShoppingError? = try {
                Gson().fromJson(response.errorBody()?.string(), ShoppingError::class.java)
            } catch (e: JsonParseException) {
                null
            }
            return ShoppingListException(
                    shoppingError?.error?.message ?: throwable.message,
                    shoppingError?.error?.code,
                    throwable
            )
        }

        /**
         * errorCode stays null for transport failures because there is no server response.
         */
        fun fromIOException(exception: IOException): ShoppingListException {
            return ShoppingListException(
                    message = exception.message,
                    errorCode = null,
                    cause = exception
            )
        }

        fun fromThrowable(exception: Throwable): ShoppingListException {
            return ShoppingListException(
                    message = exception.message,
                    errorCode = null,
                    cause = exception
            )
        }
    }
}
